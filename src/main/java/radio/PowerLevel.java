package radio;

/** Transmit power of the radio, in watts; the code is the byte the radio uses for it. */
public enum PowerLevel {
    ONE(0),
    TWO(1),
    FIVE(2);

    private final int code;

    PowerLevel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
