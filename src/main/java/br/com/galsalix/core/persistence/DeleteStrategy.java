/*
 * Builds and runs a parameterized SQL delete for a bean. execute adds an equality condition on the
 * identity attribute from beanConfig, then writes the where clause from the condition list, binds
 * each condition value through the connection and keeps the update count. Subclasses must set
 * beanConfig and connection first; a null identity value throws RequiredFieldNotFoundException
 * before any SQL runs.
 */
package br.com.galsalix.core.persistence;

import br.com.galsalix.core.bean.api.AbstractBean;
import br.com.galsalix.core.persistence.enumeration.SqlRelationalOperatorEnum;
import br.com.galsalix.core.exception.RequiredFieldNotFoundException;
import br.com.galsalix.core.pattern.Strategy;
import br.com.galsalix.core.persistence.api.Attribute;
import br.com.galsalix.core.persistence.api.Condition;
import br.com.galsalix.core.persistence.api.ConnectionManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class DeleteStrategy<BtpParam extends AbstractBean> implements Strategy {

	/* Declaração de atributos comuns entre as implementações */
	protected BeanConfig<BtpParam> beanConfig;
	protected ConnectionManager connection;
	
	/**
	 * Row count returned by the last executeUpdate; null until execute completes.
	 */
	private Integer affectedRows;
	
	public Integer getAffectedRows() {
		return affectedRows;
	}

	private List<Condition> conditionList = new ArrayList<Condition>();
	
	/**
	 * Null values are rejected here, so every stored condition has a value to bind; the logical
	 * operator is left unset, which buildConditionScript treats as and.
	 */
	protected void setCondition(Attribute attribute, SqlRelationalOperatorEnum sqlOperatorEnum) throws RequiredFieldNotFoundException {
		checkField(attribute);

		Condition condition = new Condition();
		condition.setColumnName(attribute.getColumnName());
		condition.setColumnValue(attribute.getColumnValue());
		condition.setSqlRelationalOperatorEnum(sqlOperatorEnum);
		conditionList.add(condition);
	}

	@Override
	public void execute() throws SQLException, Exception {
		setCondition(beanConfig.getIdentity(), SqlRelationalOperatorEnum.EQUAL);
		buildAndExecuteMainScript();
	}

	private void checkField(Attribute attribute) throws RequiredFieldNotFoundException {
		if (attribute.getColumnValue() == null) {
			throw new RequiredFieldNotFoundException(attribute.getColumnName());
		}
	}

	private void buildAndExecuteMainScript() throws SQLException, RequiredFieldNotFoundException, Exception {
		StringBuilder sql = new StringBuilder();
		sql.append("delete from " + beanConfig.getTableName() + buildConditionScript() + " ");
		
		connection.preparedStatementSetSqlScript(sql.toString());

		// JDBC parameters are 1-based and are bound in list order, the same order the where clause
		// was written.
		int index = 1;
		for (Condition condition : conditionList) {
			connection.preparedStatementSetParameter(index, condition.getColumnValue());
			index++;
		}
		this.affectedRows = connection.preparedStatementExecuteUpdate();
	}

	private StringBuilder buildConditionScript() throws Exception {
		StringBuilder value = new StringBuilder();
		if (this.conditionList != null && this.conditionList.size() != 0) {
			for (Condition condition : conditionList) {
				value.append(condition.getSqlLogicalOperatorEnum() == null ? " and " : condition.getSqlLogicalOperatorEnum().getOperator());
				value.append(condition.getColumnName() + " ");
				value.append(condition.getSqlRelationalOperatorEnum().getOperator() + " ");
			}
			// Each condition starts with a connective, so for an identity column id the text is '
			// and id ... '; its first five characters, ' and ', become ' where '.
			if (value.length() > 5) {
				value.replace(0, 5, " where ");
			}
		} else {
			throw new Exception("Definir uma exceção personalizada para a lista de atributos vazia");
		}
		return value;
	}
}
