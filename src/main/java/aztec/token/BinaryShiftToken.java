/*
 * A run of byteCount bytes of the encoded text, starting at index start. appendTo gives bitArray.c
 * the value 31 and one or two length headers, then each byte with width 8.
 */
package aztec.token;

import com.google.zxing.common.BitArray;

/**
 * Objects of this class represents a sequence of ISO-8859-1 bytes text
 *
 */
public final class BinaryShiftToken extends Token {

  public final short start;

  public final short byteCount;

  public BinaryShiftToken(Token previous, int start, int byteCount) {
    super(previous);
    // Both arguments are narrowed to short, so only their low 16 bits are kept.
    this.start = (short) start;
    this.byteCount = (short) byteCount;
  }

  @Override
  public void appendTo(BitArray bitArray, byte[] text) {
    for (int i = 0; i < byteCount; i++) {
      // For byteCount 40, the first pass writes the values 31 and min(40, 31) = 31, and at i == 31
      // it writes 31 and then 40 - 31 = 9. For byteCount 100 there is one header only: 31, then 69
      // in 16 bits.
      if (i == 0 || (i == 31 && byteCount <= 62)) {
        //we need a header before the first character, and before
        //character 31 when the total byte code is <= 62
        bitArray.c(31, 5);  //BINARY_SHIFT
        if (byteCount > 62) {
          bitArray.c(byteCount - 31, 16);
        } else if (i == 0) {
          //2nd header before the first character
          //the headers together cover the total length is <= 62
          bitArray.c(Math.min(byteCount, 31), 5);
        } else {
          //2nd header before the character 31
          bitArray.c(byteCount - 31, 5);
        }
      }
      bitArray.c(text[start + i], 8);
    }
  }

  @Override
  public String toString() {
    return "<" + start + "::" + (start + byteCount - 1) + '>';
  }
}
