/*
 * Unit tests for Messenger, reached through its getInstance singleton, which looks up a message
 * key in a named bundle and fills in the arguments. They check plain strings, Message objects with
 * code and text, the fallback for a missing key, and FailureMessage with its ordered list of
 * fixes, each against fixed expected text.
 */
package com.ralverio.gaudi.msg;

import junit.framework.Assert;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MessengerTest {
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Test
	public void testGetMsg() {
		// Arguments fill the template by position, not by order of appearance: the second
		// argument, m1, comes before the first, inicio.xml, in the expected text.
		String msg = Messenger.getInstance().getMsg("com.ralverio.gaudi.msg.test", "msg.itemRequired","inicio.xml", "m1");
		Assert.assertEquals("La entrada m1 es requerida en el archivo inicio.xml",msg);
	}
	
	@Test
	public void testGetMessage(){
		Message msg =Messenger.getInstance().getMessage("com.ralverio.gaudi.msg.test", "msg.itemRequired","inicio.xml", "m1");
		Assert.assertEquals("msg.itemRequired",msg.getCode());
		Assert.assertEquals("La entrada m1 es requerida en el archivo inicio.xml",msg.getMessage());
	}
	
	@Test
	public void testGetMessageNotFound(){
		Message msg =Messenger.getInstance().getMessage("com.ralverio.gaudi.msg.test", "msg.noMessage","inicio.xml", "m1");
		Assert.assertEquals("msg.noMessage",msg.getCode());
		// When the key has no template, the text is the code followed by each argument, with every
		// part ending in a comma.
		Assert.assertEquals("msg.noMessage,inicio.xml,m1,",msg.getMessage());
	}
	
	@Test
	public void testGetFailureMessage(){
		FailureMessage msg =Messenger.getInstance().getFailureMessage("com.ralverio.gaudi.msg.test", "error.serverNotFound","203.0.113.10","8080");
		Assert.assertEquals("El servidor 203.0.113.10 no se encuentra disponible en el puerto 8080",msg.getMessage());
		Assert.assertEquals("Revise el puerto del servidor",msg.getFixes().get(0));
		Assert.assertEquals("Revise la direcciÃ³n ip",msg.getFixes().get(1));
		Assert.assertEquals("Revise su conexiÃ³n de internet",msg.getFixes().get(2));
	}

}
