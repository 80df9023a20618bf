package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based DES (PBEWithMD5AndDES) cryptography class.
 */
public final class Cryptographer {

    // --- MEMBERS ---
    public Cipher cipher;

    // --- CONSTRUCTORS ---
    public Cryptographer() {
        cipher = null;
        final char[] password = "PASSWORD_PLACEHOLDER".toCharArray();
        final byte[] salt = {0, 0, 0, 0, 0, 0, 0, 0};
        final int iterationCount = 1023;

        try {
            final PBEParameterSpec paramSpec = new PBEParameterSpec(salt, iterationCount);
            final SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(password));

            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);

            this.cipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
            this.cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
        } catch (Exception e) {
            throw new SecurityException("Could not initialize Cryptographer.", e);
        }
    }

    // --- DISTRIBUTION CLASSES ---
    public static final class Base64Codec {

        public static byte[] decodeTable = new byte[255];
        public static byte[] encodeTable;

        // --- STATIC CONSTRUCTORS ---
        static {

            // Build the decoding table.
            for (int i = 0; i < 255; i++) {
                decodeTable[i] = (byte) 255;
            }
            for (int i = 90; i >= 65; i--) // Capital letters.
            {
                decodeTable[i] = (byte) (i - 65);
            }
            for (int i = 122; i >= 97; i--) // Lower case letters.
            {
                decodeTable[i] = (byte) (i - 97 + 26);
            }
            for (int i = 57; i >= 48; i--) // Numbers.
            {
                decodeTable[i] = (byte) (i - 48 + 52);
            }
            decodeTable[43] = (byte) 62; // Plus.
            decodeTable[47] = (byte) 63; // Slash.

            // Build the encoding table.
            encodeTable = new byte[64];

            // Capital letters.
            for (int i = 0; i <= 25; i++) {
                encodeTable[i] = (byte) (65 + i);
            }

            // Lower case letters.
            for (int i = 26, j = 0; i <= 51; i++, j++) {
                encodeTable[i] = (byte) (97 + j);
            }

            // Numbers.
            for (int i = 52, j = 0; i <= 61; i++, j++) {
                encodeTable[i] = (byte) (48 + j);
            }
            encodeTable[62] = (byte) 43;
            encodeTable[63] = (byte) 47;
        }

        // --- METHODS ---

        /**
         * Decodes a Base64 String into octets
         *
         * @param base64 Byte array representing Base64 data
         * @return Array containing decoded data.
         */
        public static byte[] decode(final byte[] base64) {
            // Empty input decodes to no bytes.
            if (base64.length == 0) {
                return (new byte[0]);
            }

            // The number of quadruples in the base64 data; a last, unpadded group counts as one.
            final int numberQuadruple = (base64.length + 3) / 4;

            // Determine how many padding PAD ('=') characters there are. This is important to know
            // how many octets are valid in the last quadruple.
            int lastData = base64.length;
            while (base64[lastData - 1] == (byte) '=') {

                // If these are ALL padding characters, then need to return no bytes.
                if (--lastData == 0) {
                    return (new byte[0]);
                }
            }

            // Create an array with the maximum size of decoded bytes.
            final byte[] decodedBytes = new byte[lastData - numberQuadruple];

            // Loop through once for every quadruple and decode each Base64 quadruple
            // to three bytes.
            int i4; // Current Base64 quadruple octet offset.
            int i3; // Current plain data octet offset.
            byte b1; // Temporary octet (Base64 char code, not ASCII code);
            byte b2; // Temporary octet (Base64 char code, not ASCII code);
            byte b3; // Temporary octet (Base64 char code, not ASCII code);
            byte b4; // Temporary octet (Base64 char code, not ASCII code);
            for (int q = 0; q < numberQuadruple; q++) {
                i4 = q * 4;
                i3 = q * 3;

                // Characters missing from an unpadded last group read as padding.
                b3 = i4 + 2 < base64.length ? base64[i4 + 2] : (byte) '=';
                b4 = i4 + 3 < base64.length ? base64[i4 + 3] : (byte) '=';

                b1 = decodeTable[base64[i4]];
                b2 = decodeTable[base64[i4 + 1]];

                if ((b3 != 61) && (b4 != 61)) {
                    // No padding in this quadruple.
                    b3 = decodeTable[b3];
                    b4 = decodeTable[b4];

                    // Calculate and assign the three plain octets.
                    decodedBytes[i3] = (byte) ((b1 << 2) | (b2 >> 4));
                    decodedBytes[i3 + 1] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
                    decodedBytes[i3 + 2] = (byte) ((b3 << 6) | b4);
                } else if (b3 == 61) {
                    // The "xx==" quadruple case.
                    // Only need to assign the first plain octet.
                    decodedBytes[i3] = (byte) ((b1 << 2) | (b2 >> 4));
                } else if (b4 == 61) {
                    // The "xxx=" quadruple case.
                    // Need to calculate and assign the two plain octets.
                    b3 = decodeTable[b3];

                    decodedBytes[i3] = (byte) ((b1 << 2) | (b2 >> 4));
                    decodedBytes[i3 + 1] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
                }
            }
            return decodedBytes;
        }
    }
}
