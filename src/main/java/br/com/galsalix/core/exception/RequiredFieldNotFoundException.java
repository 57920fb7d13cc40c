package br.com.galsalix.core.exception;

/**
 * 
 * Recebe uma String que será exíbida na mensagem da Exception
 * 
 * {@code Exemplo: Nome do Atributo ou da Coluna da Tabela}.
 * 
 * Indica um problema quando um atributo ou campo {@code NOT_NULL} não é preenchido {@code NULL}
 * 
 *
 */
public class RequiredFieldNotFoundException extends Exception {

    private static final long serialVersionUID = 5400949434606790218L;

    private String fieldName;

    public RequiredFieldNotFoundException(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getMessage() {
        // The text is built from fieldName on each call. A null name renders as "Campo obrigatório
        // não identificado: null".
        return "Campo obrigatório não identificado: " + fieldName;
    }
}
