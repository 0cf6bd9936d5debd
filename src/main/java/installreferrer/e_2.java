/*
 * Single-method callback taking a value and context, possibly throwing IOException.
 */
package installreferrer;

import java.io.IOException;

public interface e_2<T> {

  void a(Object value, Object ctx) throws IOException;
}
