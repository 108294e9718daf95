package com.ralverio.gaudi.notification;

/**
 * NotificationSender.<br><br>
 */
public abstract class NotificationSender {
	/**
	 * Sends the notification.
	 * 
	 * @param notification Notification to send.
	 */
	public abstract void send(Notification notification);
}
