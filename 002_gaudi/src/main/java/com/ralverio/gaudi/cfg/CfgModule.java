package com.ralverio.gaudi.cfg;

import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.msg.FailureMessage;
import com.ralverio.gaudi.msg.Messenger;
import com.ralverio.gaudi.security.util.EEncryptingAlgorithm;
import com.ralverio.gaudi.security.util.EncryptingUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Modulo de configuracion: un archivo xml con items.<br>
 * 
 * <pre>
 * &lt;?xml version="1.0" encoding="UTF-8"?&gt;
 * &lt;module&gt;
 *   &lt;item name="smtpPort" value="25" description="Puerto smtp" /&gt;
 *   &lt;list name="servidores" description="Servidores"&gt;
 *     &lt;value&gt;uno&lt;/value&gt;
 *   &lt;/list&gt;
 * &lt;/module&gt;
 * </pre>
 * 
 * Un item <code>item</code> es de texto y un item <code>list</code> es un arreglo. El archivo
 * se escribe en UTF-8 con fin de linea CRLF. Si el archivo cambia en disco, se vuelve a leer en
 * la siguiente consulta.
 */
public class CfgModule {

	private static final String CRLF = "\r\n";

	/**
	 * Archivo del modulo.
	 */
	private File file;

	/**
	 * Fecha de modificacion y tamano del archivo cuando se leyo.
	 */
	private long lastModified;
	private long length;

	/**
	 * Items del modulo, en el orden del archivo.
	 */
	private Map<String, CfgItem> items;

	/**
	 * Constructor. Lee el archivo.
	 * 
	 * @param path ruta del archivo del modulo.
	 */
	public CfgModule(String path) {
		file = new File(path);
		load();
	}

	/**
	 * @return el item con ese nombre, o null si no existe.
	 */
	public synchronized CfgItem get(String name) {
		reloadIfChanged();
		return items.get(name);
	}

	/**
	 * @return el item con ese nombre con su valor (o valores) desencriptado, o null si no existe.
	 */
	public synchronized CfgItem getSecure(String name) {
		CfgItem item = get(name);
		if (item == null) {
			return null;
		}
		if (item.getType() == CfgItem.ARRAY) {
			List<String> values = new ArrayList<String>();
			for (String value : item.getValues()) {
				values.add(EncryptingUtil.decrypt(value, EEncryptingAlgorithm.AES));
			}
			return new CfgItem(item.getName(), null, item.getDescription(), item.getType(), values);
		}
		return new CfgItem(item.getName(), EncryptingUtil.decrypt(item.getValue(), EEncryptingAlgorithm.AES),
				item.getDescription(), item.getType(), null);
	}

	/**
	 * @return todos los items del modulo.
	 */
	public synchronized Collection<CfgItem> getAll() {
		reloadIfChanged();
		return new ArrayList<CfgItem>(items.values());
	}

	/**
	 * Reemplaza el item con ese nombre, o lo agrega al final, y escribe el archivo.
	 */
	public synchronized void set(CfgItem item) {
		reloadIfChanged();
		items.put(item.getName(), item);
		save();
	}

	/**
	 * Como {@link #set(CfgItem)}, encriptando el valor (o los valores) del item.
	 */
	public synchronized void setSecure(CfgItem item) {
		List<String> values = null;
		if (item.getValues() != null) {
			values = new ArrayList<String>();
			for (String value : item.getValues()) {
				values.add(EncryptingUtil.encrypt(value, EEncryptingAlgorithm.AES));
			}
		}
		String value = item.getValue() != null ? EncryptingUtil.encrypt(item.getValue(), EEncryptingAlgorithm.AES) : null;
		set(new CfgItem(item.getName(), value, item.getDescription(), item.getType(), values));
	}

	private void reloadIfChanged() {
		if (file.lastModified() != lastModified || file.length() != length) {
			load();
		}
	}

	/**
	 * Lee los items del archivo.
	 */
	private void load() {
		Map<String, CfgItem> read = new LinkedHashMap<String, CfgItem>();
		long modified = file.lastModified();
		long size = file.length();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			NodeList nodes = root.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}
				Element e = (Element) nodes.item(i);
				if ("list".equals(e.getTagName())) {
					List<String> values = new ArrayList<String>();
					NodeList valueNodes = e.getElementsByTagName("value");
					for (int j = 0; j < valueNodes.getLength(); j++) {
						values.add(valueNodes.item(j).getTextContent());
					}
					read.put(e.getAttribute("name"), new CfgItem(e.getAttribute("name"), null,
							e.getAttribute("description"), CfgItem.ARRAY, values));
				} else {
					read.put(e.getAttribute("name"), new CfgItem(e.getAttribute("name"), e.getAttribute("value"),
							e.getAttribute("description"), CfgItem.TEXT, null));
				}
			}
		} catch (Exception e) {
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.cfgFileNotRead", file.getPath(), e.getMessage());
			throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(), e);
		}
		items = read;
		lastModified = modified;
		length = size;
	}

	/**
	 * Escribe los items en el archivo.
	 */
	private void save() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(CRLF);
		xml.append("<module>").append(CRLF);
		for (CfgItem item : items.values()) {
			if (item.getType() == CfgItem.ARRAY) {
				xml.append("  <list name=\"").append(escape(item.getName()))
						.append("\" description=\"").append(escape(item.getDescription())).append("\">").append(CRLF);
				for (String value : item.getValues()) {
					xml.append("    <value>").append(escape(value)).append("</value>").append(CRLF);
				}
				xml.append("  </list>").append(CRLF);
			} else {
				xml.append("  <item name=\"").append(escape(item.getName()))
						.append("\" value=\"").append(escape(item.getValue()))
						.append("\" description=\"").append(escape(item.getDescription())).append("\" />").append(CRLF);
			}
		}
		xml.append("</module>").append(CRLF);
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
			try {
				out.write(xml.toString());
			} finally {
				out.close();
			}
		} catch (IOException e) {
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.cfgFileNotWritten", file.getPath(), e.getMessage());
			throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(), e);
		}
		lastModified = file.lastModified();
		length = file.length();
	}

	/**
	 * @return el texto con los caracteres especiales de xml escapados; null da vacio.
	 */
	private static String escape(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
