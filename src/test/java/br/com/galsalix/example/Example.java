/*
 * Shows the whole flow of the api package on one table: a bean whose private fields carry the
 * column annotations, a BeanConfig subclass that maps it in its constructor, and strategy
 * subclasses that take the config and a connection. main creates the table, inserts two people,
 * updates the first by its generated key, deletes the second, prints the rows and commits.
 */
package br.com.galsalix.example;

import br.com.galsalix.core.bean.api.AbstractBean;
import br.com.galsalix.core.persistence.api.BeanConfig;
import br.com.galsalix.core.persistence.api.ConnectionManager;
import br.com.galsalix.core.persistence.api.DeleteStrategy;
import br.com.galsalix.core.persistence.api.InsertStrategy;
import br.com.galsalix.core.persistence.api.UpdateStrategy;
import br.com.galsalix.core.persistence.exception.JpaMappingNotFoundException;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps a bean to the table pessoa, then inserts, updates and deletes its rows through the shipped
 * settings (resources/database.properties).
 */
public class Example {

	@Table(name = "pessoa")
	public static class Pessoa extends AbstractBean {
		@Id
		@Column(name = "id")
		private Integer id;

		@Column(name = "nome", nullable = false)
		private String nome;

		@Column(name = "idade")
		private Integer idade;

		public Pessoa(Integer id, String nome, Integer idade) {
			this.id = id;
			this.nome = nome;
			this.idade = idade;
		}
	}

	/**
	 * Mapping runs in the constructor, so the config is ready for a strategy as soon as it is
	 * built.
	 */
	public static class PessoaConfig extends BeanConfig<Pessoa> {
		public PessoaConfig(Pessoa pessoa) throws JpaMappingNotFoundException {
			configByAnnotation(pessoa);
		}
	}

	public static class PessoaInsert extends InsertStrategy<Pessoa> {
		public PessoaInsert(BeanConfig<Pessoa> beanConfig, ConnectionManager connection) {
			this.beanConfig = beanConfig;
			this.connection = connection;
		}
	}

	public static class PessoaUpdate extends UpdateStrategy<Pessoa> {
		public PessoaUpdate(BeanConfig<Pessoa> beanConfig, ConnectionManager connection) {
			this.beanConfig = beanConfig;
			this.connection = connection;
		}
	}

	public static class PessoaDelete extends DeleteStrategy<Pessoa> {
		public PessoaDelete(BeanConfig<Pessoa> beanConfig, ConnectionManager connection) {
			this.beanConfig = beanConfig;
			this.connection = connection;
		}
	}

	public static void main(String[] args) throws Exception {
		ConnectionManager connection = new ConnectionManager();
		connection.statementExecuteUpdate(
				"create table if not exists pessoa (id int primary key, nome varchar(60) not null, idade int)");

		// INCREMENT, the default, gives each row max(id) + 1, kept in the identity attribute.
		PessoaConfig ana = new PessoaConfig(new Pessoa(null, "Ana", 30));
		new PessoaInsert(ana, connection).execute();
		PessoaConfig bruno = new PessoaConfig(new Pessoa(null, "Bruno", 40));
		new PessoaInsert(bruno, connection).execute();

		// Index 0 is the identity because id is Pessoa's first mapped field and attributes keep
		// declaration order; the insert stored the generated key there.
		Integer anaId = (Integer) ana.getAttributeList().get(0).getColumnValue();
		new PessoaUpdate(new PessoaConfig(new Pessoa(anaId, "Ana Maria", 31)), connection).execute();
		// Reuses Bruno's config, whose identity attribute the insert filled with his key, so the
		// delete finds his row.
		new PessoaDelete(bruno, connection).execute();

		connection.statementExecuteQuery("select id, nome, idade from pessoa order by id");
		while (connection.getResultSet().next()) {
			// getInt reads a null idade as 0.
			System.out.println(connection.getResultSet().getInt("id") + " | " + connection.getResultSet().getString("nome")
					+ " | " + connection.getResultSet().getInt("idade"));
		}

		// Makes the writes permanent before the connection is closed.
		connection.commit();
		ConnectionManager.closeConnection(connection);
	}
}
