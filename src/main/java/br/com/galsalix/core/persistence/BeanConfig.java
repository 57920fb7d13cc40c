package br.com.galsalix.core.persistence;

import br.com.galsalix.core.bean.api.AbstractBean;
import br.com.galsalix.core.enumeration.SequenceGenerationMethodEnum;
import br.com.galsalix.core.persistence.api.Attribute;
import br.com.galsalix.core.persistence.exception.JpaMappingNotFoundException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * 
 * BeanConfig é responsável por configurar todos os dados necessários para
 * acessar e manipular os dados persistidos na tabela. Os dados de configuração
 * de uma tabela são baseados em informações básicas como o nome da tabela,
 * sequência (se for o método de geração de identidade) e todos os atributos que
 * fazem parte de uma tabela.
 * 
 * Um atributo conseguido com a utilização de {@code setAttribute} é adicionado
 * conforme necessário, porém uma identidade só pode existir uma vez.
 * 
 */
public class BeanConfig<BtpParam extends AbstractBean> {

	protected BtpParam btpParam;

	public BtpParam getBtpParam() {
		return btpParam;
	}

	public void setBtpParam(BtpParam btpParam) {
		this.btpParam = btpParam;
	}

	// NomeDaTabela
	private String tableName;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	// SequenceName
	private String sequenceName;

	public String getSequenceName() {
		return sequenceName;
	}

	public void setSequenceName(String sequenceName) {
		this.sequenceName = sequenceName;
		// Naming a sequence switches generation to SEQUENCE. A later setSequenceGenerationMethod
		// call overrides it, so call order matters.
		this.sequenceGenerationMethod = SequenceGenerationMethodEnum.SEQUENCE;
	}

	// Método de geração da identidade
	private SequenceGenerationMethodEnum sequenceGenerationMethod = SequenceGenerationMethodEnum.INCREMENT; 

	public SequenceGenerationMethodEnum getSequenceGenerationMethod() {
		return sequenceGenerationMethod;
	}

	public void setSequenceGenerationMethod(SequenceGenerationMethodEnum sequenceGenerationMethod) {
		this.sequenceGenerationMethod = sequenceGenerationMethod;
	}

	// Lista de atributos
	private List<Attribute> attributeList = new ArrayList<Attribute>();

	public List<Attribute> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<Attribute> attributeList) {
		this.attributeList = attributeList;
	}

	/**
	 * Appends without checking. The identity flag must be set, because getIdentity and
	 * getNotIdentityList unbox it.
	 */
	protected void setAttribute(Attribute attribute) {
		attributeList.add(attribute);
	}

	/**
	 * Seta o valor na lista de atributos de acordo com o nome da coluna correspondente.
	 * @param columnName
	 * @param columnValue
	 * @param nullable
	 */
	protected void setAttribute(String columnName, Object columnValue, Boolean nullable) {
		Attribute attribute = new Attribute();
		attribute.setColumnName(columnName);
		attribute.setColumnValue(columnValue);
		attribute.setNullable(nullable);
		attribute.setIdentity(Boolean.FALSE);
		attributeList.add(attribute);
	}

	/**
	 * Define a Identidade de uma tabela de acordo com o valor da coluna correspondente.
	 * NOT_NULL por padrão
	 * @param columnName
	 * @param columnValue
	 */
	protected void setIdentity(String columnName, Object columnValue) {
		Attribute attribute = new Attribute();
		attribute.setColumnName(columnName);
		attribute.setColumnValue(columnValue);
		attribute.setNullable(Boolean.FALSE);
		attribute.setIdentity(Boolean.TRUE);
		attributeList.add(attribute);
	}

	/**
	 * Retorna a coluna indentidade.
	 * @return
	 */
	protected Attribute getIdentity() {
		// Returns the first identity found, or null when the list has none.
		for (Attribute attribute : attributeList) {
			if (attribute.getIdentity()) {
				return attribute;
			}
		}
		return null;
	}

	protected List<Attribute> getNotIdentityList() {
		List<Attribute> attributeListTemp = new ArrayList<Attribute>();
		for (Attribute attribute : attributeList) {
			if (!attribute.getIdentity()) {
				attributeListTemp.add(attribute);
			}
		}
		return attributeListTemp;
	}
	
	protected void configByAnnotation() throws JpaMappingNotFoundException {

		// Only fields declared on the bean's runtime class are read. Inherited fields are not
		// mapped.
		Field[] fieldArray = btpParam.getClass().getDeclaredFields();
		try {

			// The bean class must carry @Table, otherwise JpaMappingNotFoundException is thrown.
			if (!btpParam.getClass().isAnnotationPresent(Table.class))
				throw new JpaMappingNotFoundException();
			tableName = btpParam.getClass().getAnnotation(Table.class).name();

			if (btpParam.getClass().isAnnotationPresent(SequenceGenerator.class)) {
				setSequenceName(btpParam.getClass().getAnnotation(SequenceGenerator.class).name());
			}
			
			// Values are read now, so the bean must be filled before this runs. Each call appends
			// again, duplicating attributes.
			for (Field field : fieldArray) {
				field.setAccessible(true);
				if (field.isAnnotationPresent(Id.class)) {
					// An @Id field also needs @Column to supply its column name.
					setIdentity(field.getAnnotation(Column.class).name(),
							field.get(btpParam));
				} else if (field.isAnnotationPresent(Column.class)) {
					setAttribute(field.getAnnotation(Column.class).name(),
							field.get(btpParam), 
							field.getAnnotation(Column.class).nullable());
				}
			}

		} catch (IllegalArgumentException e) {
			// Reflection errors are only printed. The list keeps whatever was added before the
			// failure.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
