/*
 * Declares the JAX-RPC service that supplies HistoriaClinicaBean ports, either at its configured
 * default address or at a caller-given URL.
 */
package com.ralverio.historiaclinica.business.ejb;

public interface HistoriaClinicaBeanService extends javax.xml.rpc.Service {
    public java.lang.String getHistoriaClinicaBeanPortAddress();

    public com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBean getHistoriaClinicaBeanPort() throws javax.xml.rpc.ServiceException;

    public com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBean getHistoriaClinicaBeanPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
