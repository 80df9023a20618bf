package com.esri.arcgisruntime.internal.jni;

/**
 * Listens for and receives messages.
 *
 */
public interface MessageListener {

	/**
	 * Receives a message.
	 *
	 * @param message the message.
	 *
	 */
	public void onMessage(String message);

}
