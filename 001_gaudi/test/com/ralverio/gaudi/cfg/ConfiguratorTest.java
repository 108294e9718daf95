/*
 * Tests the Configurator singleton: typed lookups by module and item name, defaults for missing
 * items, listing modules and items, secure strings, and reloading after the file changes. Every
 * test shares the one instance from getInstance. The file is restored only once, after all tests,
 * so tests that run after testGetFileChanged see the changed content.
 */
package com.ralverio.gaudi.cfg;

import com.ralverio.gaudi.exception.Failure;

import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import junit.framework.Assert;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConfiguratorTest {

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	/**
	 * Undoes the overwrite made in testGetFileChanged.
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		//- restaurar el archivo de test al estado original
		FileReader cfgModuleChanged = new FileReader("test/com/ralverio/gaudi/cfg/gaudiCfg.back.xml");
		FileWriter cfgModule = new FileWriter("test/com/ralverio/gaudi/cfg/gaudiCfg.xml");
		int c;
		while ((c = cfgModuleChanged.read()) != -1) {		    	
		    	cfgModule.write(c);
		}
		cfgModuleChanged.close();
		cfgModule.close();
	}
	
	@Test
	public void testGetString() {
		String current1 = Configurator.getInstance().getString("module1", "string", "defaultValue");
		Assert.assertEquals("texto 1", current1);
		// The same item name gives different values in module1 and module2, so lookups are scoped
		// by module.
		String current2 = Configurator.getInstance().getString("module2", "string", "defaultValue");
		Assert.assertEquals("texto 2", current2);
	}

	@Test
	public void testGetInt() {
		int current1 = Configurator.getInstance().getInt("module1", "int", -1);
		Assert.assertEquals(1000, current1);
		int current2 = Configurator.getInstance().getInt("module2", "int", -1);
		Assert.assertEquals(2000, current2);
	}

	@Test
	public void testGetBool() {
		boolean current1 = Configurator.getInstance().getBool("module1", "boolean", false);
		// module1's false equals the default, so this assertion alone cannot tell a read from a
		// fallback; module2's true shows the file is read.
		Assert.assertEquals(false, current1);
		boolean current2 = Configurator.getInstance().getBool("module2", "boolean", false);
		Assert.assertEquals(true, current2);
	}

	@Test
	public void testGetDouble() {
		double current1 = Configurator.getInstance().getDouble("module1", "double", 0);
		// The double is boxed and compared with equals, so the match must be exact.
		Assert.assertEquals(new Double(3.1416), current1);
		double current2 = Configurator.getInstance().getDouble("module2", "double", 0);
		Assert.assertEquals(new Double(6.023), current2);
	}
	
	@Test
	public void testGetArray() {
		// A null default; the test expects the item to be found.
		List<String> current1 = Configurator.getInstance().getArray("module1", "array", null);
		Assert.assertEquals("uno", current1.get(0) );
		Assert.assertEquals("dos", current1.get(1) );
		Assert.assertEquals("tres", current1.get(2) );
		List<String> current2 = Configurator.getInstance().getArray("module2", "array", null);
		Assert.assertEquals("uno dos", current2.get(0) );
		Assert.assertEquals("dos dos", current2.get(1) );
		Assert.assertEquals("tres dos", current2.get(2) );
	}

	@Test
	public void testGetDefaultInt() {
		// No Failure here, unlike module4 in testGetFileChanged, so module3 is a known module and
		// only the item is missing, giving -1.
		int current3 = Configurator.getInstance().getInt("module3", "noExiste", -1);
		Assert.assertEquals(-1, current3);
	}

	@Test
	public void testGetDefaultString() {
		String current3 = Configurator.getInstance().getString("module3", "noExisteString", "valor por defecto");
		Assert.assertEquals("valor por defecto", current3);
	}
	
	@Test
	public void testGetDefaultBoolean() {
		boolean current3 = Configurator.getInstance().getBool("module3", "noExisteBoolean", false);
		Assert.assertEquals(false, current3);
	}
	
	@Test
	public void testGetDefaultDouble() {
		double current3 = Configurator.getInstance().getDouble("module3", "noExisteDouble", 3.1416);
		Assert.assertEquals(new Double(3.1416), current3);
	}
	
	@Test
	public void testGetDefaultArray() {
		ArrayList<String> value = new ArrayList<String>();
		value.add("default 1");
		value.add("default 2");
		value.add("default 3");
		List<String> current3 = Configurator.getInstance().getArray("module3", "noExisteArray", value);
		// The default list itself comes back, compared by list equality.
		Assert.assertEquals(value, current3);
	}
	
	@Test
	public void testGetAll() {
		Collection<CfgItem> current1 = Configurator.getInstance().getAll("module1");
		Assert.assertEquals(6, current1.size());
		Collection<CfgItem> current2 = Configurator.getInstance().getAll("module2");
		Assert.assertEquals(6, current2.size());
	}

	@Test
	public void testGetModules() {
		Set<String> current = Configurator.getInstance().getModules();
		current.iterator();
		// The number of module names in the file.
		Assert.assertEquals(3, current.size());
	}
	

	@Test
	public void testGetSecureString() {
		// Both modules hold the same secure string.
		String current1 = Configurator.getInstance().getStringSecure("module1", "clave", "defaultValue");
		Assert.assertEquals("clave12345", current1);
		String current2 = Configurator.getInstance().getStringSecure("module2", "clave", "defaultValue");
		Assert.assertEquals("clave12345", current2);
	}	
	
	@Test
	public void testGetFileChanged() throws Exception {
		try {
			// A module absent from the file throws Failure; if nothing is thrown, fail ends the
			// test.
			Configurator.getInstance().getDouble("module4", "noExisteDouble1", 3.1416);
			Assert.fail("module4 no existe hasta que cambia el archivo");
		} catch (Failure e) {
			FileReader cfgModuleChanged = new FileReader("test/com/ralverio/gaudi/cfg/gaudiCfg.changed.xml");
			FileWriter cfgModule = new FileWriter("test/com/ralverio/gaudi/cfg/gaudiCfg.xml");
			int c;
			while ((c = cfgModuleChanged.read()) != -1) {		    	
			    	cfgModule.write(c);
			}
			cfgModuleChanged.close();
			cfgModule.close();
			
			//- pruebo si funciona
			double current = Configurator.getInstance().getDouble("module4", "noExisteDouble1", 3.1416);
			Assert.assertEquals(new Double(3.1416), current);
		}
	}

}
