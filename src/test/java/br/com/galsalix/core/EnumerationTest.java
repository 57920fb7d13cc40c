/*
 * Checks the two lookups that turn text into enum constants: navigation commands are matched by
 * their exact word, and database types by a name found inside a JDBC driver name, with unknown
 * input giving null rather than an exception.
 */
package br.com.galsalix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.galsalix.core.controller.enumeration.NavigationCommandEnum;
import br.com.galsalix.core.persistence.enumeration.DatabaseTypeEnum;

import org.junit.Test;

public class EnumerationTest {

	@Test
	public void navigationCommandsAreFoundByTheirExactWord() {
		assertEquals(NavigationCommandEnum.EDITAR_VALIDAR, NavigationCommandEnum.getEnumByDescription("editarValidar"));
		// The excluir command is one that needs a commit.
		assertEquals(Boolean.TRUE, NavigationCommandEnum.getEnumByDescription("excluir").getCommitRequired());
		// Only the case differs from the hit above, yet the lookup misses.
		assertNull(NavigationCommandEnum.getEnumByDescription("editarvalidar"));
		assertNull(NavigationCommandEnum.getEnumByDescription(null));
		// The same lookup rules hold for the NavigationCommandEnum of the other package.
		assertEquals(br.com.galsalix.core.enumeration.NavigationCommandEnum.EDITAR_VALIDAR,
				br.com.galsalix.core.enumeration.NavigationCommandEnum.getEnumByDescription("editarValidar"));
		assertNull(br.com.galsalix.core.enumeration.NavigationCommandEnum.getEnumByDescription("voar"));
	}

	@Test
	public void databaseTypesAreFoundInDriverNamesIgnoringCase() {
		assertEquals(DatabaseTypeEnum.MYSQL, DatabaseTypeEnum.getEnumByDriverName("com.mysql.cj.jdbc.Driver"));
		// A display name in mixed case matches the same constant as the lowercase class name.
		assertEquals(DatabaseTypeEnum.MYSQL, DatabaseTypeEnum.getEnumByDriverName("MySQL Connector/J"));
		assertEquals(DatabaseTypeEnum.POSTGRESS, DatabaseTypeEnum.getEnumByDriverName("org.postgresql.Driver"));
		assertEquals(DatabaseTypeEnum.POSTGRESS, DatabaseTypeEnum.getEnumByDriverName("PostgreSQL JDBC Driver"));
		assertEquals(DatabaseTypeEnum.ORACLE, DatabaseTypeEnum.getEnumByDriverName("oracle.jdbc.OracleDriver"));
		assertNull(DatabaseTypeEnum.getEnumByDriverName("org.h2.Driver"));
	}
}
