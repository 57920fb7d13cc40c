/*
 * Runs the shared strategy cases through the strategies of this package, whose beanConfig and
 * connection are protected fields filled in from the instance initializer of an anonymous
 * subclass. Each operation builds a new Config for the bean, sets up the strategy and calls
 * execute, then reads back the key or the affected row count.
 */
package br.com.galsalix.core.persistence;

import br.com.galsalix.core.bean.api.AbstractBean;
import br.com.galsalix.core.enumeration.SequenceGenerationMethodEnum;
import br.com.galsalix.core.persistence.enumeration.SqlRelationalOperatorEnum;
import br.com.galsalix.core.persistence.exception.JpaMappingNotFoundException;
import br.com.galsalix.example.Example.Pessoa;

/**
 * The cases run through the older core.persistence classes.
 */
public class OlderStrategyTest extends StrategyCases {

	/**
	 * Sets the bean first, because the configByAnnotation here takes no argument and maps the bean
	 * the config already holds.
	 */
	static class Config<B extends AbstractBean> extends BeanConfig<B> {
		Config(B bean) throws JpaMappingNotFoundException {
			setBtpParam(bean);
			configByAnnotation();
		}
	}

	@Override
	protected Object insert(Pessoa pessoa, String method) throws Exception {
		final Config<Pessoa> config = new Config<Pessoa>(pessoa);
		// Set after the mapping, so these values replace whatever the annotations gave.
		config.setSequenceName("pessoa_seq");
		config.setSequenceGenerationMethod(SequenceGenerationMethodEnum.valueOf(method));
		new InsertStrategy<Pessoa>() {
			{
				beanConfig = config;
				connection = connectionManager;
			}
		}.execute();
		// execute leaves the key it used in the identity attribute.
		return config.getIdentity().getColumnValue();
	}

	@Override
	protected Integer update(Pessoa pessoa, final Integer idadeCondition, boolean ignoreNullValue) throws Exception {
		final Config<Pessoa> config = new Config<Pessoa>(pessoa);
		UpdateStrategy<Pessoa> update = new UpdateStrategy<Pessoa>() {
			{
				beanConfig = config;
				connection = connectionManager;
				// The extra condition is added only when one is asked for, on top of the identity
				// match.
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
		final Config<Pessoa> config = new Config<Pessoa>(pessoa);
		DeleteStrategy<Pessoa> delete = new DeleteStrategy<Pessoa>() {
			{
				beanConfig = config;
				connection = connectionManager;
				if (nomeCondition != null)
					setCondition(attribute("nome", nomeCondition), operator);
			}
		};
		delete.execute();
		return delete.getAffectedRows();
	}

	@Override
	protected void configure(AbstractBean bean) throws Exception {
		new Config<AbstractBean>(bean);
	}
}
