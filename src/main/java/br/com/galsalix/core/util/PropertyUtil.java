package br.com.galsalix.core.util;

import java.io.File;
import java.io.FileInputStream;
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
		InputStream fileInputStream = null;
		ClassLoader cl = PropertyUtil.class.getClassLoader();

		// The path is resolved from the classpath root. A missing resource makes getResource
		// return null, so this line throws NullPointerException.
		String path = cl.getResource(propertiesPath).getPath();
		// Only encoded spaces are decoded. Other escapes stay in the path.
		path = path.replaceAll("%20", " ");
		// Opening it as a File works only when the resource is a plain file on disk, not an entry
		// inside a jar.
		File file = new File(path);
		fileInputStream = new FileInputStream(file.getPath());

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
