/*
 * Manual check that sends two mails through MailNotificationSender, one plain text and one HTML,
 * each with a recipient, CC, BCC and a file attachment. It prints a line after each send.
 */
package com.ralverio.gaudi.notification;

import com.ralverio.gaudi.notification.mail.Attachment;
import com.ralverio.gaudi.notification.mail.MailNotification;
import com.ralverio.gaudi.notification.mail.MailNotificationSender;

/**
 * Prueba manual de envio de mails
 */
public class MailNotificationTester {
	
	public static void main(String[] args) {
		// Set before the sender is constructed, so anything that reads GAUDI_HOME afterwards sees
		// the test directory.
		System.setProperty("GAUDI_HOME", "test/com/ralverio/gaudi/audit/");
		
		MailNotificationSender sender = new MailNotificationSender();
		MailNotification mail = new MailNotification();
		mail.setSender("sender@mail.example", "Test Sender");
		mail.setSubject("Mensaje de prueba de gaudi");
		mail.setText("Mensaje de prueba enviado por gaudi " +
						"\n ---- " +
						"\n Test Sender");
	
		mail.addRecipient(new Recipient("recipient@mail.example", "Test Recipient"));
		mail.addCC(new Recipient("recipient@mail.example", "Test CC"));
		mail.addBCC(new Recipient("recipient@mail.example", "Test BCC"));
		mail.addAttachment(new Attachment("/home/user/Escritorio/cambios branch 1.0 para notificaciones.txt", "Cambios branch 1.0"));
		// The confirmation below prints only if send returns without throwing.
		sender.send(mail);
		System.out.println("Se envio el correo con mensaje texto");
		
		// A fresh MailNotification, so no recipient, attachment or text from the first mail
		// carries over into the HTML one.
		mail = new MailNotification();
		mail.setHtmlMail(true);
		mail.setSender("sender@mail.example", "Test Sender");
		mail.setSubject("Mensaje de prueba de gaudi");
		mail.setText("<b>Mensaje de prueba <i>HTML</i> enviado por gaudi</b> " +
						"<br> ---- " +
						"<br> Test Sender");
	
		mail.addRecipient(new Recipient("recipient@mail.example", "Test Recipient"));
		mail.addCC(new Recipient("recipient@mail.example", "Test CC"));
		mail.addBCC(new Recipient("recipient@mail.example", "Test BCC"));
		mail.addAttachment(new Attachment("/home/user/Escritorio/cambios branch 1.0 para notificaciones.txt", "Cambios branch 1.0"));
		sender.send(mail);
		
		System.out.println("Se envio el correo con mensaje HTML");
	}
}
