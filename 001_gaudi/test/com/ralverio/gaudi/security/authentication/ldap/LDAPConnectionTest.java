/*
 * Exercises LDAPConnection against an in-memory UnboundID directory loaded from an LDIF file.
 * setUpBeforeClass builds the server on the port of the configured internal LDAP URL and requires
 * a bind for searches. It starts the server and only then takes the authenticated connection
 * shared by every test; tearDownAfterClass shuts it down. The tests only read the directory,
 * except testAvisoVencimiento, which rewrites one account's shadowExpire and puts a past value
 * back in a finally block so the account-status test still sees it expired.
 */
package com.ralverio.gaudi.security.authentication.ldap;

import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.security.authentication.UserDTO;
import com.unboundid.ldap.listener.Base64PasswordEncoderOutputFormatter;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.SaltedMessageDigestInMemoryPasswordEncoder;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.OperationType;

import java.net.InetAddress;
import java.net.URI;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Test de {@link LDAPConnection} contra un directorio en memoria (UnboundID), cargado desde
 * directorio.ldif y levantado en 127.0.0.1, en el puerto de ldap_url.internos del modulo administracion.
 * El directorio pide autenticarse para consultar: la conexion externa (slow_bind, anonima) no tiene permisos.
 */
public class LDAPConnectionTest {

	private static final String DIR = "test/com/ralverio/gaudi/security/authentication/ldap/";

	private static InMemoryDirectoryServer server;

	private static LDAPConnection ldap;

	/**
	 * Base DN of the internal users; lookups take it as their search base, and vencer builds entry
	 * DNs from it.
	 */
	private static String users = ELDAPPath.PATH_USERS.getPath();

	@Test
	public void testAutenticar() throws Exception {
		DirContext ctx = ldap.authenticate("ana", "Clave.1", users);
		Assert.assertNotNull(ctx);
		ctx.close();
		// A wrong password and an empty one both yield null rather than an exception.
		Assert.assertNull(ldap.authenticate("ana", "otra", users));
		Assert.assertNull(ldap.authenticate("ana", "", users));
	}

	@Test
	public void testCuentaActiva() throws Exception {
		Assert.assertTrue(ldap.isActiveAccount(ldap.loadAttributes("ana", users), true));
		// beto tiene la marca D, carla no es ACTIVO y dani esta vencida
		for (String uid : new String[] { "beto", "carla", "dani" }) {
			Assert.assertFalse(uid, ldap.isActiveAccount(ldap.loadAttributes(uid, users), true));
		}
		// los externos solo por tipo y vencimiento: ext1 tiene la marca D, ext2 esta vencida
		String externos = ELDAPPath.PATH_USERS_EXTERNO.getPath();
		// External accounts are checked by uid and base DN, not by loaded attributes, and the D
		// mark alone does not deactivate one, unlike in the internal case above.
		Assert.assertTrue(ldap.isActiveAccountExternal("ext1", externos));
		Assert.assertFalse(ldap.isActiveAccountExternal("ext2", externos));
	}

	@Test
	public void testFueraDeOficina() {
		// Out-of-office status is looked up by email; an unknown address and an empty string both
		// give false.
		Assert.assertTrue(ldap.isActiveOutOffice("ana@ejemplo.test"));
		Assert.assertFalse(ldap.isActiveOutOffice("beto@ejemplo.test"));
		Assert.assertFalse(ldap.isActiveOutOffice("nadie@ejemplo.test"));
		Assert.assertFalse(ldap.isActiveOutOffice(""));
	}

	@Test
	public void testClaveInicial() throws Exception {
		Attributes beto = ldap.loadAttributes("beto", users);
		// The same entry counts as having an initial password only when the flag is true.
		Assert.assertTrue(ldap.isInitialPassword(beto, true));
		Assert.assertFalse(ldap.isInitialPassword(beto, false));
		Assert.assertFalse(ldap.isInitialPassword(ldap.loadAttributes("ana", users), true));
	}

	@Test
	public void testAvisoVencimiento() throws Exception {
		// An account already past its expiry gets no warning text, only the empty string.
		Assert.assertEquals("", ldap.getMessageWarningDays(ldap.loadAttributes("dani", users)));
		// Whole days since the epoch, the unit that shadowExpire holds.
		long hoy = System.currentTimeMillis() / (24L * 60 * 60 * 1000);
		try {
			// vence al empezar el dia hoy+10: quedan 9 dias completos
			vencer("dani", hoy + 10);
			Assert.assertEquals("Su contraseña vence en 9 días", ldap.getMessageWarningDays(ldap.loadAttributes("dani", users)));
			// Thirty days out is far enough that no warning is given, so the message is empty
			// again.
			vencer("dani", hoy + 30);
			Assert.assertEquals("", ldap.getMessageWarningDays(ldap.loadAttributes("dani", users)));
		} finally {
			// Sets a past day number back so the account stays expired for testCuentaActiva,
			// whatever the order of the tests.
			vencer("dani", 10000);
		}
	}

