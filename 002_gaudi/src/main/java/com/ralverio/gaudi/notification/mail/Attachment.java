package com.ralverio.gaudi.notification.mail;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * File attached to a mail.<br><br>
 */
public class Attachment {

	/**
	 * Path of the file.
	 */
	private String path;

	/**
	 * Name shown in the mail.
	 */
	private String name;

	/**
	 * Constructor.
	 * 
	 * @param path Path of the file.
	 * @param name Name shown in the mail.
	 */
	public Attachment(String path, String name) {
		this.path = path;
		this.name = name;
	}

	/**
	 * @return Returns the path.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @return Returns the name, never null.
	 */
	public String getName() {
		return name != null ? name : "";
	}

	public String toString() {
		return new ToStringBuilder(this).append("path", path).append("name", name).toString();
	}
}
