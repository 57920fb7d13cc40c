/*
 * Runs the shared strategy cases through core.persistence.api, using the example's PessoaConfig
 * and strategy subclasses, whose constructors take the config and the connection. Extra conditions
 * and the null-value flag are set after construction, in an anonymous subclass's initializer or by
 * a setter, before execute. The last test maps a separate Conta bean and checks what
 * configByAnnotation derives from each annotation.
 */
package br.com.galsalix.core.persistence.api;

import static org.junit.Assert.assertEquals;

import br.com.galsalix.core.bean.api.AbstractBean;
import br.com.galsalix.core.persistence.StrategyCases;
import br.com.galsalix.core.persistence.enumeration.SequenceGenerationMethodEnum;
import br.com.galsalix.core.persistence.enumeration.SqlRelationalOperatorEnum;
import br.com.galsalix.example.Example.Pessoa;
import br.com.galsalix.example.Example.PessoaConfig;
import br.com.galsalix.example.Example.PessoaDelete;
import br.com.galsalix.example.Example.PessoaInsert;
import br.com.galsalix.example.Example.PessoaUpdate;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.junit.Test;

/**
 * The cases run through core.persistence.api, with the example's subclasses.
 */
public class ApiStrategyTest extends StrategyCases {

	@Override
	protected Object insert(Pessoa pessoa, String method) throws Exception {
		PessoaConfig config = new PessoaConfig(pessoa);
		// Mapping happens in the PessoaConfig constructor, so these setters override it for this
		// insert.
		config.setSequenceName("pessoa_seq");
		config.setSequenceGenerationMethod(SequenceGenerationMethodEnum.valueOf(method));
		new PessoaInsert(config, connectionManager).execute();
		return config.getIdentity().getColumnValue();
	}

	@Override
	protected Integer update(Pessoa pessoa, final Integer idadeCondition, boolean ignoreNullValue) throws Exception {
		// The initializer runs after the PessoaUpdate constructor has set the config and the
		// connection.
		PessoaUpdate update = new PessoaUpdate(new PessoaConfig(pessoa), connectionManager) {
			{
				if (idadeCondition != null)
					setCondition(attribute("idade", idadeCondition), SqlRelationalOperatorEnum.EQUAL);
			}
		};
		update.setIgnoreNullValue(ignoreNullValue);
		update.execute();
		return update.getAffectedRows();
	}

	@Override
	protected Integer delete(Pessoa pessoa, final String nomeCondition, final SqlRelationalOperatorEnum operator)
			throws Exception {
		PessoaDelete delete = new PessoaDelete(new PessoaConfig(pessoa), connectionManager) {
			{
				if (nomeCondition != null)
					setCondition(attribute("nome", nomeCondition), operator);
			}
		};
		delete.execute();
		return delete.getAffectedRows();
	}

	@Override
	protected void configure(final AbstractBean bean) throws Exception {
		// This package's configByAnnotation takes the bean as its argument; a bean without @Table
		// makes it throw here.
		new BeanConfig<AbstractBean>() {
			{
				configByAnnotation(bean);
			}
		};
	}

	@Table(name = "conta")
	@SequenceGenerator(name = "conta_seq")
	static class Conta extends AbstractBean {
		@Column(name = "titular", nullable = false)
		String titular = "Ana";
		String semColuna = "fora";
		@Id
		@Column(name = "numero")
		Integer numero = 3;
	}

	@Test
	public void beanConfigMapsTheAnnotations() throws Exception {
		BeanConfig<Conta> config = new BeanConfig<Conta>() {
			{
				configByAnnotation(new Conta());
			}
		};
		assertEquals("conta", config.getTableName());
		assertEquals("conta_seq", config.getSequenceName());
		assertEquals(SequenceGenerationMethodEnum.SEQUENCE, config.getSequenceGenerationMethod());
		StringBuilder attributes = new StringBuilder();
		for (Attribute attribute : config.getAttributeList()) {
			attributes.append(attribute.getColumnName()).append('=').append(attribute.getColumnValue())
					.append(attribute.getNullable() ? " null" : "").append(attribute.getIdentity() ? " id" : "").append(';');
		}
		// Attributes keep the order in which their fields are declared; numero shows no null flag
		// even though its @Column keeps the default nullable.
		assertEquals("titular=Ana;numero=3 id;", attributes.toString());
		assertEquals("numero", config.getIdentity().getColumnName());
	}
}
