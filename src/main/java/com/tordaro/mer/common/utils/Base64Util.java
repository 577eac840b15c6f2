/*
 * Encodes bytes to standard Base64 text with the + and / characters and = padding, and decodes
 * such text back to bytes. Both directions use tables filled by the static block. ENCODE_TABLE
 * maps a 6-bit value to its character, and DECODE_TABLE maps an ASCII character to its 6-bit value
 * or to -1. Decoding first compacts away whitespace, then checks every character, and returns null
 * on malformed input instead of throwing.
 */
package com.tordaro.mer.common.utils;

public final class Base64Util {
    /**
     * Indexed by char code; entries outside the alphabet hold -1, which isBase64Char treats as
     * invalid.
     */
    public static final byte[] DECODE_TABLE = new byte[128];

    public static final char[] ENCODE_TABLE = new char[64];

    public static final int ASCII_TABLE_SIZE = 128;

    public static final int BASE64_ALPHABET_SIZE = 64;

    public static final int BITS_PER_BYTE = 8;

    public static final int QUARTET_SIZE = 4;

    /**
     * 24 bits: three input bytes become one quartet of four 6-bit characters.
     */
    public static final int BITS_PER_BLOCK = BITS_PER_BYTE * 3;

    /**
     * A 16-bit leftover means two trailing bytes, which are encoded with one pad character.
     */
    public static final int BITS_16_REMAINDER = BITS_PER_BYTE * 2;

    /**
     * As an int, -128 has bit 7 and every higher bit set, so ANDing it with a byte is non-zero
     * exactly when the byte is negative.
     */
    public static final int NEGATIVE_BYTE_MASK = -128;

    public static final char PAD_CHAR = '=';

    public static final boolean URL_SAFE = false;

    /**
     * 编码
     */

    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * BITS_PER_BYTE;
        if (lengthDataBits == 0) {
            return "";
        }

        // For 5 bytes, 40 bits give one full block and 16 leftover bits, so two quartets (8
        // characters) are allocated. For 4 bytes, 8 bits are left over, which also needs two
        // quartets.
        int cInputBits = lengthDataBits % BITS_PER_BLOCK;
        int cInputBlocks = lengthDataBits / BITS_PER_BLOCK;
        int cEncodedBlocks = cInputBits != 0 ? cInputBlocks + 1 : cInputBlocks;
        char[] encodedData = new char[cEncodedBlocks * QUARTET_SIZE];

        int inByteIndex = 0;
        int outCharIndex = 0;
        for (int iBlock = 0; iBlock < cInputBlocks; iBlock++) {
            byte inByte0 = binaryData[inByteIndex];
            byte inByte1 = binaryData[inByteIndex + 1];
            byte inByte2 = binaryData[inByteIndex + 2];
            inByteIndex += 3;

            byte outByte0 = (byte) (inByte1 & 0x0f);
            byte outByte1 = (byte) (inByte0 & 0x03);
            // Shifting a negative byte sign-extends it, and the XOR clears the copied sign bits so
            // the result stays within 0–63 as a table index. For 0xFF, (-1 >> 2) ^ 0xc0 cast to
            // byte is 63.
            byte outByte2 = (byte) ((inByte0 & NEGATIVE_BYTE_MASK) == 0 ? inByte0 >> 2 : (inByte0 >> 2) ^ 0xc0);
            byte outByte3 = (byte) ((inByte1 & NEGATIVE_BYTE_MASK) == 0 ? inByte1 >> 4 : (inByte1 >> 4) ^ 0xf0);
            byte outByte4 = (byte) ((inByte2 & NEGATIVE_BYTE_MASK) == 0 ? inByte2 >> 6 : (inByte2 >> 6) ^ 0xfc);

            // The four characters hold: b0's top six bits; b0's low two bits with b1's top four;
            // b1's low four bits with b2's top two; and b2's low six bits. For 0x4D 0x61 0x6E this
            // gives indices 19, 22, 5 and 46, which is "TWFu".
            encodedData[outCharIndex] = ENCODE_TABLE[outByte2];
            encodedData[outCharIndex + 1] = ENCODE_TABLE[outByte3 | (outByte1 << 4)];
            encodedData[outCharIndex + 2] = ENCODE_TABLE[(outByte0 << 2) | outByte4];
            encodedData[outCharIndex + 3] = ENCODE_TABLE[inByte2 & 0x3f];
            outCharIndex += 4;
        }

        switch (cInputBits) {
            case BITS_16_REMAINDER:  //输出最后三个char
                /* One pad character. */
                byte inByte0 = binaryData[inByteIndex];
                byte inByte1 = binaryData[inByteIndex + 1];

                byte outByte2 = (byte) (inByte1 & 0x0f);
                byte outByte0 = (byte) (inByte0 & 0x03);
                byte outByte1 = (byte) ((inByte0 & NEGATIVE_BYTE_MASK) == 0 ? inByte0 >> 2 : (inByte0 >> 2) ^ 0xc0);
                byte outByte3 = (byte) ((inByte1 & NEGATIVE_BYTE_MASK) == 0 ? inByte1 >> 4 : (inByte1 >> 4) ^ 0xf0);
                encodedData[outCharIndex] = ENCODE_TABLE[outByte1];
                encodedData[outCharIndex + 1] = ENCODE_TABLE[outByte3 | (outByte0 << 4)];
                // The last real character carries b1's low four bits followed by two zero bits.
                encodedData[outCharIndex + 2] = ENCODE_TABLE[outByte2 << 2];
                encodedData[outCharIndex + 3] = PAD_CHAR;
                break;
            case BITS_PER_BYTE:  //输出最后两个char
                /* Two pad characters. */
                byte inByte = binaryData[inByteIndex];
                byte outByte0_1 = (byte) (inByte & 0x03);
                byte outByte0_ = (byte) ((inByte & NEGATIVE_BYTE_MASK) == 0 ? inByte >> 2 : (inByte >> 2) ^ 0xc0);
                encodedData[outCharIndex] = ENCODE_TABLE[outByte0_];
                // The second character carries the byte's low two bits followed by four zero bits.
                encodedData[outCharIndex + 1] = ENCODE_TABLE[outByte0_1 << 4];
                encodedData[outCharIndex + 2] = PAD_CHAR;
                encodedData[outCharIndex + 3] = PAD_CHAR;
        }

