package br.com.galsalix.core.persistence.enumeration;

/**
* Operadores relacionais para uso no script de busca.
*/
public enum SqlRelationalOperatorEnum {

	/**
	 * Each operator text already holds its "?" placeholder and is appended after the column name
	 * and a space: EQUAL on id gives "id = ? ".
	 */
	EQUAL("= ?", "Equal to"),						// IGUAL, CONHECIDO TAMBÉM POR '='
	NOT_EQUAL("<> ?", "Not equal to"),					// DIFERENTE, CONHECIDO TAMBÉM POR '<>'
	GREATER("> ?", "Greater than"),						// MAIOR QUE, CONHECIDO TAMBÉM POR '>'
	LESS("< ?", "Less than"),						// MENOR QUE, CONHECIDO TAMBÉM POR '<'
	GREATER_EQUAL(">= ?", "Greater than or equal"),				// MAIOR IGUAL QUE, CONHECIDO TAMBÉM POR '>='
	LESS_EQUAL("<= ?", "Less than or equal"),					// MENOR IGUAL QUE, CONHECIDO TAMBÉM POR '<='
	/**
	 * The placeholder is joined to "%" by concat, so the value binds as a parameter: LIKE_BEGIN puts
	 * "%" before it.
	 */
	LIKE_BEGIN("like concat('%', ?)", "Compare if value is not null"),			// LIKE DE INICIO, CONHECIDO TAMBÉM POR 'like '%'
	LIKE_END("like concat(?, '%')", "Compare if value is not null"), 				// LIKE FINAL, CONHECIDO TAMBÉM POR 'like '%'
	LIKE_ANYWHERE("like concat(concat('%', ?), '%')", "Compare if value is not null");			// LIKE EM QUALQUER LUGAR, CONHECIDO TAMBÉM POR 'like '%'
	
	private String operator;
	private String description;
	
	private SqlRelationalOperatorEnum(String operator, String description){
		this.operator = operator;
		this.description = description;
	}
	
	public String getOperator(){
		return this.operator;
	}
	
	public String getDescription(){
		return this.description;
	}
	
}
