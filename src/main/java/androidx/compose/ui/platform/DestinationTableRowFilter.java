package androidx.compose.ui.platform;

/** The radio's fault info, as a GET FAULT INFO response carries it (GetFaultInfoRunnable). */
public final class DestinationTableRowFilter {
    public final byte[] data;

    public DestinationTableRowFilter(byte[] data) {
        this.data = data;
    }
}