        String str = new String(encodedData);
        return str;

    }

    /**
     * 解码
     */
    public static byte[] decode(String encodedData) {
        if (encodedData == null) {
            return null;
        }
        char[] arrChar = encodedData.toCharArray();
        // Compacts arrChar in place; afterwards only the first cEncodedData characters are
        // meaningful.
        int cEncodedData = stripWhitespace(arrChar);

        // After whitespace is removed the length must be a multiple of four, or null is returned.
        // An empty or all-whitespace string decodes to an empty array.
        if (cEncodedData % QUARTET_SIZE != 0) {
            return null;
        }
        int cEncodedDataQuartets = cEncodedData / QUARTET_SIZE;
        if (cEncodedDataQuartets == 0) {
            return new byte[0];
        }
        // Sized for three bytes per quartet. When the input ends in padding, the last quartet
        // yields fewer bytes and a shorter copy is returned.
        int cDataBytes = cEncodedDataQuartets * 3;
        byte[] decodeData = new byte[cDataBytes];

        int j;
        int outIndex = 0;
        int iQuartet;
        // Decodes every quartet except the last, since only the last may contain padding.
        for (iQuartet = 0, j = 0; iQuartet < cEncodedDataQuartets - 1; outIndex += 3, iQuartet++) {
            char qtr1 = arrChar[j++];
            if (!isBase64Char(qtr1)) {
                return null;
            }
            char qtr2 = arrChar[j++];
            if (!isBase64Char(qtr2)) {
                return null;
            }
            char qtr3 = arrChar[j++];
            if (!isBase64Char(qtr3)) {
                return null;
            }
            char qtr4 = arrChar[j++];
            if (!isBase64Char(qtr4)) {
                return null;
            }

            int ib1 = DECODE_TABLE[qtr1];
            int ib2 = DECODE_TABLE[qtr2];
            int ib3 = DECODE_TABLE[qtr3];
            int ib4 = DECODE_TABLE[qtr4];

            decodeData[outIndex] = (byte) (ib1 << 2 | ib2 >> 4);
            decodeData[outIndex + 1] = (byte) ((ib2 & 0x0f) << 4 | ib3 >> 2 & 0x0f);
            decodeData[outIndex + 2] = (byte) (ib3 << 6 | ib4);
        }

        // Last quartet.
        char qtr1 = arrChar[j++];
        char qtr2 = arrChar[j++];

        if (!isBase64Char(qtr1) || !isBase64Char(qtr2)) {
            return null;
        }
        int ib1 = DECODE_TABLE[qtr1];
        int ib2 = DECODE_TABLE[qtr2];

        // 3rd & 4th characters of the last quartet.
        char qtr3 = arrChar[j++];
        char qtr4 = arrChar[j++];
        if (isBase64Char(qtr3) && isBase64Char(qtr4)) {
            int ib3 = DECODE_TABLE[qtr3];
            int ib4 = DECODE_TABLE[qtr4];
            decodeData[outIndex] = (byte) (ib1 << 2 | ib2 >> 4);
            decodeData[outIndex + 1] = (byte) ((ib2 & 0x0f) << 4 | ib3 >> 2 & 0x0f);
            decodeData[outIndex + 2] = (byte) (ib3 << 6 | ib4);
            return decodeData;
        } else if (isPadChar(qtr3) && isPadChar(qtr4)) {
            /* Two pad characters: one byte output. */
            if ((ib2 & 0x0f) != 0) {
                return null;
            }
            byte[] tmp = new byte[outIndex + 1];
            System.arraycopy(decodeData, 0, tmp, 0, outIndex);
            tmp[outIndex] = (byte) (ib1 << 2 | ib2 >> 4);
            return tmp;
        } else if (isBase64Char(qtr3) && isPadChar(qtr4)) {
            /* One pad character: two bytes output. */
            int ib3 = DECODE_TABLE[qtr3];
            // One pad means two bytes, and the unused low two bits of the third character must be
            // zero.
            if ((ib3 & 0x03) != 0) {
                return null;
            }
            byte[] tmp = new byte[outIndex + 2];
            System.arraycopy(decodeData, 0, tmp, 0, outIndex);
            tmp[outIndex] = (byte) (ib1 << 2 | ib2 >> 4);
            tmp[outIndex + 1] = (byte) (((ib2 & 0x0f) << 4) | (ib3 >> 2 & 0x0f));
            return tmp;
        } else {
            return null;
        }
    }

    public static boolean isBase64Char(char c) {
        // The range check comes first, so a char above 127 never indexes past the 128-entry table.
        return c < ASCII_TABLE_SIZE && DECODE_TABLE[c] != -1;
    }

    public static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    public static boolean isWhitespace(char chr) {
        return chr == ' ' || chr == '\r' || chr == '\n' || chr == '\t';
    }

    public static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        int size = data.length;
        int newSize = 0;
        for (int i = 0; i < size; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    static {
        // Every entry starts at -1, so any character not assigned below is invalid.
        for (int i = 0; i < ASCII_TABLE_SIZE; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
}
