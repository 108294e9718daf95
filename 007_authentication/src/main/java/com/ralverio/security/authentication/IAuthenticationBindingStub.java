/*
 * SOAP 1.1 client for the authentication service built on Axis. Each public method passes its
 * arguments and a fixed index to _invoke, which takes the OperationDesc at that index from the
 * static table, gets a Call from createCall, sends a document/literal wrapped request and converts
 * the reply to the operation's return class. The constructor queues the four bean mappings, and
 * createCall registers them when the stub makes its first call. An endpoint must be set before any
 * operation runs, otherwise _invoke throws NoEndPointException.
 */
package com.ralverio.security.authentication;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.JavaUtils;

public class IAuthenticationBindingStub extends Stub implements IAuthentication {

    /**
     * The same namespace qualifies the operation elements sent by _invoke and the XML names of the
     * four bean types.
     */
    private static final String NAMESPACE = "http://authentication.security.ralverio.com/";

    private static final QName XSD_STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");

    private static final QName XSD_BOOLEAN = new QName("http://www.w3.org/2001/XMLSchema", "boolean");

    private static final QName XSD_BASE64 = new QName("http://www.w3.org/2001/XMLSchema", "base64Binary");

    private static final QName USER_RESPONSE = new QName(NAMESPACE, "userResponseDTO");

    private static final QName USER = new QName(NAMESPACE, "userDTO");

    private static final QName INFO_AUTHEXT = new QName(NAMESPACE, "infoAuthextDTO");

    private static final QName USER_QUESTION_RESPONSE = new QName(NAMESPACE, "userQuestionResponseDTO");

    /**
     * This Vector and the next three are parallel: position i in each one describes a single bean
     * mapping, and _addBean appends to all four so they stay the same length.
     */
    private Vector cachedSerClasses = new Vector();

    private Vector cachedSerQNames = new Vector();

    private Vector cachedSerFactories = new Vector();

    private Vector cachedDeserFactories = new Vector();

    /**
     * The position of each entry is the index that the matching public method passes to _invoke,
     * so reordering entries would route calls to the wrong operation.
     */
    static OperationDesc[] _operations;

    static {
        _operations = new OperationDesc[11];
        _operations[0] = _operation("authenticateUser", USER_RESPONSE, UserResponseDTO.class, String.class, String.class);
        _operations[1] = _operation("authenticateUserPki", USER_RESPONSE, UserResponseDTO.class, byte[].class);
        _operations[2] = _operation("changePassword", USER_RESPONSE, UserResponseDTO.class, String.class, String.class, String.class);
        _operations[3] = _operation("changeUserStatus", USER_RESPONSE, UserResponseDTO.class, String.class, String.class);
        _operations[4] = _operation("createInfAuthentication", USER_RESPONSE, UserResponseDTO.class, InfoAuthextDTO.class);
        _operations[5] = _operation("getSecretQuestion", USER_QUESTION_RESPONSE, UserQuestionResponseDTO.class, String.class);
        _operations[6] = _operation("getUser", USER_RESPONSE, UserResponseDTO.class, String.class);
        _operations[7] = _operation("getUserByDocument", USER_RESPONSE, UserResponseDTO.class, String.class, String.class);
        // Both boolean operations declare boolean.class as the return class, and their public
        // methods then unbox the result as a Boolean.
        _operations[8] = _operation("isExternalUser", XSD_BOOLEAN, boolean.class, String.class);
        _operations[9] = _operation("isInternalUser", XSD_BOOLEAN, boolean.class, String.class);
        // The return XML type is the element type infoAuthextDTO, while the return class is the
        // array type, so the reply can hold several entries.
        _operations[10] = _operation("usersRegistered", INFO_AUTHEXT, InfoAuthextDTO[].class, String.class);
    }

    /**
     * Operación document/literal wrapped: parámetros in0, in1... y respuesta return, sin calificar.
     */
    private static OperationDesc _operation(String name, QName returnType, Class returnClass, Class... paramClasses) {
        OperationDesc oper = new OperationDesc();
        oper.setName(name);
        for (int i = 0; i < paramClasses.length; i++) {
            // Parameters are named in0, in1 and so on with no namespace; authenticateUser, for
            // example, gets in0 and in1, both xsd:string. The two false flags keep them out of the
            // SOAP header.
            ParameterDesc param = new ParameterDesc(new QName("", "in" + i), ParameterDesc.IN, _xmlType(paramClasses[i]), paramClasses[i], false, false);
            // Omittable and nillable, so a null argument is still accepted in the request.
            param.setOmittable(true);
            param.setNillable(true);
            oper.addParameter(param);
        }
        oper.setReturnType(returnType);
        oper.setReturnClass(returnClass);
        // The result is read from an unqualified element named return.
        oper.setReturnQName(new QName("", "return"));
        oper.setStyle(Style.WRAPPED);
        oper.setUse(Use.LITERAL);
        return oper;
    }

    private static QName _xmlType(Class cls) {
        // Only three parameter classes appear in the table; any class other than String and byte[]
        // falls through to infoAuthextDTO, which here is only the InfoAuthextDTO parameter of
        // createInfAuthentication.
        return cls == String.class ? XSD_STRING : cls == byte[].class ? XSD_BASE64 : INFO_AUTHEXT;
    }

    public IAuthenticationBindingStub() throws AxisFault {
        // A null service makes the next constructor create a new Axis Service.
        this(null);
    }

