package com.ralverio.gaudi.notification.mail;

import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.msg.FailureMessage;
import com.ralverio.gaudi.msg.Messenger;
import com.ralverio.gaudi.notification.Notification;
import com.ralverio.gaudi.notification.NotificationSender;
import com.ralverio.gaudi.notification.Recipient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import org.apache.commons.mail.Email;
import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.apache.commons.mail.MultiPartEmail;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase utilitaria para enviar mensajes
 * de correo electronico
 *
 */
public class MailNotificationUrlSender extends NotificationSender {
	
	/**
	 * Logger
	 */
	private final Logger log = LoggerFactory.getLogger(MailNotificationUrlSender.class);
	
	/**
	 * Servidor smtp
	 */
	private String smtpServer;
	
	/**
	 * Nombre de usuario para autenticarse
	 * contra el servidor smtp
	 */
	private String userName;
	
	/**
	 * Password del usuario para autenticarse
	 * contra el servidor smtp
	 */
	private String password;
	
	/**
	 * Indica si es necesaria o no la autorizacion
	 * al servidor smtp para enviar mensajes
	 */
	private boolean requiresAuthorization;
	
	/**
	 * La direccion de correo por defecto
	 * desde donde se envian los mensajes
	 */
	private String defaultFromAddress;
	
	/**
	 * El nombre por defecto de las notificaciones
	 * enviadas
	 */
	private String defaultFromName;
	
	/**
	 * El numero de puerto del servidor smtp
	 * por el cual se enviaran los mensajes
	 */
	private int portNumber;
	

	
	/**
	 * Instancia del sender
	 */
	private static MailNotificationUrlSender instance = null;
	
	/**
	 * Constructor por defecto. Toma los datos
	 * necesarios de los archivos de configuracion.
	 * 
	 * Por defecto las contrasenias se intentan desencriptar
	 * para ser utilizadas.
	 */
	public MailNotificationUrlSender ()
	{
		// Each setting comes from the "gaudi" configuration when the sender is built, so later
		// configuration changes need a new instance; the third argument is the fallback.
		smtpServer = Configurator.getInstance().getString("gaudi", "smtpServer", "server") ;
		userName = Configurator.getInstance().getString("gaudi", "smtpUser", "user") ;
		password = Configurator.getInstance().getStringSecure("gaudi", "smtpPassword", "password");
		// Authentication is off by default, so userName and password are only used once
		// smtpRequiresAuthorization is enabled.
		requiresAuthorization = Configurator.getInstance().getBool("gaudi", "smtpRequiresAuthorization", false);
		defaultFromAddress = Configurator.getInstance().getString("gaudi", "defaultFromAddress", "default@default");
		defaultFromName = Configurator.getInstance().getString("gaudi", "defaultFromName", "Default");
		// Falls back to the standard unauthenticated SMTP port 25 when smtpPort is not configured.
		portNumber = Configurator.getInstance().getInt("gaudi", "smtpPort", 25);

	}
	
