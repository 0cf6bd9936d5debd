/*
 * Passes the given bytes to ByteSourceBase and answers empty-string requests with ByteEncoder's
 * encoding of "".
 */
package app.bytes;

final class EmptyKeySourceA extends ByteSourceBase {
EmptyKeySourceA( byte[] bytes ) { super(bytes); }

@Override
  protected final byte[] getEmptyStringBytes() { return ByteEncoder.encode(""); }
}
