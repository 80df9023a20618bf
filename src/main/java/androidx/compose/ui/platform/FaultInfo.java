package androidx.compose.ui.platform;

/** The radio's fault info, as a GET FAULT INFO response carries it (GetFaultInfoRunnable). */
public final class FaultInfo {
    public final byte[] data;

    public FaultInfo(byte[] data) {
        this.data = data;
    }
}
