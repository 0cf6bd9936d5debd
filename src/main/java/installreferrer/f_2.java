/*
 * Chainable writer for strings and booleans; each call returns an f_2.
 */
package installreferrer;

import java.io.IOException;

public interface f_2 {

  f_2 add(String value) throws IOException;

  f_2 f(boolean value) throws IOException;
}
