// Stand-in for the hospital HistoriaClinica service: an admission as the service returns it.
package com.ralverio.historiaclinica.stub;

import javax.xml.bind.annotation.XmlType;

/**
 * Admisión de un paciente, tal como la devuelve consultaAdmisiones.
 */
@XmlType(namespace = HistoriaClinicaBean.NAMESPACE)
public class AdmisionesEntity {

    private String codigoSucursal;
    private String tipoAdmision;
    private String anoAdmision;
    private String numeroAdmision;
    private String fechaAdmision;

    public String getCodigoSucursal() {
        return codigoSucursal;
    }

    public void setCodigoSucursal(String codigoSucursal) {
        this.codigoSucursal = codigoSucursal;
    }

    public String getTipoAdmision() {
        return tipoAdmision;
    }

    public void setTipoAdmision(String tipoAdmision) {
        this.tipoAdmision = tipoAdmision;
    }

    public String getAnoAdmision() {
        return anoAdmision;
    }

    public void setAnoAdmision(String anoAdmision) {
        this.anoAdmision = anoAdmision;
    }

    public String getNumeroAdmision() {
        return numeroAdmision;
    }

    public void setNumeroAdmision(String numeroAdmision) {
        this.numeroAdmision = numeroAdmision;
    }

    public String getFechaAdmision() {
        return fechaAdmision;
    }

    public void setFechaAdmision(String fechaAdmision) {
        this.fechaAdmision = fechaAdmision;
    }
}
