/*
 * Declares an empty interface with no methods, so it can serve only as a shared type.
 */
package br.com.galsalix.core.controller.api;

public interface Controller {

}
