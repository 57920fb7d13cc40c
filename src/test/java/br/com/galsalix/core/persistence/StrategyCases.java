/*
 * Defines, once, the insert, update and delete behaviour that each strategy implementation must
 * show, and leaves four abstract hooks to drive a given implementation. Before every test the
 * table pessoa is dropped and recreated with a plain int key, and after it the connection is
 * closed. Each test calls the hooks and compares the table's contents, as rendered by rows, with
 * an expected string. Tests that need another key definition or an Oracle-mode session swap one in
 * for that test alone.
 */
package br.com.galsalix.core.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.galsalix.core.bean.api.AbstractBean;
import br.com.galsalix.core.persistence.api.Attribute;
import br.com.galsalix.core.persistence.api.ConnectionManager;
import br.com.galsalix.core.persistence.enumeration.SqlRelationalOperatorEnum;
import br.com.galsalix.core.persistence.exception.JpaMappingNotFoundException;
import br.com.galsalix.example.Example.Pessoa;

import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The insert, update and delete cases that both versions of the strategies must pass, on the table
 * pessoa of the shipped settings' database.
 */
public abstract class StrategyCases {
	/**
	 * Opened before each test and closed after it; the hooks pass it to the strategies, and the
	 * sequence test replaces it for a while.
	 */
	protected ConnectionManager connectionManager;

	/** Inserts with the named SequenceGenerationMethodEnum constant (sequence pessoa_seq); gives the key. */
	protected abstract Object insert(Pessoa pessoa, String method) throws Exception;

	/** Updates by identity, and by idade = idadeCondition when that is not null; gives the rows hit. */
	protected abstract Integer update(Pessoa pessoa, Integer idadeCondition, boolean ignoreNullValue) throws Exception;

	/** Deletes by identity, and by nome with the operator when nomeCondition is not null; gives the rows hit. */
	protected abstract Integer delete(Pessoa pessoa, String nomeCondition, SqlRelationalOperatorEnum operator) throws Exception;

	/** Maps the bean through configByAnnotation. */
	protected abstract void configure(AbstractBean bean) throws Exception;

	@Before
	public void createTable() throws Exception {
		connectionManager = new ConnectionManager();
		recreate("id int primary key");
	}

	@After
	public void close() throws SQLException {
		ConnectionManager.closeConnection(connectionManager);
	}

	/**
	 * The identity argument is the whole key column definition, so a test can choose between a
	 * plain key and auto_increment; nome is not null so the required-field case can fail.
	 */
	private void recreate(String identity) throws SQLException {
		connectionManager.statementExecuteUpdate("drop table if exists pessoa");
		connectionManager.statementExecuteUpdate("create table pessoa (" + identity + ", nome varchar(60) not null, idade int)");
	}

	/**
	 * Renders each row as id, nome and idade followed by a semicolon, ordered by id; idade is read
	 * with getObject so a SQL null prints as null, e.g. 1 Ana Maria null; and an empty table gives
	 * an empty string.
	 */
	private String rows() throws SQLException {
		connectionManager.statementExecuteQuery("select id, nome, idade from pessoa order by id");
		StringBuilder rows = new StringBuilder();
		while (connectionManager.getResultSet().next()) {
			rows.append(connectionManager.getResultSet().getInt("id")).append(' ')
					.append(connectionManager.getResultSet().getString("nome")).append(' ')
					.append(connectionManager.getResultSet().getObject("idade")).append(';');
		}
		return rows.toString();
	}

	/**
	 * Builds a bare attribute carrying only a name and a value, which is all an extra condition
	 * needs.
	 */
	protected static Attribute attribute(String columnName, Object columnValue) {
		Attribute attribute = new Attribute();
		attribute.setColumnName(columnName);
		attribute.setColumnValue(columnValue);
		return attribute;
	}

	@Test
	public void incrementStartsAtOneThenFollowsTheHighestKey() throws Exception {
		// On the empty table the first key is 1, and the next is the highest key, 1, plus one: 2.
		assertEquals(1, insert(new Pessoa(null, "Ana", 30), "INCREMENT"));
		assertEquals(2, insert(new Pessoa(null, "Bruno", 40), "INCREMENT"));
		assertEquals("1 Ana 30;2 Bruno 40;", rows());
	}

	@Test
	public void manualKeepsTheBeansKey() throws Exception {
		assertEquals(7, insert(new Pessoa(7, "Ana", 30), "MANUAL"));
		assertEquals("7 Ana 30;", rows());
	}

