/*
 * Checked exception that the stream upload throws when switching the client to binary type fails;
 * getGenericMessage returns a new "error" Message with Portuguese text.
 */
package br.com.galsalix.core.ftp.exception;

import br.com.galsalix.core.exception.api.GenericException;
import br.com.galsalix.core.exception.api.Message;

public class FtpSetFileTypeException extends Exception implements GenericException
{
	private static final long serialVersionUID = -817410551507827972L;

	@Override
	public Message getGenericMessage() 
	{
		Message message = new Message("error", "Tipo do Arquivo Inválido", "Não foi possível configurar o tipo do arquivo a ser gravado no servidor FTP.");
		return message;
	}
}
