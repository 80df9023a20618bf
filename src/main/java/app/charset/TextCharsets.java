package app.charset;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of text the radio sends, such as its serial number. */
public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
