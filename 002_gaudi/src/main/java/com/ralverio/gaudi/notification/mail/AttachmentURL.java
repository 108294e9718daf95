package com.ralverio.gaudi.notification.mail;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Attachment of a mail, read from a URL.<br><br>
 */
public class AttachmentURL {

	/**
	 * URL of the content.
	 */
	private String url;

	/**
	 * Name shown in the mail.
	 */
	private String name;

	/**
	 * Constructor.
	 * 
	 * @param url URL of the content.
	 * @param name Name shown in the mail.
	 */
	public AttachmentURL(String url, String name) {
		this.url = url;
		this.name = name;
	}

	/**
	 * @return Returns the URL.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @return Returns the name, never null.
	 */
	public String getName() {
		return name != null ? name : "";
	}

	public String toString() {
		return new ToStringBuilder(this).append("url", url).append("name", name).toString();
	}
}
