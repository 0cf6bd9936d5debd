/*
 * Adapts a Parser to SimpleDecoder. Each decode call parses the first size bytes from offset 0,
 * and resets the parser first when the reset flag is set.
 */
package player.cue;

import subtitle.DecoderOutput;
import subtitle.Parser;
import subtitle.SimpleDecoder;

final class StatefulDecoder extends SimpleDecoder {

  private final Parser decoder;

  public StatefulDecoder(String name, Parser decoder) {
    super(name);
    this.decoder = decoder;
  }

  @Override
  protected DecoderOutput decode(byte[] inputBuffer, int size, boolean reset) {
    if (reset) {
      decoder.reset();
    }

    return decoder.parse(inputBuffer, 0, size);
  }
}
