package com.ralverio.gaudi.notification;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Recipient to send a notification.<br><br>
 */
public class Recipient {

	/**
	 * Recipient.
	 */
    private String recipient;
    
    /**
     * Name.
     */
    private String name;
    
	/**
	 * @return Returns the recipient.
	 */
	public String getRecipient() {
		return recipient;
	}
	/**
	 * @param recipient The recipient to set.
	 */
	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param recipient Recipient.
	 */
	public Recipient(String recipient){
		this.recipient = recipient;
	}

    /**
     * Equality and hash use only the address; name is ignored. Two recipients with the same
     * address and different names are equal, so list de-duplication keeps the first one added.
     */
    public boolean equals(Object o) {

        if ( !( o instanceof Recipient ) ) {
            return false;
        }

        Recipient rhs = ( Recipient ) o;
        return new EqualsBuilder()
                           .append( recipient, rhs.recipient)
                           .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder().append( recipient ).toHashCode();
    }
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		// Never returns null, so callers can test length() directly to decide whether to fall back
		// to the address.
		return name != null?name:"";
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	
	/**
	 * Constructor.
	 * 
	 * @param recipient Recipient.
	 * @param name Name.
	 */
	public Recipient(String recipient,String name){
		this.recipient = recipient;
		this.name = name;
	}
}
