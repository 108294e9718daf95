package com.ralverio.gaudi.cfg;

import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.msg.FailureMessage;
import com.ralverio.gaudi.msg.Messenger;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Punto de acceso a la configuracion.<br>
 * La propiedad del sistema <code>GAUDI_HOME</code> es la carpeta con el archivo
 * <code>gaudiCfg.xml</code>, que nombra los modulos y sus archivos (relativos a esa carpeta):
 * 
 * <pre>
 * &lt;gaudi&gt;
 *   &lt;module name="gaudi" file="gaudi.xml"/&gt;
 * &lt;/gaudi&gt;
 * </pre>
 * 
 * El formato de los archivos de modulo esta en {@link CfgModule}. Si <code>gaudiCfg.xml</code>
 * cambia en disco, se vuelve a leer en la siguiente consulta.
 */
public class Configurator {

	/**
	 * Propiedad del sistema con la carpeta de configuracion.
	 */
	public static final String GAUDI_HOME = "GAUDI_HOME";

	/**
	 * Archivo con los modulos, dentro de GAUDI_HOME.
	 */
	private static final String CFG_FILE = "gaudiCfg.xml";

	/**
	 * Instancia de la clase.
	 */
	private static Configurator instance = new Configurator();

	/**
	 * Archivo de modulos leido, con su fecha de modificacion y tamano.
	 */
	private File cfgFile;
	private long lastModified;
	private long length;

	/**
	 * Modulos por nombre.
	 */
	private Map<String, CfgModule> modules = new LinkedHashMap<String, CfgModule>();

	private Configurator() {
	}

	/**
	 * @return la instancia de la clase.
	 */
	public static Configurator getInstance() {
		return instance;
	}

	/**
	 * @return el valor del item, o el valor por defecto si el item no existe.
	 */
	public String getString(String module, String name, String defaultValue) {
		CfgItem item = getModule(module).get(name);
		return item != null ? item.getValue() : defaultValue;
	}

	/**
	 * @return el valor desencriptado del item, o el valor por defecto si el item no existe.
	 */
	public String getStringSecure(String module, String name, String defaultValue) {
		CfgItem item = getModule(module).getSecure(name);
		return item != null ? item.getValue() : defaultValue;
	}

	public int getInt(String module, String name, int defaultValue) {
		CfgItem item = getModule(module).get(name);
		return item != null ? Integer.parseInt(item.getValue()) : defaultValue;
	}

	public boolean getBool(String module, String name, boolean defaultValue) {
		CfgItem item = getModule(module).get(name);
		return item != null ? Boolean.parseBoolean(item.getValue()) : defaultValue;
	}

	public double getDouble(String module, String name, double defaultValue) {
		CfgItem item = getModule(module).get(name);
		return item != null ? Double.parseDouble(item.getValue()) : defaultValue;
	}

	/**
	 * @return los valores del item, o el valor por defecto si el item no existe.
	 */
	public List<String> getArray(String module, String name, List<String> defaultValue) {
		CfgItem item = getModule(module).get(name);
		return item != null ? item.getValues() : defaultValue;
	}

	/**
	 * @return todos los items del modulo.
	 */
	public Collection<CfgItem> getAll(String module) {
		return getModule(module).getAll();
	}

	/**
	 * @return los nombres de los modulos.
	 */
	public synchronized Set<String> getModules() {
		load();
		return new LinkedHashSet<String>(modules.keySet());
	}

	/**
	 * Reemplaza o agrega el item en el modulo, y escribe su archivo.
	 */
	public void set(String module, CfgItem item) {
		getModule(module).set(item);
	}

	/**
	 * @return el modulo con ese nombre; si no existe, una falla.
	 */
	private synchronized CfgModule getModule(String name) {
		load();
		CfgModule module = modules.get(name);
		if (module == null) {
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.moduleNotFound", name, cfgFile.getPath());
			throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes());
		}
		return module;
	}

	/**
	 * Lee gaudiCfg.xml si GAUDI_HOME cambio o el archivo cambio en disco.
	 */
	private void load() {
		String home = System.getProperty(GAUDI_HOME);
		if (home == null) {
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.gaudiHomeNotSet");
			throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes());
		}
		File file = new File(home, CFG_FILE);
		if (file.equals(cfgFile) && file.lastModified() == lastModified && file.length() == length) {
			return;
		}
		long modified = file.lastModified();
		long size = file.length();
		Map<String, CfgModule> read = new LinkedHashMap<String, CfgModule>();
		NodeList nodes;
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			nodes = root.getElementsByTagName("module");
		} catch (Exception e) {
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.cfgFileNotRead", file.getPath(), e.getMessage());
			throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(), e);
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			Element module = (Element) nodes.item(i);
			read.put(module.getAttribute("name"), new CfgModule(new File(home, module.getAttribute("file")).getPath()));
		}
		modules = read;
		cfgFile = file;
		lastModified = modified;
		length = size;
	}
}