	@Test
	public void testAplicacionesYRoles() {
		// Only the count and membership of the applications are asserted, not their order.
		List<String> aplicaciones = Arrays.asList(ldap.getApplicationsLDAP("ana"));
		Assert.assertEquals(2, aplicaciones.size());
		Assert.assertTrue(aplicaciones.containsAll(Arrays.asList("Nomina", "Portal")));
		Assert.assertArrayEquals(new String[] { "Portal" }, ldap.getApplicationsLDAP("beto"));
		Assert.assertArrayEquals(new String[] { "Administrador" }, ldap.getRolesLDAP("ana"));
		// An account without roles gives null, not an empty array.
		Assert.assertNull(ldap.getRolesLDAP("beto"));
	}

	@Test
	public void testUsuario() throws Exception {
		UserDTO user = ldap.getUserByUsername(ldap.loadAttributes("ana", users), true);
		Assert.assertEquals("1001", user.getIdentification());
		Assert.assertEquals("Rojas", user.getSurname());
		Assert.assertEquals("ana@ejemplo.test", user.getEmail());
		Assert.assertEquals("Sistemas", user.getArea());
		Assert.assertEquals(2, user.getApplications().length);
		// Lookup by identification document; an unknown document gives null.
		user = ldap.getUserByDocument("1002");
		Assert.assertEquals("beto", user.getUserName());
		Assert.assertArrayEquals(new String[] { "Portal" }, user.getApplications());
		Assert.assertNull(ldap.getUserByDocument("9999"));
	}

	@Test
	public void testAtributos() throws Exception {
		Assert.assertEquals("Analista", ldap.loadAttributes("ana", users).get("title").get());
		Assert.assertNull(ldap.loadAttributes("nadie", users));
		try {
			// A connection without credentials cannot search, because the server requires a bind
			// for SEARCH, so it reports LDAPWarning with code usuarioSinPermisos.
			LDAPConnection.getInstance(false).loadAttributes("ana", users);
			Assert.fail("Sin permisos debe dar LDAPWarning");
		} catch (LDAPWarning e) {
			Assert.assertEquals("usuarioSinPermisos", e.getCode());
		}
	}

	@Test
	public void testAtributosOperacionales() throws Exception {
		Attributes attrs = ldap.loadOperationalAttributes("ana", users);
		// Operational attributes are read by a separate call; the must-change flag is set for this
		// account and the lock attribute is absent.
		Assert.assertEquals("TRUE", attrs.get(ELDAPAttribute.OPER_MUST_CHANGE_PWD.getLdapName()).get());
		Assert.assertNull(attrs.get(ELDAPAttribute.OPER_LOCK_ACCOUNT.getLdapName()));
	}

	private static void vencer(String uid, long dias) throws Exception {
		// Replaces only shadowExpire on the entry, writing the day count as a string.
		server.modify("uid=" + uid + "," + users, new Modification(ModificationType.REPLACE, "shadowExpire", String.valueOf(dias)));
	}

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Only the port of the configured URL is used; the server always binds to 127.0.0.1.
		URI url = new URI(Configurator.getInstance().getString("administracion", "ldap_url.internos", null));
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=ejemplo");
		// With no schema, the LDIF may use any attribute without schema checks.
		config.setSchema(null);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), url.getPort(), null));
		// There is no primary encoder, so passwords are kept as written; the salted SHA-1 encoder,
		// with the {SSHA} prefix and an 8-byte salt, lets binds verify LDIF passwords stored in
		// that form.
		config.setPasswordEncoders(null, new SaltedMessageDigestInMemoryPasswordEncoder("{SSHA}",
				Base64PasswordEncoderOutputFormatter.getInstance(), MessageDigest.getInstance("SHA-1"), 8, true, true));
		// Anonymous searches are refused, which is what makes the unauthenticated connection in
		// testAtributos fail.
		config.setAuthenticationRequiredOperationTypes(OperationType.SEARCH);
		server = new InMemoryDirectoryServer(config);
		// Passing true clears the directory before the import.
		server.importFromLDIF(true, DIR + "directorio.ldif");
		server.startListening();
		// Taken only after the server is listening; true selects the connection with credentials,
		// unlike the anonymous one in testAtributos.
		ldap = LDAPConnection.getInstance(true);
	}

	@AfterClass
	public static void tearDownAfterClass() {
		// Passing true also closes any open client connections.
		server.shutDown(true);
	}
}
