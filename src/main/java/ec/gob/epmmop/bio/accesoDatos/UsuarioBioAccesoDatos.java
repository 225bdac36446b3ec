/*
 * Checks, fetches and creates biometric users. Lookups run JPQL against UsuarioBio by id through
 * the injected EntityManager. Creation inserts id and name into Userinfo over JDBC and returns the
 * update count. Both lookups use getSingleResult, so an unknown id reaches the caller as
 * NoResultException.
 */
package ec.gob.epmmop.bio.accesoDatos;

import ec.gob.epmmop.bio.model.UsuarioBio;
import ec.gob.epmmop.bio.utils.ManejoBaseDatosJDBC;
import ec.gob.epmmop.bio.utils.ManejoDatosGenerico;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@LocalBean
public class UsuarioBioAccesoDatos extends ManejoDatosGenerico<UsuarioBio> {

	private ManejoBaseDatosJDBC utilBaseDatos = new ManejoBaseDatosJDBC("bd_sql_server_bio_pu");
	private Connection con;
	private Statement stt;
	private ResultSet res;

	@PersistenceContext(unitName = "bd_sql_server_bio_pu")
	EntityManager em;

	public UsuarioBioAccesoDatos() {
		super(UsuarioBio.class);

	}

	@Override
	protected EntityManager getEntityManager() {

		return em;
	}

	/**
	 * getSingleResult throws NoResultException when no row matches. For an absent id this method
	 * therefore throws rather than returning false.
	 */
	public boolean existeUsuario(String cedula) throws NoResultException {
		boolean result = false;
		String consulta = new StringBuilder(" select u from UsuarioBio u ").append("where u.id = :cedula").toString();
		Query q = em.createQuery(consulta);
		q.setParameter("cedula", cedula);
		if (q.getSingleResult() != null) {
			result = true;
		}
		return result;
	}

	public int crearRegistro(UsuarioBio p_registro) throws Exception {
		String consulta = "insert into Userinfo (userid,name) values (?,?)";
		try {
			con = utilBaseDatos.getConexion();
			PreparedStatement ps = con.prepareStatement(consulta);
			stt = ps;
			ps.setObject(1, p_registro.getId());
			ps.setObject(2, p_registro.getName());
			// Returns the JDBC update count, which is 1 when the single user row is inserted.
			return ps.executeUpdate();

		} finally {
			if (stt != null) {
				stt.close();
			}
			if (res != null) {
				res.close();
			}
			if (con != null) {
				con.close();
			}
		}

	}
	/**
	 * Uses the same query as existeUsuario but returns the entity itself. If more than one row
	 * matches, JPA raises NonUniqueResultException.
	 */
	public UsuarioBio getUsuario(String cedula) throws NoResultException {
		String consulta = new StringBuilder(" select u from UsuarioBio u ").append("where u.id = :cedula").toString();
		Query q = em.createQuery(consulta);
		q.setParameter("cedula", cedula);
		
		return (UsuarioBio) q.getSingleResult();
	}

}
