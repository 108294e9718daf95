/*
 * Axis client service that builds HistoriaClinicaBeanBindingStub instances for the single port it
 * knows. Each locator instance holds its own mutable default address and WSDD port name, both read
 * whenever a stub is built, so changing them affects only stubs built afterward. Lookup by
 * interface and lookup by QName both end in the same stub construction, and endpoint addresses can
 * be changed by port name, with unknown names rejected.
 */
package com.ralverio.historiaclinica.business.ejb;

public class HistoriaClinicaBeanServiceLocator extends org.apache.axis.client.Service implements com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBeanService {

    public HistoriaClinicaBeanServiceLocator() {
    }


    public HistoriaClinicaBeanServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public HistoriaClinicaBeanServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for HistoriaClinicaBeanPort
    private java.lang.String HistoriaClinicaBeanPort_address = "http://127.0.0.1:8080/InterfaceHWS/HistoriaClinicaBean";

    /**
     * Returns the current address, which setEndpointAddress may have replaced.
     */
    public java.lang.String getHistoriaClinicaBeanPortAddress() {
        return HistoriaClinicaBeanPort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String HistoriaClinicaBeanPortWSDDServiceName = "HistoriaClinicaBeanPort";

    public java.lang.String getHistoriaClinicaBeanPortWSDDServiceName() {
        return HistoriaClinicaBeanPortWSDDServiceName;
    }

    public void setHistoriaClinicaBeanPortWSDDServiceName(java.lang.String name) {
        HistoriaClinicaBeanPortWSDDServiceName = name;
    }

    /**
     * Turns the stored address into a URL; a malformed address surfaces as ServiceException rather
     * than a null port.
     */
    public com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBean getHistoriaClinicaBeanPort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(HistoriaClinicaBeanPort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getHistoriaClinicaBeanPort(endpoint);
    }

    /**
     * An AxisFault while building the stub yields null instead of an exception, so callers must be
     * ready for a null port.
     */
    public com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBean getHistoriaClinicaBeanPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBeanBindingStub _stub = new com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBeanBindingStub(portAddress, this);
            // Labels the stub with the configurable WSDD name, which defaults to
            // "HistoriaClinicaBeanPort".
            _stub.setPortName(getHistoriaClinicaBeanPortWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setHistoriaClinicaBeanPortEndpointAddress(java.lang.String address) {
        HistoriaClinicaBeanPort_address = address;
    }


    // Use to get a proxy class for HistoriaClinicaBeanPort
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
      try {
        // Accepts HistoriaClinicaBean itself or any subtype of it, and always builds the stub at
        // the stored default address.
        if (com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBean.class.isAssignableFrom(serviceEndpointInterface)) {
          com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBeanBindingStub _stub = new com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBeanBindingStub(new java.net.URL(HistoriaClinicaBeanPort_address), this);
          _stub.setPortName(getHistoriaClinicaBeanPortWSDDServiceName());
          return _stub;
      }
      }
      catch (java.lang.Throwable t) {
          throw new javax.xml.rpc.ServiceException(t);}
      // Reached when the requested interface is not compatible with HistoriaClinicaBean.
      throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
    * For the given interface, get the stub implementation.
    * If this service has no port for the given interface,
    * then ServiceException is thrown.
    */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Without a port name the lookup falls back to matching by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the known name takes the default-address path
        // whatever its namespace and whatever interface was passed.
        if ("HistoriaClinicaBeanPort".equals(inputPortName)) {
            return getHistoriaClinicaBeanPort();
        }
        else  {
            // Any other name still gets a stub through the interface check, relabelled with the
            // caller's QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://ejb.business.historiaclinica.ralverio.com/", "HistoriaClinicaBeanService");
    }

    /**
     * Built lazily on the first getPorts call and holds the one known port QName.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://ejb.business.historiaclinica.ralverio.com/", "HistoriaClinicaBeanPort"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Exact, case-sensitive match; only this name has a settable address.
if ("HistoriaClinicaBeanPort".equals(portName)) {
            setHistoriaClinicaBeanPortEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Drops the namespace and dispatches on the local part alone.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
