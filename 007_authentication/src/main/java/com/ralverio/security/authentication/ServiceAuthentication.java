package com.ralverio.security.authentication;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ServiceAuthentication extends Service {

    /**
     * This web service is used to process authentication request, through user/password or digital signature.
     */
    public String getportAuthenticationAddress();

    public IAuthentication getportAuthentication() throws ServiceException;

    public IAuthentication getportAuthentication(URL portAddress) throws ServiceException;
}
