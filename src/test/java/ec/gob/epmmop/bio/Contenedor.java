package ec.gob.epmmop.bio;

import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;

/**
 * Starts the module in the embedded EJB container over the SQL Server stand-in (stubs/sqlserver).
 */
public class Contenedor {

	public static EJBContainer iniciar() {
		Properties p = new Properties();
		p.put("bd_sql_server_bio_pu", "new://Resource?type=DataSource");
		p.put("bd_sql_server_bio_pu.JdbcDriver", "sqlserver.Driver");
		p.put("bd_sql_server_bio_pu.JdbcUrl", "jdbc:hsqldb:mem:bio;sql.syntax_mss=true;sql.enforce_size=false");
		return EJBContainer.createEJBContainer(p);
	}

}
