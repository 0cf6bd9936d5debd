/*
 * Closeable whose close does nothing and throws nothing.
 */
package app.singleton;

import java.io.Closeable;

class CloseableStub implements Closeable {
    @Override
    public void close() {}
}
