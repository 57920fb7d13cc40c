/*
 * Holds, for one bean, the table name, the key generation method and an ordered list of column
 * attributes, which InsertStrategy and DeleteStrategy read to build their SQL. Attributes come
 * either from subclass calls to setAttribute and setIdentity or from reflection over the JPA
 * annotations on the bean's declared fields. Setting a sequence name also switches the generation
 * method to SEQUENCE, so an explicit setSequenceGenerationMethod must come after setSequenceName
 * to take effect.
 */
package br.com.galsalix.core.persistence.api;

import br.com.galsalix.core.bean.api.AbstractBean;
import br.com.galsalix.core.persistence.enumeration.SequenceGenerationMethodEnum;
import br.com.galsalix.core.persistence.exception.JpaMappingNotFoundException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

public class BeanConfig<BtpParam extends AbstractBean> {
	protected BtpParam btpParam;

	public BtpParam getBtpParam() {
		return btpParam;
	}

	public void setBtpParam(BtpParam btpParam) {
		this.btpParam = btpParam;
	}

	private String tableName;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	private String sequenceName;

	public String getSequenceName() {
		return sequenceName;
	}

	public void setSequenceName(String sequenceName) {
		this.sequenceName = sequenceName;
		// Naming a sequence forces SEQUENCE; to keep the name but use another method, call
		// setSequenceGenerationMethod afterwards.
		this.sequenceGenerationMethod = SequenceGenerationMethodEnum.SEQUENCE;
	}

	/**
	 * INCREMENT stays in force until a sequence name is set or the method is set explicitly.
	 */
	private SequenceGenerationMethodEnum sequenceGenerationMethod = SequenceGenerationMethodEnum.INCREMENT; // Default

	public SequenceGenerationMethodEnum getSequenceGenerationMethod() {
		return sequenceGenerationMethod;
	}

	public void setSequenceGenerationMethod(SequenceGenerationMethodEnum sequenceGenerationMethod) {
		this.sequenceGenerationMethod = sequenceGenerationMethod;
	}

	/**
	 * Insertion order is kept, and InsertStrategy uses it as both the column order and the
	 * placeholder order of its INSERT.
	 */
	private List<Attribute> attributeList = new ArrayList<>();

	public List<Attribute> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<Attribute> attributeList) {
		this.attributeList = attributeList;
	}

	/**
	 * Appends the attribute as given, with no check for duplicate columns or for a second
	 * identity.
	 */
	protected void setAttribute(Attribute attribute) {
		attributeList.add(attribute);
	}

	/**
	 * Adds a non-key column; nullable decides whether InsertStrategy rejects a null value for it
	 * before inserting.
	 */
	protected void setAttribute(String columnName, Object columnValue, Boolean nullable) {
		Attribute attribute = new Attribute();
		attribute.setColumnName(columnName);
		attribute.setColumnValue(columnValue);
		attribute.setNullable(nullable);
		attribute.setIdentity(false);
		attributeList.add(attribute);
	}

	/**
	 * The key is always marked non-nullable, so InsertStrategy rejects a null key unless the
	 * method is AUTOMATIC.
	 */
	protected void setIdentity(String columnName, Object columnValue) {
		Attribute attribute = new Attribute();
		attribute.setColumnName(columnName);
		attribute.setColumnValue(columnValue);
		attribute.setNullable(false);
		attribute.setIdentity(true);
		attributeList.add(attribute);
	}

	/**
	 * Returns the first identity in list order, or null when none was added.
	 */
	protected Attribute getIdentity() {
		for (Attribute attribute : attributeList) {
			if (attribute.getIdentity()) {
				return attribute;
			}
		}
		return null;
	}

	/**
	 * Builds a new list on each call, so adding or removing entries in it leaves attributeList
	 * unchanged; the Attribute objects themselves are shared.
	 */
	protected List<Attribute> getNotIdentityList() {
		List<Attribute> attributeListTemp = new ArrayList<Attribute>();
		for (Attribute attribute : attributeList) {
			if (!attribute.getIdentity()) {
				attributeListTemp.add(attribute);
			}
		}
		return attributeListTemp;
	}

	/**
	 * Stores the bean first, because the no-argument overload reads its fields from btpParam.
	 */
	protected void configByAnnotation(BtpParam btpParam) throws JpaMappingNotFoundException {
		this.btpParam = btpParam;
		this.configByAnnotation();
	}

	@Deprecated
	protected void configByAnnotation() throws JpaMappingNotFoundException {
		// The class must carry @Table, or JpaMappingNotFoundException is thrown. An @Id field also
		// needs @Column, because its column name is read from there. Fields are appended in
		// declaration order, and the identity stays in the attribute list.
		Field[] fieldArray = btpParam.getClass().getDeclaredFields();

		try {

			// Configurações de tabela
			if (!btpParam.getClass().isAnnotationPresent(Table.class))
				throw new JpaMappingNotFoundException();
			// The table name is taken as written in @Table's name element.
			tableName = btpParam.getClass().getAnnotation(Table.class).name();
			if (btpParam.getClass().isAnnotationPresent(SequenceGenerator.class)) {
				// Goes through setSequenceName so that the generation method switches to SEQUENCE
				// as well.
				this.setSequenceName(btpParam.getClass().getAnnotation(SequenceGenerator.class).name());
			}

			// Configurações de campos
			for (Field field : fieldArray) {
				// Needed so that field.get can read private fields.
				field.setAccessible(true);
				if (field.isAnnotationPresent(Id.class)) {

					// Values are read once, at this point; a field the bean reassigns later is not
					// seen unless the configuration runs again.
					this.setIdentity(field.getAnnotation(Column.class).name(), field.get(btpParam));

				} else if (field.isAnnotationPresent(Column.class)) {

					this.setAttribute(field.getAnnotation(Column.class).name(), field.get(btpParam),
							field.getAnnotation(Column.class).nullable());

				}
			}

		} catch (IllegalArgumentException e) {
			// Access failures are only printed: the attributes gathered so far remain, and the
			// method returns normally.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

}
