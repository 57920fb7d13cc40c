/*
 * Checked exception thrown when a required column value is null; it carries that column's name.
 */
package br.com.galsalix.core.persistence.exception;

public class RequiredFieldNotFoundException extends Exception {

	private static final long serialVersionUID = 5400949434606790218L;
	
	private String fieldName;
	
	public RequiredFieldNotFoundException(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getMessage(){
		return "Campo obrigatório não identificado: " + this.fieldName;
	}
}
