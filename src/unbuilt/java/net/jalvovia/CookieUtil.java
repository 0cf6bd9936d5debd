/*
 * Moves HTTP cookies between requests, responses and the request's cookie manager. Outgoing
 * requests get Cookie and Cookie2 headers built from their own cookies plus those the manager
 * returns for the URL. For incoming responses, the headers are stored in that manager, and each
 * Set-Cookie value is also parsed into the response's own cookie map. toUri converts the URL for
 * both directions.
 */
package net.jalvovia;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import util.StringUtil;

import org.jsoup.Connection;
import org.jsoup.parser.TokenQueue;

class CookieUtil {
    /**
     * Passed as the request headers when asking the cookie manager for cookies. It is
     * unmodifiable, so the manager cannot change a shared map.
     */
    private static final Map<String, List<String>> emptyHeaders;

    static {
        emptyHeaders = Collections.unmodifiableMap(new HashMap<String, List<String>>());
    }

    // builds Cookie and Cookie2 headers from the request's cookies merged with those in its cookie manager
    static void addCookieHeaders(HttpConnection.Request request,
                                 BiConsumer<String, String> setHeader) throws IOException {
        // Request cookies come first, as name=value in insertion order, and the set drops stored
        // values identical to them. Example: request cookies {a=1} and stored Cookie [b=2, a=1]
        // give the header a=1; b=2.
        Set<String> cookieSet = collectCookies(request);
        Set<String> cookieSet2 = null;

        URI cookieUri = toUri(request.url);
        Map<String, List<String>> cookieStore = request.cookieManager().get(cookieUri, emptyHeaders);

        for (Map.Entry<String, List<String>> entry : cookieStore.entrySet()) {
            List<String> cookies = entry.getValue();
            if (cookies == null || cookies.size() == 0)
                continue;

            String key = entry.getKey();
            if ("Cookie".equals(key)) {
                cookieSet.addAll(cookies);
            } else if ("Cookie2".equals(key)) {
                if (cookieSet2 == null)
                    cookieSet2 = new HashSet<>();
                cookieSet2.addAll(cookies);
            }
        }

        // A header is set only when there is something to send, so empty sets leave the request
        // unchanged.
        if (cookieSet.size() > 0) {
            setHeader.accept("Cookie", StringUtil.join(cookieSet, "; "));
        }

        if (cookieSet2 != null && cookieSet2.size() > 0) {
            setHeader.accept("Cookie2", StringUtil.join(cookieSet2, "; "));
        }
    }

    /**
     * Rethrows a URI syntax failure as MalformedURLException with the original as its cause, so
     * callers handle a single IOException type.
     */
    static URI toUri(URL url) throws IOException {
        try {
            return url.toURI();
        }
        catch (URISyntaxException e) {
            final MalformedURLException malformedURLException = new MalformedURLException(e.getMessage());
            malformedURLException.initCause(e);
            throw malformedURLException;
        }
    }

    /**
     * Reads only the first name=value pair: for sid=abc; Path=/ it stores sid with value abc and
     * ignores the attributes. A null string or an empty name adds nothing.
     */
    static void parseCookie(String cookieStr, HttpConnection.Response res) {
        if (cookieStr == null) return;

        TokenQueue cd = new TokenQueue(cookieStr);
        String cookieName = cd.consumeTo('=').trim();
        // cookies without a name are ignored
        if (cookieName.isEmpty()) return;

        cd.advance(); // =
        String cookieVal = cd.consumeTo(';').trim();
        res.cookie(cookieName, cookieVal);
    }


    private static LinkedHashSet<String> collectCookies(Connection.Request request) {
        final LinkedHashSet<String> cookieSet = new LinkedHashSet<>();
        Set<Map.Entry<String, String>> entrySet = request.cookies().entrySet();
        for (Map.Entry<String, String> entry : entrySet)
            cookieSet.add(entry.getKey() + "=" + entry.getValue());
        return cookieSet;
    }

    // receives cookies into the cookie store from the response
    static void storeCookies(HttpConnection.Request request,
                             HttpConnection.Response res, URL url,
                             Map<String, List<String>> resHeaders) throws IOException {
        // The whole header map goes to the cookie manager first. Then Set-Cookie headers, matched
        // in any letter case, are parsed so the response also exposes those cookies by name.
        request.cookieManager().put(toUri(url), resHeaders);

        for (Map.Entry<String, List<String>> entry : resHeaders.entrySet()) {
            String name = entry.getKey();
            List<String> values = entry.getValue();
            if (name.equalsIgnoreCase("Set-Cookie")) {
                for (String value : values)
                    parseCookie(value, res);
            }
        }
    }
}
