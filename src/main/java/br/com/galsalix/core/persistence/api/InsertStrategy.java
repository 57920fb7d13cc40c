/*
 * Inserts one row built from the bean configuration. execute first assigns the identity value
 * according to the generation method. It then builds an INSERT that lists every attribute in list
 * order, with one "?" per attribute, binds the values in that same order and stores the update
 * count. Subclasses must set beanConfig and connection first. Nothing is committed here; the
 * connection's transaction stays open for the caller.
 */
package br.com.galsalix.core.persistence.api;

import br.com.galsalix.core.bean.api.AbstractBean;
import br.com.galsalix.core.pattern.Strategy;
import br.com.galsalix.core.persistence.enumeration.SequenceGenerationMethodEnum;
import br.com.galsalix.core.persistence.exception.RequiredFieldNotFoundException;

import java.sql.SQLException;

public abstract class InsertStrategy<BtpParam extends AbstractBean> implements Strategy {

	protected BeanConfig<BtpParam> beanConfig;
	protected ConnectionManager connection;

	private Integer affectedRows;

	public Integer getAffectedRows() {
		return affectedRows;
	}

	@Override
	public void execute() throws SQLException, Exception {
		// The key must be generated before the script is built, so that its value is bound with
		// the other columns.
		generateSequence();
		buildAndExecuteMainScript();
	}

	private void generateSequence() throws SQLException {
		Attribute attribute = beanConfig.getIdentity();

		// For AUTOMATIC, identidade stays null, so the key column is bound as NULL and left to the
		// database.
		Object identidade = null;
		if (beanConfig.getSequenceGenerationMethod().equals(SequenceGenerationMethodEnum.INCREMENT)) {
			identidade = getIdByIncrement(attribute.getColumnName());
		} else if (beanConfig.getSequenceGenerationMethod().equals(SequenceGenerationMethodEnum.SEQUENCE)) {
			identidade = getIdBySequence(beanConfig.getSequenceName());
		} else if (beanConfig.getSequenceGenerationMethod().equals(SequenceGenerationMethodEnum.MANUAL)) {
			// MANUAL keeps the value the bean configuration already holds, unchanged.
			identidade = attribute.getColumnValue();
		}
		
		// Writes into the Attribute held by beanConfig, so the new key is visible through
		// getIdentity after execute.
		attribute.setColumnValue(identidade);
	}
	
	protected Integer getIdBySequence(String sequenceName) throws SQLException {
		// Stays 1 if the query returns no row.
		Integer newSequence = 1;

		// Uses the sequenceName.nextval ... from dual form, and only the first row is read.
		connection.statementExecuteQuery("select " + sequenceName + ".nextval ID from dual");
		if (connection.getResultSet().next()) {
			newSequence = connection.getResultSet().getInt("ID");
		}

		return newSequence;
	}

	protected Integer getIdByIncrement(String columnName) throws SQLException {
		Integer newSequence = 1;

		// On an empty table, max(...) + 1 is SQL NULL, and the default 1 applies.
		connection.statementExecuteQuery("select max(" + columnName + ") + 1 ID from " + beanConfig.getTableName());
		// getObject is checked first because getInt returns 0 for SQL NULL; for example, a maximum
		// of 41 gives 42.
		if (connection.getResultSet().next() && connection.getResultSet().getObject("ID") != null) {
			newSequence = connection.getResultSet().getInt("ID");
		}

		return newSequence;
	}
	
	private void checkField(Attribute attribute) throws RequiredFieldNotFoundException {
		if (attribute.getColumnValue() == null)
			throw new RequiredFieldNotFoundException(attribute.getColumnName());
	}

	private void buildAndExecuteMainScript() throws SQLException, RequiredFieldNotFoundException, Exception {

		StringBuilder sql = new StringBuilder();
		sql.append("insert into " + beanConfig.getTableName() + " (" + buildAttributeScript() + ") " + "values (" +
				buildValueScript()		+ ") ");

		connection.preparedStatementSetSqlScript(sql.toString());

		int index = 1;
		// Values are bound in the same order in which buildAttributeScript listed the columns.
		for (Attribute campo : beanConfig.getAttributeList()) {

			// Only non-nullable columns are checked. The identity is non-nullable, so a null key
			// fails here before the insert runs, unless AUTOMATIC leaves it to the database.
			if (!campo.getNullable() && !(campo.getIdentity()
					&& beanConfig.getSequenceGenerationMethod().equals(SequenceGenerationMethodEnum.AUTOMATIC)))

				this.checkField(campo);
			// Nullable columns are bound even when null, through setNull.
			connection.preparedStatementSetParameter(index, campo.getColumnValue());
			index++;
		}

		// Executa o script de inserção
		affectedRows = connection.preparedStatementExecuteUpdate();
	}

	private StringBuilder buildAttributeScript() throws Exception {
		StringBuilder field = new StringBuilder();

		// The list starts non-null, so only an empty list leads to the exception.
		if (beanConfig.getAttributeList() == null || beanConfig.getAttributeList().size() == 0) {
			throw new Exception("Definir uma exceção personalizada para a lista de atributos vazia");
		} else {
			for (Attribute campo : beanConfig.getAttributeList()) {
				field.append(", " + campo.getColumnName());
			}

			// Drops the leading ", "; for example, ", ID, NOME" becomes "ID, NOME".
			if (field.length() > 2)
				field.replace(0, 2, "");
		}

		return field;
	}

	private StringBuilder buildValueScript() throws Exception {
		StringBuilder value = new StringBuilder();

		if (beanConfig.getAttributeList() == null || beanConfig.getAttributeList().size() == 0) {
			throw new Exception("Definir uma exceção personalizada para a lista de atributos vazia");
		} else {
			// One placeholder per attribute, so three attributes give "?, ?, ?" once the leading
			// separator is removed.
			for (int i = 0; i < beanConfig.getAttributeList().size(); i++) {
				value.append(", ?");
			}

			if (value.length() > 2)
				value.replace(0, 2, "");
		}

		return value;
	}

}