    public IAuthenticationBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        this(service);
        // The endpoint is stored only after this(service) has run, because a delegating
        // constructor call must come first.
        super.cachedEndpoint = endpointURL;
    }

    public IAuthenticationBindingStub(javax.xml.rpc.Service service) throws AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        }
        else {
            super.service = service;
        }
        ((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
        // UserDTO is registered even though no operation returns it, because it travels nested
        // inside UserResponseDTO.
        _addBean(INFO_AUTHEXT, InfoAuthextDTO.class);
        _addBean(USER, UserDTO.class);
        _addBean(USER_QUESTION_RESPONSE, UserQuestionResponseDTO.class);
        _addBean(USER_RESPONSE, UserResponseDTO.class);
    }

    private void _addBean(QName qName, Class cls) {
        cachedSerQNames.add(qName);
        cachedSerClasses.add(cls);
        cachedSerFactories.add(BeanSerializerFactory.class);
        cachedDeserFactories.add(BeanDeserializerFactory.class);
    }

    protected Call createCall() throws RemoteException {
        try {
            // Each Call starts fresh, so the credentials, endpoint, timeout, port and properties
            // stored on the stub are copied onto it every time.
            Call _call = super._createCall();
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mappings are registered the first time the stub makes a call.
            synchronized (this) {
                // The lock makes the first-call check and the registration that follows one step
                // per stub instance, so concurrent first calls do not interleave.
                if (firstCall()) {
                    _call.setEncodingStyle(null);
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        _call.registerTypeMapping((Class) cachedSerClasses.get(i), (QName) cachedSerQNames.get(i),
                                (Class) cachedSerFactories.get(i), (Class) cachedDeserFactories.get(i), false);
                    }
                }
            }
            return _call;
        }
        catch (Throwable _t) {
            // Any failure, including runtime errors, is wrapped in an AxisFault, which is a
            // RemoteException, so callers only need to handle RemoteException.
            throw new AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Hace la llamada SOAP de la operación indicada y devuelve la respuesta convertida a la clase de retorno.
     */
    private Object _invoke(int operation, Object[] params) throws RemoteException {
        // A missing endpoint fails here, before a Call is created.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[operation]);
        _call.setUseSOAPAction(true);
        // The SOAPAction header is sent, but with an empty value.
        _call.setSOAPActionURI("");
        _call.setEncodingStyle(null);
        // Elements are sent without xsi:type attributes, and multi-refs are turned off on the next
        // line, so every value is written inline as literal XML.
        _call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        // The operation element is qualified with NAMESPACE; authenticateUser, for example,
        // becomes authenticateUser in the service namespace.
        _call.setOperationName(new QName(NAMESPACE, _operations[operation].getName()));
        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(params);
        // A RemoteException returned as the result value, rather than thrown, is rethrown here.
        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        extractAttachments(_call);
        // JavaUtils.convert adapts the deserialized value to the return class declared for the
        // operation, and the public method then casts it.
        return JavaUtils.convert(_resp, _operations[operation].getReturnClass());
    }

    @Override
    public UserResponseDTO authenticateUser(java.lang.String in0, java.lang.String in1) throws RemoteException {
        // Index 0 is authenticateUser in the table, and the array order decides which argument
        // goes out as in0 and which as in1.
        return (UserResponseDTO) _invoke(0, new Object[] {in0, in1});
    }

    @Override
    public UserResponseDTO authenticateUserPki(byte[] in0) throws RemoteException {
        return (UserResponseDTO) _invoke(1, new Object[] {in0});
    }

    @Override
    public UserResponseDTO changePassword(java.lang.String in0, java.lang.String in1, java.lang.String in2) throws RemoteException {
        return (UserResponseDTO) _invoke(2, new Object[] {in0, in1, in2});
    }

    @Override
    public UserResponseDTO changeUserStatus(java.lang.String in0, java.lang.String in1) throws RemoteException {
        return (UserResponseDTO) _invoke(3, new Object[] {in0, in1});
    }

    @Override
    public UserResponseDTO createInfAuthentication(InfoAuthextDTO in0) throws RemoteException {
        return (UserResponseDTO) _invoke(4, new Object[] {in0});
    }

    @Override
    public UserQuestionResponseDTO getSecretQuestion(java.lang.String in0) throws RemoteException {
        return (UserQuestionResponseDTO) _invoke(5, new Object[] {in0});
    }

    @Override
    public UserResponseDTO getUser(java.lang.String in0) throws RemoteException {
        return (UserResponseDTO) _invoke(6, new Object[] {in0});
    }

    @Override
    public UserResponseDTO getUserByDocument(java.lang.String in0, java.lang.String in1) throws RemoteException {
        return (UserResponseDTO) _invoke(7, new Object[] {in0, in1});
    }

    @Override
    public boolean isExternalUser(java.lang.String in0) throws RemoteException {
        // Unboxing a null reply would throw a NullPointerException here, and the same holds for
        // isInternalUser.
        return ((Boolean) _invoke(8, new Object[] {in0})).booleanValue();
    }

    @Override
    public boolean isInternalUser(java.lang.String in0) throws RemoteException {
        return ((Boolean) _invoke(9, new Object[] {in0})).booleanValue();
    }

    @Override
    public InfoAuthextDTO[] usersRegistered(java.lang.String in0) throws RemoteException {
        // Index 10 is usersRegistered, whose return class is an array of InfoAuthextDTO.
        return (InfoAuthextDTO[]) _invoke(10, new Object[] {in0});
    }

}
