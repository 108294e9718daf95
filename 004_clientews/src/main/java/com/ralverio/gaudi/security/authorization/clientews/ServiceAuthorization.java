/*
 * Builds the JAX-WS client for the authorization service. The default constructor points at a
 * fixed WSDL location, and getPortAuthorization returns a proxy implementing IAuthorization
 * through which calls are made.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "serviceAuthorization", targetNamespace = "http://ws.authorization.security.gaudi.ralverio.com/", wsdlLocation = "http://authhost.example:8480/Authorization/Authorization?wsdl")
public class ServiceAuthorization extends Service {

    private final static URL SERVICEAUTHORIZATION_WSDL_LOCATION;

    static {
        // The URL is parsed once, when the class loads; if parsing fails, the stack trace is
        // printed and the field stays null.
        URL url = null;
        try {
            url = new URL("http://authhost.example:8480/Authorization/Authorization?wsdl");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        SERVICEAUTHORIZATION_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply another WSDL location and service name instead of the fixed one.
     */
    public ServiceAuthorization(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ServiceAuthorization() {
        super(SERVICEAUTHORIZATION_WSDL_LOCATION, new QName("http://ws.authorization.security.gaudi.ralverio.com/", "serviceAuthorization"));
    }

    @WebEndpoint(name = "portAuthorization")
    public IAuthorization getPortAuthorization() {
        // Each call asks the Service for a new proxy bound to the portAuthorization port of the
        // WSDL.
        return super.getPort(new QName("http://ws.authorization.security.gaudi.ralverio.com/", "portAuthorization"), IAuthorization.class);
    }

}
