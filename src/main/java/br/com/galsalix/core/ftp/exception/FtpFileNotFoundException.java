/*
 * Checked exception that the stream upload in FtpManager throws for a null stream;
 * getGenericMessage builds a new Message from "error", a Portuguese title and text.
 */
package br.com.galsalix.core.ftp.exception;

import br.com.galsalix.core.exception.api.GenericException;
import br.com.galsalix.core.exception.api.Message;

public class FtpFileNotFoundException extends Exception implements GenericException
{
	private static final long serialVersionUID = -817410551507827972L;

	@Override
	public Message getGenericMessage() 
	{
		Message message = new Message("error", "Arquivo Não Encontrado", "Não foi possível identificar o arquivo a ser gravado no servidor FTP.");
		return message;
	}
}
