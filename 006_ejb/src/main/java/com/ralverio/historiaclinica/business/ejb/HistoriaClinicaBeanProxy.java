/*
 * Exposes the remote clinical-history port behind its own HistoriaClinicaBean interface: it
 * obtains the port from HistoriaClinicaBeanServiceLocator and forwards each call to it. The
 * address in _endpoint and the stub's JAX-RPC endpoint property are kept in step: an address
 * passed to the constructor overrides the locator's default, and without one the stub's current
 * address is read back. A ServiceException while obtaining the port is swallowed and leaves the
 * port null, so each accessor and business method first re-runs initialization when the port is
 * missing.
 */
package com.ralverio.historiaclinica.business.ejb;

public class HistoriaClinicaBeanProxy implements com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBean {
  /**
   * Null until a constructor supplies an address or initialization reads one back from the stub.
   */
  private String _endpoint = null;
  /**
   * The locator-created stub; the endpoint casts assume it is a javax.xml.rpc.Stub.
   */
  private com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBean historiaClinicaBean = null;
  
  public HistoriaClinicaBeanProxy() {
    _initHistoriaClinicaBeanProxy();
  }
  
  public HistoriaClinicaBeanProxy(String endpoint) {
    _endpoint = endpoint;
    _initHistoriaClinicaBeanProxy();
  }
  
  /**
   * A fresh locator is created on each run, so its default address applies unless _endpoint
   * overrides it.
   */
  private void _initHistoriaClinicaBeanProxy() {
    try {
      historiaClinicaBean = (new com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBeanServiceLocator()).getHistoriaClinicaBeanPort();
      if (historiaClinicaBean != null) {
        // A non-null _endpoint wins and is pushed into the stub; otherwise _endpoint takes the
        // stub's own address, so getEndpoint still reports where calls go.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)historiaClinicaBean)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)historiaClinicaBean)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * If no port exists yet, the address is only stored and is applied when initialization later
   * creates the stub.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (historiaClinicaBean != null)
      ((javax.xml.rpc.Stub)historiaClinicaBean)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Lazily creates the port on first access, and again after an earlier failed attempt.
   */
  public com.ralverio.historiaclinica.business.ejb.HistoriaClinicaBean getHistoriaClinicaBean() {
    if (historiaClinicaBean == null)
      _initHistoriaClinicaBeanProxy();
    return historiaClinicaBean;
  }
  
  /**
   * Forwards the five filter arguments unchanged to the remote consultaAdmisiones call; remote
   * failures propagate as RemoteException.
   */
  public com.ralverio.historiaclinica.business.ejb.AdmisionesEntity[] consultaAdmisiones(java.lang.String tipodocumento, java.lang.String numeroDocumento, java.lang.String fechaIni, java.lang.String fechaFin, java.lang.String codigoSucursal) throws java.rmi.RemoteException, java.lang.Exception{
    if (historiaClinicaBean == null)
      _initHistoriaClinicaBeanProxy();
    return historiaClinicaBean.consultaAdmisiones(tipodocumento, numeroDocumento, fechaIni, fechaFin, codigoSucursal);
  }
  
  /**
   * Passes all 27 string arguments in the same order to the remote generarHistoriaClinica call and
   * returns its string result.
   */
  public java.lang.String generarHistoriaClinica(java.lang.String codigoCompania, java.lang.String codigoSucursal, java.lang.String tipoAdmision, java.lang.String anoAdmision, java.lang.String numeroAdmision, java.lang.String tipoCodigo, java.lang.String numeroDoc, java.lang.String tipoHistoria, java.lang.String login, java.lang.String des_prestadora, java.lang.String des_Sucursal, java.lang.String tipoUsuario, java.lang.String medico, java.lang.String nom_medico, java.lang.String especialidad, java.lang.String des_especialidad, java.lang.String reg_medico, java.lang.String cen_costo, java.lang.String ciudad, java.lang.String des_ciudad, java.lang.String depart, java.lang.String des_depart, java.lang.String pais, java.lang.String des_pais, java.lang.String contingencia, java.lang.String man_rips, java.lang.String corregir) throws java.rmi.RemoteException, java.lang.Exception{
    if (historiaClinicaBean == null)
      _initHistoriaClinicaBeanProxy();
    return historiaClinicaBean.generarHistoriaClinica(codigoCompania, codigoSucursal, tipoAdmision, anoAdmision, numeroAdmision, tipoCodigo, numeroDoc, tipoHistoria, login, des_prestadora, des_Sucursal, tipoUsuario, medico, nom_medico, especialidad, des_especialidad, reg_medico, cen_costo, ciudad, des_ciudad, depart, des_depart, pais, des_pais, contingencia, man_rips, corregir);
  }
  
  
}
