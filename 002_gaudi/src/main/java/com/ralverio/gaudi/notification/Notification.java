package com.ralverio.gaudi.notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Notification.<br><br>
 */
public abstract class Notification {

	/**
	 * Sender's address.
	 */
	private String sender;

	/**
	 * Sender's name.
	 */
	private String senderName;

	/**
	 * Text.
	 */
	private String text;

	/**
	 * List of recipients.
	 */
	private List<Recipient> recipients;

	/**
	 * @return Returns the list of recipients.
	 */
	private List<Recipient> getRecipientList() {
		if (recipients == null) {
			recipients = new ArrayList<Recipient>();
		}

		return recipients;
	}

	/**
	 * Adds a new recipient. A recipient with an address already present is ignored.
	 * 
	 * @param recipient Recipient to add.
	 */
	public void addRecipient(Recipient recipient) {
		if (!this.getRecipientList().contains(recipient)) {
			this.getRecipientList().add(recipient);
		}
	}

	/**
	 * @return Returns the recipients.
	 */
	public Iterator<Recipient> getRecipients() {
		return this.getRecipientList().iterator();
	}

	/**
	 * @param sender Sender's address.
	 * @param senderName Sender's name.
	 */
	public void setSender(String sender, String senderName) {
		this.sender = sender;
		this.senderName = senderName;
	}

	/**
	 * @return Returns the sender's address.
	 */
	public String getSender() {
		return sender;
	}

	/**
	 * @return Returns the sender's name, never null.
	 */
	public String getSenderName() {
		return senderName != null ? senderName : "";
	}

	/**
	 * @return Returns the text.
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text The text to set.
	 */
	public void setText(String text) {
		this.text = text;
	}
}
