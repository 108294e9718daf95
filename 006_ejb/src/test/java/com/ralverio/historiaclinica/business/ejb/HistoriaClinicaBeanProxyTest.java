/*
 * Publishes the test history service on a loopback port once before all the tests, points one
 * shared proxy at it, and stops the service after the last test. The first test checks that the
 * admissions query fills AdmisionesEntity fields in response order and yields null when nothing
 * matches. The second test checks that a generated history mentions the admission and physician it
 * was given. Both tests use the static servicio and proxy, which stay null until publicar has run.
 */
package com.ralverio.historiaclinica.business.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ralverio.historiaclinica.stub.HistoriaClinicaServer;

/**
 * El proxy contra el servicio de prueba, publicado en un puerto libre de 127.0.0.1
 * (o en el de la propiedad historiaclinica.port).
 */
public class HistoriaClinicaBeanProxyTest
{
    private static Endpoint servicio;
    private static HistoriaClinicaBeanProxy proxy;

    @BeforeClass
    public static void publicar() throws Exception
    {
        // Integer.getInteger gives 0 when the property is absent or not a number, and 0 means a
        // free port is chosen below.
        int puerto = Integer.getInteger("historiaclinica.port", 0);
        if (puerto == 0) {
            // A ServerSocket on port 0 gets an ephemeral port from the operating system; it is
            // closed right away so the service can bind that same number.
            ServerSocket libre = new ServerSocket(0);
            puerto = libre.getLocalPort();
            libre.close();
        }
        servicio = HistoriaClinicaServer.publicar(puerto);
        proxy = new HistoriaClinicaBeanProxy("http://127.0.0.1:" + puerto + "/InterfaceHWS/HistoriaClinicaBean");
    }

    @AfterClass
    public static void detener()
    {
        // Stopping the endpoint releases the port once every test in the class has finished.
        servicio.stop();
    }

    @Test
    public void consultaAdmisiones() throws Exception
    {
        // The filter "01" is expected to yield two admissions, read back in order.
        AdmisionesEntity[] admisiones = proxy.consultaAdmisiones("CC", "79123456", "2009-01-01", "2009-12-31", "01");
        assertEquals(2, admisiones.length);
        assertEquals("1502", admisiones[0].getNumeroAdmision());
        assertEquals("2009-03-02", admisiones[0].getFechaAdmision());
        assertEquals("H", admisiones[1].getTipoAdmision());

        // Sin admisiones, la respuesta no trae ningún elemento y el proxy devuelve null.
        assertNull(proxy.consultaAdmisiones("CC", "79123456", "2009-01-01", "2009-12-31", "03"));
    }

    @Test
    public void generarHistoriaClinica() throws Exception
    {
        // The first admission's branch, type, year and number are reused, so the history is
        // requested for an admission the service has returned.
        AdmisionesEntity a = proxy.consultaAdmisiones("TI", "1020304050", "2009-03-01", "2009-03-31", "01")[0];
        String historia = proxy.generarHistoriaClinica("1", a.getCodigoSucursal(), a.getTipoAdmision(),
                a.getAnoAdmision(), a.getNumeroAdmision(), "TI", "1020304050", "URG", "jperez", "Clínica Central",
                "Norte", "C", "55", "Ana Gómez", "12", "Pediatría", "RM-7788", "300", "11001", "Bogotá", "11",
                "Cundinamarca", "57", "Colombia", "EG", "S", "N");
        // The whole history is passed as the assertion message, so a failure shows the text that
        // was actually produced.
        assertTrue(historia, historia.contains("Admisión U-2009-1533 del 2009-03-09: Fiebre y otitis"));
        assertTrue(historia, historia.contains("Médico Ana Gómez (RM-7788), Pediatría"));
    }
}
