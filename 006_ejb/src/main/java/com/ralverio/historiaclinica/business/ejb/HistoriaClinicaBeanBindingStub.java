/*
 * Axis client stub that sends each call as a SOAP 1.1 request to the endpoint URL it was built
 * with. Each public method packs its string arguments in order into an array and passes it to
 * _invoke with the operation's index. _invoke gets a Call from createCall, applies the static
 * OperationDesc at that index, sends the request and converts the response to the operation's
 * return class. The constructor queues the AdmisionesEntity type mapping, and createCall registers
 * it with the service on the first call only.
 */
package com.ralverio.historiaclinica.business.ejb;

/**
 * Axis 1.4 stub of the HistoriaClinicaBeanPort binding: document/literal wrapped, with the
 * element names a JAX-WS endpoint gives by default (parameters arg0..argN, result "return").
 */
public class HistoriaClinicaBeanBindingStub extends org.apache.axis.client.Stub implements com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBean {
    /**
     * Four parallel lists: entry i of each describes one mapped type (class, XML name, serializer
     * factory, deserializer factory), so they must always grow together.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * Namespace of the operation elements and of the admisionesEntity type.
     */
    private static final java.lang.String NAMESPACE = "http://ejb.business.historiaclinica.ralverio.com/";

    /**
     * Indexed by position (0 consultaAdmisiones, 1 generarHistoriaClinica), and the public methods
     * pass these same indices to _invoke.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        _operations = new org.apache.axis.description.OperationDesc[2];
        _initOperationDesc1();
    }

    private static void _initOperationDesc1(){
        // Five parameters, matching consultaAdmisiones' arguments; the result is an array of
        // admissions.
        _operations[0] = _operation("consultaAdmisiones", new javax.xml.namespace.QName(NAMESPACE, "admisionesEntity"), com.ralverio.historiaclinica.business.ejb.AdmisionesEntity[].class, 5);
        // 27 parameters: the count must equal the number of values the public method passes, since
        // values map to arg0, arg1... by position.
        _operations[1] = _operation("generarHistoriaClinica", new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, 27);
    }

    /**
     * Operación document/literal wrapped con paramCount parámetros de texto arg0, arg1... y respuesta return, sin calificar.
     */
    private static org.apache.axis.description.OperationDesc _operation(java.lang.String name, javax.xml.namespace.QName returnType, java.lang.Class returnClass, int paramCount) {
        org.apache.axis.description.OperationDesc oper = new org.apache.axis.description.OperationDesc();
        oper.setName(name);
        for (int i = 0; i < paramCount; i++) {
            // Each parameter is an unqualified, input-only xsd:string element named argN, carried
            // in the body and not in a SOAP header.
            org.apache.axis.description.ParameterDesc param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "arg" + i), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
            // Omittable, so a null argument is left out of the request instead of being sent as an
            // element.
            param.setOmittable(true);
            oper.addParameter(param);
        }
        oper.setReturnType(returnType);
        oper.setReturnClass(returnClass);
        // The result is read from an unqualified element named "return".
        oper.setReturnQName(new javax.xml.namespace.QName("", "return"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        return oper;
    }

    public HistoriaClinicaBeanBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super.service = service;
        super.cachedEndpoint = endpointURL;
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
            java.lang.Class cls;
            javax.xml.namespace.QName qName;
            java.lang.Class beansf = org.apache.axis.encoding.ser.BeanSerializerFactory.class;
            java.lang.Class beandf = org.apache.axis.encoding.ser.BeanDeserializerFactory.class;
            // Maps the admisionesEntity XML type to AdmisionesEntity with Axis's bean serializer
            // and deserializer.
            qName = new javax.xml.namespace.QName(NAMESPACE, "admisionesEntity");
            cachedSerQNames.add(qName);
            cls = com.ralverio.historiaclinica.business.ejb.AdmisionesEntity.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

    }

    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // Copies every property set on the stub into each new call.
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            // The type mapping information is actually registered in
            // the TypeMappingRegistry of the service, which
            // is the reason why registration is only needed for the first call.
            synchronized (this) {
                // Synchronized so two threads making the first call at once do not both register
                // the mappings.
                if (firstCall()) {
                    // must set encoding style before registering serializers
                    _call.setEncodingStyle(null);
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        java.lang.Class cls = (java.lang.Class) cachedSerClasses.get(i);
                        javax.xml.namespace.QName qName =
                                (javax.xml.namespace.QName) cachedSerQNames.get(i);
                        java.lang.Class sf = (java.lang.Class)
                                 cachedSerFactories.get(i);
                        java.lang.Class df = (java.lang.Class)
                                 cachedDeserFactories.get(i);
                        _call.registerTypeMapping(cls, qName, sf, df, false);
                    }
                }
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Hace la llamada SOAP de la operación indicada y devuelve la respuesta convertida a la clase de retorno.
     */
    private java.lang.Object _invoke(int operation, java.lang.Object[] params) throws java.rmi.RemoteException {
        // Fails before building a call when the stub has no endpoint.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[operation]);
        _call.setUseSOAPAction(true);
        // Sends an empty SOAPAction header.
        _call.setSOAPActionURI("");
        _call.setEncodingStyle(null);
        // Literal encoding: no xsi:type attributes and no multi-ref elements are written.
        _call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The request's wrapper element is the operation name, qualified by the service namespace.
        _call.setOperationName(new javax.xml.namespace.QName(NAMESPACE, _operations[operation].getName()));

        setRequestHeaders(_call);
        setAttachments(_call);
        java.lang.Object _resp = _call.invoke(params);

        // Axis can hand back a RemoteException as the result instead of throwing it, so it is
        // rethrown here.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        extractAttachments(_call);
        // Converts the raw response, e.g. an Object array, into the declared return class, such as
        // AdmisionesEntity[].
        return org.apache.axis.utils.JavaUtils.convert(_resp, _operations[operation].getReturnClass());
    }

