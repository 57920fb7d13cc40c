/*
 * Checks that ExceptionManager.execute undoes the connection's uncommitted work and returns a text
 * naming the kind of exception, and that a generic exception supplies its own display message.
 */
package br.com.galsalix.core.exception.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import br.com.galsalix.core.persistence.api.ConnectionManager;
import br.com.galsalix.core.persistence.exception.JpaMappingNotFoundException;

import java.sql.SQLException;

import org.junit.Test;

public class ExceptionManagerTest {

	@Test
	public void executeRollsBackAndNamesTheKind() throws Exception {
		ConnectionManager connection = new ConnectionManager();
		connection.statementExecuteUpdate("create table if not exists registro (id int)");
		// Empties the table and commits, so the single insert below is the only pending change.
		connection.statementExecuteUpdate("delete from registro");
		connection.commit();
		connection.statementExecuteUpdate("insert into registro (id) values (1)");

		assertEquals("I'm an SQLException", ExceptionManager.execute(new SQLException(), connection));
		// The table reads back empty, so execute rolled the insert back.
		connection.statementExecuteQuery("select id from registro");
		assertFalse(connection.getResultSet().next());

		assertEquals("I'm an NullPointerException", ExceptionManager.execute(new NullPointerException(), connection));
		// An exception type without its own case falls to the uncaught text.
		assertEquals("I'm an Uncaught Exception", ExceptionManager.execute(new Exception(), connection));
		ConnectionManager.closeConnection(connection);
	}

	@Test
	public void genericExceptionGivesItsMessage() {
		Message message = new JpaMappingNotFoundException().getGenericMessage();
		assertEquals("error", message.getType());
		assertEquals("Mapeamento JPA Não Encontrado", message.getTitle());
		assertEquals("Não foi possível encontrar o mapeamento JPA \"@Table\" para a entidade.", message.getText());
	}
}
