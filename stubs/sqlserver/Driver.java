package sqlserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Scanner;

import org.hsqldb.jdbc.JDBCDriver;

/**
 * Stand-in for SQL Server, for the tests and the example only: HSQLDB connections (a URL with
 * sql.syntax_mss=true) where the first one creates the tables from bio.sql. Date text bound with
 * setString (a time hh:mm:ss may follow) is read as dd/mm/yyyy in a statement that converts it with
 * CONVERT(datetime,?,103), else as mm/dd/yyyy, the date format of a SQL Server login by default.
 */
public class Driver extends JDBCDriver {

	private static final String FECHA = "^(\\d{2})/(\\d{2})/(\\d{4})( \\d{2}:\\d{2}:\\d{2})?$";
	private static boolean tablasCreadas;

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		Connection con = super.connect(url, info);
		crearTablas(con);
		return (Connection) envolver(con, Connection.class, null);
	}

	private static synchronized void crearTablas(Connection con) throws SQLException {
		if (tablasCreadas) {
			return;
		}
		try (Statement st = con.createStatement();
				Scanner sentencias = new Scanner(Driver.class.getResourceAsStream("/bio.sql"), "UTF-8").useDelimiter(";")) {
			while (sentencias.hasNext()) {
				String sentencia = sentencias.next().trim();
				if (!sentencia.isEmpty()) {
					st.execute(sentencia);
				}
			}
		}
		tablasCreadas = true;
	}

	private static Object envolver(Object real, Class<?> tipo, String sql) {
		return Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] { tipo }, (proxy, metodo, args) -> {
			if (metodo.getName().equals("setString") && args[1] instanceof String) {
				args[1] = ((String) args[1]).replaceFirst(FECHA, sql.contains("CONVERT(datetime,?,103)") ? "$3-$2-$1$4" : "$3-$1-$2$4");
			}
			try {
				Object resultado = metodo.invoke(real, args);
				return metodo.getReturnType() == PreparedStatement.class ? envolver(resultado, PreparedStatement.class, (String) args[0]) : resultado;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

}
