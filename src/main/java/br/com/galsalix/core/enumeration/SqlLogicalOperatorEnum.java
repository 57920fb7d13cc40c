/*
 * SQL connectives, padded with spaces on both sides so they join conditions by plain
 * concatenation.
 */
package br.com.galsalix.core.enumeration;

public enum SqlLogicalOperatorEnum {
	
	AND(" and "), OR(" or ");
	
	private String operator;
	
	private SqlLogicalOperatorEnum(String operator) {
		this.operator = operator;
	}

	public String getOperator() {
		return operator;
	}
}
