/*
 * Deprecated listener interfaces that only extend the newer handler types, so either kind fits
 * where a handler is expected. Also holds a shared set of clients backed by a WeakHashMap.
 */
package app.gapi.common;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

import keys.ConnectionFailureHandler;
import keys.ConnectionHandler;

@Deprecated
public abstract class ClientRegistry {

    // interfaces

    @Deprecated
    public interface ConnectionCallbacks extends ConnectionHandler {
    }

    @Deprecated
    public interface ConnectionFailedListener extends ConnectionFailureHandler {
    }

    // statics

    @GuardedBy("sAllClients")
    public static final Set allClients = Collections.newSetFromMap(new WeakHashMap());
}
