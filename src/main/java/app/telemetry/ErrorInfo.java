/*
 * Holds an error name, a numeric code and optional extra text, which toString joins into one line.
 * The no-argument constructor builds the timeout error (-109). The one-string constructor builds
 * the message-length-limit error (-105) carrying the given text. The two-argument constructor
 * takes any name and code.
 */
package app.telemetry;

import java.util.Arrays;
import java.util.Locale;

public final class ErrorInfo {
    public final int errorCode;
    public final String errorName;
    public String extraInfo;

    public ErrorInfo(String extraInfo) {
        this.errorName = "com.taldeRa.messageDataLengthExceedsLimit";
        this.errorCode = -105;
        this.extraInfo = extraInfo;
    }

    public ErrorInfo() {
        this.errorName = "com.taldeRa.timeoutError";
        this.errorCode = -109;
    }

    public ErrorInfo(String errorName, int errorCode) {
        this.errorName = errorName;
        this.errorCode = errorCode;
    }

    @Override
    public final String toString() {
        String infoStr;
        // Without extra text the Extra Info part is omitted from the line.
        if (this.extraInfo == null) {
            infoStr = String.format(Locale.US, "Error: %s Code: %d", Arrays.copyOf(new Object[]{this.errorName, Integer.valueOf(this.errorCode)}, 2));
        } else {
            infoStr = String.format(Locale.US, "Error: %s Code: %d Extra Info: %s", Arrays.copyOf(new Object[]{this.errorName, Integer.valueOf(this.errorCode), this.extraInfo}, 3));
        }
        return infoStr;
    }
}