    public com.ralverio.historiaclinica.business.ejb.AdmisionesEntity[] consultaAdmisiones(java.lang.String tipodocumento, java.lang.String numeroDocumento, java.lang.String fechaIni, java.lang.String fechaFin, java.lang.String codigoSucursal) throws java.rmi.RemoteException {
        // The argument order here sets arg0 to arg4 on the wire.
        return (com.ralverio.historiaclinica.business.ejb.AdmisionesEntity[]) _invoke(0, new java.lang.Object[] {tipodocumento, numeroDocumento, fechaIni, fechaFin, codigoSucursal});
    }

    public java.lang.String generarHistoriaClinica(java.lang.String codigoCompania, java.lang.String codigoSucursal, java.lang.String tipoAdmision, java.lang.String anoAdmision, java.lang.String numeroAdmision, java.lang.String tipoCodigo, java.lang.String numeroDoc, java.lang.String tipoHistoria, java.lang.String login, java.lang.String des_prestadora, java.lang.String des_Sucursal, java.lang.String tipoUsuario, java.lang.String medico, java.lang.String nom_medico, java.lang.String especialidad, java.lang.String des_especialidad, java.lang.String reg_medico, java.lang.String cen_costo, java.lang.String ciudad, java.lang.String des_ciudad, java.lang.String depart, java.lang.String des_depart, java.lang.String pais, java.lang.String des_pais, java.lang.String contingencia, java.lang.String man_rips, java.lang.String corregir) throws java.rmi.RemoteException {
        // The 27 values become arg0 to arg26 in this order, e.g. codigoCompania is arg0 and
        // corregir is arg26.
        return (java.lang.String) _invoke(1, new java.lang.Object[] {codigoCompania, codigoSucursal, tipoAdmision, anoAdmision, numeroAdmision, tipoCodigo, numeroDoc, tipoHistoria, login, des_prestadora, des_Sucursal, tipoUsuario, medico, nom_medico, especialidad, des_especialidad, reg_medico, cen_costo, ciudad, des_ciudad, depart, des_depart, pais, des_pais, contingencia, man_rips, corregir});
    }

}
