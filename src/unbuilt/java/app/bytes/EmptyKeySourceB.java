/*
 * Wraps bytes in a ByteSourceBase whose empty-string bytes are ByteEncoder's encoding of "".
 */
package app.bytes;

final class EmptyKeySourceB extends ByteSourceBase {
EmptyKeySourceB( byte[] bytes ) { super(bytes); }

@Override
  protected final byte[] getEmptyStringBytes() { return ByteEncoder.encode(""); }
}
