/*
 * Sends direct connections, with no proxy, to one host and port, and leaves every other URI to the
 * selector that was the default before. install wraps the current default, and connection-failure
 * reports always go to the wrapped selector.
 */
package proxy.cache;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

class HostProxySelector extends ProxySelector {

    /**
     * Fixed-size list returned whenever host and port both match.
     */
    private static final List<Proxy> noProxyList = Arrays.asList(Proxy.NO_PROXY);
    private final ProxySelector delegate;
    private final String host;
    private final int port;

    HostProxySelector(ProxySelector delegate, String host, int port) {
        this.delegate = Preconditions.checkNotNull(delegate);
        this.host = Preconditions.checkNotNull(host);
        this.port = port;
    }

    /**
     * A default selector must already exist, because checkNotNull throws on a null delegate.
     */
    static void install(String host, int port) {
        final ProxySelector defaultProxySelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new HostProxySelector(defaultProxySelector, host, port));
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        delegate.connectFailed(uri, sa, ioe);
    }

    @Override
    public List<Proxy> select(URI uri) {
        // A URI without an explicit port reports -1, so it matches only when the configured port
        // is -1; a URI with no host never matches.
        return this.host.equals(uri.getHost()) && this.port == uri.getPort() ? noProxyList : delegate.select(uri);
    }

}
