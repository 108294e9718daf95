/*
 * Starts an embedded OpenEJB container once per class and reaches the same Authorization service
 * two ways: the SOAP client port from the client module, for reads and plain inserts, and the EJB
 * remote interface over HTTP, for the link entities (user-role, permission-role, domain
 * administrator). The setup builds one fixture that every test reads. It has domains APP and OTRA,
 * one role group and one permission group in APP, and roles and permissions in both domains. Of
 * its users jperez and mlopez, only jperez holds roles and administers APP. The tests share that
 * static state and one in-memory database, so a test that adds rows removes them again, as
 * administradores and bajas do, or the counts checked by the others would change.
 */
package com.ralverio.gaudi.security.authorization.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralverio.gaudi.security.authorization.clientews.Domain;
import com.ralverio.gaudi.security.authorization.clientews.GroupPermission;
import com.ralverio.gaudi.security.authorization.clientews.GroupRole;
import com.ralverio.gaudi.security.authorization.clientews.IAuthorization;
import com.ralverio.gaudi.security.authorization.clientews.Permission;
import com.ralverio.gaudi.security.authorization.clientews.Role;
import com.ralverio.gaudi.security.authorization.clientews.ServiceAuthorization;
import com.ralverio.gaudi.security.authorization.clientews.User;
import com.ralverio.gaudi.security.authorization.entity.AdministratorDomain;
import com.ralverio.gaudi.security.authorization.entity.AdministratorDomainId;
import com.ralverio.gaudi.security.authorization.entity.PermissionRole;
import com.ralverio.gaudi.security.authorization.entity.UserRole;

import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * El servicio Authorization en OpenEJB embebido, usado a través del cliente de 004; los enlaces entre usuarios,
 * roles, permisos y dominios se hacen por su interfaz remota, como un programa de administracion.
 */
public class AuthorizationTest {

	/**
	 * Context that booted the embedded container; closing it destroys the container because of the
	 * close setting given at startup.
	 */
	private static Context host;
	/**
	 * SOAP port built from the WSDL; its entity types are the client module's classes, not the
	 * persistence entities.
	 */
	private static IAuthorization ws;
	/**
	 * Remote EJB view of the same service, needed wherever a link entity from the entity package
	 * has to be inserted or deleted.
	 */
	private static com.ralverio.gaudi.security.authorization.ws.IAuthorization remote;
	/**
	 * Fixture objects are read back from the service after insertion, so they carry the ids the
	 * database generated.
	 */
	private static Domain app, otra;
	private static GroupRole gr;
	private static GroupPermission gp;
	private static Role admin, lector, lectorOtra;
	private static Permission ver, editar, otro;

