package com.ralverio.security.authentication;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IAuthentication extends Remote {

    /**
     * Autentificación basada en usuario-contraseña
     */
    public UserResponseDTO authenticateUser(java.lang.String in0, java.lang.String in1) throws RemoteException;

    /**
     * Autentificación basada en certificado digital
     */
    public UserResponseDTO authenticateUserPki(byte[] in0) throws RemoteException;

    /**
     * Cambia el password de un usuario
     */
    public UserResponseDTO changePassword(java.lang.String in0, java.lang.String in1, java.lang.String in2) throws RemoteException;

    /**
     * Cambia el estado de un usuario
     */
    public UserResponseDTO changeUserStatus(java.lang.String in0, java.lang.String in1) throws RemoteException;

    /**
     * Se registra un usuario con información para autenticar el usuario otro
     * mecanismo dferente a usuario/clave
     */
    public UserResponseDTO createInfAuthentication(InfoAuthextDTO in0) throws RemoteException;

    /**
     * Obtiene la pregunta del usuario
     */
    public UserQuestionResponseDTO getSecretQuestion(java.lang.String in0) throws RemoteException;

    /**
     * Obtiene los atributos de un usuario usando el login
     */
    public UserResponseDTO getUser(java.lang.String in0) throws RemoteException;

    /**
     * Obtiene los atributos de un usuario usando el número de documento tipo de
     * documento
     */
    public UserResponseDTO getUserByDocument(java.lang.String in0, java.lang.String in1) throws RemoteException;

    /**
     * Determine si el usuario es externo
     */
    public boolean isExternalUser(java.lang.String in0) throws RemoteException;

    /**
     * Determine si el usuario es interno
     */
    public boolean isInternalUser(java.lang.String in0) throws RemoteException;

    /**
     * Devuelve los usuarios registrados
     */
    public InfoAuthextDTO[] usersRegistered(java.lang.String in0) throws RemoteException;

}
