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

/**
 * Required beanConfig connection
 * 
 * BtpParam é a classe "não inicializada" como genéria ({@code List<BtpClasse> classe = new ArrayList<BtpClasse>})
 * 
 * Todos os parâmetros obrigatórios são checados e devem ser implementados.
 * 
 *
 */
public abstract class UpdateStrategy<BtpParam extends AbstractBean> implements Strategy {

	/* Declaração de atributos comuns entre as implementações */
	protected BeanConfig<BtpParam> beanConfig;
	protected ConnectionManager connection;

	private List<Condition> conditionList = new ArrayList<Condition>();
	private Integer affectedRows;

	/**
	 * Rejects a null value before the condition is added, naming the column in the exception.
	 */
	protected void setCondition(Attribute attribute, SqlRelationalOperatorEnum sqlOperatorEnum)
			throws RequiredFieldNotFoundException {
		
		checkField(attribute.getColumnValue(), attribute.getColumnName());

		Condition condition = new Condition();
		condition.setColumnName(attribute.getColumnName());
		condition.setColumnValue(attribute.getColumnValue());
		condition.setSqlRelationalOperatorEnum(sqlOperatorEnum);
		conditionList.add(condition);
	}

	public Integer getAffectedRows() {
		return affectedRows;
	}

	/**
	 * Para setar campos com valor nulo
	 */
	private Boolean ignoreNullValue = Boolean.FALSE;

	public Boolean getIgnoreNullValue() {
		return ignoreNullValue;
	}

	public void setIgnoreNullValue(Boolean ignoreNullValue) {
		this.ignoreNullValue = ignoreNullValue;
	}

	@Override
	public void execute() throws SQLException, Exception {
		// Adds the identity as an equality condition, so the where clause always filters by it.
		setCondition(beanConfig.getIdentity(), SqlRelationalOperatorEnum.EQUAL);
		buildAndExecuteMainScript();
	}

	/**
	 * Verifica se os parâmetro obrigatórios foram preenchidos.
	 * @param value
	 * @param message
	 * @throws RequiredFieldNotFoundException
	 */
	private void checkField(Object value, String message) throws RequiredFieldNotFoundException {

		if (value == null) {
			throw new RequiredFieldNotFoundException(message);
		}
	}

	/**
	 * Monta todo o script de atualização juntamente com a definição dos parâmetros (?).
	 * Faz a checagem dos parâmetros obrigatórios não preenchidos.
	 * Faz a execução do script.
	 * @throws SQLException
	 * @throws RequiredFieldNotFoundException
	 * @throws Exception
	 */
	private void buildAndExecuteMainScript() throws SQLException, RequiredFieldNotFoundException, Exception {
		StringBuilder sql = new StringBuilder();
		// With identity ID and attributes NOME and DATA on table T this yields "update T set NOME
		// = ?, DATA = ? where ID = ? ".
		sql.append("update " + beanConfig.getTableName() + " set " + buildAttributeScript() + " "
				+ buildConditionScript() + " ");

		connection.preparedStatementSetSqlScript(sql.toString());

		// Set-clause parameters are bound first, in getSetAttributeList order, then the conditions
		// of the where clause, the identity last. This order must match the placeholders written above.
		int index = 1;
		for (Attribute attribute : getSetAttributeList()) {
			connection.preparedStatementSetParameter(index, attribute.getColumnValue());
			index++;
		}

		// getIdentity returns null when no identity attribute exists, so the bean config must
		// declare one.
		Attribute identity = beanConfig.getIdentity();
		if (identity.getColumnValue() == null) {
			throw new RequiredFieldNotFoundException(identity.getColumnName());
		}
		for (Condition condition : conditionList) {
			connection.preparedStatementSetParameter(index, condition.getColumnValue());
			index++;
		}

		this.affectedRows = connection.preparedStatementExecuteUpdate();
	}
	
	/**
	 * Columns of the set clause: all but the identity, less the null-valued ones when
	 * ignoreNullValue is true, so those keep what they had.
	 */
	private List<Attribute> getSetAttributeList() {
		List<Attribute> attributeList = new ArrayList<Attribute>();
		for (Attribute attribute : beanConfig.getNotIdentityList()) {
			if (!ignoreNullValue || attribute.getColumnValue() != null) {
				attributeList.add(attribute);
			}
		}
		return attributeList;
	}

	/**
	 * Constrói os demais campos (colunas) que não a Identity da tabela:
	 * Exemplo: coluna1 = ?, coluna2 = ?, colunan = ? ...
	 * @return
	 * @throws Exception
	 */
	private StringBuilder buildAttributeScript() throws Exception {
		StringBuilder field = new StringBuilder();
		// With nothing to set (only an identity, or only ignored nulls) this throws.
		if (getSetAttributeList().size() != 0) {
			for (Attribute attribute : getSetAttributeList()) {
				field.append(", " + attribute.getColumnName() + " = ?");
			}
			if (field.length() > 2) {
				field.replace(0, 2, "");
			}
		} else {
			throw new Exception("Definir uma exceção personalizada para a lista de atributos vazia");
		}
		return field;
	}

	/**
	 * Contrói toda a lógica (clausúla where) para atualização:
	 * Exemplo: Identity = ? and coluna1 <> ? and coluna2 like concat('%', ?) and colunan like concat(?, '%')...
	 * @return
	 * @throws Exception
	 */
	private StringBuilder buildConditionScript() throws Exception {
		StringBuilder where = new StringBuilder();
		if (conditionList != null && conditionList.size() != 0) {
			for (Condition condition : conditionList) {
				where.append(condition.getSqlLogicalOperatorEnum() == null ? " and " : condition.getSqlLogicalOperatorEnum().getOperator());
				where.append(condition.getColumnName() + " ");
				where.append(condition.getSqlRelationalOperatorEnum().getOperator() + " ");
			}
			// The first condition's leading " and " is five characters long and becomes " where ".
			if (where.length() > 5) {
				where.replace(0, 5, " where ");
			}
		} else {
			throw new Exception("Definir uma exceção personalizada para a lista de condições vazia");
		}
		return where;
	}
}
