/*
 * Contract for a byte source that is opened at an offset, read sequentially into buffers, sized
 * and closed.
 */
package proxy.cache;

import com.velvodor.fenster.videocache.ProxyCacheException;

public interface ProxySource {

    long length() throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException;

    void open(long offset) throws ProxyCacheException;

    void close() throws ProxyCacheException;
}
