/*
 * Wraps one JDBC connection with auto-commit off, together with the latest statement, prepared
 * statement and result set created through it. Callers follow a fixed order: set the SQL, bind the
 * parameters, execute, then read getResultSet. Settings come either from
 * resources/database.properties or from constructor arguments. Opening tries each configured slot
 * in turn until one connects. Commit and rollback act on the whole connection, and closeConnection
 * releases everything kept.
 */
package br.com.galsalix.core.persistence.api;

import br.com.galsalix.core.util.PropertyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

public class ConnectionManager {
	/**
	 * Prefix put before every message printed by consolelog.
	 */
	private final String frameworkPrefix = "Lizard's Smile Persistence:\n\t-> ";

	/**
	 * Parallel arrays indexed by slot: entry i of each array together makes up one connection
	 * setting.
	 */
	private String[] driver;
	private String[] url;
	private String[] username;
	private String[] password;

	/**
	 * Static, so reading the properties through any instance changes the value every instance
	 * sees.
	 */
	private static Boolean isProduction;
	/**
	 * Stays false until a properties file is read; the four-argument constructor does not touch
	 * it.
	 */
	private static Boolean showSql = false;

	private Connection connection;
	private ResultSet resultSet;
	private PreparedStatement preparedStatement;
	private Statement statement;

	public Connection getConnection() {
		return connection;
	}

	public ResultSet getResultSet() {
		return resultSet;
	}

