package app.mesh;

import com.esri.responder.elevenone.R;

import app.command.Command;
import app.command.CommandNames;
import app.command.CommandStore;
import app.command.CommandTimeoutTracker;

import app.telemetry.MessageResponse;

import app.bytes.ByteFormatter;

import logging.Logger;

/**
 * Singleton that handles logic for responding to a {@link MessageResponse}.
 */
public final class MeshResponseHandler {

	// --- MEMBERS ---
	// Attribute set holding the swipe refresh spinner background color.
	public static final int[] SWIPE_REFRESH_ATTRS = {R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor};
	public static final MeshResponseHandler instance = new MeshResponseHandler();

	// --- METHODS ---

	/**
	 * <p>Handles a positive {@link MessageResponse}.</p>
	 * <p>Extract the message ID from the {@link MessageResponse} data and put the {@link MessageResponse} into the {@link CommandStore#containers}
	 * map to wait for the ACK with that ID.</p>
	 *
	 * @param command             the original {@link Command}.
	 * @param response            the completed {@link MessageResponse}.
	 * @param timeoutManager      the manager which reschedules the command's timeout.
	 * @param commandStore        the store in which the response waits for its ACK.
	 * @param maxResponseDeadline the maximum deadline in seconds in which to wait for this operation to finish.
	 */
	public void handleResponse(final Command command, final MessageResponse response, final CommandTimeoutTracker timeoutManager, final CommandStore commandStore, final int maxResponseDeadline) {

		final String commandDN = CommandNames.getDisplayName(command.commandCode);
		Logger.info("%s - RESPONSE POSITIVE", commandDN);
		Logger.verbose("RESPONSE INFO: %s", response.toString());
		Logger.info("MESH MESSAGE TRANSMIT SUCCESS.");

		// Update the timeout information to react to the maximum response time for this operation.
		// Cancel the original timeout and reschedule it with the new duration.
		timeoutManager.cancelTimeout(command);
		command.timeoutMillis = maxResponseDeadline * 1000L;
		timeoutManager.scheduleTimeout(command);

		// Extract the messageId from the message response data payload.
		String messageId = null;
		final byte[] messageData = response.messageData;
		if (messageData != null) {
			messageId = ByteFormatter.format(ByteFormatter.copyRange(messageData, 1, 3));
		}
		if (messageId == null) {
			Logger.warn("MESSAGE ID WAS NULL");
			return;
		}

		response.responseData = new MessageResponse.SendResponseData(messageId);

		// Put the MessageResponse into the command store map to be picked up when the ACK for this messageId arrives.
		final String ackId = response.responseData.messageId;
		Logger.info("WAITING FOR MESH ACK WITH ID: " + ackId);
		final CommandStore.CommandResponseContainer container = new CommandStore.CommandResponseContainer(command, response);
		synchronized (commandStore.containers) {
			commandStore.containers.put(ackId, container);
		}
	}

}
