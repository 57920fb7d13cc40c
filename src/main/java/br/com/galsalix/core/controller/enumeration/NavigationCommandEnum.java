package br.com.galsalix.core.controller.enumeration;

/**
 * O objetivo desta enumeração é mapear as possíveis ações que o usuário pode
 * executar no sistema.
 * 
 * Se for demonstrado por uma página JSP, correspondem aos
 * conteúdos dos botões.
 * 
 * Caso tenha sido demonstrado por uma página HTML correspondem ao conteúdo do
 * parâmetro nas URLs.
 * 
 * Ex.: index.html?action=excluir
 */
public enum NavigationCommandEnum {

	/**
	 * The second argument says whether the command must commit the transaction. Editing, showing,
	 * registering and querying do not commit.
	 */
	EDITAR("editar", false), 
	EXIBIR("exibir", false),
	
	/**
	 * These commands change data, so they are flagged to commit.
	 */
	ALTERAR("alterar", true), 
	APROVAR("aprovar", true), 
	EXCLUIR("excluir", true), 
	INCLUIR("incluir", true), 
	VALIDAR("validar", true), 
	CANCELAR("cancelar", true), 
	REJEITAR("rejeitar", true), 
	
	CADASTRAR("cadastrar", false), 
	CONSULTAR("consultar", false),
	VERIFICAR("verificar", true),
	NAOVALIDAR("naovalidar", true),
	COMPROMETER("comprometer", true),
	/**
	 * Lookup compares this exact text, so the camel case must match the action parameter.
	 */
	EDITAR_VALIDAR("editarValidar", false);
	
	/**
	 * Equivalente ao texto que é apresentado para o usuário se houver botão ou
	 * equivalente ao parâmetro action.
	 */
	private String description;
	
	/**
	 * Indica se este comando deve realizar um commit na transação ou não.
	 */
	private Boolean commitRequired;

	private NavigationCommandEnum(String description, Boolean commitRequired) {
		this.description = description;
		this.commitRequired = commitRequired;
	}

	public String getDescription() {
		return description;
	}
	
	public Boolean getCommitRequired(){
		return commitRequired;
	}

	/**
	 * Retorna a instância da enumeração que possui como descrição a string
	 * informada
	 * 
	 * @param description
	 *            descrição-chave
	 * @return NavigationCommandEnum ou null se nenhuma corresponder
	 */
	public static NavigationCommandEnum getEnumByDescription(String description) {

		// Linear scan over all constants with a case-sensitive match. A null or unknown
		// description matches nothing and yields null.
		NavigationCommandEnum comandoNavegacaoEnumValues[] = NavigationCommandEnum.values();
		NavigationCommandEnum comandoNavegacaoEnumReturn = null;

		for (NavigationCommandEnum comandoNavegacaoEnumLoop : comandoNavegacaoEnumValues) {

			if (comandoNavegacaoEnumLoop.getDescription().equals(description)) {

				comandoNavegacaoEnumReturn = comandoNavegacaoEnumLoop;
				break;
			}
		}
		return comandoNavegacaoEnumReturn;
	}
}