	/******************** Informações de conexão ********************/
	private void readDataBaseProperties() throws IOException {
		try {
			Properties properties = PropertyUtil.readPropertiesFile("resources/database.properties");

			// new Boolean(String) is true only for the text "true", ignoring case, so a missing
			// key gives false.
			isProduction = new Boolean(properties.getProperty("isProduction"));
			showSql = new Boolean(properties.getProperty("showSql"));

			// Five slots are allocated in both modes; outside production only slot 0 is filled and
			// slots 1 to 4 stay null.
			driver = new String[5];
			url = new String[5];
			username = new String[5];
			password = new String[5];

			// Reads keys such as "0.driver" through "4.password" into slots 0 to 4; any missing
			// key leaves a null in its slot.
			if (isProduction == true) {
				for (int i = 0; i < 5; i++) {
					driver[i] = properties.getProperty(i + ".driver");
					url[i] = properties.getProperty(i + ".url");
					username[i] = properties.getProperty(i + ".username");
					password[i] = properties.getProperty(i + ".password");
				}
			} else {
				// Outside production, the single slot comes from the "ds." keys.
				driver[0] = properties.getProperty("ds.driver");
				url[0] = properties.getProperty("ds.url");
				username[0] = properties.getProperty("ds.username");
				password[0] = properties.getProperty("ds.password");
			}
		} catch (FileNotFoundException e) {
			consolelog(
					"Não foi possível ler as informações do arquivo \"database.properties\". Este arquivo deve ser disponivilizado em \"src/resources/database.properties\"");
			e.printStackTrace();
			// Rethrown after logging, so the constructor fails instead of opening with no
			// settings.
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/******************** Métodos Construtores ********************/
	// Leitura do database.properties
	public ConnectionManager()
			throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException, IOException {
		// The properties must be read first, because openConnection loops over the driver array
		// they fill.
		readDataBaseProperties();
		openConnection();
	}

	// Sem leitura do database.properties
	public ConnectionManager(String driver, String url, String username, String password)
			throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException {
		// A single slot, so there is no fallback when this connection is refused.
		this.driver = new String[1];
		this.url = new String[1];
		this.username = new String[1];
		this.password = new String[1];
		this.driver[0] = driver;
		this.url[0] = url;
		this.username[0] = username;
		this.password[0] = password;
		openConnection();
	}

	/******************** Conexão ********************/
	/********
	 * Redundância de conexão: tenta cada conexão configurada até que uma
	 * seja aceita.
	 ********/

	private void openConnection()
			throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException {

		System.out.println("   __ _                  _ _       __           _ _           ___              _     _                      ");
		System.out.println("  / /(_)______ _ _ __ __| ( )__   / _\\_ __ ___ (_) | ___     / _ \\___ _ __ ___(_)___| |_ ___ _ __   ___ ___ ");
		System.out.println(" / / | |_  / _` | '__/ _` |/ __|  \\ \\| '_ ` _ \\| | |/ _ \\   / /_)/ _ \\ '__/ __| / __| __/ _ \\ '_ \\ / __/ _ \\");
		System.out.println("/ /__| |/ / (_| | | | (_| |\\__ \\  _\\ \\ | | | | | | |  __/  / ___/  __/ |  \\__ \\ \\__ \\ ||  __/ | | | (_|  __/");
		System.out.println("\\____/_/___\\__,_|_|  \\__,_||___/  \\__/_| |_| |_|_|_|\\___|  \\/    \\___|_|  |___/_|___/\\__\\___|_| |_|\\___\\___| v0.1");

		// Tries slots in order and keeps the first connection that opens. A failure on one slot,
		// including a null driver, is logged and the next slot is tried; when none opens, the first
		// failure is thrown as the cause.
		Exception failure = null;
		for (int i = 0; i < driver.length; i++) {

			try {
				// Loading the driver class registers it with DriverManager before getConnection is
				// called.
				Class.forName(driver[i]).newInstance();
				connection = DriverManager.getConnection(url[i], username[i], password[i]);
				// Stops at the first slot that connects; later slots are not tried.
				break;
			} catch (Exception e) {
				if (failure == null)
					failure = e;
				consolelog(e.getMessage() + "\n\t-> Connection [" + i + "] refused");
				continue;
			}
		}

		// A null connection here means every slot failed.
		if (connection == null)
			throw new SQLException("Connection refused", failure);

		// With auto-commit off, nothing persists until commit is called; callers must end the work
		// with commit or rollback.
		connection.setAutoCommit(false);
	}

	/**
	 * Static and accepts null. Closes the result set, then the two statements, then the
	 * connection; an exception from any close stops the remaining ones.
	 */
	public static void closeConnection(ConnectionManager conn) throws SQLException {
		if (conn != null) {
			if (conn.resultSet != null) {
				conn.resultSet.close();
			}
			if (conn.preparedStatement != null) {
				conn.preparedStatement.close();
			}
			if (conn.statement != null) {
				conn.statement.close();
			}
			if (conn.connection != null) {
				conn.connection.close();
			}
		}
		
		// Prints the blank lines even when conn is null.
		System.out.println("\n\n\n");
	}

	/**
	 * Leaves the result set and the connection open, so the same manager can still run queries
	 * afterwards.
	 */
	public void closeAllStatements() throws SQLException {
		if (preparedStatement != null) {
			preparedStatement.close();
		}
		if (statement != null) {
			statement.close();
		}
	}

	/******************** PERSISTÊNCIA ********************/
	public void commit() throws SQLException {
		// Commits every change made on this connection since the last commit or rollback,
		// whichever statement made it.
		if (connection != null)
			connection.commit();
	}

	public void rollback() throws SQLException {
		if (connection != null)
			connection.rollback();
	}

	/******************** Adiciona consultas SQL ********************/
	public void preparedStatementSetSqlScript(String sql) throws SQLException {
		if (showSql) {
			consolelog(sql);
		}
		// Replaces the stored prepared statement; bind parameters after this call and before
		// executing.
		preparedStatement = connection.prepareStatement(sql);
	}

	/**
	 * The index is 1-based, as in JDBC. The setter is chosen from the value's runtime type; a
	 * value of any other type, for example a Long, binds nothing.
	 */
	public void preparedStatementSetParameter(Integer index, Object value) throws SQLException, IOException {
		if (value == null) {
			// Types.NULL is passed for every null, whatever the column's actual type.
			preparedStatement.setNull(index, Types.NULL);
		} else if (value instanceof Integer) {
			preparedStatement.setInt(index, (Integer) value);
		} else if (value instanceof String) {
			preparedStatement.setString(index, (String) value);
		} else if (value instanceof BigDecimal) {
			preparedStatement.setBigDecimal(index, (BigDecimal) value);
		} else if (value instanceof Float) {
			preparedStatement.setFloat(index, (Float) value);
		}else if (value instanceof Boolean) {
			preparedStatement.setBoolean(index, (Boolean) value);
		} else if (value instanceof Date) {
			// Any java.util.Date, including the java.sql subclasses, is sent as a Timestamp with
			// the same milliseconds.
			preparedStatement.setTimestamp(index, new Timestamp(((Date) value).getTime()));
		} else if (value instanceof File) {

			// The whole file is read into memory and sent as bytes; the finally block closes the
			// stream even if binding fails.
			InputStream inputStream = new FileInputStream((File) value);
			try {
				preparedStatement.setBytes(index, IOUtils.toByteArray(inputStream));
			} finally {
				inputStream.close();
			}
		}
	}

	public void preparedStatementExecuteQuery() throws SQLException {
		// Replaces the stored result set; callers read it through getResultSet.
		resultSet = preparedStatement.executeQuery();
	}

	/**
	 * Returns the row count reported by the driver.
	 */
	public Integer preparedStatementExecuteUpdate() throws SQLException {
		return preparedStatement.executeUpdate();
	}

	/******************** CONSULTAS ********************/
	public void statementExecuteQuery(String sql) throws SQLException {
		if (showSql) {
			consolelog(sql);
		}

		this.statement = connection.createStatement();
		// The result set is kept for getResultSet, as in the prepared variant.
		resultSet = statement.executeQuery(sql);
	}
	
	public void statementExecuteQueryInsensitive(String sql) throws SQLException {
		if (showSql) {
			consolelog(sql);
		}

		// Requests a scrollable result set that is insensitive to later changes and can be
		// updated.
		this.statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
		resultSet = statement.executeQuery(sql);
	}

	public Integer statementExecuteUpdate(String sql) throws SQLException {
		if (showSql) {
			consolelog(sql);
		}

		this.statement = connection.createStatement();

		// Returns the update count; the statement stays stored so that closeAllStatements can
		// close it.
		return this.statement.executeUpdate(sql);
	}

	// *************************************************//
	private void consolelog(String message) {
		System.out.println(frameworkPrefix + message);
	}
}
