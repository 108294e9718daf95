/*
 * Round-trip tests of AESCypher: encryption with the default and with an explicit password, a
 * default taken from the system property gpm.crypto.password, and two inputs that must be
 * rejected.
 */
package com.ralverio.gpm.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class AESCypherTest
{
    /**
     * Contains accented letters, a newline and a tab, and is longer than one block; since these
     * letters must survive, single-byte characters beyond ASCII are accepted.
     */
    private static final String TEXT = "Línea uno\n\tLínea dos con un texto bastante más largo que un bloque";

    @Test
    public void cifrarDescifrarDevuelveElTexto() throws Exception
    {
        AESCypher cypher = new AESCypher();

        String withDefault = cypher.cifrar(TEXT);
        // Base64 en lineas de 76 caracteres separadas por \n
        assertEquals(76, withDefault.indexOf('\n'));
        assertEquals(TEXT, cypher.descifrar(withDefault));

        String withPassword = cypher.cifrar(TEXT, "otraClave");
        // A different password has to give a different ciphertext.
        assertFalse(withPassword.equals(withDefault));
        assertEquals(TEXT, cypher.descifrar(withPassword, "otraClave"));
    }

    @Test
    public void passwordPorDefectoDesdePropiedad() throws Exception
    {
        // Set before the cypher is built; cleared in finally so other tests see the built-in
        // default again.
        System.setProperty("gpm.crypto.password", "propia");
        try
        {
            assertEquals(TEXT, new AESCypher().descifrar(new AESCypher().cifrar(TEXT), "propia"));
        }
        finally
        {
            System.clearProperty("gpm.crypto.password");
        }
    }

    @Test(expected = Exception.class)
    public void caracterDeMasDeUnByteNoSeCifra() throws Exception
    {
        // The euro sign needs more than one byte, so encryption must throw.
        new AESCypher().cifrar("10 \u20ac");
    }

    @Test(expected = Exception.class)
    public void tamanoDeBloqueNoValido() throws Exception
    {
        new AESCypher().cifrar(TEXT, "otraClave", 100, 128);
    }
}