	@BeforeClass
	public static void arranca() throws Exception {
		// Port 0 lets the system pick a free port; the socket is closed so the container's HTTP
		// connector can bind that port.
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		// los mismos ajustes que el arranque del README (pom.xml), con el contenedor embebido
		Properties p = new Properties();
		p.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		p.setProperty("openejb.embedded.remotable", "true");
		// With this format the remote interface of the bean named Authorization is bound as
		// "Authorization/remote", the name looked up below.
		p.setProperty("openejb.jndiname.format", "{ejbName}/{interfaceType.annotationNameLC}");
		// Declares a DataSource resource named tauthor over an in-memory HSQLDB database, so each
		// run starts from an empty database.
		p.setProperty("tauthor", "new://Resource?type=DataSource");
		p.setProperty("tauthor.JdbcUrl", "jdbc:hsqldb:mem:tauthor");
		// A single HTTP connector on loopback serves both the SOAP endpoint and the /ejb remote
		// protocol.
		p.setProperty("httpejbd.bind", "127.0.0.1");
		p.setProperty("httpejbd.port", String.valueOf(port));
		// The other listeners are switched off, so the HTTP port is the only one opened.
		p.setProperty("ejbd.disabled", "true");
		p.setProperty("ejbds.disabled", "true");
		p.setProperty("admin.disabled", "true");
		p.setProperty("openejb.embedded.initialcontext.close", "destroy");
		// Creating this context starts the container and deploys the beans before any client call
		// is made.
		host = new InitialContext(p);
		// The QName's namespace must match the service's, which is also the XML namespace of the
		// entity package.
		ws = new ServiceAuthorization(new URL("http://127.0.0.1:" + port + "/Authorization/Authorization?wsdl"),
				new QName("http://ws.authorization.security.gaudi.ralverio.com/", "serviceAuthorization")).getPortAuthorization();
		Properties r = new Properties();
		r.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
		r.setProperty(Context.PROVIDER_URL, "http://127.0.0.1:" + port + "/ejb");
		// Remote client over the same HTTP port, path /ejb.
		remote = (com.ralverio.gaudi.security.authorization.ws.IAuthorization) new InitialContext(r).lookup("Authorization/remote");

		app = domain("APP");
		otra = domain("OTRA");
		gr = new GroupRole();
		gr.setDomain(app);
		// Insert gives back nothing, so the group is read back by domain to learn its id; get(0)
		// is the new group because APP has no other.
		ws.insert(gr);
		gr = ws.getGroupRolesbyDomain(app.getId()).getItem().get(0);
		gp = new GroupPermission();
		gp.setDomain(app);
		ws.insert(gp);
		gp = ws.getGroupPermissionsbyDomain(app.getId()).getItem().get(0);
		// Only admin belongs to the role group gr; lector and lectorOtra have no group.
		admin = role(app, gr, "Administrador de Dominio");
		lector = role(app, null, "Lector");
		lectorOtra = role(otra, null, "Lector");
		// Only ver belongs to the permission group gp.
		ver = permission(app, gp, "ver");
		editar = permission(app, null, "editar");
		otro = permission(otra, null, "otro");
		ws.insert(user("jperez"));
		ws.insert(user("mlopez"));
		// jperez holds both APP roles and the OTRA role; mlopez is left with no role at all.
		userRole("jperez", admin);
		userRole("jperez", lector);
		userRole("jperez", lectorOtra);
		// ver reaches admin and lector, editar only admin, and otro only the OTRA role.
		permissionRole(ver, admin);
		permissionRole(ver, lector);
		permissionRole(editar, admin);
		permissionRole(otro, lectorOtra);
		// Goes through remote because AdministratorDomain is an entity type with no counterpart in
		// the SOAP client.
		remote.insert(administratorDomain(app, "jperez"));
	}

	@AfterClass
	public static void detiene() throws Exception {
		host.close();
	}

	@Test
	public void altas() {
		// The last name comes from the user helper, which sets "Perez" for every user.
		assertEquals("APP", ws.getDomain(app.getId()).getShortName());
		assertEquals("Perez", ws.getUser("jperez").getLastName());
		assertEquals(app.getId(), ws.getGroupRole(gr.getId()).getDomain().getId());
		assertEquals(app.getId(), ws.getGroupPermission(gp.getId()).getDomain().getId());
		Role r = ws.getRoleById(admin.getId());
		assertEquals("APP", r.getDomain().getShortName());
		assertEquals(gr.getId(), r.getGroupRole().getId());
		sinUsuario("nadie");
	}

	@Test
	public void permisosYRolesDelUsuario() {
		// ver llega por dos roles y sale una vez; el permiso de OTRA no cuenta
		assertEquals("[ver, editar]", names(ws.getPermissionsUser("jperez", "APP").getItem()));
		// In OTRA the result is empty because lector's id belongs to an APP role.
		assertEquals("[ver]", names(ws.getPermissionsRole(lector.getId(), "APP").getItem()));
		assertEquals("[]", names(ws.getPermissionsRole(lector.getId(), "OTRA").getItem()));
		// admin holds ver and editar.
		assertEquals(2, ws.getPermissions(admin.getId(), "APP").getItem().size());
		assertEquals(2, ws.getRoles("jperez", "APP").getItem().size());
		// Without a domain filter, jperez's OTRA role is counted as well: 2 in APP plus 1 in OTRA.
		assertEquals(3, ws.getRolesByUserName("jperez").getItem().size());
		assertEquals(0, ws.getRoles("mlopez", "APP").getItem().size());
	}

