package com.ralverio.gaudi.notification.mail;

import com.ralverio.gaudi.notification.Notification;
import com.ralverio.gaudi.notification.Recipient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * MailNotification.<br><br>
 */
public class MailNotification extends Notification {

	/**
	 * List of recipients to send copies.
	 */
	private List<Recipient> cc;
	
	/**
	 * List of recipients to send blind copies.
	 */
	private List<Recipient> bcc;

	/**
	 * Subject.
	 */
	private String subject;
	
	
	/**
	 * Attachment list.
	 */
	private List<Attachment> attachments;
    
    /**
     * Indicate if the mail is in HTML format or plain text.
     */
    private boolean htmlMail;
    
	/**
	 * @return Returns the list of attachments.
	 */
	private List<Attachment> getAttachmentList() {
		// The list is created on first use. toString reads the field, so it shows null until some
		// attachment method has been called.
		if (attachments == null) {
			attachments = new ArrayList<Attachment>();
		}
		
		return attachments;
	}

	/**
	 * Adds a new attachment.
	 * 
	 * @param attachment Attachment to add.
	 */
	public void addAttachment(Attachment attachment) {
		// Adding is skipped when an equal attachment is already present, so repeated adds leave
		// one entry.
		if (!this.getAttachmentList().contains(attachment)) {
			this.getAttachmentList().add(attachment);
		}
	}
	
	/**
	 * Adds a list of attachments.
	 * 
	 * @param attachments List of attachments to add.
	 */
	public void addAttachments(List<Attachment> attachments) {
		// A null list throws NullPointerException. Each element goes through addAttachment, so
		// duplicates within the list are also dropped.
		Iterator<Attachment> list = attachments.iterator();
		
		while (list.hasNext()) {
			this.addAttachment(list.next());
		}
	}
	
	/**
	 * @return Returns the attachments.
	 */
	public Iterator<Attachment> getAttachments() {
		// The iterator runs over the internal list, so remove() through it changes this
		// notification.
		return this.getAttachmentList().iterator();
	}
	
	/**
	 * Removes all attachments.
	 */
	public void removeAttachments() {
		this.getAttachmentList().clear();
	}
	
	/**
	 * Removes an attachment.
	 * 
	 * @param attachment Attachment to remove.
	 */
	public void removeAttachment(Attachment attachment) {
		this.getAttachmentList().remove(attachment);
	}
	
	/**
	 * @return Returns the list of recipients to send copies.
	 */
	private List<Recipient> getCCList() {
		if (cc == null) {
			cc = new ArrayList<Recipient>();
		}
		
		return cc;
	}

	/**
	 * Adds a new recipient's copy.
	 * 
	 * @param recipient Recipient to add.
	 */
	public void addCC(Recipient recipient) {
		// Recipient equality compares only the address, so a CC with an address already present is
		// ignored even if its name differs.
		if (!this.getCCList().contains(recipient)) {
			this.getCCList().add(recipient);
		}
	}
	
	/**
	 * Adds a list of copies.
	 * 
	 * @param recipients List of copies to add.
	 */
	public void addCCs(List<Recipient> recipients) {
		// Each element is de-duplicated through addCC. A null list throws NullPointerException.
		Iterator<Recipient> list = recipients.iterator();
		
		while (list.hasNext()) {
			this.addCC(list.next());
		}
	}
	
	/**
	 * @return Returns the copies.
	 */
	public Iterator<Recipient> getCCs() {
		return this.getCCList().iterator();
	}
	
	/**
	 * Removes all copies.
	 */
	public void removeCCs() {
		this.getCCList().clear();
	}
	
	/**
	 * Removes a copy.
	 * 
	 * @param recipient Copy to remove.
	 */
	public void removeCC(Recipient recipient) {
		this.getCCList().remove(recipient);
	}

	/**
	 * @return Returns the list of recipients to send blind copies.
	 */
	private List<Recipient> getBCCList() {
		if (bcc == null) {
			bcc = new ArrayList<Recipient>();
		}
		
		return bcc;
	}

	/**
	 * Adds a new recipient's blind copy.
	 * 
	 * @param recipient Recipient to add.
	 */
	public void addBCC(Recipient recipient) {
		// Recipient equality compares only the address, so a BCC with an address already present
		// is ignored even if its name differs.
		if (!this.getBCCList().contains(recipient)) {
			this.getBCCList().add(recipient);
		}
	}
	
	/**
	 * Adds a list of blind copies.
	 * 
	 * @param recipients List of blind copies to add.
	 */
	public void addBCCs(List<Recipient> recipients) {
		Iterator<Recipient> list = recipients.iterator();
		
		while (list.hasNext()) {
			this.addBCC(list.next());
		}
	}
	
	/**
	 * @return Returns the blind copies.
	 */
	public Iterator<Recipient> getBCCs() {
		return this.getBCCList().iterator();
	}
	
	/**
	 * Removes all blind copies.
	 */
	public void removeBCCs() {
		this.getBCCList().clear();
	}
	
	/**
	 * Removes a blind copy.
	 * 
	 * @param recipient Blind copy to remove.
	 */
	public void removeBCC(Recipient recipient) {
		this.getBCCList().remove(recipient);
	}

	/**
	 * @return Returns the subject.
	 */
	public String getSubject() {
		return subject;
	}
	/**
	 * @param subject The subject to set.
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
    /**
     * This method generates a String representation of the contents of this type.
     */
    public String toString() {
        // Prints the raw fields, so lists that were never touched appear as null rather than
        // empty.
        return new ToStringBuilder(this)
          .append("subject", subject)
          .append("bcc", bcc)
          .append("attachments", attachments)
          .append("cc", cc)
          .toString();
    }

	/**
	 * @return Returns the htmlMail.
	 */
	public boolean isHtmlMail() {
		return htmlMail;
	}

	/**
	 * @param htmlMail The htmlMail to set.
	 */
	public void setHtmlMail(boolean htmlMail) {
		this.htmlMail = htmlMail;
	}
}
