/*
 * Calls the authentication web service client with the user name and password encrypted in AES by
 * EncryptingUtil, as its clients send them. The proxy is built from the WSDL URL in the
 * configuration, so the stub started by AuthenticationSuite must be running.
 */
package com.ralverio.gaudi.security.authentication;

import com.ralverio.gaudi.security.util.EEncryptingAlgorithm;
import com.ralverio.gaudi.security.util.EncryptingUtil;
import com.ralverio.security.authentication.IAuthenticationProxy;
import com.ralverio.security.authentication.UserDTO;
import com.ralverio.security.authentication.UserResponseDTO;

import org.junit.Assert;
import org.junit.Test;

/**
 * El cliente Axis del servicio de autenticacion, con usuario y clave encriptados como los envian sus clientes.
 */
public class AuthenticationProxyTest {

	private final IAuthenticationProxy proxy = new IAuthenticationProxy(AuthenticationSuite.wsdlAuthentication());

	/**
	 * Every argument sent to the service goes through this AES encryption, the user name as well
	 * as the password.
	 */
	private static String enc(String texto) {
		return EncryptingUtil.encrypt(texto, EEncryptingAlgorithm.AES);
	}

	@Test
	public void authenticateUser() throws Exception {
		UserResponseDTO ok = proxy.authenticateUser(enc("test.user"), enc("<USER_PASSWORD>"));
		Assert.assertEquals(1, ok.getResponseCode());
		Assert.assertEquals("test.user", ok.getUserDTO().getUserName());
		UserResponseDTO wrong = proxy.authenticateUser(enc("test.user"), enc("otra"));
		// A rejected login must answer neither 1, the success code asserted above, nor 5, and must
		// carry no user.
		Assert.assertTrue(wrong.getResponseCode() != 1 && wrong.getResponseCode() != 5);
		Assert.assertNull(wrong.getUserDTO());
	}

	@Test
	public void getUser() throws Exception {
		UserResponseDTO response = proxy.getUser(enc("maria.lopez"));
		Assert.assertEquals(5, response.getResponseCode());
		UserDTO user = response.getUserDTO();
		Assert.assertEquals("María", user.getName());
		Assert.assertEquals("maria.lopez@example.com", user.getEmail());
		Assert.assertArrayEquals(new String[] { "PRUEBAS" }, user.getApplications());
	}
}
