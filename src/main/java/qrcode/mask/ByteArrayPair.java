/*
 * Holder of two byte arrays; the final fields store exactly the arrays passed in, and their
 * contents stay writable.
 */
package qrcode.mask;

public final class ByteArrayPair {

    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() { return first; }
    public byte[] getSecond() { return second; }
}
