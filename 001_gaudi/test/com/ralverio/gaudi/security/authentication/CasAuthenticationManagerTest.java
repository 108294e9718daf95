/*
 * Checks AuthenticationWSHandler the way a CAS server uses it. Each login builds a fresh
 * AuthenticationManagerImpl that holds only that handler and the username/password resolver. It
 * then authenticates the credentials and returns the Authentication, whose principal id the tests
 * compare.
 */
package com.ralverio.gaudi.security.authentication;

import com.ralverio.gaudi.security.authentication.cas.AuthenticationWSHandler;

import java.util.Arrays;
import java.util.Collections;

import org.jasig.cas.authentication.Authentication;
import org.jasig.cas.authentication.AuthenticationManagerImpl;
import org.jasig.cas.authentication.handler.AuthenticationHandler;
import org.jasig.cas.authentication.handler.BadCredentialsAuthenticationException;
import org.jasig.cas.authentication.principal.CredentialsToPrincipalResolver;
import org.jasig.cas.authentication.principal.UsernamePasswordCredentials;
import org.jasig.cas.authentication.principal.UsernamePasswordCredentialsToPrincipalResolver;
import org.junit.Assert;
import org.junit.Test;

/**
 * El manejador como lo usa el servidor CAS: en su AuthenticationManagerImpl, con el resolvedor de usuario y clave.
 */
public class CasAuthenticationManagerTest {

	/**
	 * No state is kept between calls; the resolver makes the principal id equal to the user name
	 * given.
	 */
	private static Authentication login(String username, String password) throws Exception {
		AuthenticationManagerImpl manager = new AuthenticationManagerImpl();
		manager.setAuthenticationHandlers(Collections.<AuthenticationHandler>singletonList(new AuthenticationWSHandler()));
		manager.setCredentialsToPrincipalResolvers(Arrays.<CredentialsToPrincipalResolver>asList(
				new UsernamePasswordCredentialsToPrincipalResolver()));
		UsernamePasswordCredentials credentials = new UsernamePasswordCredentials();
		credentials.setUsername(username);
		credentials.setPassword(password);
		return manager.authenticate(credentials);
	}

	@Test
	public void login() throws Exception {
		// The principal id is the plain user name, not its encrypted form sent to the service.
		Assert.assertEquals("test.user", login("test.user", "<USER_PASSWORD>").getPrincipal().getId());
	}

	/**
	 * An account whose password must be changed still authenticates here, whereas SecurityFilter
	 * redirects the same kind of account to the password-change page.
	 */
	@Test
	public void loginRules() throws Exception {
		// Clave por cambiar: entra igual
		Assert.assertEquals("maria.lopez", login("maria.lopez", "Cambiar123").getPrincipal().getId());
		// Rejected credentials surface as BadCredentialsAuthenticationException, not as a null
		// Authentication.
		try {
			login("test.user", "otra");
			Assert.fail();
		} catch (BadCredentialsAuthenticationException e) {
			// Rechazado por el servicio: ningun manejador lo autentica
		}
	}
}
