/*
 * Checked exception that disconnect throws when logout returns false; the socket is already closed
 * when it reaches the caller. getGenericMessage returns a new "error" Message.
 */
package br.com.galsalix.core.ftp.exception;

import br.com.galsalix.core.exception.api.GenericException;
import br.com.galsalix.core.exception.api.Message;

public class FtpLogoutFailedException extends Exception implements GenericException 
{
	private static final long serialVersionUID = -817410551507827972L;

	@Override
	public Message getGenericMessage() 
	{
		Message message = new Message("error", "Falha ao Encerrar a Conexão", "Não foi possível desconectar a sessão de usuário com o servidor FTP.");
		return message;
	}
}
