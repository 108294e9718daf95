/*
 * Sends notifications through MailNotificationSender to a local SMTP server and checks what
 * arrives: the subject, the attachment description, the HTML body and content type, and a Failure
 * for a bad sender address. Before any test runs, the class saves the current smtp settings,
 * points the shared Configurator at localhost on port 2500 and starts the server on that port.
 * After all tests it stops the server and writes the saved values back. Every test shares the
 * server and configuration, so each test removes the mail it receives to keep the count at one for
 * the next.
 */
package com.ralverio.gaudi.notification;

import com.dumbster.smtp.SimpleSmtpServer;
import com.dumbster.smtp.SmtpMessage;
import com.ralverio.gaudi.cfg.CfgItem;
import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.notification.mail.Attachment;
import com.ralverio.gaudi.notification.mail.MailNotification;
import com.ralverio.gaudi.notification.mail.MailNotificationSender;

import java.util.Iterator;

import junit.framework.Assert;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Test unitarios para {@link MailNotificationSender}
 */
public class MailNotificationTest {

	
	
	/**
	 * Contains a non-ASCII letter, so the HTML test also checks how the body is encoded on its way
	 * through the server.
	 */
	private static final String TEST_HTML_TEXT = "<b>Mensaje de prueba enviado por gaudi: terminó</b>";

	/**
	 * TEST_HTML_TEXT as the mail carries it: UTF-8, quoted-printable.
	 */
	private static final String TEST_HTML_TEXT_SENT = "<b>Mensaje de prueba enviado por gaudi: termin=C3=B3</b>";

	/**
	 * Servidor smtp para las pruebas
	 */
	private static SimpleSmtpServer server;
		
	/**
	 * Backups de la configuración actual
	 */
	private static String original_smtpServer ="";
	/**
	 * Set in setUpBeforeClass from the Configurator, with false and 25 as defaults when no value
	 * is set, and written back in tearDownAfterClass.
	 */
	private static boolean original_requiresAuthorization = false;
	private static int original_portNumber = 0;
	
	/**
	 * Configuración para el test
	 */
	private static String smtpServer = "localhost";
	private static boolean requiresAuthorization = false;
	/**
	 * Used both for the smtpPort setting and to start the server, so the sender and the server
	 * meet on the same port.
	 */
	private static int portNumber = 2500;

	private static final String TEST_ATTACHMENT_DESCRIPTION = "Attachment de Prueba";

	private static final String TEST_SUBJECT = "Mensaje de prueba de gaudi";

	private static final String TEST_TEXT_CONTENT_TYPE = "text/plain";
	
	/**
	 * Matched as a substring of the whole raw body, so the check passes wherever the word appears,
	 * not only in a Content-Type header.
	 */
	private static final String TEST_HTML_CONTENT_TYPE = "html";
	
	/*
	 * Se guarda el valor de la llave
	 */
	protected static String originalGaudiHome = System.getProperty("GAUDI_HOME");

	
	@Test
	public void testMailSend()  {
		MailNotificationSender  sender = new MailNotificationSender();
		
		MailNotification mail = generatePlainMail();
		
		sender.send(mail);
		
		Assert.assertTrue(server.getReceivedEmailSize() == 1);
		
		Iterator emailIter = server.getReceivedEmail();
		SmtpMessage email = (SmtpMessage) emailIter.next();
		// Removing the message empties the server's store, which the next test relies on when it
		// expects exactly one mail.
		emailIter.remove();
		Assert.assertEquals(TEST_SUBJECT, email.getHeaderValue("Subject"));
			
	}	
	
	@Test
	public void testMailSendWithAttachment(){
		MailNotificationSender  sender = new MailNotificationSender();
		
		MailNotification mail = generatePlainMailWithAttachment();
		
		sender.send(mail);
		
		Assert.assertTrue(server.getReceivedEmailSize() == 1);
		
		Iterator emailIter = server.getReceivedEmail();
		SmtpMessage email = (SmtpMessage) emailIter.next();
		emailIter.remove();
		
		Assert.assertEquals(TEST_SUBJECT, email.getHeaderValue("Subject"));
		// The test looks for the description in the body, not the file content.
		Assert.assertTrue(email.getBody().contains(TEST_ATTACHMENT_DESCRIPTION));
	}
	
	@Test(expected=Failure.class)
	public void testMailSendWithWrongAddress() {
		MailNotificationSender  sender = new MailNotificationSender();
		
		MailNotification mail = generatePlainMailWithWrongAddress();
		
		sender.send(mail);
			
		// Reached only if send returns normally, which turns a missing exception into a failure
		// with this message.
		org.junit.Assert.fail("Debe lanzar Failure, indicando error al enviar mail");
	}
	
