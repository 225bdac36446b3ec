/*
 * Integration tests of the user and attendance services and of the attendance data-access bean,
 * all run in one embedded container that is started once per class and closed after the last test.
 * Before each test the instance binds itself under "inject" so the container fills its @EJB
 * fields. Marks are saved from text dates through the service, or from a full key through the
 * data-access bean. They are then read back by month and year and rendered as text for comparison.
 * Each test uses its own cedulas, so rows that other tests leave in the shared database don't
 * change its results.
 */
package ec.gob.epmmop.bio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ec.gob.epmmop.bio.accesoDatos.AsistenciaAccesoDatos;
import ec.gob.epmmop.bio.model.Asistencia;
import ec.gob.epmmop.bio.model.AsistenciaPK;
import ec.gob.epmmop.bio.model.UsuarioBio;
import ec.gob.epmmop.bio.servicios.AsistenciaServicio;
import ec.gob.epmmop.bio.servicios.UsuarioBioServicio;

import java.text.SimpleDateFormat;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.embeddable.EJBContainer;
import javax.persistence.NoResultException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ServiciosTest {

	/**
	 * Used both to parse keys and to render the times read back, so the expected strings follow
	 * dd/MM/yyyy HH:mm:ss.
	 */
	private static final SimpleDateFormat FORMATO = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private static EJBContainer contenedor;

	@EJB
	private UsuarioBioServicio usuarioBioServicio;

	@EJB
	private AsistenciaServicio asistenciaServicio;

	@EJB
	private AsistenciaAccesoDatos asistenciaAccesoDatos;

	@BeforeClass
	public static void iniciar() {
		contenedor = Contenedor.iniciar();
	}

	@AfterClass
	public static void cerrar() {
		contenedor.close();
	}

	@Before
	public void inyectar() throws Exception {
		contenedor.getContext().bind("inject", this);
	}

	@Test
	public void registraYLeeUsuario() throws Exception {
		assertEquals(1, usuarioBioServicio.crearRegistro(new UsuarioBio("1700000001", "Ana Pérez")));
		assertTrue(usuarioBioServicio.existeUsuario("1700000001"));
		assertEquals("Ana Pérez", usuarioBioServicio.getUsuario("1700000001").getName());
		assertSinResultado(() -> usuarioBioServicio.existeUsuario("1799999999"));
		assertSinResultado(() -> usuarioBioServicio.getUsuario("1799999999"));
	}

	@Test
	public void guardaAsistenciaConFechaDeTexto() throws Exception {
		marcar("1700000002", "I", "15/03/2026 08:30:00");
		marcar("1700000002", "O", "16/03/2026");
		// The date-only mark comes back at midnight, and the list runs newest first, so 16/03
		// comes before 15/03.
		assertEquals("[16/03/2026 00:00:00 O, 15/03/2026 08:30:00 I]", marcas("1700000002", 3, 2026));
	}

	@Test
	public void listaSoloLasMarcasDelMesDelUsuario() throws Exception {
		marcar("1700000003", "I", "02/03/2026 08:00:00");
		marcar("1700000003", "I", "20/03/2026 08:00:00");
		marcar("1700000003", "I", "10/04/2026 08:00:00");
		marcar("1700000003", "I", "10/03/2025 08:00:00");
		marcar("1700000004", "I", "10/03/2026 08:00:00");
		// Of the five marks, only the two of user 1700000003 in March 2026 are listed; the April
		// mark, the 2025 mark and the other user's mark are left out.
		assertEquals("[20/03/2026 08:00:00 I, 02/03/2026 08:00:00 I]", marcas("1700000003", 3, 2026));
		assertEquals("[]", marcas("1700000003", 5, 2026));
	}

	@Test
	public void guardaAsistenciaPorJpa() throws Exception {
		AsistenciaPK clave = new AsistenciaPK("1700000005", FORMATO.parse("05/06/2026 07:45:00"));
		asistenciaAccesoDatos.guardar(new Asistencia(clave, "I", "1", true, 0, 1));
		assertEquals("[05/06/2026 07:45:00 I]", marcas("1700000005", 6, 2026));
	}

	private void marcar(String cedula, String tipo, String fecha) throws Exception {
		asistenciaServicio.guardar(new Asistencia(new AsistenciaPK(cedula, null), tipo, null, null, null, null), fecha);
	}

	private String marcas(String cedula, int mes, int anio) {
		return asistenciaServicio.getAsistenciasPorDia(cedula, mes, anio).stream()
				.map(marca -> FORMATO.format(marca.getDatosEntradaSalidaPK().getCheckTime()) + " " + marca.getCheckType())
				.collect(Collectors.toList()).toString();
	}

	private static void assertSinResultado(ThrowingRunnable llamada) {
		// Service failures reach the caller wrapped in EJBException. The loop walks down to the
		// deepest cause, which must be a NoResultException.
		Throwable e = assertThrows(EJBException.class, llamada);
		while (e.getCause() != null) {
			e = e.getCause();
		}
		assertTrue(e instanceof NoResultException);
	}

}
