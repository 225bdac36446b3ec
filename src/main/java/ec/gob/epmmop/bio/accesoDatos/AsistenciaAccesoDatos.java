/*
 * Reads and writes attendance rows in the Checkinout table of one SQL Server persistence unit.
 * Monthly listings go through the injected EntityManager as a native query mapped onto Asistencia.
 * New rows are inserted over a plain JDBC connection, so SQL Server itself converts the caller's
 * date text into a datetime.
 */
package ec.gob.epmmop.bio.accesoDatos;

import ec.gob.epmmop.bio.model.Asistencia;
import ec.gob.epmmop.bio.utils.ManejoBaseDatosJDBC;
import ec.gob.epmmop.bio.utils.ManejoDatosGenerico;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@LocalBean
public class AsistenciaAccesoDatos extends ManejoDatosGenerico<Asistencia> {

	/**
	 * Built with the same unit name as em below, so the JDBC inserts and the JPA reads name the
	 * same data source.
	 */
	private ManejoBaseDatosJDBC utilBaseDatos = new ManejoBaseDatosJDBC("bd_sql_server_bio_pu");
	private Connection con;
	private Statement stt;
	private ResultSet res;

	@PersistenceContext(unitName = "bd_sql_server_bio_pu")
	EntityManager em;

	public AsistenciaAccesoDatos() {
		super(Asistencia.class);

	}

	/**
	 * Hands the generic base class the container-injected context, which its create call in
	 * guardar relies on.
	 */
	@Override
	protected EntityManager getEntityManager() {

		return em;
	}

	public void guardar(Asistencia asistencia) throws Exception {

		create(asistencia);
	}

	/**
	 * Only the user id is a bound parameter; the int month and year are appended to the text, so
	 * mes 3 becomes DATEPART(Month,CheckTime)=3. Rows come back newest CheckTime first.
	 */
	public List<Asistencia> getAsistenciasPorDia(String cedula, int mes, int anio) {

		String consulta = new StringBuilder(" SELECT * FROM Checkinout ").append("where Userid = ?1")
				.append(" and DATEPART(Month,CheckTime)=").append(mes).append(" and DATEPART(Year,CheckTime)=")
				.append(anio).append(" order by CheckTime desc").toString();
		Query q = em.createNativeQuery(consulta, Asistencia.class);
		q.setParameter(1, cedula);
		return q.getResultList();
	}

	public void crearRegistro(Asistencia p_registro, String fecha) throws Exception {

		Logger.getLogger(AsistenciaAccesoDatos.class.getSimpleName()).log(Level.INFO, "REGISTRO EN BDD " + fecha);
		// la fecha llega en formato dd/mm/yyyy (estilo 103 de SQL Server)
		String consulta = "insert into checkinout (userid,checktime,checktype) values (?,CONVERT(datetime,?,103),?)";
		try {
			con = utilBaseDatos.getConexion();
			PreparedStatement ps = con.prepareStatement(consulta);
			stt = ps;
			ps.setObject(1, p_registro.getDatosEntradaSalidaPK().getUserid());
			ps.setString(2, fecha);
			ps.setString(3, p_registro.getCheckType());
			ps.executeUpdate();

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

}
