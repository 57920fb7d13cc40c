package br.com.galsalix.core.persistence.api;

import br.com.galsalix.core.bean.api.AbstractBean;
import br.com.galsalix.core.pattern.Strategy;
import br.com.galsalix.core.persistence.enumeration.SqlRelationalOperatorEnum;
import br.com.galsalix.core.persistence.exception.RequiredFieldNotFoundException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
* Estratégia usada para atualizar um registro em entidade do banco de dados.<br><br>
* Limitações:<br>
* - As atualizações serão realizadas por meio do campo de identidade;
*
* @param <BtpParam> Tipagem do bean, necessária para recuperar informações dos atributos do bean.
*/
public abstract class UpdateStrategy<BtpParam extends AbstractBean> implements Strategy{

	/**
	 * Must be set before execute(); the table name, SET columns and identity are all read from it.
	 */
	protected BeanConfig<BtpParam> beanConfig;
	
	protected ConnectionManager connection;
	
	/**
	 * Conditions are written into the WHERE clause in the order they were added.
	 */
	private List<Condition> conditionList = new ArrayList<Condition>();
	
	/**
	* Armazena a quantidade de linhas afetadas após a execução do script de atualização.
	*/
	private Integer affectedRows;

	/**
	* Define as condições para a cláusula 'WHERE' da declaração de atualização.<br>
	* Todas as condições informadas serão unidas por operadores lógicos "AND".
	*
	* @param attribute Atributo que será usado na instrução de atualização
	* @param sqlOperatorEnum Operador relacional para comparação dos campos nas tabelas
	* @throws RequiredFieldNotFoundException Será lançada a exceção quando o campo a ser comparado na cláusula 'WHERE' não possuir valor.
	*/
	protected void setCondition(Attribute attribute, SqlRelationalOperatorEnum sqlOperatorEnum) throws RequiredFieldNotFoundException{
		// Fails before the condition is added, so a condition with a null value never reaches the
		// list. The exception carries the column name.
		checkField(attribute.getColumnValue(), attribute.getColumnName());
		Condition condition = new Condition();
		condition.setColumnName(attribute.getColumnName());
		condition.setColumnValue(attribute.getColumnValue());
		condition.setSqlRelationalOperatorEnum(sqlOperatorEnum);
		this.conditionList.add(condition);
	}

	/**
	 * Null until an update has run.
	 */
	public Integer getAffectedRows() {
		return affectedRows;
	}

	private Boolean ignoreNullValue = Boolean.FALSE;
	
	public Boolean getIgnoreNullValue() {
		return ignoreNullValue;
	}

	public void setIgnoreNullValue(Boolean ignoreNullValue) {
		this.ignoreNullValue = ignoreNullValue;
	}

	@Override
	public void execute() throws SQLException, Exception{
		// The identity equality is the last condition added here. The condition values are bound
		// after the SET values, in WHERE order.
		setCondition(beanConfig.getIdentity(), SqlRelationalOperatorEnum.EQUAL);
		buildAndExecuteMainScript();
	}

	private void checkField(Object value, String message) throws RequiredFieldNotFoundException{
		if (value == null){
			throw new RequiredFieldNotFoundException(message);
		}
	}

	private void buildAndExecuteMainScript() throws SQLException, RequiredFieldNotFoundException, Exception{
		StringBuilder sql = new StringBuilder();
		// Example: table t, columns a and b, identity id gives "update t set a = ?, b = ?  where
		// id = ?  ".
		sql.append("update " + this.beanConfig.getTableName() + " set " + buildAttributeScript() + " "
				+ buildConditionScript() + " ");
		this.connection.preparedStatementSetSqlScript(sql.toString());

		int index = 1;
		
		// Placeholders are numbered in the same order the SET list was built: columns 1..n, then
		// the conditions from n + 1, the identity last.
		for (Attribute attribute : getSetAttributeList()){
			this.connection.preparedStatementSetParameter(index, attribute.getColumnValue());
			index++;
		}
		
		Attribute identity = this.beanConfig.getIdentity();
		if (identity.getColumnValue() == null){
			throw new RequiredFieldNotFoundException(identity.getColumnName());
		}
		for (Condition condition : this.conditionList){
			this.connection.preparedStatementSetParameter(index, condition.getColumnValue());
			index++;
		}
		affectedRows = this.connection.preparedStatementExecuteUpdate();
	}
	
	/**
	 * The columns of the SET list: all but the identity, less the null-valued ones when
	 * ignoreNullValue is true, so those keep what they had.
	 */
	private List<Attribute> getSetAttributeList(){
		List<Attribute> attributeList = new ArrayList<Attribute>();
		for (Attribute attribute : this.beanConfig.getNotIdentityList()){
			if (!ignoreNullValue || attribute.getColumnValue() != null){
				attributeList.add(attribute);
			}
		}
		return attributeList;
	}

	private StringBuilder buildAttributeScript() throws Exception{
		StringBuilder field = new StringBuilder();
		// A null or empty column list throws, so no update runs without a SET clause.
		if (getSetAttributeList().size() == 0){
			// TODO Criar uma exceção específica e tratar aqui
			throw new Exception("Definir uma exceção personalizada para a lista de atributos vazia");
		} else{
			for (Attribute attribute : getSetAttributeList()){
				field.append(", " + attribute.getColumnName() + " = ?");
			}
			// Drops the leading ", " from the first column: ", a = ?, b = ?" becomes "a = ?, b =
			// ?".
			if (field.length() > 2){
				field.replace(0, 2, "");
			}
		}
		return field;
	}
	
	private StringBuilder buildConditionScript() throws Exception{
		StringBuilder where = new StringBuilder();
		if (this.conditionList == null || this.conditionList.size() == 0){
			// TODO Criar uma exceção específica e tratar aqui
			throw new Exception("Definir uma exceção personalizada para a lista de condições vazia");
		} else{
			// A null logical operator defaults to " and ". Replacing the first five characters
			// turns that prefix into " where ", so " and id = ? " becomes " where id = ? ".
			for (Condition condition : this.conditionList){
				where.append(condition.getSqlLogicalOperatorEnum() == null ? " and " : condition.getSqlLogicalOperatorEnum().getOperator());
				where.append(condition.getColumnName() + " ");
				where.append(condition.getSqlRelationalOperatorEnum().getOperator() + " ");
			}
			// remover and da condição inicial
			if (where.length() > 5){
				where.replace(0, 5, " where ");
			}
		}
		return where;
	}
}
