/*
 * Checked exception that FtpManager throws when the server refuses the change to ftpPath;
 * getGenericMessage builds a new Message from "error", a Portuguese title and text.
 */
package br.com.galsalix.core.ftp.exception;

import br.com.galsalix.core.exception.api.GenericException;
import br.com.galsalix.core.exception.api.Message;

public class FtpChangeWorkingDirectoryException extends Exception implements GenericException
{
	private static final long serialVersionUID = -817410551507827972L;

	@Override
	public Message getGenericMessage() 
	{
		Message message = new Message("error", "Acesso Negado", "Não foi possível acessar a pasta especificada no servidor FTP.");
		return message;
	}
}
