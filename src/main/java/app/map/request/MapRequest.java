/*
 * Request values of five kinds: a shared empty request, a request keyed by an Event of a string,
 * one carrying a Flow of ints, and two that carry a file path with an optional key. Equality and
 * hashing look only at the kind. A set or a distinct check therefore treats any two requests of
 * one kind as the same, whatever their payloads.
 */
package app.map.request;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.DefaultConstructorMarker;
import mvi.Event;

public abstract class MapRequest {

    public static final class EmptyRequest extends MapRequest {
        public static final MapRequest.EmptyRequest instance = new MapRequest.EmptyRequest();
    }

    public static final class KeyedRequest extends MapRequest {
        public final Event<String> key;

        public KeyedRequest(Event<String> key) {
            this.key = key;
        }

        /**
         * Both arguments are ignored and key is left null; the no-arg constructor below reaches
         * this one.
         */
        public KeyedRequest(Event key, int i, DefaultConstructorMarker marker) {
            this.key = null;
        }

        public KeyedRequest() {
            this(null, 1, null);
        }
    }

    public static final class IndexedRequest extends MapRequest {
        public final Flow<Integer> index;

        public IndexedRequest(Flow<Integer> index) {
            this.index = index;
        }
    }

    public static final class FileKeyedRequest extends MapRequest {
        public final String filePath;
        public final Event<String> key;

        public FileKeyedRequest(String filePath, Event<String> key) {
            super();
            // filePath must be non-null; key may be null.
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            this.filePath = filePath;
            this.key = key;
        }
    }

    public static final class FileRequest extends MapRequest {
        public final String filePath;
        public final Event<String> key;

        public FileRequest(String filePath) {
            super();
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            this.filePath = filePath;
            // Without a key argument, key is null.
            this.key = null;
        }

        public FileRequest(String filePath, Event<String> key) {
            super();
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            this.filePath = filePath;
            this.key = key;
        }
    }

    // Requests of the same kind compare equal, whatever they carry.
    @Override
    public final boolean equals(Object obj) {

        // For example, FileRequest("a") equals FileRequest("b", key) but not FileKeyedRequest("a",
        // key), and every request is unequal to null because instanceof fails.
        if ((this instanceof EmptyRequest) && (obj instanceof EmptyRequest)) {
            return true;
        }
        if ((this instanceof KeyedRequest) && (obj instanceof KeyedRequest)) {
            return true;
        }
        if ((this instanceof IndexedRequest) && (obj instanceof IndexedRequest)) {
            return true;
        }
        if ((this instanceof FileKeyedRequest) && (obj instanceof FileKeyedRequest)) {
            return true;
        }

        return (this instanceof FileRequest) && (obj instanceof FileRequest);
    }

    @Override
    public final int hashCode() {
        // Hashing by class keeps hashCode consistent with equals: every request of one kind gets
        // the same hash.
        return this.getClass().hashCode();
    }
}