	@Test
	public void testHTMLMailSend()  {
		MailNotificationSender  sender = new MailNotificationSender();
		
		MailNotification mail = generateHtmlMail();
		
		sender.send(mail);
		
		Assert.assertTrue(server.getReceivedEmailSize() == 1);
		
		Iterator emailIter = server.getReceivedEmail();
		SmtpMessage email = (SmtpMessage) emailIter.next();
		emailIter.remove();
		Assert.assertTrue(email.getBody().contains(TEST_HTML_TEXT_SENT));
		Assert.assertTrue(email.getBody().contains(TEST_HTML_CONTENT_TYPE));
			
	}
	
	private MailNotification generatePlainMail(){
		MailNotification mail = new MailNotification();
		mail.setSender("sender@mail.example", "Test Sender");
		mail.setSubject(TEST_SUBJECT);
		mail.setText("Mensaje de prueba enviado por gaudi " +
						"\n ---- " +
						"\n Test Sender");
	
		mail.addRecipient(new Recipient("recipient@mail.example", "Test Recipient"));
		mail.addCC(new Recipient("recipient@mail.example", "Test CC"));
		mail.addBCC(new Recipient("recipient@mail.example", "Test BCC"));	
				
		return mail;
	}
	
	private MailNotification generatePlainMailWithWrongAddress(){
		MailNotification mail = new MailNotification();
		// The address has no at sign, which is what makes send throw Failure in
		// testMailSendWithWrongAddress.
		mail.setSender("sender-mail.example", "Test Sender");
		mail.setSubject(TEST_SUBJECT);
		mail.setText("Mensaje de prueba enviado por gaudi " +
						"\n ---- " +
						"\n Test Sender");
	
		mail.addRecipient(new Recipient("recipient@mail.example", "Test Recipient"));
		mail.addCC(new Recipient("recipient@mail.example", "Test CC"));
		mail.addBCC(new Recipient("recipient@mail.example", "Test BCC"));	
				
		return mail;
	}
	
	private MailNotification generateHtmlMail(){
		MailNotification mail = new MailNotification();
		mail.setSender("sender@mail.example", "Test Sender");
		mail.setSubject(TEST_SUBJECT);
		mail.setText(TEST_HTML_TEXT);
		mail.setHtmlMail(true);
	
		mail.addRecipient(new Recipient("recipient@mail.example", "Test Recipient"));
		mail.addCC(new Recipient("recipient@mail.example", "Test CC"));
		mail.addBCC(new Recipient("recipient@mail.example", "Test BCC"));	
				
		return mail;
	}
	
	private MailNotification generatePlainMailWithAttachment(){
		MailNotification mail = generatePlainMail();
		// A relative path, resolved against the working directory the tests run from.
		mail.addAttachment(new Attachment("test/com/ralverio/gaudi/notification/attachment.txt", TEST_ATTACHMENT_DESCRIPTION));
		return mail;
	}
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception
	{
		// Read before anything is overwritten, so tearDownAfterClass can put these values back.
		original_smtpServer = Configurator.getInstance().getString("gaudi", "smtpServer", "server");
		original_requiresAuthorization = Configurator.getInstance().getBool("gaudi", "smtpRequiresAuthorization", false);
		original_portNumber  = Configurator.getInstance().getInt("gaudi", "smtpPort", 25);
		
		CfgItem item;
		
		item = new CfgItem("smtpServer", smtpServer, "Smtp Server", 0, null);
		Configurator.getInstance().set("gaudi", item);
		item = new CfgItem("smtpRequiresAuthorization", String.valueOf(requiresAuthorization), "smtpRequiresAuthorization", 0, null);
		Configurator.getInstance().set("gaudi", item);
		item = new CfgItem("smtpPort", String.valueOf(portNumber), "smtpPort", 0, null);
		Configurator.getInstance().set("gaudi", item);
		
		// Started only after the configuration points at it; the handle goes in the static field
		// so every test and the teardown use the same server.
		server = SimpleSmtpServer.start(portNumber); 
	}
	
	@AfterClass	
	public static void tearDownAfterClass() throws Exception {
		// The server stops first, then the saved settings are restored. GAUDI_HOME is put back
		// only when it had a value at class load; otherwise it is left as it is.
		server.stop();
		
		CfgItem item;

		item = new CfgItem("smtpServer", original_smtpServer , "Smtp Server", 0, null);
		Configurator.getInstance().set("gaudi", item);
		item = new CfgItem("smtpRequiresAuthorization", 
				String.valueOf(original_requiresAuthorization), "smtpRequiresAuthorization", 0, null);
		Configurator.getInstance().set("gaudi", item);
		item = new CfgItem("smtpPort", String.valueOf(original_portNumber), "smtpPortNumber", 0, null);
		Configurator.getInstance().set("gaudi", item);
		
		
		if(originalGaudiHome != null)
			System.setProperty("GAUDI_HOME", originalGaudiHome);
	}
}
