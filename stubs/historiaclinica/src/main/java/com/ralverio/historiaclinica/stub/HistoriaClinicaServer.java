// Stand-in for the hospital HistoriaClinica service: starts the endpoint on a loopback port.
package com.ralverio.historiaclinica.stub;

import javax.xml.ws.Endpoint;

/**
 * Publica HistoriaClinicaBean en http://127.0.0.1:{port}/InterfaceHWS/HistoriaClinicaBean;
 * el puerto se toma de la propiedad de sistema "port" (18081 si no se da).
 */
public class HistoriaClinicaServer {

    public static Endpoint publicar(int puerto) throws Exception {
        return Endpoint.publish("http://127.0.0.1:" + puerto + "/InterfaceHWS/HistoriaClinicaBean",
                new HistoriaClinicaBean());
    }

    public static void main(String[] args) throws Exception {
        int puerto = Integer.getInteger("port", 18081);
        publicar(puerto);
        System.out.println("HistoriaClinica en http://127.0.0.1:" + puerto + "/InterfaceHWS/HistoriaClinicaBean?wsdl");
        Thread.currentThread().join();
    }
}
