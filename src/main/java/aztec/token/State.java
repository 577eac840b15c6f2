/*
 * Holds an immutable snapshot of a partial Aztec encoding. Each transition method returns a new
 * State with a longer token chain and an updated bit count, and leaves the receiver unchanged, so
 * many candidate states can share prefixes. Bytes counted in binaryShiftByteCount are not yet
 * tokens: they become one BinaryShiftToken only when endBinaryShift is given the index just past
 * them. isBetterThan lets callers drop dominated candidates by comparing bit costs, and toBitArray
 * closes any pending run and replays the tokens in order.
 */
package aztec.token;

import com.google.zxing.aztec.encoder.HighLevelEncoder;
import com.google.zxing.common.BitArray;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * State of the Aztec high level encoding: the emitted tokens, the current mode,
 * the pending Binary Shift bytes and the number of bits produced so far.
 */
public final class State {
  // Starts in UPPER mode (0) with no tokens.
  public static final State INITIAL_STATE = new State(Token.EMPTY, 0, 0, 0);

  public final Token token;

  public int getMode() {
    return mode;
  }

  // The current mode of the encoding (or the mode to which we'll return if
  // we're in Binary Shift mode.)
  public final int mode;

  // If non-zero, the number of most recent bytes that should be output
  // in Binary Shift mode.
  public final int binaryShiftByteCount;

  // The total number of bits generated (including Binary Shift).
  public final int bitCount;

  public State(Token token, int mode, int binaryBytes, int bitCount) {
    this.token = token;
    this.mode = mode;
    this.binaryShiftByteCount = binaryBytes;
    this.bitCount = bitCount;
  }

  public Token getToken() {
    return token;
  }

  public int getBinaryShiftByteCount() {
    return binaryShiftByteCount;
  }

  public int getBitCount() {
    return bitCount;
  }


  // Create a new state representing this state with a latch to a (not
  // necessary different) mode, and then a code.
  public State latchAndAppend(int mode, int value) {
    int bitCount = this.bitCount;
    Token token = this.token;

    if (mode != this.mode) {
      // The code splits the table entry: its low 16 bits become the emitted value, and its high
      // bits become the length added to bitCount.
      int latch = HighLevelEncoder.h[this.mode][mode];
      token = token.appendValue(latch & 0xFFFF, latch >> 16);
      bitCount += latch >> 16;
    }

    // DIGIT mode (2) uses 4-bit codes, the other modes 5-bit codes
    int latchModeBitCount = mode == 2 ? 4 : 5;
    token = token.appendValue(value, latchModeBitCount);
    // The new state always has binaryShiftByteCount 0, so any pending bytes in this state are not
    // carried over; endBinaryShift must be applied first to keep them.
    return new State(token, mode, 0, bitCount + latchModeBitCount);
  }

  public State shiftAndAppend(int mode, int value) {
    Token token = this.token;
    int thisModeBitCount = this.mode == 2 ? 4 : 5;
    // Shifts exist only to UPPER and PUNCT, both with tokens size 5.
    token = token.appendValue(HighLevelEncoder.j[this.mode][mode], thisModeBitCount);
    token = token.appendValue(value, 5);
    // The mode stays this.mode, so only the one appended value is read in the shifted mode. The
    // cost is the current mode's code width plus 5.
    return new State(token, this.mode, 0, this.bitCount + thisModeBitCount + 5);
  }

  // Create a new state representing this state, with a Binary Shift mode
  // change, and then a sequence of bytes sent in Binary Shift mode.
  public State addBinaryShiftChar(int index) {
    Token token = this.token;
    int mode = this.mode;
    int bitCount = this.bitCount;

    // From PUNCT (4) or DIGIT (2) latch to UPPER (0) first
    if (this.mode == 4 || this.mode == 2) {
      int latch = HighLevelEncoder.h[mode][0];
      token = token.appendValue(latch & 0xFFFF, latch >> 16);
      bitCount += latch >> 16;
      mode = 0;
    }
    // 18 bits when a Binary Shift header precedes the byte, 9 when the byte
    // count switches to its 16-bit form, otherwise 8 bits for the byte itself
    int deltaBitCount =
       (binaryShiftByteCount == 0 || binaryShiftByteCount == 31) ? 18 :
       (binaryShiftByteCount == 62) ? 9 : 8;
    // Traced cost: the first byte (count 0 to 1) costs 18, bytes 2 to 31 cost 8 each, the 32nd
    // (count 31) costs 18, the 63rd (count 62) costs 9, and later bytes cost 8. The 2078 test runs
    // after the increment, so index + 1 marks the position just past the byte being added.
    State result = new State(token, mode, binaryShiftByteCount + 1, bitCount + deltaBitCount);

    // End the Binary Shift once it reaches its maximum length
    return (result.binaryShiftByteCount == 2078) ?
    result.endBinaryShift(index + 1) : result;
  }

  // Create the state identical to this one, but we are no longer in
  // Binary Shift mode.
  public State endBinaryShift(int index) {
    // With nothing pending, the same object is returned, so this can be called unconditionally.
    if (binaryShiftByteCount == 0) {
      return this;
    }
    Token token = this.token;
    // index - binaryShiftByteCount is the first byte of the run, so index must be the position
    // just after the last shifted byte. bitCount is unchanged because addBinaryShiftChar already
    // charged those bits.
    token = token.appendBinaryShift(index - binaryShiftByteCount, binaryShiftByteCount);
    return new State(token, mode, 0, this.bitCount);
  }

  // Returns true if "this" state is better (or equal) to be in than "that"
  // state under all possible circumstances.
  public boolean isBetterThan(State that) {
    // The cost of latching from this mode into that mode is added first. For example, this at 100
    // bits with a 5-bit latch is kept as better only if that has at least 105 bits.
    int mySize = this.bitCount + (HighLevelEncoder.h[this.mode][that.mode] >> 16);
    if (that.binaryShiftByteCount > 0 &&
      (this.binaryShiftByteCount == 0 || this.binaryShiftByteCount > that.binaryShiftByteCount)) {
        // The 10 is added only when that has pending bytes and this has none, or has a longer run
        // than that.
        mySize += 10; // Cost of entering Binary Shift mode.
    }
    return mySize <= that.bitCount;
  }

  public BitArray toBitArray(byte[] text) {
    // Reverse the tokens, so that they are in the order that they should
    // be output
    LinkedList<Token> symbols = new LinkedList<Token>();
    // Passing text.length closes a trailing run as if the text ended just after it. The walk
    // includes EMPTY and stops at its null previous.
    for (Token token = endBinaryShift(text.length).token; token != null; token = token.getPrevious()) {
      symbols.addFirst(token);
    }
    BitArray bitArray = new BitArray();
    for (Token symbol : symbols) {
      symbol.appendTo(bitArray, text);
    }
    return bitArray;
  }

  @Override
  public String toString() {
    return String.format("%s bits=%d bytes=%d", HighLevelEncoder.b[mode], bitCount, binaryShiftByteCount);
  }

}
