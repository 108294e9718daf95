/*
 * Tests Session's constructor and getters against a session built in setUp from user name
 * usuario.prueba, a fixed IP and the es-CO locale; some tests build extra sessions with null
 * arguments.
 */
package com.ralverio.gaudi.session;

import com.ralverio.security.authentication.UserDTO;

import java.util.Locale;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SessionTest {
	UserDTO userDTO = new UserDTO();
	Locale locale;
	String ip="";
	Session actualSession ;

	@Before
	public void setUp() throws Exception {
		userDTO.setUserName("usuario.prueba");
		ip = "192.168.36.248";
		locale = new Locale("es", "CO");
		actualSession = new Session(userDTO,ip,locale);
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testSession() {
		Session sessionTest = new Session(userDTO,ip,locale);
		Assert.assertNotNull(sessionTest);
	}

	@Test
	public void testGetUserDTO() {
		UserDTO userExpected = new UserDTO();
		userExpected.setUserName("usuario.prueba");
		// Both sessions hold the same userDTO object, so their getUserDTO results match even with
		// null IP and locale.
		Session sessionTestUser = new Session(userDTO,null,null);
		Assert.assertEquals(sessionTestUser.getUserDTO(),actualSession.getUserDTO());
	}

	@Test
	public void testGetIp() {
		Assert.assertEquals("192.168.36.248",actualSession.getIp());
	}

	@Test
	public void testGetIdSession() {
		Session sessionTestId = new Session(null,null,null);
		Assert.assertNotSame(sessionTestId, actualSession.getIdSession());
	}

	@Test
	public void testGetLocale() {
		// Locale equality is by value, so a freshly built es-CO locale matches the stored one.
		Assert.assertEquals(new Locale("es", "CO"), actualSession.getLocale());
	}

}