	@Test
	public void listados() {
		// Two domains, because bajas deletes its BAJA domain before it ends.
		assertEquals(2, ws.getDomains().getItem().size());
		assertEquals("[Administrador de Dominio, Lector]", names(ws.getRolesByDomain("APP").getItem()));
		assertEquals("[Administrador de Dominio]", names(ws.getRolesByDomainGrpRole(gr.getId(), "APP").getItem()));
		assertEquals("[]", names(ws.getRolesByDomainGrpRole(gr.getId(), "OTRA").getItem()));
		assertEquals("[ver]", names(ws.getPermissionsByDomainGrpPermiss(gp.getId(), "APP").getItem()));
		assertEquals("[jperez]", names(ws.getUsers(lector.getId(), "APP").getItem()));
		assertEquals("[]", names(ws.getUsers(lector.getId(), "OTRA").getItem()));
		// Looked up by role name: both domains have a "Lector" role, and the domain picks the OTRA
		// one held by jperez.
		assertEquals("[jperez]", names(ws.getUsersByRol("Lector", "OTRA").getItem()));
		assertEquals("[jperez]", names(ws.getUsersByDomain("APP").getItem()));
	}

	@Test
	public void noAsignados() {
		// jperez already holds both APP roles, so none is left; mlopez holds none, so both are
		// listed.
		assertEquals("[]", names(ws.getRolesNoAttach("jperez", app.getId()).getItem()));
		assertEquals("[Administrador de Dominio, Lector]", names(ws.getRolesNoAttach("mlopez", app.getId()).getItem()));
		// Of APP's permissions, lector lacks only editar.
		assertEquals("[editar]", names(ws.getPermNotAttachRole(app.getId(), lector.getId()).getItem()));
		assertEquals("[mlopez]", names(ws.getUsersWithoutRole().getItem()));
	}

	@Test
	public void administradores() {
		assertEquals("APP", ws.getDomainsByAdministrator("jperez").getItem().get(0).getShortName());
		assertEquals(1, ws.getDomainsByAdminAndDomain("jperez", app.getId()).getItem().size());
		assertEquals(0, ws.getDomainsByAdminAndDomain("jperez", otra.getId()).getItem().size());
		assertEquals("[jperez]", names(ws.getUsersAdminByDomain(app.getId()).getItem()));
		assertEquals("[jperez]", names(ws.getUsersAdminDomain().getItem()));
		// mlopez is made admin of OTRA and removed again, so other tests still see jperez as the
		// only administrator.
		remote.insert(administratorDomain(otra, "mlopez"));
		assertEquals("[mlopez]", names(ws.getUsersAdminByDomain(otra.getId()).getItem()));
		// Deletion takes a fresh object with the same key (domain id, user id), not the inserted
		// instance.
		remote.deleteFromAdministratorDomain(administratorDomain(otra, "mlopez"));
		assertEquals("[]", names(ws.getUsersAdminByDomain(otra.getId()).getItem()));
	}

	@Test
	public void bajas() throws Exception {
		// Creates its own BAJA domain, groups, role, permission and user, so the deletions never
		// touch the shared fixture.
		Domain d = domain("BAJA");
		GroupRole g = new GroupRole();
		g.setDomain(d);
		ws.insert(g);
		g = ws.getGroupRolesbyDomain(d.getId()).getItem().get(0);
		GroupPermission h = new GroupPermission();
		h.setDomain(d);
		ws.insert(h);
		h = ws.getGroupPermissionsbyDomain(d.getId()).getItem().get(0);
		Role r = role(d, null, "r");
		Permission q = permission(d, null, "q");
		ws.insert(user("baja"));
		userRole("baja", r);
		permissionRole(q, r);

		// Links go first, then permission and role, then the groups, the user and the domain, so
		// each row is removed after the rows that refer to it.
		ws.deleteFromUserRole("baja", r.getId());
		assertEquals(0, ws.getRoles("baja", "BAJA").getItem().size());
		ws.deleteFromPermissionRole(q.getId(), r.getId());
		assertEquals(0, ws.getPermissionsRole(r.getId(), "BAJA").getItem().size());
		ws.deletePermission(q);
		ws.deleteRole(r);
		assertEquals(0, ws.getRolesByDomain("BAJA").getItem().size());
		// Role id 0 is passed, as in the permission helper, to list the domain's permissions.
		assertEquals(0, ws.getPermNotAttachRole(d.getId(), 0).getItem().size());
		ws.deleteGroupRole(g);
		ws.deleteGroupPermission(h);
		assertEquals(0, ws.getGroupRolesbyDomain(d.getId()).getItem().size());
		assertEquals(0, ws.getGroupPermissionsbyDomain(d.getId()).getItem().size());
		ws.deleteUser(ws.getUser("baja"));
		sinUsuario("baja");
		ws.deleteDomain(d);
		assertEquals(2, ws.getDomains().getItem().size());
		// un rol no es un dominio: no se borra, y quien lo pide se entera
		try {
			ws.deleteDomain(lector);
			fail();
		} catch (SOAPFaultException e) {
		}
		// The rejected call leaves the domains unchanged.
		assertEquals(2, ws.getDomains().getItem().size());
	}

