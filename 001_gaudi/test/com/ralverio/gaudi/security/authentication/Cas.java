/*
 * JUnit tests for AuthenticationWSHandler. A fresh handler and credentials object is built before
 * each test; one test expects a known user to authenticate and the other expects made-up
 * credentials to be rejected.
 */
package com.ralverio.gaudi.security.authentication;

import com.ralverio.gaudi.security.authentication.cas.AuthenticationWSHandler;

import org.jasig.cas.authentication.handler.AuthenticationException;
import org.jasig.cas.authentication.principal.UsernamePasswordCredentials;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class Cas {
	
	AuthenticationWSHandler handler;
	UsernamePasswordCredentials credentials;

	@Before
	public void setUp() throws Exception {
		credentials = new UsernamePasswordCredentials();
		credentials.setPassword("<PASSWORD>");
		handler = new AuthenticationWSHandler();
	}
	
	@Test
	public void validUser() {

		try {
			credentials.setUsername("test.user");
			credentials.setPassword("<USER_PASSWORD>");
			Assert.assertTrue(handler.authenticate(credentials));
		} catch (AuthenticationException e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		
	}
	
	@Test
	public void invalidUser() {
		
		try {
			credentials.setUsername("pepe");
			credentials.setPassword("pepe");
			// Only a false return is asserted; an AuthenticationException is printed and not
			// rethrown, so it ends the test without a failure.
			Assert.assertTrue(!handler.authenticate(credentials));
		} catch (AuthenticationException e) {
			e.printStackTrace();
		}
		
	}

}
