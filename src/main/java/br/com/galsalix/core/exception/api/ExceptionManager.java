/*
 * Rolls back the connection, prints the stack trace, and then returns a fixed message chosen by
 * the exception's type: SQLException, NullPointerException or any other.
 */
package br.com.galsalix.core.exception.api;

import br.com.galsalix.core.persistence.api.ConnectionManager;

import java.sql.SQLException;

public class ExceptionManager {
	public static String execute(Exception e, ConnectionManager conn) throws SQLException {
		String erro = "";
		// If the rollback fails, its SQLException propagates before any message is chosen.
		conn.rollback();
		e.printStackTrace();
		
		if (e instanceof SQLException) 
            erro = "I'm an SQLException";
        
        else if (e instanceof NullPointerException) 
            erro = "I'm an NullPointerException";
        
        else 
            erro = "I'm an Uncaught Exception";
		
		
		return erro;
		
	}

}