	@Test
	public void sequenceTakesNextval() throws Exception {
		connectionManager.statementExecuteUpdate("drop sequence if exists pessoa_seq");
		connectionManager.statementExecuteUpdate("create sequence pessoa_seq start with 10");
		// Kept so finally can put the shared connection back for close.
		ConnectionManager test = connectionManager;
		// select pessoa_seq.nextval ... from dual is Oracle syntax, taken by an Oracle-mode session.
		connectionManager = new ConnectionManager("org.mariadb.jdbc.Driver",
				"jdbc:mariadb://localhost:3306/test?sessionVariables=sql_mode=ORACLE", "root", "");
		try {
			assertEquals(10, insert(new Pessoa(null, "Ana", 30), "SEQUENCE"));
			assertEquals(11, insert(new Pessoa(null, "Bruno", 40), "SEQUENCE"));
			assertEquals("10 Ana 30;11 Bruno 40;", rows());
		} finally {
			ConnectionManager.closeConnection(connectionManager);
			connectionManager = test;
		}
	}

	@Test
	public void automaticLeavesTheKeyToTheDatabase() throws Exception {
		// The database now fills in the key, and the rows show it counted 1 then 2.
		recreate("id int auto_increment primary key");
		insert(new Pessoa(null, "Ana", 30), "AUTOMATIC");
		insert(new Pessoa(null, "Bruno", 40), "AUTOMATIC");
		assertEquals("1 Ana 30;2 Bruno 40;", rows());
	}

	@Test
	public void nullInANotNullColumnInsertsNothing() throws Exception {
		try {
			insert(new Pessoa(null, null, 30), "INCREMENT");
			fail();
		} catch (Exception e) {
			// Compared by simple name so either package's exception class passes; the message
			// names the column that was null.
			assertEquals("RequiredFieldNotFoundException", e.getClass().getSimpleName());
			assertEquals("Campo obrigatório não identificado: nome", e.getMessage());
		}
		assertEquals("", rows());
	}

	@Test
	public void updateAndDeleteByIdentity() throws Exception {
		insert(new Pessoa(1, "Ana", 30), "MANUAL");
		insert(new Pessoa(2, "Bruno", 40), "MANUAL");
		// ignoreNullValue is false, so the null idade is written and overwrites 30.
		assertEquals(Integer.valueOf(1), update(new Pessoa(1, "Ana Maria", null), null, false));
		assertEquals("1 Ana Maria null;2 Bruno 40;", rows());
		assertEquals(Integer.valueOf(1), delete(new Pessoa(2, null, null), null, null));
		assertEquals("1 Ana Maria null;", rows());
	}

	@Test
	public void updateBindsExtraConditionsInWhereOrder() throws Exception {
		insert(new Pessoa(1, "Ana", 30), "MANUAL");
		// Id 1 matches but idade 99 does not, so the update hits no row and the row is unchanged;
		// with 30 both values match their own placeholders and one row changes.
		assertEquals(Integer.valueOf(0), update(new Pessoa(1, "Ana Maria", 31), 99, false));
		assertEquals("1 Ana 30;", rows());
		assertEquals(Integer.valueOf(1), update(new Pessoa(1, "Ana Maria", 31), 30, false));
		assertEquals("1 Ana Maria 31;", rows());
	}

	@Test
	public void ignoreNullValueKeepsNullColumnsAsTheyWere() throws Exception {
		insert(new Pessoa(1, "Ana", 30), "MANUAL");
		// With the flag on, the null idade leaves the stored 30 in place.
		update(new Pessoa(1, "Ana Maria", null), null, true);
		assertEquals("1 Ana Maria 30;", rows());
	}

	@Test
	public void likeConditionsBindTheirValue() throws Exception {
		insert(new Pessoa(1, "Ana Maria", 30), "MANUAL");
		insert(new Pessoa(2, "Bruno Ana", 40), "MANUAL");
		insert(new Pessoa(3, "Carla", 50), "MANUAL");
		// The operator names where the wildcard goes: LIKE_END puts it after the value, so Maria%
		// misses Ana Maria while Ana% hits it; LIKE_BEGIN's %Ana hits Bruno Ana, and
		// LIKE_ANYWHERE's %arl% hits Carla.
		assertEquals(Integer.valueOf(0), delete(new Pessoa(1, null, null), "Maria", SqlRelationalOperatorEnum.LIKE_END));
		assertEquals(Integer.valueOf(1), delete(new Pessoa(1, null, null), "Ana", SqlRelationalOperatorEnum.LIKE_END));
		assertEquals(Integer.valueOf(1), delete(new Pessoa(2, null, null), "Ana", SqlRelationalOperatorEnum.LIKE_BEGIN));
		assertEquals(Integer.valueOf(1), delete(new Pessoa(3, null, null), "arl", SqlRelationalOperatorEnum.LIKE_ANYWHERE));
		assertEquals("", rows());
	}

	static class Unmapped extends AbstractBean {
	}

	@Test(expected = JpaMappingNotFoundException.class)
	public void beanWithoutTableIsRejected() throws Exception {
		configure(new Unmapped());
	}
}
