package ec.gob.epmmop.bio.utils;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * JDBC connections from the host's data source that the persistence unit of the same name uses
 * (a TomEE resource with that id). The caller closes each connection.
 */
public class ManejoBaseDatosJDBC {

	private String unidad;

	public ManejoBaseDatosJDBC(String unidad) {
		this.unidad = unidad;
	}

	public Connection getConexion() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup("java:openejb/Resource/" + unidad);
		return ds.getConnection();
	}

}
