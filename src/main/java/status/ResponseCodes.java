package status;

/**
 * Error code of a response sign: 0 for a positive response (sign 1), else the sign itself.
 */
public final class ResponseCodes {
    public static int getErrorCode(int sign) {
        return sign == 1 ? 0 : sign;
    }
}
