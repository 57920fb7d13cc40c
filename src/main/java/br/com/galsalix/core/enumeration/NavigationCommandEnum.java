/*
 * Lists the screen's navigation commands, each pairing a text key with a flag saying whether the
 * action needs a commit; getEnumByDescription maps a key back to its constant.
 */
package br.com.galsalix.core.enumeration;

/**
 * Para atualizar os componentes comandos de navegação da tela
 *
 */
public enum NavigationCommandEnum {

	/**
	 * Keys are lowercase except editarValidar, and all are distinct; the flag is FALSE only for
	 * EDITAR, EXIBIR, CADASTRAR, CONSULTAR and EDITAR_VALIDAR.
	 */
	EDITAR("editar", Boolean.FALSE), EXIBIR("exibir", Boolean.FALSE), ALTERAR("alterar", Boolean.TRUE), APROVAR(
			"aprovar", Boolean.TRUE), EXCLUIR("excluir", Boolean.TRUE), INCLUIR("incluir", Boolean.TRUE), VALIDAR(
			"validar", Boolean.TRUE), CANCELAR("cancelar", Boolean.TRUE), REJEITAR("rejeitar", Boolean.TRUE), CADASTRAR(
			"cadastrar", Boolean.FALSE), CONSULTAR("consultar", Boolean.FALSE), VERIFICAR("verificar", Boolean.TRUE), NAOVALIDAR(
			"naovalidar", Boolean.TRUE), COMPROMETER("comprometer", Boolean.TRUE), EDITAR_VALIDAR("editarValidar",
			Boolean.FALSE);

	private String description;
	private Boolean commitRequired;

	private NavigationCommandEnum(String description, Boolean commitRequired) {
		this.description = description;
		this.commitRequired = commitRequired;
	}

	public String getDescription() {
		return description;
	}

	public Boolean getCommitRequired() {
		return commitRequired;
	}

	/**
	 * Retorna a propria enumeration de acordo com o parâmetro passado.
	 * @param description
	 * @return
	 */
	public static NavigationCommandEnum getEnumByDescription(String description) {
		NavigationCommandEnum[] comandoNavegacaoEnumValues = NavigationCommandEnum.values();
		NavigationCommandEnum comandoNavegacaoEnumReturn = null;

		// Linear, case-sensitive scan: 'editar' gives EDITAR, while 'Editar', an unknown key or
		// null gives null.
		for (NavigationCommandEnum comandoNavegacaoEnumLoop : comandoNavegacaoEnumValues) {
			if (comandoNavegacaoEnumLoop.getDescription().equals(description)) {
				comandoNavegacaoEnumReturn = comandoNavegacaoEnumLoop;
				break;
			}
		}
		return comandoNavegacaoEnumReturn;
	}
}
