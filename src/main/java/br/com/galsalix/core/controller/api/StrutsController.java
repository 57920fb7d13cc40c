/*
 * Declares a single operation, loadComboboxes, which takes the HTTP request and a
 * ConnectionManager and may throw any Exception.
 */
package br.com.galsalix.core.controller.api;

import br.com.galsalix.core.persistence.api.ConnectionManager;

import javax.servlet.http.HttpServletRequest;

public interface StrutsController 
{
	public void loadComboboxes(HttpServletRequest httpServletRequest, ConnectionManager connectionManager) throws Exception;
}
