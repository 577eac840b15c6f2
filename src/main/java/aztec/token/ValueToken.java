/*
 * A single fixed-width value. appendTo passes value and bitLength to bitArray.c and ignores the
 * text, and toString prints the low bitLength bits in binary.
 */
package aztec.token;

import com.google.zxing.common.BitArray;

/**
  A token that just represents a value
 *
 */
public final class ValueToken extends Token {

  public final short value;
  public final short bitLength;

  public ValueToken(Token previous, int value, int bitLength) {
    super(previous);
    this.value = (short) value;
    this.bitLength = (short) bitLength;
  }

  @Override
  public void appendTo(BitArray bitArray, byte[] text) {
    bitArray.c(value, bitLength);
  }

  @Override
  public String toString() {
    int bitMask = ((1 << bitLength) - 1) | (1 << bitLength);
    // Setting bit bitLength keeps the leading zeros, and substring(1) drops that extra bit. For
    // value 5 and length 4 the mask is 31 and the result is 10101, printed as <0101>.
    return "<"+Integer.toBinaryString(value&bitMask|(1<<bitLength)).substring(1)+'>';
  }

}
