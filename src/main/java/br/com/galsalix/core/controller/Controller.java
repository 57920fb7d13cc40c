package br.com.galsalix.core.controller;

/**
 * Descreve a obrigatoriedade de uma classe implementar a interface
 * <code>Controller</code>.
 * 
 * A interface Controller não descreve obrigatoriedades de métodos.
 * Atualmente a interface serve somente para indicar internamente uma classe
 * implementa determinado componentes de lógica de negócio ou acesso a dados.
 *
 */
public interface Controller {

}
