/*
 * Checks username and password credentials against a remote authentication web service for CAS.
 * authenticate passes the credential values to authenticateUser, which points a service locator at
 * the configured endpoint, encrypts both values with AES and calls the service. A call is accepted
 * only for the two success codes below; service and remote errors are printed and give false.
 */
package com.ralverio.gaudi.security.authentication.cas;

import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.security.util.EEncryptingAlgorithm;
import com.ralverio.gaudi.security.util.EncryptingUtil;
import com.ralverio.security.authentication.IAuthentication;
import com.ralverio.security.authentication.ServiceAuthenticationLocator;
import com.ralverio.security.authentication.UserResponseDTO;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.jasig.cas.authentication.handler.AuthenticationException;
import org.jasig.cas.authentication.handler.AuthenticationHandler;
import org.jasig.cas.authentication.principal.Credentials;
import org.jasig.cas.authentication.principal.UsernamePasswordCredentials;

public class AuthenticationWSHandler implements AuthenticationHandler {
	
	/**
	 * Read once per handler instance from the "sistema" configuration, with the fallback used when
	 * the key is absent.
	 */
	private final String wsdlAuthentication = Configurator.getInstance().getString("sistema", "wsdlAuthentication", "https://pruebas.example:8080/AuthenticationV2/Authentication?wsdl");
	
	/**
	 * The only response codes counted as success.
	 */
	private static final int AUTH_OK = 1;
	private static final int AUTH_OK_CHANGE_REQUIRED = 5;

	@Override
	public boolean authenticate(Credentials credentials) throws AuthenticationException {
		// Relies on supports having accepted the credentials; any other type throws
		// ClassCastException here.
		UsernamePasswordCredentials cred = (UsernamePasswordCredentials) credentials;
		return authenticateUser( cred.getUsername(), cred.getPassword() );
	}

	@Override
	public boolean supports(Credentials credentials) {
		return credentials instanceof UsernamePasswordCredentials;
	}
	
	public boolean authenticateUser( String userName, String password ) {
    	
    	boolean result = false;
    	
    	ServiceAuthenticationLocator service = new ServiceAuthenticationLocator();
		service.setportAuthenticationEndpointAddress ( wsdlAuthentication );
		
    	try {
    		IAuthentication port = service.getportAuthentication();
			String userNameEnc = EncryptingUtil.encrypt( userName, EEncryptingAlgorithm.AES );
			String passwordEnc = EncryptingUtil.encrypt( password, EEncryptingAlgorithm.AES );
			final UserResponseDTO userDto = port.authenticateUser(userNameEnc, passwordEnc);
			// For example, code 5 gives true and code 2 gives false.
			result = userDto.getResponseCode()==AUTH_OK || userDto.getResponseCode()==AUTH_OK_CHANGE_REQUIRED;
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	
    	// Still false when either exception was caught.
    	return result;
    }

}
