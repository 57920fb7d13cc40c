package br.com.galsalix.core.persistence;

import br.com.galsalix.core.bean.api.AbstractBean;
import br.com.galsalix.core.enumeration.SequenceGenerationMethodEnum;
import br.com.galsalix.core.exception.RequiredFieldNotFoundException;
import br.com.galsalix.core.pattern.Strategy;
import br.com.galsalix.core.persistence.api.Attribute;
import br.com.galsalix.core.persistence.api.ConnectionManager;

import java.sql.SQLException;

/**
 * Subclasses must set beanConfig and connection. The identity value is filled in before the insert
 * is built.
 */
public abstract class InsertStrategy<BtpParam extends AbstractBean> implements Strategy {

	/* Declaração de atributos comuns entre as implementações */
	protected BeanConfig<BtpParam> beanConfig;
	protected ConnectionManager connection;

	private Integer affectedRows;
	
	public Integer getAffectedRows() {
		return affectedRows;
	}

	@Override
	public void execute() throws SQLException, Exception {
		generateSequence();
		buildAndExecuteMainScript();
	}

	private void generateSequence() throws SQLException {
		/* Define o valor da identidade conforme o método de geração configurado */
		Attribute attribute = beanConfig.getIdentity();
		Object identity = null;
		// INCREMENT reads max(column) + 1, e.g. 42 when the highest id is 41. SEQUENCE reads
		// nextval and MANUAL keeps the bean's value. For AUTOMATIC no branch runs and the identity
		// is set to null, which the insert below binds for the database to fill.
		if (beanConfig.getSequenceGenerationMethod().equals(SequenceGenerationMethodEnum.INCREMENT)) {
			identity = getIdByIncrement(attribute.getColumnName());
		} else if (beanConfig.getSequenceGenerationMethod().equals(SequenceGenerationMethodEnum.SEQUENCE)) {
			identity = getIdBySequence(beanConfig.getSequenceName());
		} else if (beanConfig.getSequenceGenerationMethod().equals(SequenceGenerationMethodEnum.MANUAL)) {
			identity = attribute.getColumnValue();
		}
		attribute.setColumnValue(identity);
	}

	protected Integer getIdBySequence(String sequenceName) throws SQLException {
		Integer newSequence = 1;
		// The default of 1 is returned only when the query yields no row.
		connection.statementExecuteQuery("select " + sequenceName + ".nextval ID from dual");
		if (connection.getResultSet().next()) {
			newSequence = connection.getResultSet().getInt("ID");
		}
		return newSequence;
	}

	protected Integer getIdByIncrement(String columnName) throws SQLException {
		Integer newSequence = 1;
		connection.statementExecuteQuery("select max(" + columnName + ") + 1 ID from " + beanConfig.getTableName());
		// On an empty table max(...) + 1 is SQL NULL, and the default 1 applies.
		if (connection.getResultSet().next() && connection.getResultSet().getObject("ID") != null) {
			newSequence = connection.getResultSet().getInt("ID");
		}
		return newSequence;
	}

	
	/**
	 * Verifica se os parâmetro obrigatórios foram preenchidos.
	 * @param attribute
	 * @throws RequiredFieldNotFoundException
	 */
	private void checkField(Attribute attribute) throws RequiredFieldNotFoundException {

		if (attribute.getColumnValue() == null) {
			throw new RequiredFieldNotFoundException(attribute.getColumnName());
		}
	}
	
	/**
	 * Monta todo o script de inserção juntamente com a definição dos parâmetros (?).
	 * Faz a checagem dos parâmetros obrigatórios não preenchidos.
	 * Faz a execução do script.
	 * @throws SQLException
	 * @throws RequiredFieldNotFoundException
	 * @throws Exception
	 */
	private void buildAndExecuteMainScript() throws SQLException, RequiredFieldNotFoundException, Exception {
		StringBuilder sql = new StringBuilder();
		// The column list and the placeholder list come from the same attribute list. With ID and
		// NOME on table T this yields "insert into T (ID, NOME) values (?, ?) ".
		sql.append("insert into " + beanConfig.getTableName() + " (" + buildAttributeScript() + ") values ("
				+ buildValueScript() + ") ");

		connection.preparedStatementSetSqlScript(sql.toString());

		// Parameters follow attribute list order, identity included, which matches the column
		// order. A non-nullable attribute with a null value throws before execution, but for an
		// AUTOMATIC identity.
		int index = 1;
		for (Attribute attribute : beanConfig.getAttributeList()) {
			if (!attribute.getNullable() && !(attribute.getIdentity()
					&& beanConfig.getSequenceGenerationMethod().equals(SequenceGenerationMethodEnum.AUTOMATIC))) {
				checkField(attribute);
			}
			connection.preparedStatementSetParameter(index, attribute.getColumnValue());
			index++;
		}
		affectedRows = connection.preparedStatementExecuteUpdate();
	}

	/**
	 * Constrói os campos (colunas) numa lista na estrutura da DML
	 * Exemplo: {@code coluna1, coluna2, colunan...}
	 * @return
	 * @throws Exception
	 */
	private StringBuilder buildAttributeScript() throws Exception {
		StringBuilder field = new StringBuilder();
		if (beanConfig.getAttributeList() != null && beanConfig.getAttributeList().size() != 0) {
			for (Attribute attribute : beanConfig.getAttributeList()) {
				field.append(", " + attribute.getColumnName());
			}
			// Strips the leading ", " before the first column.
			if (field.length() > 2) {
				field.replace(0, 2, "");
			}
		} else {
			throw new Exception("Definir uma exceção personalizada para a lista de atributos vazia");
		}
		return field;
	}

	/**
	 *  Constrói os parâmetros girando em torno da quantidade dos atributos preenchidos na lista
	 * @return
	 * @throws Exception
	 */
	private StringBuilder buildValueScript() throws Exception {
		StringBuilder value = new StringBuilder();
		if (beanConfig.getAttributeList() != null && beanConfig.getAttributeList().size() != 0) {
			for (int i = 0; i < beanConfig.getAttributeList().size(); i++) {
				value.append(", ?");
			}
			if (value.length() > 2) {
				value.replace(0, 2, "");
			}
		} else {
			throw new Exception("Definir uma exceção personalizada para a lista de atributos vazia");
		}
		return value;
	}
}
