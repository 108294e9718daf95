/*
 * Axis client Service that builds stubs for a single authentication port. It holds the port's
 * endpoint address and WSDD service name in mutable fields; getportAuthentication turns the
 * address into a URL, builds an IAuthenticationBindingStub bound to this service and tags it with
 * the port name. The generic getPort overloads and setEndpointAddress route to these same members
 * by interface type or by the port local name "portAuthentication", and reject anything else with
 * ServiceException.
 */
package com.ralverio.security.authentication;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class ServiceAuthenticationLocator extends Service implements ServiceAuthentication {

    /**
     * This web service is used to process authentication request, through user/password or digital signature.
     */
    public ServiceAuthenticationLocator() {
    }

    /**
     * Passes the Axis engine configuration to the superclass.
     */
    public ServiceAuthenticationLocator(EngineConfiguration config) {
        super(config);
    }

    /**
     * Lets the superclass load the service from a WSDL location and service name.
     */
    public ServiceAuthenticationLocator(java.lang.String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for portAuthentication
    private String portAuthentication_address = "https://auth.example:8480/AuthenticationV2/Authentication";

    @Override
    public String getportAuthenticationAddress() {
        return portAuthentication_address;
    }

    // The WSDD service name defaults to the port name.
    private String portAuthenticationWSDDServiceName = "portAuthentication";

    public String getportAuthenticationWSDDServiceName() {
        return portAuthenticationWSDDServiceName;
    }

    /**
     * Only affects stubs created afterwards; existing stubs keep the name they were given.
     */
    public void setportAuthenticationWSDDServiceName(String name) {
        portAuthenticationWSDDServiceName = name;
    }

    @Override
    public IAuthentication getportAuthentication() throws ServiceException {
       // The address field is read on every call, so a change made through
       // setportAuthenticationEndpointAddress applies to the next stub; a malformed address
       // surfaces as ServiceException wrapping MalformedURLException.
       URL endpoint;
        try {
            endpoint = new URL(portAuthentication_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getportAuthentication(endpoint);
    }

    @Override
    public IAuthentication getportAuthentication(URL portAddress) throws ServiceException {
        try {
            IAuthenticationBindingStub _stub = new IAuthenticationBindingStub(portAddress, this);
            _stub.setPortName(getportAuthenticationWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            // An AxisFault from the stub constructor yields null rather than an exception;
            // IAuthenticationProxy checks for this before use.
            return null;
        }
    }

    public void setportAuthenticationEndpointAddress(java.lang.String address) {
        portAuthentication_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    @Override
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // True for IAuthentication or any supertype such as Remote; a null argument makes this
            // call throw, which the catch below wraps in ServiceException.
            if (IAuthentication.class.isAssignableFrom(serviceEndpointInterface)) {
                IAuthenticationBindingStub _stub = new IAuthenticationBindingStub(new java.net.URL(portAuthentication_address), this);
                _stub.setPortName(getportAuthenticationWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Unlike getportAuthentication(URL), any failure here, including a malformed address
            // or AxisFault, becomes a ServiceException.
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    @Override
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws ServiceException {
        // With no port name, lookup falls back to the interface type alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the namespace is ignored, and on a match the
        // interface argument is not used.
        if ("portAuthentication".equals(inputPortName)) {
            return getportAuthentication();
        }
        else  {
            // For any other name, the stub found by interface is renamed to the requested QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    @Override
    public QName getServiceName() {
        return new QName("http://authentication.security.ralverio.com/", "serviceAuthentication");
    }

    /**
     * Built on the first getPorts call and reused afterwards; it holds one QName.
     */
    private HashSet ports = null;

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://authentication.security.ralverio.com/", "portAuthentication"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws ServiceException {
        // For example, passing "portAuthentication" with a new address changes what later
        // getportAuthentication calls connect to.
        if ("portAuthentication".equals(portName)) {
            setportAuthenticationEndpointAddress(address);
        }
        else {
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws ServiceException {
        // Delegates using only the local part of the QName.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
