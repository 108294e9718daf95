/*
 * Tests SessionContext: before each test a Session built from a fixed user name, IP and es-CO
 * locale is stored through getInstance, and cleanUpSession runs after each; both tests assert only
 * non-null results.
 */
package com.ralverio.gaudi.session;

import com.ralverio.security.authentication.UserDTO;

import java.util.Locale;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SessionContextTest {
	
	UserDTO userDTO = new UserDTO();
	Session actualSession;
	String actualData;

	@Before
	public void setUp() throws Exception {
		userDTO.setUserName("usuario.prueba");
		String ip = "192.168.36.248";
		Locale locale = new Locale("es", "CO");
		actualSession = new Session(userDTO,ip,locale);
		// The tests read the session back only through getInstance, so it must be stored here
		// before each one runs.
		SessionContext.getInstance().setSession(actualSession);
	}

	@After
	public void tearDown() throws Exception {
		SessionContext.getInstance().cleanUpSession();
	}

	@Test
	public void testGetSession() {
		Session sessionTest = SessionContext.getInstance().getSession();
		Assert.assertNotNull(sessionTest);
	}

	@Test
	public void testGetDataFormatted() {
		String expectedData = SessionContext.getInstance().getDataFormatted();
		Assert.assertNotNull(expectedData);
	}

}
