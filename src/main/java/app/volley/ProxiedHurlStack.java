package app.volley;

import app.image.HttpStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class ProxiedHurlStack extends HttpStack {

	@Override
	protected HttpURLConnection createConnection(URL url) throws IOException {
		// Always uses this fixed HTTP proxy, ignoring the proxy_host and proxy_port resources.
		final String proxyIpAddress = "127.0.0.1";
		final int proxyPort = 2000;
		return (HttpURLConnection) url.openConnection(new java.net.Proxy(Proxy.Type.HTTP,
				InetSocketAddress.createUnresolved(proxyIpAddress, proxyPort)));
	}
}
