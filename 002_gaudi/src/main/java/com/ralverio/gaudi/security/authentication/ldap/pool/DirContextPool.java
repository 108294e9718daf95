/*
 * Wraps commons-pool's stack-based pool around DirContextFactory so callers get typed directory
 * contexts and unchecked Failure exceptions instead of checked ones. Both methods synchronize on
 * the pool instance.
 */
package com.ralverio.gaudi.security.authentication.ldap.pool;

import com.ralverio.gaudi.exception.Failure;

import javax.naming.directory.DirContext;

import org.apache.commons.pool.impl.StackObjectPool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Clase que implementa pool de conexiones para un directorio Lightweight.
 * 
 */
public class DirContextPool<T extends DirContext> extends StackObjectPool {

	private static final Logger log = LoggerFactory.getLogger( DirContextPool.class );

	public DirContextPool( DirContextFactory dirContextFactory ) {
		super( dirContextFactory );
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized T borrowObject() {
		T result = null;
		try {
			// The cast is unchecked: the factory makes InitialDirContext objects, so T must be a
			// type they can be cast to. Any creation or pool error is logged and rethrown with an
			// empty code.
			result = (T) super.borrowObject();
		} catch ( Exception e ) {
			log.error( "No se pudo reusar la conexi\u00f3n LDAP ", e );
			throw new Failure( "", "No se pudo reusar la conexi\u00f3n LDAP ", e );
		}
		return result;
	}

	public synchronized void returnObject( T obj ) {
		try {
			// A null argument is ignored rather than passed to the parent pool.
			if ( obj != null ) {
				super.returnObject( obj );
			}
		} catch ( Exception e ) {
			log.error( "No se pudo devolver la conexi\u00f3n LDAP ", e );
			throw new Failure( "", "No se pudo devolver la conexi\u00f3n LDAP ", e );
		}
	}

}
