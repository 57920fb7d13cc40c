/*
 * Checked exception that FtpManager's constructor throws after login returns false and the socket
 * is closed; getGenericMessage returns a new "error" Message with Portuguese text.
 */
package br.com.galsalix.core.ftp.exception;

import br.com.galsalix.core.exception.api.GenericException;
import br.com.galsalix.core.exception.api.Message;

public class FtpLoginFailedException extends Exception implements GenericException
{
	private static final long serialVersionUID = -817410551507827972L;

	@Override
	public Message getGenericMessage() 
	{
		Message message = new Message("error", "Falha na Autenticação", "Não foi executar a autenticação com o servidor FTP.");
		return message;
	}
}
