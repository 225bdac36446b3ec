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
 * sql.syntax_mss=true) where the first one creates the tables from bio.sql, and dd/mm/yyyy text (a
 * time hh:mm:ss may follow) bound with setString is read as that date, as a SQL Server login with
 * a day-month-year date format does.
 */
public class Driver extends JDBCDriver {

	private static final String FECHA = "^(\\d{2})/(\\d{2})/(\\d{4})( \\d{2}:\\d{2}:\\d{2})?$";
	private static boolean tablasCreadas;

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		Connection con = super.connect(url, info);
		crearTablas(con);
		return (Connection) envolver(con, Connection.class);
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

	private static Object envolver(Object real, Class<?> tipo) {
		return Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] { tipo }, (proxy, metodo, args) -> {
			if (metodo.getName().equals("setString") && args[1] instanceof String) {
				args[1] = ((String) args[1]).replaceFirst(FECHA, "$3-$2-$1$4");
			}
			try {
				Object resultado = metodo.invoke(real, args);
				return metodo.getReturnType() == PreparedStatement.class ? envolver(resultado, PreparedStatement.class) : resultado;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

}
