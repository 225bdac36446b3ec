/*
 * Stateless facade that passes user existence checks, lookups and inserts unchanged to
 * UsuarioBioAccesoDatos. This includes its NoResultException for unknown ids.
 */
package ec.gob.epmmop.bio.servicios;

import ec.gob.epmmop.bio.accesoDatos.UsuarioBioAccesoDatos;
import ec.gob.epmmop.bio.model.UsuarioBio;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.NoResultException;

@Stateless
@LocalBean
public class UsuarioBioServicio {

	@EJB
	private UsuarioBioAccesoDatos accesoDatos;

	public boolean existeUsuario(String cedula) throws NoResultException {
		return accesoDatos.existeUsuario(cedula);
	}

	/**
	 * Returns the row count from the data layer's insert.
	 */
	public int crearRegistro(UsuarioBio p_registro) throws Exception {
		return accesoDatos.crearRegistro(p_registro);
	}
	
	public UsuarioBio getUsuario(String cedula) throws NoResultException{
        return accesoDatos.getUsuario(cedula);
    }

}
