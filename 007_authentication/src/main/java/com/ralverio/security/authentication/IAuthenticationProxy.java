/*
 * Wraps a SOAP client stub for the authentication service behind the same interface, creating the
 * stub lazily through ServiceAuthenticationLocator. The constructors and every forwarding method
 * call _initIAuthenticationProxy while no stub is held, then pass their arguments through
 * unchanged and return the remote result. The _endpoint field and the stub's JAX-RPC endpoint
 * property are kept in step: a known address is pushed into the stub, otherwise the stub's default
 * address is read back into the field.
 */
package com.ralverio.security.authentication;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class IAuthenticationProxy implements IAuthentication {

    /**
     * Address the stub should use; null until a constructor, setEndpoint or initialisation fills
     * it in.
     */
    private String _endpoint = null;

    /**
     * Stays null when the locator throws ServiceException or returns null, which is why each call
     * below checks it first.
     */
    private IAuthentication iAuthentication = null;

    /**
     * Leaves _endpoint null, so initialisation copies the stub's default address into it.
     */
    public IAuthenticationProxy() {
        _initIAuthenticationProxy();
    }

    public IAuthenticationProxy(String endpoint) {
        _endpoint = endpoint;
        _initIAuthenticationProxy();
    }

    /**
     * The stub must exist before the endpoint branch runs; if ServiceException is caught, both
     * fields keep their previous values, so a null stub is retried on the next call.
     */
    private void _initIAuthenticationProxy() {
        try {
            iAuthentication = new ServiceAuthenticationLocator().getportAuthentication();
            if (iAuthentication != null) {
                // An address given to the constructor or setEndpoint overrides the stub's built-in
                // one; with the no-argument constructor the else branch instead records the
                // locator's default address here.
                if (_endpoint != null) {
                    ((Stub) iAuthentication)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
                } else {
                    _endpoint = (String) ((Stub) iAuthentication)._getProperty("javax.xml.rpc.service.endpoint.address");
                }
            }
        } catch (ServiceException serviceException) {
        }
    }

    public String getEndpoint() {
        return _endpoint;
    }

    /**
     * If no stub exists yet, the address is only stored, and it is applied when initialisation
     * later runs because _endpoint is then non-null.
     */
    public void setEndpoint(String endpoint) {
        _endpoint = endpoint;

        if (iAuthentication != null) {
            ((Stub) iAuthentication)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        }
    }

    /**
     * Creates the stub on demand and hands it out directly; the result can be null if creation
     * failed.
     */
    public IAuthentication getIAuthentication() {
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        return iAuthentication;
    }

    /**
     * Autentificación basada en usuario-contraseña
     */
    @Override
    public UserResponseDTO authenticateUser(java.lang.String in0, java.lang.String in1) throws RemoteException {
        // Each forwarding method repeats this lazy check, so a stub that could not be built
        // earlier is retried before every remote call.
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        // Any RemoteException from the stub propagates to the caller unchanged.
        return iAuthentication.authenticateUser(in0, in1);
    }

    /**
     * Autentificación basada en certificado digital
     */
    @Override
    public UserResponseDTO authenticateUserPki(byte[] in0) throws RemoteException {
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        return iAuthentication.authenticateUserPki(in0);
    }

    /**
     * Cambia el password de un usuario
     */
    @Override
    public UserResponseDTO changePassword(java.lang.String in0, java.lang.String in1, java.lang.String in2) throws RemoteException {
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        return iAuthentication.changePassword(in0, in1, in2);
    }

    /**
     * Cambia el estado de un usuario
     */
    @Override
    public UserResponseDTO changeUserStatus(java.lang.String in0, java.lang.String in1) throws RemoteException {
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        return iAuthentication.changeUserStatus(in0, in1);
    }

    /**
     * Se registra un usuario con información para autenticar el usuario otro
     * mecanismo dferente a usuario/clave
     */
    @Override
    public UserResponseDTO createInfAuthentication(InfoAuthextDTO in0) throws RemoteException {
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        return iAuthentication.createInfAuthentication(in0);
    }

    /**
     * Obtiene la pregunta del usuario
     */
    @Override
    public UserQuestionResponseDTO getSecretQuestion(java.lang.String in0) throws RemoteException {
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        return iAuthentication.getSecretQuestion(in0);
    }

    /**
     * Obtiene los atributos de un usuario usando el login
     */
    @Override
    public UserResponseDTO getUser(java.lang.String in0) throws RemoteException {
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        return iAuthentication.getUser(in0);
    }

    /**
     * Obtiene los atributos de un usuario usando el número de documento tipo de
     * documento
     */
    @Override
    public UserResponseDTO getUserByDocument(java.lang.String in0, java.lang.String in1) throws RemoteException {
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        return iAuthentication.getUserByDocument(in0, in1);
    }

    /**
     * Determine si el usuario es externo
     */
    @Override
    public boolean isExternalUser(java.lang.String in0) throws RemoteException {
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        return iAuthentication.isExternalUser(in0);
    }

    /**
     * Determine si el usuario es interno
     */
    @Override
    public boolean isInternalUser(java.lang.String in0) throws RemoteException {
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        return iAuthentication.isInternalUser(in0);
    }

    /**
     * Devuelve los usuarios registrados
     */
    @Override
    public InfoAuthextDTO[] usersRegistered(java.lang.String in0) throws RemoteException {
        if (iAuthentication == null) {
            _initIAuthenticationProxy();
        }
        // The array from the remote call is returned as received.
        return iAuthentication.usersRegistered(in0);
    }

}
