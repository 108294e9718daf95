// Stand-in for the Authentication sign-in service: answers authenticateUser and getUser from usuarios.txt, in the
// SOAP format of 007's IAuthenticationBindingStub, on a loopback port.
package com.ralverio.security.authentication.stub;

import com.ralverio.gaudi.security.util.EEncryptingAlgorithm;
import com.ralverio.gaudi.security.util.EncryptingUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Servicio de autenticacion en http://127.0.0.1:{port}/Authentication; el puerto se toma de la propiedad de
 * sistema "port" (18082 si no se da). Recibe usuario y clave encriptados con EncryptingUtil (AES) y responde con
 * los codigos que leen los clientes: 1 autenticado, 5 autenticado pero debe cambiar la clave, 2 rechazado.
 * Las demas operaciones responden con una falla SOAP.
 */
public class AuthenticationServer implements HttpHandler {

    public static final String NAMESPACE = "http://authentication.security.ralverio.com/";

    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public static final int AUTENTICADO = 1;

    public static final int RECHAZADO = 2;

    public static final int DEBE_CAMBIAR_CLAVE = 5;

    /**
     * Campos de UserDTO, en el orden del archivo (desde la cuarta columna) y del mensaje.
     */
    private static final String[] CAMPOS = {"identification", "name", "surname", "email", "title", "company", "area"};

    /**
     * Usuarios por nombre: usuario, clave, debe cambiar clave, los campos de UserDTO y las aplicaciones.
     */
    private final Map<String, String[]> usuarios = new HashMap<String, String[]>();

    public AuthenticationServer() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("usuarios.txt"), StandardCharsets.UTF_8));
        try {
            String linea;
            while ((linea = in.readLine()) != null) {
                if (!linea.isEmpty() && !linea.startsWith("#")) {
                    String[] u = linea.split(";", -1);
                    usuarios.put(u[0], u);
                }
            }
        } finally {
            in.close();
        }
    }

    public static HttpServer iniciar(int puerto) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        server.createContext("/Authentication", new AuthenticationServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int puerto = Integer.getInteger("port", 18082);
        iniciar(puerto);
        System.out.println("Authentication en http://127.0.0.1:" + puerto + "/Authentication?wsdl");
        Thread.currentThread().join();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int estado = 200;
        String cuerpo;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            Node body = dbf.newDocumentBuilder().parse(exchange.getRequestBody()).getElementsByTagNameNS(SOAP, "Body").item(0);
            Element operacion = primerElemento(body);
            String nombre = operacion.getLocalName();
            String respuesta;
            if ("authenticateUser".equals(nombre)) {
                respuesta = autenticar(desencriptar(parametro(operacion, "in0")), desencriptar(parametro(operacion, "in1")));
            } else if ("getUser".equals(nombre)) {
                respuesta = obtenerUsuario(desencriptar(parametro(operacion, "in0")));
            } else {
                throw new UnsupportedOperationException("El servicio de prueba no ofrece la operacion " + nombre);
            }
            cuerpo = "<ns:" + nombre + "Response xmlns:ns=\"" + NAMESPACE + "\"><return>" + respuesta
                    + "</return></ns:" + nombre + "Response>";
        } catch (Exception e) {
            estado = 500;
            cuerpo = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + escapar(String.valueOf(e.getMessage()))
                    + "</faultstring></soapenv:Fault>";
        }
        byte[] datos = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP
                + "\"><soapenv:Body>" + cuerpo + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(estado, datos.length);
        OutputStream out = exchange.getResponseBody();
        out.write(datos);
        out.close();
    }

    /**
     * Autentica con usuario y clave: 1 o 5 (debe cambiar la clave) con los datos del usuario, 2 si no coinciden.
     */
    private String autenticar(String usuario, String clave) {
        String[] u = usuario == null ? null : usuarios.get(usuario);
        if (u == null || !u[1].equals(clave)) {
            return "<responseCode>" + RECHAZADO + "</responseCode>";
        }
        return respuestaUsuario(u);
    }

    /**
     * Datos del usuario dado, con el codigo 1 o 5; 2 si no existe.
     */
    private String obtenerUsuario(String usuario) {
        String[] u = usuario == null ? null : usuarios.get(usuario);
        if (u == null) {
            return "<responseCode>" + RECHAZADO + "</responseCode>";
        }
        return respuestaUsuario(u);
    }

    private String respuestaUsuario(String[] u) {
        StringBuilder sb = new StringBuilder();
        sb.append("<responseCode>").append(Boolean.parseBoolean(u[2]) ? DEBE_CAMBIAR_CLAVE : AUTENTICADO).append("</responseCode>");
        sb.append("<userDTO><userName>").append(escapar(u[0])).append("</userName>");
        for (int i = 0; i < CAMPOS.length; i++) {
            sb.append('<').append(CAMPOS[i]).append('>').append(escapar(u[3 + i])).append("</").append(CAMPOS[i]).append('>');
        }
        for (String aplicacion : u[3 + CAMPOS.length].split(",")) {
            if (!aplicacion.isEmpty()) {
                sb.append("<applications>").append(escapar(aplicacion)).append("</applications>");
            }
        }
        return sb.append("</userDTO>").toString();
    }

    private static String desencriptar(String texto) {
        return EncryptingUtil.decrypt(texto, EEncryptingAlgorithm.AES);
    }

    /**
     * Valor del parametro sin calificar dado (in0, in1...); null si falta o viene con xsi:nil.
     */
    private static String parametro(Element operacion, String nombre) {
        for (Node n = operacion.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && nombre.equals(n.getLocalName())) {
                return "true".equals(((Element) n).getAttributeNS(XSI, "nil")) ? null : n.getTextContent();
            }
        }
        return null;
    }

    private static Element primerElemento(Node padre) {
        for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("Mensaje SOAP sin operacion");
    }

    private static String escapar(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
