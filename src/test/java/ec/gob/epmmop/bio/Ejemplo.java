/*
 * Runs the services inside the embedded container from Contenedor. It binds itself under "inject"
 * so the container fills its @EJB fields, then checks for the user or creates it, saves one mark
 * per date argument, and lists the marks for the month and year of the first date.
 */
package ec.gob.epmmop.bio;

import ec.gob.epmmop.bio.model.Asistencia;
import ec.gob.epmmop.bio.model.AsistenciaPK;
import ec.gob.epmmop.bio.model.UsuarioBio;
import ec.gob.epmmop.bio.servicios.AsistenciaServicio;
import ec.gob.epmmop.bio.servicios.UsuarioBioServicio;

import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;

/**
 * A caller of the module. Arguments: cedula, name, check type and one or more dates dd/mm/yyyy (a
 * time hh:mm:ss may follow).
 */
public class Ejemplo {

	@EJB
	private UsuarioBioServicio usuarioBioServicio;

	@EJB
	private AsistenciaServicio asistenciaServicio;

	public static void main(String[] args) throws Exception {
		try (EJBContainer contenedor = Contenedor.iniciar()) {
			Ejemplo ejemplo = new Ejemplo();
			contenedor.getContext().bind("inject", ejemplo);
			ejemplo.ejecutar(args);
		}
	}

	private void ejecutar(String[] args) throws Exception {
		String cedula = args[0];
		// The lookup throws rather than returning false when the cedula is missing, as
		// ServiciosTest checks, so the user is created only in the catch.
		try {
			System.out.println("existeUsuario: " + usuarioBioServicio.existeUsuario(cedula));
		} catch (Exception e) {
			System.out.println("existeUsuario: " + e);
			System.out.println("crearRegistro: " + usuarioBioServicio.crearRegistro(new UsuarioBio(cedula, args[1])));
		}
		System.out.println("getUsuario: " + usuarioBioServicio.getUsuario(cedula));
		for (int i = 3; i < args.length; i++) {
			asistenciaServicio.guardar(new Asistencia(new AsistenciaPK(cedula, null), args[2], null, null, null, null), args[i]);
		}
		// Splitting "15/03/2026 08:30:00" on a slash or space gives [15, 03, 2026, 08:30:00], so
		// fecha[1] is the month and fecha[2] the year.
		String[] fecha = args[3].split("[/ ]");
		System.out.println("getAsistenciasPorDia " + fecha[1] + "/" + fecha[2] + ":");
		for (Asistencia asistencia : asistenciaServicio.getAsistenciasPorDia(cedula, Integer.parseInt(fecha[1]), Integer.parseInt(fecha[2]))) {
			System.out.println(asistencia);
		}
	}

}
