package com.ralverio.gaudi.security.authentication.ldap;

import com.ralverio.gaudi.cfg.Configurator;

/**
 * Base paths are read from the "administracion" configuration once, when this enum is first
 * loaded, so later configuration changes need a restart.
 */
public enum ELDAPPath {
	
	//ruta base de usuarios externos
	PATH_USERS_EXTERNO(Configurator.getInstance().getString("administracion", "PATH_USERS", "ou=Externos,o=ejemplo")), 
	
	//ruta base de usuarios internos
	PATH_USERS(Configurator.getInstance().getString("administracion", "PATH_USERS.internos", "ou=Users,o=ejemplo")),
	
	//ruta base de roles
	PATH_ROLES(Configurator.getInstance().getString("administracion", "PATH_ROLES.internos", "ou=Roles,o=ejemplo")),
	
	//ruta base de aplicaciones
	PATH_APPLICATIONS(Configurator.getInstance().getString("administracion", "PATH_APPLICATIONS.internos", "ou=Aplicaciones,o=ejemplo")),
	
	//ruta base de carpetas de hosting
	PATH_HOSTING(Configurator.getInstance().getString("administracion", "PATH_HOSTING.internos", "o=hosting,o=ejemplo"));
	
	private String path;
	
	private ELDAPPath(String path){
		this.path = path;
	}
	
	public String getPath(){
		return this.path;
	}
	
}
