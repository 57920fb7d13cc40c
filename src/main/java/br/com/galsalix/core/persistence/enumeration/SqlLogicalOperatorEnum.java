package br.com.galsalix.core.persistence.enumeration;

/**
* Operadores lógicos para uso no script de busca.
*/
public enum SqlLogicalOperatorEnum {

	/**
	 * Padded with a space on each side so it can be appended between two terms as is.
	 */
	AND(" and "), // OPERADOR LÓGICO 'E', CONHECIDO TAMBÉM POR 'AND'
	OR(" or ");  // OPERADOR LÓGICO 'OU', CONHECIDO TAMBÉM POR 'OR'
	
	private String operator;
	
	private SqlLogicalOperatorEnum(String operator){
		this.operator = operator;
	}
	
	public String getOperator(){
		return this.operator;
	}
}
