/*
 * Converts between byte arrays and standard Base64 text (A–Z, a–z, 0–9, + and /, with = padding)
 * using two lookup tables filled once in the static initializer. encode walks the input in 3-byte
 * groups, writing four characters per group and padding a trailing 1- or 2-byte remainder. decode
 * first compacts out whitespace, then checks the length and characters. It decodes every block but
 * the last directly and handles padding only in the final block. Malformed input yields null
 * rather than an exception.
 */
package com.ali.auth.third.core.util;

public final class Base64Codec {
    /**
     * Maps a 6-bit value 0–63 to its Base64 character; it is indexed only with values already
     * masked or shifted into that range.
     */
    private static final char[] encodeTable = new char[64];
    /**
     * Indexed by ASCII code; -1 marks characters outside the alphabet, including '=', so padding
     * is never accepted as data.
     */
    private static final byte[] decodeTable = new byte[128];

    // build the lookup tables
    static {
        int i, j;
        for (i = 0; i < 128; i++)
            decodeTable[i] = -1;
        // ASCII codes 65–90 (A–Z) map to 0–25, 97–122 (a–z) to 26–51 and 48–57 (0–9) to 52–61; '+'
        // and '/' take 62 and 63.
        for (i = 90; i >= 65; i--)
            decodeTable[i] = (byte) (i - 65);
        for (i = 122; i >= 97; i--)
            decodeTable[i] = (byte) (
                26 + (i - 97));
        for (i = 57; i >= 48; i--)
            decodeTable[i] = (byte) (
                52 + (i - 48));
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        for (i = 0; i <= 25; i++)
            encodeTable[i] = (char) (i + 65);
        for (i = 26, j = 0; i <= 51; i++, j++)
            encodeTable[i] = (char) (j + 97);
        for (i = 52, j = 0; i <= 61; i++, j++)
            encodeTable[i] = (char) (j + 48);
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Moves the non-whitespace characters to the front of the buffer.
     *
     * @return the number of characters left after removing whitespace
     */
    private static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                // Compacts in place: data keeps its length, and characters past the returned count
                // are leftovers the caller must ignore.
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    /**
     * Encodes a byte array using the <code>Base 64</code> algorithm.
     *
     * @param data the byte array to be encoded.
     * @return the encoded string, or null
     * if the input array is <code>null</code>.
     */
    public static String encode(byte[] data) {
        String retval = null;
        if (data == null) {
            return retval;
        }
        int bits24 = data.length * 8;

        if (bits24 == 0) {
            return "";
        }
        else {
            char[] out;
            int lengthmod3 = bits24 % 24;
            int nTrip = bits24 / 24;
            // Output length is four characters per started 3-byte group: 4 bytes is 32 bits,
            // giving nTrip 1 and remainder 8, so 8 characters.
            out = (lengthmod3 != 0) ? new char[(nTrip + 1) * 4] : new char[nTrip * 4];

            byte val1, val2, val3;
            byte val1x, val2x;
            int j = 0;
            int k = 0;
            while (k < nTrip) {
                val1 = data[j++];
                val2 = data[j++];
                val3 = data[j++];

                val1x = (byte) (val2 & 0x0F);
                val2x = (byte) (val1 & 0x03);
                // Java's >> sign-extends a negative byte, so the XOR clears the copied sign bits:
                // 0xFF is -1 after the shift, and ^0xC0 followed by the byte cast leaves 0x3F
                // (63), a valid table index.
                val1 = ((val1 & 0x80) == 0x80) ? (byte) ((val1 >> 2) ^ 0xC0) : (byte) (val1 >> 2);
                val2 = ((val2 & 0x80) == 0x80) ? (byte) ((val2 >> 4) ^ 0xF0) : (byte) (val2 >> 4);
                val3 = ((val3 & 0x80) == 0x80) ? (byte) ((val3 >> 6) ^ 0xFC) : (byte) (val3 >> 6);

                // Worked example, "Man" (77, 97, 110): val1 19, val2x 1, val2 6, val1x 1, val3 1
                // and last byte 110 & 0x3F = 46, giving indexes 19, 22, 5 and 46 and the text
                // TWFu.
                out[k * 4] = encodeTable[val1];
                out[k * 4 + 1] = encodeTable[val2 | (val2x << 4)];
                out[k * 4 + 2] = encodeTable[(val1x << 2) | val3];
                // The fourth character reads the raw third byte (data[j - 1]) because val3 now
                // holds only that byte's shifted top bits.
                out[k * 4 + 3] = encodeTable[data[j - 1] & 0x3F];

                k++;
            }

            // A remainder of 8 bits means one leftover byte, giving two characters and two '='
            // pads, so "M" becomes TQ==; 16 bits means two bytes and one pad.
            if (lengthmod3 == 8) {
                val1 = data[j];
                val2x = (byte) (val1 & 0x03);
                val1 = ((val1 & 0x80) == 0x80) ? (byte) ((val1 >> 2) ^ 0xC0) : (byte) (val1 >> 2);
                out[nTrip * 4] = encodeTable[val1];
                out[nTrip * 4 + 1] = encodeTable[val2x << 4];
                out[nTrip * 4 + 2] = '=';
                out[nTrip * 4 + 3] = '=';
            }
            else if (lengthmod3 == 16) {
                val1 = data[j];
                val2 = data[j + 1];
                val1x = (byte) (val2 & 0x0F);
                val2x = (byte) (val1 & 0x03);
                val1 = ((val1 & 0x80) == 0x80) ? (byte) ((val1 >> 2) ^ 0xC0) : (byte) (val1 >> 2);
                val2 = ((val2 & 0x80) == 0x80) ? (byte) ((val2 >> 4) ^ 0xF0) : (byte) (val2 >> 4);
                out[nTrip * 4] = encodeTable[val1];
                out[nTrip * 4 + 1] = encodeTable[val2 | (val2x << 4)];
                out[nTrip * 4 + 2] = encodeTable[val1x << 2];
                out[nTrip * 4 + 3] = '=';
            }

            retval = new String(out);
            return retval;
        }
    }

    private static boolean isPadding(char octect) {
        return octect == '=';
    }

    private static boolean isWhitespace(char octect) {
        return octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9;
    }

    private static boolean isValidBase64Char(char octect) {
        // test for non-ascii
        if (octect >= 128)
            return false;

        return decodeTable[octect] != -1;
    }

    /**
     * Decodes a string encoded as per the <code>Base 64</code> algorithm.
     * Returns null if the input is <code>null</code> or malformed, and an
     * empty array if it holds no data.
     */
    public static byte[] decode(String data) {
        byte[] bData = null;

        if (data == null) {
            return bData;
        }

        // remove whitespace

        char[] tmpData = data.toCharArray();
        int dataLen = removeWhitespace(tmpData);

        // After whitespace removal the length must be a multiple of four, else null; input that is
        // empty or only whitespace gives an empty array.
        if ((dataLen % 4) != 0) {
            return bData; // Wrong data
        }

        int nBlocks = dataLen / 4;

        if (nBlocks == 0) {
            return new byte[0];
        }

        int i = 0;
        int istart = 0;
        char char1, char2, char3, char4;
        int bits18_1;
        int bits18_2;
        int bits18_3;
        int bits18_4;

        int octect1;
        int octect2;
        int octect3;
        int octect4;

        int decodedCount = 0;
        bData = new byte[nBlocks * 3];

        // Stops one block early so the last block, the only one allowed to hold padding, is
        // handled separately below.
        for (i = 0; i < nBlocks - 1; i++) {
            char1 = tmpData[istart++];
            char2 = tmpData[istart++];
            char3 = tmpData[istart++];
            char4 = tmpData[istart++];

            if (!isValidBase64Char(char1)
                || !isValidBase64Char(char2)
                || !isValidBase64Char(char3)
                || !isValidBase64Char(char4)) {
                return null;
            }

            bits18_1 = decodeTable[char1];
            bits18_2 = decodeTable[char2];
            bits18_3 = decodeTable[char3];
            bits18_4 = decodeTable[char4];

            octect1 = (bits18_1 << 2) | (bits18_2 >> 4);
            octect2 = ((bits18_2 & 0xf) << 4) | ((bits18_3 >> 2) & 0xf);
            octect3 = (bits18_3 << 6) | bits18_4;

            bData[decodedCount++] = (byte) octect1;
            bData[decodedCount++] = (byte) octect2;
            bData[decodedCount++] = (byte) octect3;
        }

        // last block, which may end with padding

        char1 = tmpData[istart++];
        char2 = tmpData[istart++];

        if (!isValidBase64Char(char1) || !isValidBase64Char(char2)) {
            return null;
        }

        bits18_1 = decodeTable[char1];
        bits18_2 = decodeTable[char2];
        octect1 = (bits18_1 << 2) | (bits18_2 >> 4);

        char3 = tmpData[istart++];
        char4 = tmpData[istart++];

        // one padding character
        if (!isPadding(char3) && isPadding(char4)) {
            bits18_3 = decodeTable[char3];
            // With one pad only 16 bits are used, so the low two bits of the third character must
            // be zero.
            if ((bits18_3 & 0x03) != 0)
                return null; // error on last 2 bits
            byte bTmp[] = new byte[i * 3 + 2];
            System.arraycopy(bData, 0, bTmp, 0, i * 3);
            bData = bTmp;
            bData[decodedCount++] = (byte) octect1;
            octect2 = ((bits18_2 & 0xf) << 4) | ((bits18_3 >> 2) & 0xf);
            bData[decodedCount++] = (byte) octect2;
            return bData;
        }

        // two padding characters

        if (isPadding(char3) && isPadding(char4)) {
            bits18_2 = decodeTable[char2];
            // With two pads only the top two bits of the second character contribute, so its low
            // four bits must be zero.
            if ((bits18_2 & 0x0F) != 0)
                return null; // error on last 4 bits
            byte bTmp[] = new byte[i * 3 + 1];
            System.arraycopy(bData, 0, bTmp, 0, i * 3);
            bData = bTmp;
            bData[decodedCount++] = (byte) octect1;
            return bData;
        }

        // no padding

        if (!isValidBase64Char(char3) || !isValidBase64Char(char4)) {
            return null;
        }

        bits18_3 = decodeTable[char3];
        bits18_4 = decodeTable[char4];
        octect2 = ((bits18_2 & 0xf) << 4) | ((bits18_3 >> 2) & 0xf);
        octect3 = ((bits18_3 & 0x3) << 6) | bits18_4;
        bData[decodedCount++] = (byte) octect1;
        bData[decodedCount++] = (byte) octect2;
        bData[decodedCount++] = (byte) octect3;

        return bData;
    }
}
