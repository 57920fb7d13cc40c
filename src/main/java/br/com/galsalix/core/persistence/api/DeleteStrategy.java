/*
 * Deletes rows from the configured table. It builds a DELETE whose WHERE clause comes from a list
 * of conditions, binds each condition's value as a parameter and stores the update count.
 * Subclasses must set beanConfig and connection first. execute then adds an equality condition on
 * the bean's identity and runs the statement. Conditions a subclass adds earlier through
 * setCondition are joined with " and " when they carry no logical operator, which narrows the
 * deletion. Nothing is committed here.
 */
package br.com.galsalix.core.persistence.api;

import br.com.galsalix.core.bean.api.AbstractBean;
import br.com.galsalix.core.pattern.Strategy;
import br.com.galsalix.core.persistence.enumeration.SqlRelationalOperatorEnum;
import br.com.galsalix.core.persistence.exception.RequiredFieldNotFoundException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class DeleteStrategy<BtpParam extends AbstractBean> implements Strategy {

	protected BeanConfig<BtpParam> beanConfig;
	protected ConnectionManager connection;

	private Integer affectedRows;

	public Integer getAffectedRows() {
		return affectedRows;
	}

	/**
	 * This list is never cleared, so calling execute a second time appends another identity
	 * condition to those already present.
	 */
	private List<Condition> conditionList = new ArrayList<Condition>();

	protected void setCondition(Attribute attribute, SqlRelationalOperatorEnum sqlOperatorEnum)
			throws RequiredFieldNotFoundException {
		// A null value is rejected before the condition is stored, so a delete never compares
		// against null.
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
		if (attribute.getColumnValue() == null)
			throw new RequiredFieldNotFoundException(attribute.getColumnName());
	}

	private void buildAndExecuteMainScript() throws SQLException, RequiredFieldNotFoundException, Exception {

		StringBuilder sql = new StringBuilder();
		// Each condition contributes only its column name and its operator text, with no "?"
		// appended here; the binding loop below expects one placeholder per condition, in the same
		// order.
		sql.append("delete from " + beanConfig.getTableName() + buildConditionScript() + " ");

		connection.preparedStatementSetSqlScript(sql.toString());

		// Parameters are bound in the order the conditions appear in the clause.
		int index = 1;
		for (Condition condition : conditionList) {
			connection.preparedStatementSetParameter(index, condition.getColumnValue());
			index++;
		}

		// Executa o script de exclusão
		affectedRows = connection.preparedStatementExecuteUpdate();
	}

	private StringBuilder buildConditionScript() throws Exception {

		StringBuilder value = new StringBuilder();

		// The list starts empty and execute always adds the identity first, so the exception is
		// reached only if that is bypassed.
		if (conditionList == null || conditionList.size() == 0) {
			throw new Exception("Definir uma exceção personalizada para a lista de atributos vazia");
		} else {
			for (Condition condition : conditionList) {
				// With no logical operator set, each condition is prefixed by " and ", which is
				// five characters long; the replacement below depends on the first condition
				// having that prefix.
				value.append(
						condition.getSqlLogicalOperatorEnum() == null ? " and " : condition.getSqlLogicalOperatorEnum().getOperator());
				value.append(condition.getColumnName() + " ");
				value.append(condition.getSqlRelationalOperatorEnum().getOperator() + " ");
			}

			// Substitui o primeiro " and " por " where "
			if (value.length() > 5)
				value.replace(0, 5, " where ");
		}

		// Example: two conditions yield " and ID <op> and NOME <op> ", and replacing the first
		// five characters gives " where ID <op> and NOME <op> ".
		return value;
	}

}
