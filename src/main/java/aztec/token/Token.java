/*
 * Tokens are immutable and linked backwards through previous, so each append returns a new token
 * on top of the old one and many chains can share one prefix. State later walks a chain from its
 * last token back to EMPTY to rebuild the output order.
 */
package aztec.token;

import com.google.zxing.common.BitArray;

/**
 * Common class for the tokens used by the Encoder
 */
public abstract class Token {

  /**
   * Root of every chain. Its previous is null, which ends the backward walk, and its bit length of
   * 0 leaves it with nothing to emit.
   */
  public static final Token EMPTY = new ValueToken(null, 0, 0);

  public final Token previous;

  public Token(Token previous) {
    this.previous = previous;
  }

  public final Token appendValue(int value, int bitCount) {
    return new ValueToken(this, value, bitCount);
  }

  public final Token appendBinaryShift(int start, int byteCount) {
    return new BinaryShiftToken(this, start, byteCount);
  }

  public final Token getPrevious() {
    return previous;
  }

  /**
   * Appends the current token to the given {@code bitArray}.
   *
   * @param bitArray the bit array to append the token to
   * @param text     the text we are encoding
   */
  public abstract void appendTo(BitArray bitArray, byte[] text);

}
