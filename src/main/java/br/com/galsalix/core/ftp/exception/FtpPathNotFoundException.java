/*
 * Checked exception that upload, delete and listFolderContent throw for a null or empty ftpPath;
 * getGenericMessage returns a new "error" Message with Portuguese text.
 */
package br.com.galsalix.core.ftp.exception;

import br.com.galsalix.core.exception.api.GenericException;
import br.com.galsalix.core.exception.api.Message;

public class FtpPathNotFoundException extends Exception implements GenericException
{
	private static final long serialVersionUID = -817410551507827972L;

	@Override
	public Message getGenericMessage() 
	{
		Message message = new Message("error", "Caminho Não Encontrado", "Não foi possível identificar a pasta de destino para o arquivo no servidor FTP.");
		return message;
	}
}
