/*
 * Builds startup components in dependency order and caches each result. discoverComponents takes
 * class names from a metadata bundle, keeps those whose value equals the startup string resource
 * and that implement StartupComponent, then calls initializeComponent on each; that method creates
 * dependencies first, recursively, and detects cycles with an in-progress set. One process-wide
 * instance and one lock are shared.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.esri.responder.elevenone.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppInitializer {

    /**
     * Process-wide singleton instance.
     */
    public static volatile AppInitializer instance;

    /**
     * The process-wide singleton lock for AppInitializer.
     */
    public static final Object lock = new Object();

    /**
     * The application context, not the one passed in, so the singleton does not keep a
     * shorter-lived context such as an activity.
     */
    public final Context appContext;

    /**
     * Every class found by discoverComponents; it is never cleared, so a later call initializes
     * earlier entries again, which the cache turns into lookups.
     */
    public final HashSet<Class<? extends StartupComponent<?>>> discovered;

    /**
     * Maps each initialized class to what its create returned; a key with a null value still
     * counts as initialized, because lookups use containsKey.
     */
    public final HashMap<Class<?>, Object> components;

    public AppInitializer(Context context) {
        appContext = context.getApplicationContext();
        discovered = new HashSet<>();
        components = new HashMap<>();
    }

    /**
     * Retrieves a singleton instance of the AppInitializer.
     */
    public static AppInitializer getInstance(Context context) {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check inside it stops two threads from both constructing; a context passed after
        // the first call is ignored.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Discovers the {@link StartupComponent} classes listed in the metadata and initializes them.
     */
    public final void discoverComponents(Bundle metaData) {
        String startup = appContext.getString(R.string.androidx_startup);
        if (metaData != null) {
            try {
                HashSet<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metaData.keySet();
                for (String key : keys) {
                    String value = metaData.getString(key, null);
                    if (startup.equals(value)) {
                        @SuppressWarnings("unchecked")
                        Class<? extends StartupComponent<?>> clazz =
                                (Class<? extends StartupComponent<?>>) Class.forName(key);
                        // Listed classes that do not implement StartupComponent are skipped
                        // silently, while a name that cannot be loaded stops discovery with
                        // StartupException.
                        if (StartupComponent.class.isAssignableFrom(clazz)) {
                            discovered.add(clazz);
                        }
                    }
                }
                for (Class<? extends StartupComponent<?>> component : discovered) {
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Initializes a {@link StartupComponent} after its dependencies.
     *
     * @param component Class to instantiate.
     * @param initializing A set of in progress initialization operations. Used to detect cycles.
     * @return Instance of T
     */
    @SuppressWarnings("unchecked")
    public final <T> T initializeComponent(
            Class<? extends StartupComponent<?>> component,
            Set<Class<?>> initializing
    ) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // E.g. if A depends on B and B on A, initializing A marks A, recurses into B, which
            // recurses into A and finds it marked; each frame on the way out wraps the
            // IllegalStateException in a StartupException.
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }
            // This is the lock getInstance uses, and Java monitors are reentrant, so the recursive
            // calls for dependencies take it again without blocking.
            synchronized (lock) {
            Object result;
            if (!components.containsKey(component)) {
                initializing.add(component);
                try {
                    // Needs a no-argument constructor; reflection failures are wrapped in
                    // StartupException by the catch below.
                    Object instance = component.getDeclaredConstructor().newInstance();
                    StartupComponent<?> startupComponent = (StartupComponent<Object>) instance;
                    List<Class<? extends StartupComponent<?>>> dependencies =
                            (List<Class<? extends StartupComponent<?>>>)
                                    (List<?>) (List<?>) startupComponent.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends StartupComponent<?>> clazz : dependencies) {
                            // Dependencies already cached are skipped; their results are not used
                            // here, only made available through components.
                            if (!components.containsKey(clazz)) {
                                initializeComponent(clazz, initializing);
                            }
                        }
                    }
                    // Get the result of initialization.
                    result = startupComponent.create(appContext);

                    initializing.remove(component);
                    // Record that this class has been initialized, and cache the result.
                    components.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                // Already initialized; return the cached result.
                result = components.get(component);
            }
            return (T) result;
            }
        } finally {
            Trace.endSection();
        }
    }
}
