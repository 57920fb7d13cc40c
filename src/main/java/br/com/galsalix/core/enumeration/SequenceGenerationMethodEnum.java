/*
 * Ways of producing an identity value, each with a numeric code from 1 to 4 in declaration order
 * and a lowercase name.
 */
package br.com.galsalix.core.enumeration;

public enum SequenceGenerationMethodEnum {
	
	SEQUENCE(1, "sequence"), INCREMENT(2, "increment"), MANUAL(3, "manual"), AUTOMATIC(4, "automatic");
	
	private Integer operator;
	private String description;
	
	private SequenceGenerationMethodEnum(Integer operator, String description) {
		this.operator = operator;
		this.description = description;
	}

	public Integer getOperator() {
		return operator;
	}

	public String getDescription() {
		return description;
	}
}