	/* (non-Javadoc)
	 * @see com.ralverio.gaudi.notification.NotificationSender#send(com.ralverio.gaudi.notification.Notification)
	 */
	@Override
	public void send (Notification notification)
	{
		// Any other notification type is rejected with a Failure built from the "gaudi" message
		// catalog before any mail work starts.
		if (!(notification instanceof MailNotificationUrl)) {
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.paramMustBeOfType", "1", "MailNotificationUrl");
			throw new Failure(msg.getCode(), msg.getMessage(),msg.getFixes());
		}
		
		MailNotificationUrl mailNotification = (MailNotificationUrl) notification;
		
		try {
			log.debug("Iniciando envio de mail " + mailNotification);
			
			// HtmlEmail extends MultiPartEmail in commons-email, so both branches below can take
			// attachments.
			Email email = null;
			
			//creo el mensaje tambien debiera incoporar archivos adjuntos
			if (mailNotification.isHtmlMail())
				email = new HtmlEmail();
			else
				email = new MultiPartEmail();
			
			email.setCharset("UTF-8");
			log.debug("Utilizando smtp " + this.smtpServer);
			//y lleno el mail
			email.setHostName(this.smtpServer);
			
			email.setSmtpPort(this.portNumber);
			
			// Credentials are only sent when the configuration asks for them.
			if (this.requiresAuthorization){
				log.debug("El smtp requiere autorizacion, se llenan credenciales");
				email.setAuthentication(this.userName,this.password);
			}
			
			//si me piden un sender por defecto
			if (mailNotification.getSender()==null || mailNotification.getSender().length()==0)
				email.setFrom(this.defaultFromAddress, this.defaultFromName);
			else
				//si no, seteo el From
				email.setFrom(mailNotification.getSender(),mailNotification.getSenderName().length()>0?mailNotification.getSenderName():mailNotification.getSender());
			
			email.setSubject(mailNotification.getSubject());
			
			// Every recipient name must be non-null; an empty name makes the address double as the
			// display name, e.g. "" with "a@b" gives "a@b <a@b>".
			for (Iterator<Recipient> rec = mailNotification.getRecipients();rec.hasNext();){
				Recipient r = rec.next();
				log.debug("Agregando " + r.getRecipient() +" al correo a enviar");

		        email.addTo(r.getRecipient(),r.getName().length()>0?r.getName():r.getRecipient());
			}
			
			// CC entries follow the same name rule as the To recipients.
			for (Iterator<Recipient> ccs = mailNotification.getCCs();ccs.hasNext();){
				Recipient r = ccs.next();
				log.debug("Agregando " + r.getRecipient() +" a la lista de cc del correo a enviar");
				email.addCc(r.getRecipient(),r.getName().length()>0?r.getName():r.getRecipient());
			}
			
			// BCC entries follow the same name rule as the To recipients.
			for (Iterator<Recipient> bccs = mailNotification.getBCCs();bccs.hasNext();){
				Recipient r = bccs.next();
				log.debug("Agregando " + r.getRecipient() +" a la lista de bcc del correo a enviar");
				email.addBcc(r.getRecipient(),r.getName().length()>0?r.getName():r.getRecipient());
			}
			
			//si es mail html ... hay que tener en cuenta que algunos mailers
			//ni siquiera tienen un mensaje plano como respaldo...
			if (mailNotification.isHtmlMail())
				((HtmlEmail)email).setHtmlMsg(mailNotification.getText());
			else
				email.setMsg(mailNotification.getText());
			
			// Attachments are referenced by URL, so commons-email reads their content from the URL
			// when the mail is built and sent.
			for (Iterator<AttachmentURL> atts = mailNotification.getAttachments(); atts.hasNext();){
				AttachmentURL att = atts.next();
				log.debug("Agregando adjunto " + att +" al correo a enviar");
				EmailAttachment attachment = new EmailAttachment();
				try {
					URL url = new URL(att.getUrl());
					attachment.setURL(url);
					attachment.setDisposition(EmailAttachment.ATTACHMENT);
					// An empty attachment name falls back to the full URL text.
					attachment.setName(att.getName().length() > 0 ? att.getName() : att.getUrl());
				} catch (MalformedURLException e) {
					log.error(e.getMessage());
				}
				
			    //adicionalmente puede incorporar archivos adjuntos
				if (mailNotification.isHtmlMail())
					((HtmlEmail)email).attach(attachment);
				else
					((MultiPartEmail)email).attach(attachment);
			}
			
			log.debug ("Realizando envio de mail");
			// Every commons-email failure, whether from building the message or from the SMTP
			// exchange, ends up in the catch below.
			email.send();
		} catch (EmailException e) {
			log.error("Error enviando mail. Causa: " + e);
			FailureMessage msg = Messenger.getInstance().getFailureMessage("gaudi", "error.errorSendingMail");
			// The original EmailException is kept as the cause of the Failure.
			throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(), e);
		}
	}


}
