/*
 * Lets an exception type supply its own Message through one method.
 */
package br.com.galsalix.core.exception.api;

public interface GenericException 
{
	public Message getGenericMessage();
}
