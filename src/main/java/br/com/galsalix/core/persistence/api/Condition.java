/*
 * Holds one WHERE term as mutable state behind paired accessors: the column to test, the value to
 * compare it with, and the relational operator between them. The value is typed Object, so a term
 * can carry a number, text or any other value; the logical operator that links the term to others
 * has a getter but no setter here.
 */
package br.com.galsalix.core.persistence.api;

import br.com.galsalix.core.persistence.enumeration.SqlLogicalOperatorEnum;
import br.com.galsalix.core.persistence.enumeration.SqlRelationalOperatorEnum;

/**
 * One term of a WHERE clause: column, value and relational operator. A null logical operator is
 * written as " and ".
 */
public class Condition {
	private String columnName;
	private Object columnValue;
	private SqlRelationalOperatorEnum sqlRelationalOperatorEnum;
	private SqlLogicalOperatorEnum sqlLogicalOperatorEnum;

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

	public SqlRelationalOperatorEnum getSqlRelationalOperatorEnum() {
		return sqlRelationalOperatorEnum;
	}

	public void setSqlRelationalOperatorEnum(SqlRelationalOperatorEnum sqlRelationalOperatorEnum) {
		this.sqlRelationalOperatorEnum = sqlRelationalOperatorEnum;
	}

	public SqlLogicalOperatorEnum getSqlLogicalOperatorEnum() {
		return sqlLogicalOperatorEnum;
	}
}
