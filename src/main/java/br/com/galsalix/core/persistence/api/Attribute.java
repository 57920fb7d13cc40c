package br.com.galsalix.core.persistence.api;

/**
 * One column of a bean: its name, its value, whether it may be null and whether it is the identity.
 */
public class Attribute {
	private String columnName;
	private Object columnValue;
	private Boolean nullable;
	private Boolean identity;

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public Object getColumnValue() {
		return columnValue;
	}

	public void setColumnValue(Object columnValue) {
		this.columnValue = columnValue;
	}

	public Boolean getNullable() {
		return nullable;
	}

	public void setNullable(Boolean nullable) {
		this.nullable = nullable;
	}

	public Boolean getIdentity() {
		return identity;
	}

	public void setIdentity(Boolean identity) {
		this.identity = identity;
	}
}
