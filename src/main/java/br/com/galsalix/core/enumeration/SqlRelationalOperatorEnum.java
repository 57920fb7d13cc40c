/*
 * SQL comparison fragments, each ending in one ? placeholder for a bound value, with a readable
 * description.
 */
package br.com.galsalix.core.enumeration;

public enum SqlRelationalOperatorEnum {
	
	EQUAL("= ?", "Equal to"), NOT_EQUAL("<> ?", "Not equal to"), GREATER("> ?", "Greater than"), 
	LESS("< ?", "Less than"), GREATER_EQUAL(">= ?", "Greater than or equal"), LESS_EQUAL("<= ?", "Less than or equal"), 
	/**
	 * The LIKE forms build the pattern in SQL: with 'ab', LIKE_BEGIN matches text ending in 'ab',
	 * LIKE_END text starting with it, and LIKE_ANYWHERE text containing it.
	 */
	LIKE_BEGIN("like concat('%', ?)", "Compare if value is not null"), LIKE_END("like concat(?, '%')", "Compare if value is not null"), 
	LIKE_ANYWHERE("like concat(concat('%', ?), '%')", "Compare if value is not null");
	
	private String operator;
	private String description;
	
	private SqlRelationalOperatorEnum(String operator, String description) {
		this.operator = operator;
		this.description = description;
	}

	public String getOperator() {
		return operator;
	}

	public String getDescription() {
		return description;
	}
}
