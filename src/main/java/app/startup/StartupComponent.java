package app.startup;

/**
 * A component that {@link AppInitializer} creates after its dependencies: androidx.startup's
 * Initializer.
 */
public interface StartupComponent<T> extends androidx.startup.Initializer<T> {
}
