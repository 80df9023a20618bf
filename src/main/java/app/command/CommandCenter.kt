/*
 * Sends commands to a device one at a time and matches each reply to the command in flight.
 * commandQueue tracks the current command and timeoutTracker holds its timeout. onResponseReceived
 * runs on mainHandler, where it decodes a reply, checks its sequence number against the current
 * command, advances the queue and hands the result to that command's handlers. A positive reply to
 * a code 14 command is passed, along with ackTracker, to a SendResultListener.
 * handleIncomingMessage completes commands whose ackTracker entry matches an incoming mesh ack,
 * and releaseBackPressureQueue feeds held-back commands into the queue.
 */
package app.command

import android.os.Handler
import app.platform.AppContextHolder
import app.device.connection.ConnectionType
import app.errors.AckModeFormatter
import app.telemetry.ErrorDispatchTask
import app.telemetry.MessageResponse
import app.telemetry.ReceivedMessage
import app.telemetry.SendResponseDispatcher
import app.telemetry.SendResponseNotifier
import app.telemetry.SendResultListener
import app.telemetry.StatusListener
import app.telemetry.StatusReport
import app.telemetry.SystemStatus
import app.bytes.ByteFormatter
import com.taldera.android.sdk.NativeInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import logging.Logger
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class CommandCenter(
	@JvmField val nativeInterface: NativeInterface,
	@JvmField val mainHandler: Handler,
	@JvmField val listener: CommandListener
) {

	/**
	 * stop() clears it while holding this instance's lock.
	 */
	var running = false

	@JvmField val commandBuilder = CommandPayloadReader(nativeInterface)
	/**
	 * cancelTimeout is called on it each time a reply or a mesh ack completes a command, so that
	 * command's pending timeout is dropped.
	 */
	@JvmField val timeoutTracker = CommandTimeoutTracker(this, mainHandler)
	/**
	 * Keyed by message checksum; handleIncomingMessage reads and removes an entry in one step
	 * under a lock on containers.
	 */
	@JvmField val ackTracker = CommandStore()
	/**
	 * Every command the queue hands out is forwarded unchanged to listener.onCommand.
	 */
	@JvmField val commandQueue =
		CommandQueue(timeoutTracker, object : CommandQueue.CommandListener {
			override fun onCommand(command: Command) {
				listener.onCommand(command)
			}
		})
	/** Coroutine scope running on the default dispatcher. */
	@JvmField val backgroundHandler = CoroutineScope(Dispatchers.Default)

	/** Holds all incoming commands that need to be queued once the back pressure allows */
	@JvmField val backPressureQueue = LinkedList<Command>()

	@JvmField val busyFlag = AtomicBoolean(false)

	/** Builds the command that fetches the first stored message from the device. */
	fun buildFirstStoredMessageCommand(): Command {
		// One action instance is shared by the response handler and the error handler, so either
		// outcome reaches the same object.
		val fetcher = DeleteFirstStoredMsgAction(this)
		val responseHandler = ResponseHandler(this, fetcher)
		val errorHandler = ErrorHandler(this, fetcher)
		val reader = commandBuilder
		val commands = reader.nativeInterface.commands
		// Resets the commands buffer before the native builder writes the new payload.
		commands.commandBuffer.clear()
		val bytes = reader.readPayload(
			commands.nativeGetFirstStoredMsgCommand(),
			reader.nativeInterface.commandBuffer
		)
		// The status string and status code are both parsed from the same payload bytes that the
		// command then carries.
		return Command(
			null,
			12,
			reader.readStatusString(bytes),
			reader.readStatusCode(bytes),
			bytes,
			3,
			responseHandler,
			errorHandler,
			417
		)
	}

	/** Parses an incoming message; mesh acks complete their waiting command, other messages go to the listener. */
	fun handleIncomingMessage(response: MessageResponse) {
		// A response without message data is ignored.
		val data = response.messageData ?: return
		val message: ReceivedMessage
		// Data that the deserializer rejects with IllegalArgumentException is logged and dropped;
		// other exceptions propagate to the caller.
		try {
			message = nativeInterface.messages.deserialize(data)
		} catch (e: IllegalArgumentException) {
			Logger.warn("Received invalid message data")
			return
		}
		if (message.header.isAck) {
			val messageId = message.checksum
			val pendingAck: CommandStore.CommandResponseContainer?
			synchronized(ackTracker.containers) {
				// Because the read and the removal happen under one lock, only the first of two
				// acks with the same checksum finds the entry; the second takes the error branch
				// below.
				pendingAck = ackTracker.containers[messageId]
				ackTracker.containers.remove(messageId)
			}
			if (pendingAck == null) {
				Logger.verbose("ERROR: RECEIVED MESH ACK WITH ID HASH $messageId BUT COULD NOT FIND MATCHING WAITING COMMAND")
			} else {
				// creationTime is compared with System.nanoTime, so dividing by 1,000,000 gives
				// whole milliseconds; for example, 2,500,000,000 ns logs as 2500 ms.
				val waited = System.nanoTime() - pendingAck.creationTime
				Logger.verbose("WAITED FOR ACK ${waited / 1000000L} ms")
				Logger.info("RECEIVED MESH ACK WITH ID HASH $messageId AND ACK CODE ${message.ackCode}. FORWARDING RESPONSE NOW")
				val command = pendingAck.command
				val ackResponse = pendingAck.response
				// A command that is already marked received is not notified a second time, but
				// listener.onMessage still fires for the ack.
				if (command != null && !command.received) {
					timeoutTracker.cancelTimeout(command)
					command.received = true
					AppContextHolder.handler.post(SendResponseNotifier(command, ackResponse))
				}
				listener.onMessage(messageId)
			}
		} else {
			listener.onMessageReceived(message)
		}
	}

	fun enqueue(statusListener: StatusListener?, queuePriority: Int) {
		// Work runs on mainHandler rather than on the caller's thread; statusListener and
		// queuePriority are passed unchanged to GetSysRunnable.
		mainHandler.post(GetSysRunnable(this, statusListener, queuePriority))
	}

	/**
	 * Puts the current command back into the queue if it is unanswered and may be retried,
	 * then rebuilds the queue order.
	 */
	fun requeueIncompleteCommand() {
		// Only an unanswered command that allows retry is put back. Its timeout is cancelled
		// first, and currentCommand is cleared so the queue can hand out another command.
		val queue = commandQueue
		synchronized(queue.lock) {
			val current = queue.currentCommand
			if (current != null && !current.received && current.shouldRetry) {
				queue.timeouts.cancelTimeout(current)
				synchronized(queue.queue) {
					queue.queue.add(current)
				}
				Logger.warn("REINSERTING INCOMPLETE COMMAND: %s TO FRONT OF QUEUE.", current.getName())
				queue.currentCommand = null
			}
		}
		// Sorting rewrites the queue in Command's natural order, so where the reinserted command
		// lands depends on that ordering, not on its being added last.
		synchronized(queue.queue) {
			val list = queue.queue.sorted()
			queue.queue.clear()
			queue.queue.addAll(list)
		}
	}

	/** Marks the command center as no longer running. */
	@Synchronized
	fun stop() {
		running = false
	}

	fun setRetryEnabled(enabled: Boolean) {
		// Forwards the flag straight to listener.onUsbAttachedChanged.
		listener.onUsbAttachedChanged(enabled)
	}

	/** Moves the held-back commands into the command queue, waiting the given number of seconds after each. */
	suspend fun releaseBackPressureQueue(commandPriority: Int) {
		Logger.verbose("BackPressure Queue size ${ backPressureQueue.size }")
		while (!backPressureQueue.isEmpty()) {
			// Commands are moved one at a time. delay suspends without blocking a thread, and it
			// also runs after the last command. With commandPriority 2, three commands take about
			// 6 seconds; with 0 there is no wait.
			val command = backPressureQueue.poll()
			commandQueue.enqueue(command)
			delay(commandPriority * 1000L)
		}
	}

	/**
	 * Calls this method when a response is received.
	 */
	fun onResponseReceived(bytes: ByteArray, mode: ConnectionType) {
		// currentCommand is read once, and that value is used throughout the posted block.
		mainHandler.post {
			val current = synchronized(commandQueue) { commandQueue.currentCommand }

			// Process responses
			val messageResponse = MessageResponse()
			var responseData = bytes
			// Only ordinals 0 and 1 read a sequence number; for any other connection type it keeps
			// MessageResponse's default.
			when (mode.ordinal) {
				// DLE framed response: unwrap it first
				0 -> {
					val messages = nativeInterface.messages
					messages.writeU8Buffer(responseData)
					// The native call writes the unwrapped bytes into messages.commandBuffer and
					// returns their length. A negative length yields an empty array, which the
					// length check below then rejects.
					val extractedLength = messages.nativeBleExtractDleFromResponse(responseData.size)
					val output = messages.commandBuffer.rewind() as java.nio.ByteBuffer
					if (extractedLength < 0) {
						Logger.warn("Invalid command payload: $extractedLength")
						responseData = ByteArray(0)
					} else {
						responseData = ByteArray(extractedLength)
						output.get(responseData, 0, extractedLength)
					}
					// The sequence number sits at index 3, so at least four bytes are needed. A
					// byte 0xF0 reads as 240 because of the 0xff mask.
					if (responseData.size < 4) {
						Logger.warn("Response too short: ${ responseData.size }")
						return@post
					}
					messageResponse.sequenceNumber = responseData[3].toInt() and 0xff
				}
				1 -> {
					// In this mode the sequence number sits at index 4, so at least five bytes are
					// needed.
					if (responseData.size < 5) {
						Logger.warn("Response too short: ${ responseData.size }")
						return@post
					}
					messageResponse.sequenceNumber = responseData[4].toInt() and 0xff
				}
			}

			messageResponse.apply {
				// Without a current command the reply is marked invalid (sign 3, code 255). Code
				// 19 is taken as positive without the native check.
				if (current == null) {
					Logger.warn("Command was null")
					sequenceSign = 3
					negativeCode = 255
				} else if (current.commandCode == 19) {
					sequenceSign = 1
					negativeCode = 0
				} else {
					val commandBytes = current.payload

					// The sent payload, the reply and a cleared u16Buffer are staged for
					// nativeCheckCommandResponse. It returns the result code, and slots 0 and 2 of
					// u16Buffer are then read as the data start and length.
					nativeInterface.commandBuffer.apply {
						clear()
						put(commandBytes)
					}.rewind()

					nativeInterface.responseBuffer.apply {
						clear()
						put(responseData)
					}.rewind()

					nativeInterface.u16Buffer.clear().rewind()

					val commandResponseResult =
						nativeInterface.nativeCheckCommandResponse(responseData.size)
					val u16Buffer = nativeInterface.u16Buffer

					// Grab the data starting position.
					val dataStart = u16Buffer[0].toInt()
					// Grab the data length
					var dataLength = u16Buffer[2].toInt()
					// Only the low 8 bits are kept: -1 becomes 255, and 300 becomes 44.
					if (dataLength < 0) {
						val toByte = (dataLength + 256).toByte()
						dataLength = toByte.toInt()
					}
					dataLength = dataLength and 255
					val toLen = dataStart + dataLength

					// 0 is an ACK, 255 is invalid data, anything else is a NACK
					sequenceSign = when (commandResponseResult) {
						0 -> 1
						255 -> 3
						else -> 2
					}

					negativeCode = commandResponseResult

					// Data is copied only when the range fits. For a 10-byte reply, start 4 and
					// length 3 give toLen 7, so bytes 4 to 7 are copied; start 8 and length 3 give
					// 11, which leaves messageData null.
					messageData = if (responseData.size > dataLength && dataStart >= 0 && toLen <= responseData.size) {
						ByteFormatter.copyRange(responseData, dataStart, toLen)
					} else {
						null
					}
				}
			}

			// checksum should always be the last two bytes
			when (mode.ordinal) {
				// Copies the range from size-4 to size-2; for a 12-byte reply that is 8 to 10.
				// Shorter replies leave checksum unset.
				0, 1 -> if (responseData.size >= 4) {
					messageResponse.checksum =
						ByteFormatter.copyRange(responseData, responseData.size - 4, responseData.size - 2)
				}
			}

			if (null == current) {
				Logger.warn("Current command was null. Cannot dispatch response ${ bytes.size }")
				return@post
			}
			// Only dispatch a response whose sequence id matches the current command
			if (current.sequenceNumber != messageResponse.sequenceNumber) {
				// A reply with the wrong sequence number is dropped, and the current command and
				// its timeout stay in place.
				Logger.warn(
					"RESPONSE SEQ ID %d DID NOT MATCH CURRENT COMMAND SEQ ID %d",
					messageResponse.sequenceNumber, current.sequenceNumber
				)
				return@post
			}

			// The queue moves on before the received check, so even a repeated reply for a
			// completed command advances to the next command.
			synchronized(commandQueue) {
				commandQueue.currentCommand = null
			}
			commandQueue.processNext()
			if (current.received) {
				Logger.verbose("Response already marked as received")
			}
			if (current.received) {
				return@post
			}

			// In this branch the timeout is not cancelled and received is not set. The reply is
			// wrapped with timeoutTracker and ackTracker in a SendResultListener and posted
			// through GetPowerBandwidthRunnable.
			if (messageResponse.sequenceSign == 1 && current.commandCode == 14) {
				val sendResultListener = SendResultListener(
					current,
					messageResponse,
					timeoutTracker,
					ackTracker
				)
				mainHandler.post(GetPowerBandwidthRunnable(this, sendResultListener))
				return@post
			}

			// Done before dispatch so the command counts as answered whichever branch follows.
			timeoutTracker.cancelTimeout(current)
			current.received = true

			when (messageResponse.sequenceSign) {
				1, 2 -> {
					val result = if (messageResponse.sequenceSign == 1) "POSITIVE" else "NEGATIVE"
					Logger.info("%s - RESPONSE %s", current.getName(), result)
					Logger.verbose("RESPONSE INFO: %s", messageResponse.toString())
					if (messageResponse.sequenceSign == 2) {
						// The NACK code is translated per command; for example, command 3 with
						// NACK 2 gives 5.
						val commandId = current.commandCode
						// Set the error type for this object
						messageResponse.ackMode =
							getTaldeRaResponseErrorCodeFromNack(commandId, messageResponse.negativeCode)
						Logger.verbose(
							"Error Nack in command: ${CommandNames.getEnumName(commandId)} with value ${AckModeFormatter.format(messageResponse.ackMode)}"
						)
					}
					// Command id 12 responses go to their handler directly on this thread. All
					// other commands are dispatched through the taldeRa main handler.
					if (current.commandCode == 12) {
						current.responseListener?.onResponse(messageResponse)
					} else {
						AppContextHolder.handler.post(SendResponseDispatcher(current, messageResponse))
					}
				}
				3 -> {
					val message = String.format("%s - RESPONSE %s", current.getName(), "INVALID DATA")
					Logger.info(message)
					// Invalid data reaches the command only through ErrorDispatchTask;
					// responseListener is not called in this branch.
					AppContextHolder.handler.post(ErrorDispatchTask(current))
				}
			}
		}
	}

	/** Maps the NACK code of a command to the error code reported for it; 1 when there is no match. */
	private fun getTaldeRaResponseErrorCodeFromNack(commandId: Int, negativeCode: Int): Int {
		// For example, command 4 with NACK 255 gives 15, and command 21 with NACK 0 gives 47. Any
		// command id or code without a branch gives 1.
		return when (commandId) {
			2 -> when (negativeCode) {
				1 -> 10
				else -> 1
			}
			3 -> when (negativeCode) {
				1 -> 4
				2 -> 5
				3 -> 6
				4 -> 7
				5 -> 8
				6 -> 9
				else -> 1
			}
			4 -> when (negativeCode) {
				1 -> 11
				2 -> 12
				4 -> 13
				6 -> 14
				255 -> 15
				else -> 1
			}
			5 -> when (negativeCode) {
				1 -> 16
				2 -> 17
				3 -> 18
				else -> 1
			}
			6 -> when (negativeCode) {
				1 -> 2
				2 -> 3
				else -> 1
			}
			7 -> when (negativeCode) {
				1 -> 21
				2 -> 22
				else -> 1
			}
			8 -> when (negativeCode) {
				1 -> 19
				2 -> 20
				else -> 1
			}
			10 -> when (negativeCode) {
				1 -> 43
				else -> 1
			}
			11 -> when (negativeCode) {
				1 -> 44
				else -> 1
			}
			12 -> when (negativeCode) {
				1 -> 40
				2 -> 41
				3 -> 42
				else -> 1
			}
			13, 14 -> when (negativeCode) {
				1 -> 28
				2 -> 29
				3 -> 30
				4 -> 31
				5 -> 32
				6 -> 33
				7 -> 34
				10 -> 35
				11 -> 36
				12 -> 37
				13 -> 38
				20 -> 39
				else -> 1
			}
			15 -> when (negativeCode) {
				1 -> 23
				2 -> 24
				else -> 1
			}
			16 -> when (negativeCode) {
				1 -> 25
				else -> 1
			}
			17 -> when (negativeCode) {
				1 -> 26
				2 -> 27
				else -> 1
			}
			18 -> when (negativeCode) {
				2 -> 45
				1 -> 46
				else -> 1
			}
			19 -> when (negativeCode) {
				1 -> 61
				2 -> 62
				3 -> 63
				4 -> 64
				else -> 1
			}
			21 -> when (negativeCode) {
				0 -> 47
				1 -> 48
				2 -> 49
				3 -> 50
				4 -> 51
				1 -> 52
				2 -> 53
				else -> 1
			}
			22 -> when (negativeCode) {
				1 -> 54
				else -> 1
			}
			23 -> when (negativeCode) {
				1 -> 55
				2 -> 56
				3 -> 57
				4 -> 58
				5 -> 59
				6 -> 60
				else -> 1
			}
			else -> 1
		}
	}

	/**
	 * onMessage follows a matched mesh ack, onMessageReceived gets every non-ack message,
	 * onUsbAttachedChanged comes from setRetryEnabled, and onCommand gets each command the queue
	 * hands out.
	 */
	interface CommandListener {
		fun onMessage(messageId: String)

		fun onDeviceStatus(status: StatusReport)

		fun onSystemStatus(status: SystemStatus)

		fun onUsbAttachedChanged(enabled: Boolean)

		fun onMessageReceived(message: ReceivedMessage)

		fun onCommand(command: Command)
	}
}
