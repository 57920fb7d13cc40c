package br.com.galsalix.core.pattern;

/**
 * GOF Strategy Pattern
 */

public interface Strategy {
	/**
	 * Each persistence operation does all of its work here and may throw any exception.
	 */
	public void execute() throws Exception;
}
