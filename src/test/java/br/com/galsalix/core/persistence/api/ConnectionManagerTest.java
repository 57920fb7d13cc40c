/*
 * Checks that with showSql on, a query is printed to standard output before it runs, so even one
 * the database rejects still shows in the log.
 */
package br.com.galsalix.core.persistence.api;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.SQLException;

import org.junit.Test;

public class ConnectionManagerTest {

	@Test
	public void failingQueryIsLoggedBeforeItRuns() throws Exception {
		// The shipped settings turn showSql on.
		ConnectionManager connection = new ConnectionManager();
		// Kept so finally can put the real standard output back.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			connection.statementExecuteQuery("select nope from nowhere");
			fail();
		} catch (SQLException e) {
			assertTrue(log.toString("UTF-8").contains("select nope from nowhere"));
		} finally {
			System.setOut(out);
			ConnectionManager.closeConnection(connection);
		}
	}
}
