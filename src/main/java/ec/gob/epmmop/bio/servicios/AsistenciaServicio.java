/*
 * Stateless facade over AsistenciaAccesoDatos. It saves through the JDBC insert using the caller's
 * date text and passes monthly listings straight to the native query.
 */
package ec.gob.epmmop.bio.servicios;

import ec.gob.epmmop.bio.accesoDatos.AsistenciaAccesoDatos;
import ec.gob.epmmop.bio.model.Asistencia;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class AsistenciaServicio {

	@EJB
	private AsistenciaAccesoDatos accesoDatos;
	
	/**
	 * Delegates to crearRegistro rather than the data layer's guardar, so the row is written over
	 * JDBC with the given date text.
	 */
	public void guardar(Asistencia asistencia, String fecha) throws Exception {

		accesoDatos.crearRegistro(asistencia, fecha);
	}
	
	
	public List<Asistencia> getAsistenciasPorDia(String cedula, int mes, int anio) {
		
		return accesoDatos.getAsistenciasPorDia(cedula, mes, anio);
		
	}
	
	
}
