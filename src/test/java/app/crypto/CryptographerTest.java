/*
 * Exercises Cryptographer.Base64Codec.decode on ASCII input that is padded, unpadded or empty; the
 * helper turns each decoded byte array back into ASCII text so it can be compared with a string.
 */
package app.crypto;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CryptographerTest {
    private static String decode(String base64) {
        return new String(Cryptographer.Base64Codec.decode(base64.getBytes(US_ASCII)), US_ASCII);
    }

    @Test
    public void decodesPaddedInput() {
        assertEquals("Man", decode("TWFu"));
        assertEquals("Ma", decode("TWE="));
        assertEquals("M", decode("TQ=="));
        assertEquals("any carnal pleasure.", decode("YW55IGNhcm5hbCBwbGVhc3VyZS4="));
    }

    @Test
    public void decodesUnpaddedInput() {
        // Unpadded input must decode as if padded: a trailing group of three characters carries 18
        // bits, two whole bytes, and a group of two carries one byte.
        assertEquals("Ma", decode("TWE"));
        assertEquals("ManM", decode("TWFuTQ"));
    }

    @Test
    public void decodesEmptyInputToNoBytes() {
        assertEquals(0, Cryptographer.Base64Codec.decode(new byte[0]).length);
        assertEquals(0, Cryptographer.Base64Codec.decode("==".getBytes(US_ASCII)).length);
    }
}
