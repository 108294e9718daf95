/*
 * Tests CfgModule against XML files in this folder: reading plain, list and secure items, picking
 * up on-disk changes, and writing items back. The write tests check only the byte length of the
 * rewritten file. tearDown copies the .back.xml copies over the working files after every test, so
 * each test starts from the same content whatever the previous one wrote.
 */
package com.ralverio.gaudi.cfg;

import com.ralverio.gaudi.exception.Failure;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collection;

import junit.framework.Assert;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class CfgModuleTest {

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	/**
	 * The set tests write into cfgModuleUpdate.xml and testGetFileChanged overwrites
	 * cfgModule.xml, so both files must be restored here.
	 */
	@After
	public void tearDown() throws Exception {
		//- restaurar los archivos de test, para que cada prueba parta de ellos
		FileReader updateXmlBack = new FileReader(
		"test/com/ralverio/gaudi/cfg/cfgModuleUpdate.back.xml");
		// FileWriter truncates the target first, so after the copy the file has the backup's exact
		// content and length, which the byte-count assertions rely on.
		FileWriter updateXml = new FileWriter("test/com/ralverio/gaudi/cfg/cfgModuleUpdate.xml");
		int updateChar;
		// read returns -1 at end of stream; until then one character is copied per pass, using the
		// platform default charset on both sides.
		while ((updateChar = updateXmlBack.read()) != -1) {		    	
		    	updateXml.write(updateChar);
		}
		// Closing flushes the writer; without it the restored file could be left incomplete for
		// the next test.
		updateXmlBack.close();
		updateXml.close();
		
		FileReader moduleXmlBack = new FileReader("test/com/ralverio/gaudi/cfg/cfgModule.back.xml");
		FileWriter moduleXml = new FileWriter("test/com/ralverio/gaudi/cfg/cfgModule.xml");
		int moduleChar;
		while ((moduleChar = moduleXmlBack.read()) != -1) {		    	
			moduleXml.write(moduleChar);
		}
		moduleXmlBack.close();
		moduleXml.close();
	}
	
	@Test
	public void testGetText() throws Exception {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModule.xml");
		CfgItem item = m.get("text");
		Assert.assertEquals("text", item.getName());
		// The description is returned separately from the value, so each field can be checked on
		// its own.
		Assert.assertEquals("texto 1", item.getValue());
		Assert.assertEquals("item de texto", item.getDescription());
	}

	@Test
	public void testGetNumber() throws Exception {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModule.xml");
		CfgItem item = m.get("number");
		Assert.assertEquals("number", item.getName());
		// The value comes back as the raw text "45,678", with its comma intact, so get does no
		// number parsing.
		Assert.assertEquals("45,678", item.getValue());
		Assert.assertEquals("item de numero", item.getDescription());
	}

	@Test
	public void testGetItemNotFound() throws Exception {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModule.xml");
		CfgItem item = m.get("none");
		// An unknown name gives null rather than an exception.
		Assert.assertEquals(null, item);
	}

	@Test
	public void testGetItemWithTilde() throws Exception {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModule.xml");
		CfgItem item = m.get("tilde");
		Assert.assertEquals("tilde", item.getName());
		// Checks that accented characters survive the read.
		Assert.assertEquals("ñáéíóú", item.getValue());
		Assert.assertEquals("item con tilde", item.getDescription());
	}

	@Test
	public void testGetArray() throws Exception {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModule.xml");
		CfgItem item = m.get("array");
		Assert.assertEquals(5, item.getValues().size());
		// The tests pair type 1 with a list of values: here getValues holds the five array
		// entries.
		Assert.assertEquals(1, item.getType());
		Assert.assertEquals("array", item.getName());
		Assert.assertEquals("item de array", item.getDescription());
	}

	@Test(expected=Failure.class)
	public void testGetBadFormat() {
		// Only the constructor must throw Failure; fail is reached only if it does not.
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModuleBadFormat.xml");
		org.junit.Assert.fail("Debe lanzar Failure, con codigo de archivo con mal formato");
	}	

	@Test
	public void testGetFileChanged() throws Exception {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModule.xml");
		CfgItem item = m.get("number");
		Assert.assertEquals("number", item.getName());
		Assert.assertEquals("45,678", item.getValue());
		Assert.assertEquals("item de numero", item.getDescription());
		//- simulo que se actualiza el archivo de cfg
		FileReader cfgModuleChanged = new FileReader("test/com/ralverio/gaudi/cfg/cfgModule.changed.xml");
		// The file is overwritten while m is still alive; the reads below go through the same
		// instance.
		FileWriter cfgModule = new FileWriter("test/com/ralverio/gaudi/cfg/cfgModule.xml");
		int c;
		while ((c = cfgModuleChanged.read()) != -1) {		    	
		    	cfgModule.write(c);
		}
		cfgModuleChanged.close();
		cfgModule.close();
		
		// The new value and description show that m rereads the changed file instead of keeping
		// what it loaded first.
		item = m.get("number");
		Assert.assertEquals("number", item.getName());
		Assert.assertEquals("54,678", item.getValue());
		Assert.assertEquals("item de numero cambiado", item.getDescription());
	}

	@Test
	public void testSetUpdate() {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModuleUpdate.xml");
		// A single-value item: type 0 and no value list.
		CfgItem item = new CfgItem("text", "valor update", "descr update", 0, null);
		m.set(item);
		CfgItem result = m.get("text");
		Assert.assertEquals("valor update", result.getValue());
		//- validar por el tamaño del archivo, no queda otra
		File updateXml = new File("test/com/ralverio/gaudi/cfg/cfgModuleUpdate.xml");
		// File.length is in bytes, so 455 depends on the exact text, whitespace and encoding that
		// set writes; any change to the output format changes it.
		long bytes = updateXml.length();
		System.out.println(bytes);
		Assert.assertEquals(455, bytes);
	}

	@Test
	public void testSetUpdateArray() {
		//- preparo el modulo
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModuleUpdate.xml");
		//- preparar el item
		ArrayList<String> values = new ArrayList<String>();
		values.add("update 1");
		values.add("update 2");
		values.add("update 3");
		values.add("update 4");
		values.add("update 5");
		values.add("update 6");
		// Same name as testSetUpdate, but type 1 with six values, so the existing "text" entry is
		// rewritten as a list, giving 617 bytes.
		CfgItem item = new CfgItem("text", "valor update", "descr update", 1, values);
		//- llamo a la funcion
		m.set(item);
		//- verifico
		//- no me queda otra que comparar la longitud del archivo
		File updateXml = new File("test/com/ralverio/gaudi/cfg/cfgModuleUpdate.xml");
		long bytes = updateXml.length();
		System.out.println(bytes);
		Assert.assertEquals(617, bytes);
	}

	@Test
	public void testSetNew() {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModuleUpdate.xml");
		// "textNuevo" is not in the file, so set has to add an entry rather than replace one.
		CfgItem item = new CfgItem("textNuevo", "valor nuevo", "descr nueva", 0, null);
		m.set(item);
		//- validar por el tamaño del archivo, no queda otra
		File updateXml = new File("test/com/ralverio/gaudi/cfg/cfgModuleUpdate.xml");
		long bytes = updateXml.length();
		System.out.println(bytes);
		Assert.assertEquals(526, bytes);
	}

	@Test
	public void testSetNewArray() {
//		TODO es necesario recibir el modulo?
//		yo lo estoy tomando pero puede venir en los parametros
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModuleUpdate.xml");
		//- preparar el valor 
		ArrayList<String> values = new ArrayList<String>();
		values.add("nuevo 1");
		values.add("nuevo 2");
		values.add("nuevo 3");
		values.add("nuevo 4");
		values.add("nuevo 5");
		values.add("nuevo 6");
		// A new list item with six values; the expected length is 688.
		CfgItem item = new CfgItem("textArrayNuevo", "valor nuevo", "descr nueva", 1, values);
		m.set(item);
		//- validar por el tamaño del archivo, no queda otra
		File updateXml = new File("test/com/ralverio/gaudi/cfg/cfgModuleUpdate.xml");
		long bytes = updateXml.length();
		System.out.println(bytes);
		Assert.assertEquals(688, bytes);
	}

	@Test
	public void testGetAll() throws Exception {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModule.xml");
		Collection<CfgItem> all = m.getAll();
		// Counts every item read from cfgModule.xml.
		Assert.assertEquals(6, all.size());
	}
		
	@Test
	public void testGetSecureText() throws Exception {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModule.xml");
		// getSecure returns the value in readable form: "clave12345".
		CfgItem item = m.getSecure("clave");
		Assert.assertEquals("clave", item.getName());
		Assert.assertEquals("clave12345", item.getValue());
		Assert.assertEquals("descr nueva clave segura", item.getDescription());
	}

	@Test
	public void testGetSecureArray() throws Exception {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModule.xml");
		CfgItem item = m.getSecure("claveArray");
		Assert.assertEquals(5, item.getValues().size());
		Assert.assertEquals(1, item.getType());
		Assert.assertEquals("claveArray", item.getName());
		Assert.assertEquals("item de array seguro", item.getDescription());
		// The list keeps file order, so element 0 is "uno".
		Assert.assertEquals("uno", item.getValues().get(0));
	}

	@Test
	public void testSetNewSecure() {
		CfgModule m = new CfgModule("test/com/ralverio/gaudi/cfg/cfgModuleUpdate.xml");
		CfgItem item = new CfgItem("clave", "clave12345", "descr nueva clave segura", 0, null);
		// setSecure writes into the update file; only the resulting length, 548, is checked.
		m.setSecure(item);
		//- validar por el tamaño del archivo, no queda otra
		File updateXml = new File("test/com/ralverio/gaudi/cfg/cfgModuleUpdate.xml");
		long bytes = updateXml.length();
		System.out.println(bytes);
		Assert.assertEquals(548, bytes);
	}
	
}
