/*
 * Checked exception that the stream upload throws when storeFile returns false; getGenericMessage
 * builds a new Message from "error", a Portuguese title and text.
 */
package br.com.galsalix.core.ftp.exception;

import br.com.galsalix.core.exception.api.GenericException;
import br.com.galsalix.core.exception.api.Message;

public class FtpStoreFileException extends Exception implements GenericException
{
	private static final long serialVersionUID = -817410551507827972L;

	@Override
	public Message getGenericMessage() 
	{
		Message message = new Message("error", "Caminho Não Encontrado", "Não foi possível gravar o arquivo na pasta especificada no servidor FTP.");
		return message;
	}
}
