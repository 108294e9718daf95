/*
 * Builds LDAP directory contexts for a commons-pool object pool from an environment assembled once
 * in the constructor out of the "administracion" configuration section. Each makeObject call opens
 * a new InitialDirContext from that same environment, and destroyObject closes it. Activation,
 * passivation and validation do nothing, so pooled contexts are handed out again without any
 * check.
 */
package com.ralverio.gaudi.security.authentication.ldap.pool;

import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.security.util.EEncryptingAlgorithm;
import com.ralverio.gaudi.security.util.EncryptingUtil;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;

import org.apache.commons.pool.PoolableObjectFactory;

public class DirContextFactory implements PoolableObjectFactory {

	private Hashtable<String, String> environment;
	private Configurator properties = Configurator.getInstance();

	// todo revisar esta definicion
	public DirContextFactory( boolean useInternal ) {
		// The suffix selects an alternate set of keys: useInternal true reads "ldap_url.internos"
		// instead of "ldap_url".
		String sufijo = useInternal ? ".internos" : "";
		String ldapUrl = properties.getString("administracion",
		        "ldap_url" + sufijo,
		        "");
		boolean isBindSlow = properties.getBool("administracion",
		        "slow_bind" + sufijo,
		        true);
		// Both credentials are read and AES-decrypted here in every case, although only the
		// non-slow branch below puts them into the environment.
		String ldapConnectionUserName = EncryptingUtil.decrypt(
		        properties.getString("administracion",
		                "user_priv" + sufijo,
		                null),
		        EEncryptingAlgorithm.AES);
		String ldapConnectionPassWord = EncryptingUtil.decrypt(
		        properties.getString("administracion",
		                "pass_user_priv" + sufijo,
		                null),
		        EEncryptingAlgorithm.AES);

		environment = new Hashtable<String, String>();
		environment.put( Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory" );
		environment.put( Context.PROVIDER_URL, ldapUrl );
		// With slow_bind true (the default), only simple authentication is requested and no
		// principal or credentials are set. Otherwise the decrypted user and password are set and
		// no authentication key is added.
		if ( isBindSlow )
			environment.put( Context.SECURITY_AUTHENTICATION, "simple" );
		else {
			environment.put( Context.SECURITY_PRINCIPAL, ldapConnectionUserName );
			environment.put( Context.SECURITY_CREDENTIALS, ldapConnectionPassWord );
		}
	}

	@Override
	public Object makeObject() throws Exception {
		return new InitialDirContext( environment );
	}

	@Override
	public void destroyObject( Object obj ) throws Exception {
		InitialDirContext connection = (InitialDirContext) obj;
		connection.close();
	}

	@Override
	public void activateObject( Object obj ) throws Exception {

	}

	@Override
	public void passivateObject( Object obj ) throws Exception {

	}

	@Override
	public boolean validateObject( Object obj ) {
		return true;
	}

}
