package com.ralverio.gaudi.security.authorization.util;

/**
 * Enum que define los nombres de servicios remotos y locales para los EJB
 * disponibles.
 *
 */
public enum EAuthorizationServices {

	PermissionAction("PermissionAction/local", "PermissionAction/remote"),
	RoleAction("RoleAction/local", "RoleAction/remote"),
	DomainAction("DomainAction/local","DomainAction/remote"),
	GroupPermissionAction("GroupPermissionAction/local", "GroupPermissionAction/remote"),
	GroupRoleAction("GroupRoleAction/local", "GroupRoleAction/remote"),
	UserAction("UserAction/local","UserAction/remote"),
	UserRoleAction("UserRoleAction/local","UserRoleAction/remote"),
	PermissionRoleAction("PermissionRoleAction/local","PermissionRoleAction/remote");
	
	private String localName;
	
	private String remoteName;
	
	 /**
     * Constructor del enum.
     * @param localName - Nombre local del servicio
     * @param remoteName - Nombre remoto del servicio
     */
	
	EAuthorizationServices(String localName, String remoteName){
		this.localName = localName;
		this.remoteName = remoteName;
	}

	/**
	 * Nombre local del servicio.
	 * @return the localName
	 */
	public String getLocalName() {
		return this.localName;
	}

	/**
	 * Nombre remoto del servicio.
	 * @return the remoteName
	 */
	public String getRemoteName() {
		return this.remoteName;
	}
}
