/*
 * Serializable bean holding one admission, every field as text, which the SOAP stub fills through
 * its bean deserializer. The branch code, admission type, year and number are the values
 * generarHistoriaClinica takes as its second to fifth arguments, while the date is returned for
 * display only.
 */
package com.ralverio.historiaclinica.business.ejb;

/**
 * An admission as consultaAdmisiones returns it: the keys generarHistoriaClinica takes, and its date.
 */
public class AdmisionesEntity  implements java.io.Serializable {
    private java.lang.String anoAdmision;

    private java.lang.String codigoSucursal;

    private java.lang.String fechaAdmision;

    private java.lang.String numeroAdmision;

    private java.lang.String tipoAdmision;

    /**
     * Public no-argument constructor, which the bean deserializer needs to create an instance
     * before filling its fields.
     */
    public AdmisionesEntity() {
    }

    public java.lang.String getAnoAdmision() {
        return anoAdmision;
    }

    public void setAnoAdmision(java.lang.String anoAdmision) {
        this.anoAdmision = anoAdmision;
    }

    public java.lang.String getCodigoSucursal() {
        return codigoSucursal;
    }

    public void setCodigoSucursal(java.lang.String codigoSucursal) {
        this.codigoSucursal = codigoSucursal;
    }

    public java.lang.String getFechaAdmision() {
        return fechaAdmision;
    }

    public void setFechaAdmision(java.lang.String fechaAdmision) {
        this.fechaAdmision = fechaAdmision;
    }

    public java.lang.String getNumeroAdmision() {
        return numeroAdmision;
    }

    public void setNumeroAdmision(java.lang.String numeroAdmision) {
        this.numeroAdmision = numeroAdmision;
    }

    public java.lang.String getTipoAdmision() {
        return tipoAdmision;
    }

    public void setTipoAdmision(java.lang.String tipoAdmision) {
        this.tipoAdmision = tipoAdmision;
    }
}
