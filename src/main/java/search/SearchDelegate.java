package search;

/**
 * What the shared click listener (com.esri.arcgisruntime.internal.security.ViewClickListener, its
 * last case) resets on a click: only the member that case calls.
 */
public interface SearchDelegate {
    void reset();
}
