/*
 * Checks that properties files load from a classpath path, and that a missing one raises
 * FileNotFoundException carrying the requested path as its message.
 */
package br.com.galsalix.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.FileNotFoundException;

import org.junit.Test;

public class PropertyUtilTest {

	@Test
	public void readsFromTheClasspathAndNamesAMissingFile() throws Exception {
		assertEquals("org.mariadb.jdbc.Driver", PropertyUtil.readPropertiesFile("resources/database.properties").getProperty("ds.driver"));
		try {
			PropertyUtil.readPropertiesFile("resources/missing.properties");
			fail();
		} catch (FileNotFoundException e) {
			assertEquals("resources/missing.properties", e.getMessage());
		}
	}
}
