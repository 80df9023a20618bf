/*
 * Holds command/response pairs in a map keyed by string, each pair stamped with the monotonic time
 * at which it was built. The nested container is a value type whose equality and hash cover all
 * three fields, including the timestamp.
 */
package app.command;

import app.telemetry.MessageResponse;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CommandStore {
    /**
     * A HashMap is not synchronized, so writers on different threads need to coordinate outside
     * this class.
     */
    public final HashMap<String, CommandResponseContainer> containers = new HashMap<>();

    public static final class CommandResponseContainer {
        public final Command command;
        public final long creationTime;
        public final MessageResponse response;

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("CommandResponseContainer(command=");
            sb.append(this.command);
            sb.append(", response=");
            sb.append(this.response);
            sb.append(", creationTime=");
            sb.append(this.creationTime);
            sb.append(")");
            return sb.toString();
        }

        public CommandResponseContainer(Command command, MessageResponse messageResponse) {
            // The timestamp comes from System.nanoTime and is taken before the null checks; it is
            // only meaningful as a difference measured within the same running process, not as a
            // wall-clock time.
            long nanoTime = System.nanoTime();
            // Both arguments must be non-null; otherwise Kotlin's check throws
            // NullPointerException naming the parameter.
            Intrinsics.checkNotNullParameter(command, "command");
            Intrinsics.checkNotNullParameter(messageResponse, "response");
            this.command = command;
            this.response = messageResponse;
            this.creationTime = nanoTime;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof CommandResponseContainer) {
                    CommandResponseContainer commandResponseContainer = (CommandResponseContainer) obj;
                    if (Intrinsics.areEqual((Object) this.command, (Object) commandResponseContainer.command) && Intrinsics.areEqual((Object) this.response, (Object) commandResponseContainer.response)) {
                        // Because creationTime takes part, two containers wrapping equal commands
                        // and responses but built at different moments compare unequal.
                        if (this.creationTime == commandResponseContainer.creationTime) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Command command = this.command;
            int i = 0;
            // Uses the usual 31-based combination, (commandHash * 31 + responseHash) * 31 +
            // timeHash; the null guards yield 0 for a missing field, even though the constructor
            // rejects nulls.
            int hashCode = (command != null ? command.hashCode() : 0) * 31;
            MessageResponse messageResponse = this.response;
            if (messageResponse != null) {
                i = messageResponse.hashCode();
            }
            long j = this.creationTime;
            // Folds the long by XORing its high 32 bits with its low 32 bits; for example, a
            // creationTime of 0x100000002 gives 1 XOR 2 = 3.
            return ((hashCode + i) * 31) + ((int) (j ^ (j >>> 32)));
        }
    }
}
