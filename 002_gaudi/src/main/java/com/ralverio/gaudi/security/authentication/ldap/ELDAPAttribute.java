package com.ralverio.gaudi.security.authentication.ldap;

/**
 * Maps each constant to the LDAP attribute name used in directory entries.
 */
public enum ELDAPAttribute {
	
	//usuario
	USERNAME("uid"),
	
	//nombres
	NAME("cn"),
	
	//apellidos
	SURNAME("sn"),
	
	//identificacion
	IDENTIFICATION("employeeNumber"),
	
	//correo electronico
	EMAIL("mail"),
	
	//cargo
	TITLE("title"),
	
	//area en la compania
	AREA("ou"),
	
	//compania
	COMPANY("o"),
	
	//cuenta activa
	ACTIVE_ACCOUNT("sambaAcctFlags"),

	//tipo de usuario
	EMPLOYEE_TYPE("employeeType"),
	
	//fecha de expiración
	SHADOW_EXPIRE("shadowExpire"),
	
	//contraseña
	USER_PASSWORD("userPassword"),
	
	//miembros
	UNIQUE_MEMBER("uniqueMember"),
	
	//Si la cuenta tiene vacaciones activas
	VACATION_ACTIVE("vacationActive"),
	
	//punto de venta
	JVD("jvd"),
	
	//Indica si debe cambiar la clave
	OPER_MUST_CHANGE_PWD("pwdReset"),
	
	//Indica si la cuenta debe bloquearse
	OPER_LOCK_ACCOUNT("pwdAccountLockedTime");

	/**
	 * Set once per constant and never changed.
	 */
	private String ldapName;
	
	private ELDAPAttribute(String ldapName) {
		this.ldapName = ldapName;
	}
	
	public String getLdapName(){
		return this.ldapName;
	}
}
