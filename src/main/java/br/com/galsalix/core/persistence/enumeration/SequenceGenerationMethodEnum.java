package br.com.galsalix.core.persistence.enumeration;

/**
* Tipos de gerenciamento de PK.
*/
public enum SequenceGenerationMethodEnum {

	/**
	* Gerenciamento através de sequence
	*/
	SEQUENCE(1, "sequence"),
	
	/**
	* Gerenciamento através do próximo da ultima PK
	*/
	INCREMENT(2, "increment"),
	
	/**
	* Gerenciamento através de input
	*/
	MANUAL(3, "manual"),
	
	/**
	* Gerenciamento através de auto increment
	*/
	AUTOMATIC(4, "automatic");
	
	/**
	 * Numeric code 1 to 4, in declaration order.
	 */
	private Integer operator;
	/**
	 * Lower-case name of the method, e.g. "sequence".
	 */
	private String description;
	
	private SequenceGenerationMethodEnum(Integer operator, String description){
		this.operator = operator;
		this.description = description;
	}
	
	public Integer getOperator(){
		return this.operator;
	}
	
	public String getDescription(){
		return this.description;
	}
	
}
