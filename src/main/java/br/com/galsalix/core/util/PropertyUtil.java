package br.com.galsalix.core.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Classe utilitária para leitura de arquivos de propriedades .properties
 */
public final class PropertyUtil {

	ClassLoader cl = getClass().getClassLoader();

	/**
	 * Modo de utilização teste
	 * 
	 * @param args
	 *            não são usados
	 * @throws IOException
	 */
	public static void main(String[] args) throws IOException {

		// Loads the file and discards the result.
		readPropertiesFile("resources/database.properties");
	}

	/**
	 * Efetua a leitura de um arquivo de propriedades com a extensão .properties
	 * para carregar as propriedades definidas
	 * 
	 * <pre>
	 * Properties prop = <b>PropertyUtil.readPropertiesFile</b>(&quot;resources/properties.github.properties&quot;);
	 * </pre>
	 * 
	 * @param propertiesPath
	 *            Nome completo incluindo o caminho e a extensão do conjunto de
	 *            propriedades
	 * @return objeto do tipo java.util.Properties caso a leitura tenha sido bem
	 *         sucedida
	 * @throws IOException
	 *             Caso não seja encontrado o arquivo de propriedade
	 */
	public static Properties readPropertiesFile(final String propertiesPath) throws IOException {
		ClassLoader cl = PropertyUtil.class.getClassLoader();

		// The path is resolved from the classpath root, in a folder or inside a jar.
		InputStream fileInputStream = cl.getResourceAsStream(propertiesPath);
		if (fileInputStream == null)
			throw new FileNotFoundException(propertiesPath);

		Properties properties = new Properties();
		try {
			// The stream is read as ISO 8859-1. The finally block closes it even if loading fails.
			properties.load(fileInputStream);
		} finally {
			fileInputStream.close();
		}
		return properties;
	}
}
