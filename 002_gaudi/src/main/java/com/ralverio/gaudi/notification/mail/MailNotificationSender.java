/*
 * Sends a MailNotification as an email through Apache Commons Email. The SMTP host, port,
 * credentials, auth flag and default sender are read from Configurator when each sender object is
 * created. The send method checks the notification type and picks HtmlEmail or MultiPartEmail from
 * the notification's html flag. It then fills in the sender, subject, To, Cc and Bcc recipients,
 * the body and file attachments before sending. An EmailException is logged and rethrown as a
 * Failure built from a gaudi message key.
 */
package com.ralverio.gaudi.notification.mail;

import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.msg.FailureMessage;
import com.ralverio.gaudi.msg.Messenger;
import com.ralverio.gaudi.notification.Notification;
import com.ralverio.gaudi.notification.NotificationSender;
import com.ralverio.gaudi.notification.Recipient;

import java.util.Iterator;

import org.apache.commons.mail.Email;
import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.apache.commons.mail.MultiPartEmail;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mail Notification Sender.<br><br>
 */
public class MailNotificationSender extends NotificationSender {

	/**
	 * Log.
	 */
	private final Logger log = LoggerFactory.getLogger(MailNotificationSender.class);

	/**
	 * SMTP Server.
	 */
	private String smtpServer = Configurator.getInstance().getString("gaudi", "smtpServer", "server");

	/**
	 * SMTP Username.
	 */
	private String userName = Configurator.getInstance().getString("gaudi", "smtpUser", "user");
	
	/**
	 * SMTP Password.
	 */
	private String password = Configurator.getInstance().getStringSecure("gaudi", "smtpPassword", "password");
	
	/**
	 * Flag that indicates if SMTP requires authorization.
	 */
	private boolean requiresAuthorization = Configurator.getInstance().getBool("gaudi", "smtpRequiresAuthorization", false);
	
	/**
	 * Default sender's address.
	 */
	private String defaultFromAddress = Configurator.getInstance().getString("gaudi", "defaultFromAddress", "default@default");
	
	/**
	 * Default sender's name.
	 */
	private String defaultFromName = Configurator.getInstance().getString("gaudi", "defaultFromName", "Default");
	
	/**
	 * Port number.
	 */
	private int portNumber = Configurator.getInstance().getInt("gaudi", "smtpPort", 25);
	
	/**
	 * instance.
	 */
    private static MailNotificationSender instance = null;
    
 
	/**
	 * @see NotificationSender#send(Notification)
	 */
	public void send(Notification notification) {
		
		// Any other Notification subtype, and null (instanceof is false for null), is rejected
		// before any mail work, with a Failure naming parameter "1" and the expected type.
		if (!(notification instanceof MailNotification)) {
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.paramMustBeOfType", "1", "MailNotification");
	        throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes());
		}
		
		MailNotification mailNotification = (MailNotification)notification; 
		
		try {
			log.debug("Iniciando envio de mail " + mailNotification);
			Email mail;
			// The concrete class is chosen here, and the HtmlEmail casts at the body and
			// attachment steps rely on it, so all three checks must read the same flag.
			if(mailNotification.isHtmlMail()){
				mail = new HtmlEmail();
			}else{
				mail = new MultiPartEmail();
			}
			
			mail.setCharset("UTF-8");
			log.debug("Utilizando smtp " + smtpServer);
			mail.setHostName(smtpServer);
			
			mail.setSmtpPort(portNumber);

			// Credentials are set only when smtpRequiresAuthorization is true, which defaults to
			// false; otherwise userName and password are not used.
			if (requiresAuthorization){
				log.debug("El smtp requiere autorizacion, se llenan credenciales");
				mail.setAuthentication(userName, password);
			}
			
			// A null or empty sender falls back to the configured default address and name. With a
			// sender but an empty sender name, the address also serves as the display name.
			if (mailNotification.getSender() == null || mailNotification.getSender().length() == 0){
				mail.setFrom(this.defaultFromAddress, this.defaultFromName);
			} else {
				mail.setFrom(mailNotification.getSender(), mailNotification.getSenderName().length() > 0?mailNotification.getSenderName():mailNotification.getSender());
			}
			
			mail.setSubject(mailNotification.getSubject());
			
			Iterator<Recipient> rec = mailNotification.getRecipients();
			
			// Recipient.getName turns a null name into "", so the length test does not throw; an
			// empty name makes the address the display name. Cc and Bcc below follow the same
			// rule.
			while (rec.hasNext()) {
				Recipient recipient = rec.next();
				log.debug("Agregando " + recipient.getRecipient() + " al correo a enviar");
				mail.addTo(recipient.getRecipient(), recipient.getName().length()>0?recipient.getName():recipient.getRecipient());
			}

			rec = mailNotification.getCCs();
			
			while (rec.hasNext()) {
				Recipient recipient = rec.next();
				log.debug("Agregando " + recipient.getRecipient() + " a la lista de cc del correo a enviar");
				mail.addCc(recipient.getRecipient(), recipient.getName().length()>0?recipient.getName():recipient.getRecipient());
			}
			
			rec = mailNotification.getBCCs();
			
			while (rec.hasNext()) {
				Recipient recipient = rec.next();
				log.debug("Agregando " + recipient.getRecipient() + " a la lista de bcc del correo a enviar");
				mail.addBcc(recipient.getRecipient(), recipient.getName().length()>0?recipient.getName():recipient.getRecipient());
			}
			if(mailNotification.isHtmlMail()){
				((HtmlEmail) mail).setHtmlMsg(mailNotification.getText());
			}else{
				mail.setMsg(mailNotification.getText());
			}
			// Each attachment is added by file path with ATTACHMENT disposition; an empty name
			// falls back to the path.
			Iterator<Attachment> atts = mailNotification.getAttachments();
			
			while (atts.hasNext()) {
				Attachment att = atts.next();
				log.debug("Agregando adjunto " + att + " al correo a enviar");
				EmailAttachment attachment = new EmailAttachment();
				attachment.setPath(att.getPath());
				attachment.setDisposition(EmailAttachment.ATTACHMENT);
				attachment.setName(att.getName().length() > 0?att.getName():att.getPath());
				if(mailNotification.isHtmlMail()){
					((HtmlEmail) mail).attach(attachment);
				}else{
					((MultiPartEmail) mail).attach(attachment);
				}
			}
			
			log.debug("Realizando envio de mail");
			mail.send();
			
		} catch (EmailException e) {
			// Only EmailException is caught here; other exceptions propagate as they are. The
			// cause is logged and kept on the Failure, whose message takes no detail arguments.
			log.error("Error enviando mail. Causa: " + e);
	        FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.errorSendingMail");
	        throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(), e);
		}
	}
}
