package com.ralverio.gaudi.notification;

import com.dumbster.smtp.SimpleSmtpServer;
import com.dumbster.smtp.SmtpMessage;
import com.ralverio.gaudi.cfg.CfgItem;
import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.notification.mail.AttachmentURL;
import com.ralverio.gaudi.notification.mail.MailNotification;
import com.ralverio.gaudi.notification.mail.MailNotificationUrl;
import com.ralverio.gaudi.notification.mail.MailNotificationUrlSender;

import java.io.File;
import java.util.Iterator;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Test de {@link MailNotificationUrlSender}: correos con adjuntos leidos de una URL.
 * El puerto del servidor smtp de prueba es la propiedad del sistema mailUrlTestPort (2501 si no se da).
 */
public class MailNotificationUrlTest {

	/**
	 * A system property lets a run avoid a busy port; Integer.getInteger falls back to 2501 when
	 * the property is absent or not a number.
	 */
	private static final int PORT = Integer.getInteger("mailUrlTestPort", 2501);

	private static SimpleSmtpServer server;

	private static String originalServer;
	private static String originalPort;

	@Test
	public void testEnvioConAdjuntoURL() throws Exception {
		// The relative path is resolved against the working directory and turned into a file: URL,
		// so the sender reads the attachment as it would from any URL.
		String url = new File("test/com/ralverio/gaudi/notification/attachment.txt").toURI().toURL().toString();
		// The same message is sent twice, first as plain text and then as HTML, so both body
		// formats are checked.
		for (boolean html : new boolean[] { false, true }) {
			MailNotificationUrl mail = crearMail("sender@mail.example");
			mail.setHtmlMail(html);
			mail.setText(html ? "<b>Mensaje HTML: gráfico</b>" : "Mensaje plano");
			mail.addAttachment(new AttachmentURL(url, "adjunto.txt"));
			new MailNotificationUrlSender().send(mail);

			Iterator<?> emails = server.getReceivedEmail();
			SmtpMessage email = (SmtpMessage) emails.next();
			// Removing the message keeps the queue empty for the next iteration and for
			// testErrores, so the hasNext check below sees only this send.
			emails.remove();
			Assert.assertFalse(emails.hasNext());
			Assert.assertEquals("Prueba URL", email.getHeaderValue("Subject"));
			// el texto html viaja en UTF-8, quoted-printable
			Assert.assertTrue(email.getBody().contains(html ? "<b>Mensaje HTML: gr=C3=A1fico</b>" : "Mensaje plano"));
			// True only for the HTML send, so a plain message must carry no text/html part at all.
			Assert.assertEquals(html, email.getBody().contains("text/html"));
			// el contenido del adjunto se leyo de la URL
			Assert.assertTrue(email.getBody().contains("adjunto.txt"));
			Assert.assertTrue(email.getBody().contains("Adjunto de prueba"));
		}
	}

	@Test
	public void testErrores() {
		try {
			// A plain MailNotification is not the URL subtype this sender needs, so it is refused
			// with paramMustBeOfType.
			new MailNotificationUrlSender().send(new MailNotification());
			Assert.fail("Otro tipo de notificacion debe dar Failure");
		} catch (Failure e) {
			Assert.assertEquals("error.paramMustBeOfType", e.getCode());
		}
		try {
			// The sender address has no @, so the failure comes from the sending step and is
			// reported as errorSendingMail.
			new MailNotificationUrlSender().send(crearMail("sender-mail.example"));
			Assert.fail("Un remitente mal formado debe dar Failure");
		} catch (Failure e) {
			Assert.assertEquals("error.errorSendingMail", e.getCode());
		}
		// Neither failed call may have delivered anything to the server.
		Assert.assertEquals(0, server.getReceivedEmailSize());
	}

	/**
	 * Builds a plain-text message with one recipient and one CC; only the sender address varies
	 * between tests.
	 */
	private MailNotificationUrl crearMail(String sender) {
		MailNotificationUrl mail = new MailNotificationUrl();
		mail.setSender(sender, "Test Sender");
		mail.setSubject("Prueba URL");
		mail.setText("Mensaje plano");
		mail.addRecipient(new Recipient("recipient@mail.example", "Test Recipient"));
		mail.addCC(new Recipient("cc@mail.example", "Test CC"));
		return mail;
	}

	@BeforeClass
	public static void setUpBeforeClass() {
		// The current values are read first, with the defaults given here, so tearDownAfterClass
		// can restore them.
		originalServer = Configurator.getInstance().getString("gaudi", "smtpServer", "127.0.0.1");
		originalPort = Configurator.getInstance().getString("gaudi", "smtpPort", "25");
		// Type 0 is CfgItem.TEXT, a single text value.
		Configurator.getInstance().set("gaudi", new CfgItem("smtpServer", "127.0.0.1", "Smtp Server", 0, null));
		Configurator.getInstance().set("gaudi", new CfgItem("smtpPort", String.valueOf(PORT), "smtpPortNumber", 0, null));
		server = SimpleSmtpServer.start(PORT);
	}

	@AfterClass
	public static void tearDownAfterClass() {
		server.stop();
		Configurator.getInstance().set("gaudi", new CfgItem("smtpServer", originalServer, "Smtp Server", 0, null));
		Configurator.getInstance().set("gaudi", new CfgItem("smtpPort", originalPort, "smtpPortNumber", 0, null));
	}
}
