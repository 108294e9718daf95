// Stand-in for the hospital HistoriaClinica service: the endpoint, answering from admisiones.txt.
package com.ralverio.historiaclinica.stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

/**
 * Servicio de historias clínicas. Sin anotaciones de nombres, JAX-WS le da el servicio
 * HistoriaClinicaBeanService, el puerto HistoriaClinicaBeanPort y parámetros arg0..argN,
 * en el espacio de nombres del paquete del servicio original.
 */
@WebService(targetNamespace = HistoriaClinicaBean.NAMESPACE)
public class HistoriaClinicaBean {

    public static final String NAMESPACE = "http://ejb.business.historiaclinica.ralverio.com/";

    /**
     * Admisiones del archivo, una por fila: tipo y número de documento, sucursal, tipo, año y
     * número de admisión, fecha (aaaa-mm-dd) y motivo.
     */
    private final List<String[]> admisiones = new ArrayList<String[]>();

    public HistoriaClinicaBean() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("admisiones.txt"), StandardCharsets.UTF_8));
        try {
            String linea;
            while ((linea = in.readLine()) != null) {
                if (!linea.isEmpty() && !linea.startsWith("#")) {
                    admisiones.add(linea.split(";"));
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Admisiones del paciente en la sucursal, con fecha entre fechaIni y fechaFin (ambas incluidas).
     */
    public List<AdmisionesEntity> consultaAdmisiones(String tipodocumento, String numeroDocumento,
            String fechaIni, String fechaFin, String codigoSucursal) {
        LocalDate desde = LocalDate.parse(fechaIni);
        LocalDate hasta = LocalDate.parse(fechaFin);
        List<AdmisionesEntity> lista = new ArrayList<AdmisionesEntity>();
        for (String[] a : admisiones) {
            LocalDate fecha = LocalDate.parse(a[6]);
            if (a[0].equals(tipodocumento) && a[1].equals(numeroDocumento) && a[2].equals(codigoSucursal)
                    && !fecha.isBefore(desde) && !fecha.isAfter(hasta)) {
                AdmisionesEntity e = new AdmisionesEntity();
                e.setCodigoSucursal(a[2]);
                e.setTipoAdmision(a[3]);
                e.setAnoAdmision(a[4]);
                e.setNumeroAdmision(a[5]);
                e.setFechaAdmision(a[6]);
                lista.add(e);
            }
        }
        return lista;
    }

    /**
     * Texto de la historia clínica de la admisión del paciente dado; falla si no existe.
     */
    public String generarHistoriaClinica(String codigoCompania, String codigoSucursal, String tipoAdmision,
            String anoAdmision, String numeroAdmision, String tipoCodigo, String numeroDoc, String tipoHistoria,
            String login, String des_prestadora, String des_Sucursal, String tipoUsuario, String medico,
            String nom_medico, String especialidad, String des_especialidad, String reg_medico, String cen_costo,
            String ciudad, String des_ciudad, String depart, String des_depart, String pais, String des_pais,
            String contingencia, String man_rips, String corregir) {
        for (String[] a : admisiones) {
            if (a[0].equals(tipoCodigo) && a[1].equals(numeroDoc) && a[2].equals(codigoSucursal)
                    && a[3].equals(tipoAdmision) && a[4].equals(anoAdmision) && a[5].equals(numeroAdmision)) {
                return "Historia clínica " + tipoHistoria + " de " + des_prestadora + " (" + codigoCompania + ")\n"
                        + "Sucursal " + codigoSucursal + " " + des_Sucursal + ", " + des_ciudad + ", " + des_depart
                        + ", " + des_pais + "\n"
                        + "Admisión " + tipoAdmision + "-" + anoAdmision + "-" + numeroAdmision + " del " + a[6]
                        + ": " + a[7] + "\n"
                        + "Paciente " + tipoCodigo + " " + numeroDoc + ", usuario " + tipoUsuario + ", contingencia "
                        + contingencia + "\n"
                        + "Médico " + nom_medico + " (" + reg_medico + "), " + des_especialidad + "\n"
                        + "Elaborada por " + login;
            }
        }
        throw new IllegalArgumentException("No existe la admisión " + codigoSucursal + "-" + tipoAdmision + "-"
                + anoAdmision + "-" + numeroAdmision + " del paciente " + tipoCodigo + " " + numeroDoc);
    }
}
