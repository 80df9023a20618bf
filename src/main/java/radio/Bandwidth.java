package radio;

/**
 * Channel bandwidth of the radio, in kHz, narrowest first (a narrower one takes longer to carry a
 * message); the code is the byte the radio uses for it.
 */
public enum Bandwidth {
    BANDWIDTH_4_8(0),
    BANDWIDTH_7_28(1),
    BANDWIDTH_11_8(2);

    private final int code;

    Bandwidth(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
