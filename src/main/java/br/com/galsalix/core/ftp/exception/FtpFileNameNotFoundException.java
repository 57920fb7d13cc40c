/*
 * Checked exception that FtpManager's upload and delete throw for a null or empty fileName;
 * getGenericMessage builds a new Message from "error", a Portuguese title and text.
 */
package br.com.galsalix.core.ftp.exception;

import br.com.galsalix.core.exception.api.GenericException;
import br.com.galsalix.core.exception.api.Message;

public class FtpFileNameNotFoundException extends Exception implements GenericException
{
	private static final long serialVersionUID = -817410551507827972L;

	@Override
	public Message getGenericMessage() 
	{
		Message message = new Message("error", "Nome do Arquivo Não Encontrado", "Não foi possível identificar o nome do arquivo no servidor FTP.");
		return message;
	}
}