	// getUser da null para un usuario desconocido, y en RPC/literal una parte nula es un fallo SOAP
	private static void sinUsuario(String id) {
		try {
			ws.getUser(id);
			fail();
		} catch (SOAPFaultException e) {
		}
	}

	/**
	 * Insert gives back nothing, so the new domain is found by short name in the full list; the
	 * first match wins, and the result is null if none matches.
	 */
	private static Domain domain(String shortName) {
		Domain d = new Domain();
		d.setShortName(shortName);
		ws.insert(d);
		for (Domain x : ws.getDomains().getItem())
			if (shortName.equals(x.getShortName()))
				return x;
		return null;
	}

	/**
	 * The role is searched only within its own domain, which keeps the two "Lector" roles apart.
	 */
	private static Role role(Domain d, GroupRole g, String name) {
		Role r = new Role();
		r.setDomain(d);
		r.setGroupRole(g);
		r.setName(name);
		ws.insert(r);
		for (Role x : ws.getRolesByDomain(d.getShortName()).getItem())
			if (name.equals(x.getName()))
				return x;
		return null;
	}

	/**
	 * getPermNotAttachRole with role id 0 serves as the list of the domain's permissions, and the
	 * new one is picked from it by name.
	 */
	private static Permission permission(Domain d, GroupPermission g, String name) {
		Permission p = new Permission();
		p.setDomain(d);
		p.setGroupPermission(g);
		p.setName(name);
		ws.insert(p);
		for (Permission x : ws.getPermNotAttachRole(d.getId(), 0).getItem())
			if (name.equals(x.getName()))
				return x;
		return null;
	}

	private static User user(String id) {
		User u = new User();
		u.setId(id);
		u.setLastName("Perez");
		return u;
	}

	/**
	 * Roles and permissions map to their names; any other item is cast to User and mapped to its
	 * id, e.g. "[jperez]".
	 */
	private static String names(List<?> items) {
		List<String> names = new ArrayList<String>();
		for (Object o : items)
			names.add(o instanceof Role ? ((Role) o).getName() : o instanceof Permission ? ((Permission) o).getName() : ((User) o).getId());
		return names.toString();
	}

	/**
	 * Both ends are fetched through remote so the link holds entity instances with their stored
	 * ids.
	 */
	private static void userRole(String user, Role role) {
		UserRole link = new UserRole();
		link.setUser(remote.getUser(user));
		link.setRole(remote.getRoleById(role.getId()));
		remote.insert(link);
	}

	/**
	 * The permission is picked from those not yet attached to the role in its domain, so each pair
	 * must be linked only once; a second call would find nothing and insert the link with no
	 * permission.
	 */
	private static void permissionRole(Permission permission, Role role) {
		PermissionRole link = new PermissionRole();
		link.setRole(remote.getRoleById(role.getId()));
		for (com.ralverio.gaudi.security.authorization.entity.Permission p : remote.getPermNotAttachRole(permission.getDomain().getId(), role.getId()))
			if (p.getId() == permission.getId())
				link.setPermission(p);
		remote.insert(link);
	}

	/**
	 * Only the composite key of domain id and user id is set.
	 */
	private static AdministratorDomain administratorDomain(Domain d, String user) {
		AdministratorDomain link = new AdministratorDomain();
		link.setAdministratorDomainId(new AdministratorDomainId(d.getId(), user));
		return link;
	}
}
