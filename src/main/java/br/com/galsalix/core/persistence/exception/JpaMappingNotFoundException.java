/*
 * Checked exception whose getGenericMessage builds a new "error" Message saying, in Portuguese,
 * that no JPA "@Table" mapping was found for the entity.
 */
package br.com.galsalix.core.persistence.exception;

import br.com.galsalix.core.exception.api.GenericException;
import br.com.galsalix.core.exception.api.Message;

public class JpaMappingNotFoundException extends Exception implements GenericException
{
	private static final long serialVersionUID = -817410551507827972L;

	@Override
	public Message getGenericMessage() 
	{
		Message message = new Message("error", "Mapeamento JPA Não Encontrado", "Não foi possível encontrar o mapeamento JPA \"@Table\" para a entidade.");
		return message;
	}
}
