/*
 * Queues a pair of commands as one batch: a native delete-first-stored-message command, followed
 * by the command the host builds for reading the first stored message. Both are forced to priority
 * 3 and appended under the queue lock in that order. The queue is then told to process its next
 * entry.
 */
package app.command;

import com.taldera.android.sdk.NativeCommands;

import java.nio.Buffer;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import logging.Logger;
import kotlin.collections.CollectionsKt;

public final class DeleteFirstStoredMsgAction extends Lambda<Unit> implements Function0<Unit> {
    public final CommandCenter host;

    public DeleteFirstStoredMsgAction(CommandCenter commandCenter) {
        // Arity 0 for the Kotlin lambda base class, matching Function0.
        super(0);
        this.host = commandCenter;
    }

    @Override
    public final Unit invoke() {
        Command[] commands = new Command[2];
        CommandPayloadReader reader = this.host.commandBuilder;
        NativeCommands nativeCommands = reader.nativeInterface.getCommands();
        ((Buffer) nativeCommands.commandBuffer).clear();
        byte[] bs = reader.readPayload(nativeCommands.nativeGetDeleteFirstStoredMsgCommand(), reader.nativeInterface.commandBuffer);
        commands[0] = new Command(null, 10, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 3, null, null, 1953);
        // Built after the delete command, so the list keeps delete-then-read order in the queue.
        commands[1] = this.host.buildFirstStoredMessageCommand();
        List<Command> mutableList = CollectionsKt.mutableListOf(commands);
        CommandQueue commandQueue = this.host.commandQueue;
        Objects.requireNonNull(commandQueue);
        // Each command's priority is overwritten to 3, including the one returned by the host; a
        // null entry throws NullPointerException before anything is queued.
        for (Command command : mutableList) {
            Objects.requireNonNull(command);
            command.priority = 3;
        }
        // Locking on the queue object makes both additions land together, with no entry in between
        // from code that locks the same object.
        synchronized (commandQueue.queue) {
            Logger.debug("Queuing " + mutableList.size() + " commands");
            commandQueue.queue.addAll(mutableList);
        }
        // Called after the lock is released, so processing does not run inside this synchronized
        // block.
        commandQueue.processNext();
        return Unit.INSTANCE;
    }
}
