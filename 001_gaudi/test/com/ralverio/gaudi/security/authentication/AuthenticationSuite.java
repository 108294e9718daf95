/*
 * Starts the authentication stub once for three test classes, on the port of the
 * sistema/wsdlAuthentication URL, and stops it after all of them have run.
 */
package com.ralverio.gaudi.security.authentication;

import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.security.authentication.stub.AuthenticationServer;

import com.sun.net.httpserver.HttpServer;

import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/**
 * Pruebas contra el servicio de autenticacion de prueba, levantado en el puerto de sistema/wsdlAuthentication.
 */
@RunWith(Suite.class)
@SuiteClasses({ AuthenticationProxyTest.class, Cas.class, CasAuthenticationManagerTest.class })
public class AuthenticationSuite {

	private static HttpServer server;

	@BeforeClass
	public static void iniciar() throws Exception {
		server = AuthenticationServer.iniciar(new URL(wsdlAuthentication()).getPort());
	}

	@AfterClass
	public static void detener() {
		// A delay of 0 stops the server without waiting for exchanges still in progress.
		server.stop(0);
	}

	// Shared with AuthenticationProxyTest, which builds its client from this same URL.
	static String wsdlAuthentication() {
		return Configurator.getInstance().getString("sistema", "wsdlAuthentication", null);
	}
}
