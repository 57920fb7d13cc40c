package br.com.galsalix.core.bean.api;

/**
 * Base of every bean mapped by BeanConfig and persisted by the strategies.
 */
public abstract class AbstractBean {

}
