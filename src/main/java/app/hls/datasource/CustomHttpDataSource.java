package app.hls.datasource;

import static java.net.HttpURLConnection.HTTP_MOVED_PERM;
import static java.net.HttpURLConnection.HTTP_MOVED_TEMP;
import static java.net.HttpURLConnection.HTTP_MULT_CHOICE;
import static java.net.HttpURLConnection.HTTP_SEE_OTHER;

import com.google.common.base.Predicate;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.HttpUtil;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;
import com.google.common.collect.ForwardingMap;

import in.slike.player.v3.analytics.EventManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import crypto.Hasher;

import org.json.JSONArray;

/**
 * An {@link HttpDataSource} built on {@link HttpURLConnection} that rewrites HLS playlists, serves
 * generated WebVTT subtitles and maps segment names with the configured key.
 */
public class CustomHttpDataSource extends BaseDataSource implements HttpDataSource {

    /**
     * Shared by every instance: it holds the last media playlist served, after rewriting, and a
     * "sub.m3u8" request is answered from it. It stays empty until a media playlist is opened, and
     * an empty value makes openSubtitles throw.
     */
    private static String lastPlaylist = "";
    private EventManager eventManager;
    private final HttpDataSource.RequestProperties requestProperties;

    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final HttpDataSource.RequestProperties defaultRequestProperties;

    private @Nullable
    Predicate<String> contentTypePredicate;

    private @Nullable
    DataSpec dataSpec;
    private @Nullable
    HttpURLConnection connection;
    private @Nullable
    InputStream inputStream;
    private boolean opened;

    private int responseCode;

    private long bytesToRead;
    private long bytesRead;
    private String key, iv, salt;
    private DateFormat timeFormat;
    private final boolean allowCrossProtocolRedirects;
    private final boolean keepPostFor302Redirects;
    private long position;

    public CustomHttpDataSource(String key, String iv, String salt,
                                @Nullable String userAgent,
                                int connectTimeoutMillis,
                                int readTimeoutMillis,
                                boolean allowCrossProtocolRedirects,
                                @Nullable HttpDataSource.RequestProperties defaultRequestProperties,
                                EventManager eventManager) {
        // Passes no content type predicate and keepPostFor302Redirects false. Unless
        // cross-protocol redirects are allowed, HttpURLConnection then follows redirects itself.
        this(
                key, iv, salt,
                userAgent,
                connectTimeoutMillis,
                readTimeoutMillis,
                allowCrossProtocolRedirects,
                defaultRequestProperties,
                /* contentTypePredicate= */ null,
                /* keepPostFor302Redirects= */ false,
                eventManager);

    }

    /**
     * @param userAgent                  The User-Agent string that should be used.
     * @param contentTypePredicate       An optional {@link Predicate}. If a content type is
     *                                   rejected by the predicate then a {@link
     *                                   InvalidContentTypeException} is thrown from {@link #open(DataSpec)}.
     * @param defaultRequestProperties   The default request properties to be sent to the server as HTTP
     *                                   headers or {@code null} if not required.
     * @param keepPostFor302Redirects    Whether the headers and body of POST requests should be kept when
     *                                   handling HTTP 302 redirects.
     * @param connectTimeoutMillis       The connection timeout, in milliseconds. A timeout of zero is
     *                                   interpreted as an infinite timeout.
     * @param readTimeoutMillis          The read timeout, in milliseconds. A timeout of zero is interpreted
     *                                   as an infinite timeout.
     * @param allowCrossProtocolRedirects Whether cross-protocol redirects (i.e. redirects from HTTP
     *                                   to HTTPS and vice versa) are enabled.
     */

    private CustomHttpDataSource(
            String key, String iv, String salt,
            @Nullable String userAgent,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects,
            @Nullable HttpDataSource.RequestProperties defaultRequestProperties,
            @Nullable Predicate<String> contentTypePredicate,
            boolean keepPostFor302Redirects, EventManager eventManager) {
        super(/* isNetwork= */ true);
        this.key = key;
        this.iv = iv;
        this.salt = salt;
        this.eventManager = eventManager;
        // UTC makes a Date built from a millisecond offset format as elapsed time. For example,
        // 65000 ms formats as "00:01:05.000". Any other zone would shift the hours by its offset.
        timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.defaultRequestProperties = defaultRequestProperties;
        this.contentTypePredicate = contentTypePredicate;
        this.requestProperties = new HttpDataSource.RequestProperties();
        this.keepPostFor302Redirects = keepPostFor302Redirects;
    }

    /**
     * A line "###from:to" in the playlist gives a replacement that is applied to the segment urls.
     */
    private long rewriteSegmentUrls(DataSpec dataSpec, String dataString) {

        // Only the first "###" marker is used. Its value runs to the next newline.
        int startPosition = dataString.indexOf("###");

        if (startPosition != -1) {

            startPosition += 3;
            int endPosition = dataString.indexOf("\n", startPosition);
            if (endPosition == -1) {
                endPosition = dataString.length();
            }

            String out = dataString.substring(startPosition, endPosition);

            if (out.contains(":")) {

                // The first two parts are used as the from and to of the replacement. With
                // "###a:b", a segment url "x/a/s1.ts" becomes "x/b/s1.ts".
                String replaceParts[] = out.split(":", -1);

                String[] lines = dataString.split("\n");

                String path = dataSpec.uri.toString();
                int cdnIndex = path.lastIndexOf("/");

                // Keeps the trailing slash so that a relative segment name can be appended
                // directly. For example, "h/a/v/index.m3u8" gives the base "h/a/v/", which the
                // replacement turns into "h/b/v/".
                path = path.substring(0, cdnIndex + 1);

                path = path.replace(replaceParts[0], replaceParts[1]);

                int len = lines.length;

                boolean replaced = false;

                for (int i = 0; i < len; i++) {
                    // A line counts as a segment only if it directly follows a "#" line and ends
                    // in ".ts". Absolute urls get the replacement in place, and relative ones get
                    // the rewritten base prepended, so every segment changed here becomes
                    // absolute.
                    if (lines[i].startsWith("#")) {
                        if ((i + 1 < len) && lines[i + 1].endsWith(".ts")) {

                            if (!replaced) {
                                replaced = true;
                            }

                            if (lines[i + 1].startsWith("http")) {
                                lines[i + 1] = lines[i + 1].replace(replaceParts[0], replaceParts[1]);
                            } else {
                                lines[i + 1] = path + lines[i + 1];
                            }
                        }
                    }
                }

                // Splitting drops trailing empty lines, so the text is only rejoined when a
                // segment actually changed. Otherwise it is served exactly as received.
                if (replaced) {
                    dataString = TextUtils.join("\n", lines);
                }
            }
        }

        // Stored even when there is no marker, so that "sub.m3u8" always mirrors the last media
        // playlist.
        lastPlaylist = dataString;
        return openBytes(dataSpec, dataString);
    }

    private long rewriteMasterPlaylist(DataSpec dataSpec, String dataString) {

        responseCode = 200;

        // A master playlist that already declares subtitles is served unchanged.
        if (dataString.contains("#EXT-X-MEDIA:TYPE=SUBTITLES")) {
            return openBytes(dataSpec, dataString);
        }
        String tag = "#EXT-X-STREAM-INF";

        int startPosition = dataString.indexOf(tag);

        if (startPosition != -1) {

            // Inserts an English subtitle rendition pointing at "sub.m3u8" before the first
            // variant. The generated subtitle playlist and its cues are then requested through
            // this same source.
            String out = dataString.substring(startPosition);
            dataString = dataString.substring(0, startPosition) +
                    "\n#EXT-X-INDEPENDENT-SEGMENTS\n" +
                    "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"sub\",LANGUAGE=\"EN\",NAME=\"English\",AUTOSELECT=NO," +
                    "DEFAULT=NO,FORCED=YES,URI=\"sub.m3u8\"\n" + out;
            // If any variant already names a subtitle group, no variant is rewritten. Variants
            // without a RESOLUTION attribute are never linked to the "sub" group.
            if (!dataString.contains("SUBTITLES=")) {
                dataString = dataString.replace(",RESOLUTION=", ",SUBTITLES=\"sub\",RESOLUTION=");
            }
        }
        return openBytes(dataSpec, dataString);
    }

    /**
     * Turns every ".ts" in the last media playlist into ".vtt", which gives one WebVTT request per
     * segment. open() answers each of those requests from openWebVtt.
     */
    private synchronized long openSubtitles(DataSpec dataSpec, String dataString) throws HttpDataSourceException {

        if (!TextUtils.isEmpty(dataString)) {
            dataString = dataString.replaceAll("\\.ts", "\\.vtt");
            return openBytes(dataSpec, dataString);
        }

        throw new HttpDataSourceException(new IOException("subtitle cant be opened"), dataSpec, HttpDataSourceException.TYPE_OPEN);
    }

    private synchronized long openWebVtt(DataSpec dataSpec) throws HttpDataSourceException {
        String urlString = dataSpec.uri.toString();
        if (!TextUtils.isEmpty(urlString)) {
            StringBuilder stringBuilder = new StringBuilder();
            // The timestamp map pins MPEGTS 90000, which is one second at the 90 kHz transport
            // clock, to local time zero.
            stringBuilder.append("WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:90000,LOCAL:00:00:00.000\n\n");
            if (eventManager != null && eventManager.getCueLoader() != null) {
                ArrayList<String> cueArray = eventManager.getCueLoader().getRawCues();
                int len = cueArray.size();

                // With no cues, or no event manager, only the header is served, which is a valid
                // empty WebVTT file.
                if (len == 0) {
                    return openBytes(dataSpec, stringBuilder.toString());
                }

                try { // cues are only written for a url with exactly one '-'
                    String[] arr = urlString.split("-");
                    if (arr.length == 2) {
                        for (int i = 0; i < len; i++) {
                            // Each cue is a JSON array: index 1 is the start, 2 the end and 3 the
                            // text. The cue is placed at end minus start and shown for 5 s. For
                            // example, start 1000 and end 4000 give "00:00:03.000 -->
                            // 00:00:08.000", followed by a zero-length "!~~~~~~!" cue at
                            // "00:00:08.100".
                            JSONArray cue = new JSONArray(cueArray.get(i));
                            long st = cue.optLong(1, 0L);
                            long et = cue.optLong(2, 0L);
                            String td = cue.optString(3, "");
                            long offset = et - st;

                            stringBuilder.append(i + 1);
                            stringBuilder.append("\n");
                            stringBuilder.append(timeFormat.format(new Date(offset)));
                            stringBuilder.append(" --> ");
                            stringBuilder.append(timeFormat.format(new Date(offset + (5 * 1000))));
                            stringBuilder.append("\n");
                            stringBuilder.append(td);
                            stringBuilder.append("\n\n");
                            stringBuilder.append(timeFormat.format(new Date(offset + (5 * 1000) + 100)));
                            stringBuilder.append(" --> ");
                            stringBuilder.append(timeFormat.format(new Date(offset + (5 * 1000) + 100)));
                            stringBuilder.append("\n");
                            stringBuilder.append("!~~~~~~!\n");
                        }

                        // Cues are cleared only after all of them were written. This means each
                        // cue goes out in exactly one ".vtt" response. For urls without exactly
                        // one '-', the cues stay queued for a later request.
                        cueArray.clear();
                    }
                } catch (Exception e) {
                }
            }

            return openBytes(dataSpec, stringBuilder.toString());
        }

        throw new HttpDataSourceException(new IOException("webvtt cant be opened"), dataSpec, HttpDataSourceException.TYPE_OPEN);
    }

    private static void handleUnexpectedEndOfInput(
            HttpURLConnection connection, long bytesRemaining) {
        // Runs only when the SDK level is 19 or 20 and a connection exists. Any failure below is
        // swallowed, because this runs during close.
        if (Util.SDK_INT < 19 || Util.SDK_INT > 20 || connection == null) {
            return;
        }
        try {
            InputStream inputStream = connection.getInputStream();
            if (bytesRemaining == -1) {
                // If the remaining data size is unknown, try to read the inputStream to completion.
                if (inputStream.read() == -1) {
                    // Either the stream has ended, which is expected, or an exception was thrown.
                    return;
                }
            } else if (bytesRemaining <= 2048) {
                // There isn't much data left, so assume that the inputStream was being read to completion
                // and suppress the exception.
                return;
            }
            // Reached only when data is known to remain: either the length is unknown and at least
            // one more byte was read, or more than 2048 bytes are left. The superclass's private
            // unexpectedEndOfInput is then invoked by reflection on the matching okhttp stream
            // classes.
            String message = inputStream.getClass().getName();
            if ("com.android.okhttp.internal.http.HttpTransport$ChunkedInputStream".equals(message)
                    || "com.android.okhttp.internal.http.HttpTransport$FixedLengthInputStream"
                    .equals(message)) {
                Class<?> superclass = Assertions.checkNotNull(inputStream.getClass().getSuperclass());
                Method unexpectedEndOfInput = superclass.getDeclaredMethod("unexpectedEndOfInput");
                unexpectedEndOfInput.setAccessible(true);
                unexpectedEndOfInput.invoke(inputStream);
            }
        } catch (Exception e) {
            /* Do nothing. */
        }
    }

    /**
     * Reads up to {@code length} bytes of data and stores them into {@code buffer}, starting at index
     * {@code offset}.
     * <p>
     * <p>This method blocks until at least one byte of data can be read, the end of the opened range
     * is detected, or an exception is thrown.
     *
     * @param buffer The buffer into which the read data should be stored.
     * @param offset The start offset into {@code buffer} at which data should be written.
     * @param length The maximum number of bytes to read.
     * @return The number of bytes read, or -1 if the end of the opened range is reached.
     * @throws IOException If an error occurs reading from the source.
     */
    private int readInternal(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (bytesToRead != -1) {
            long bytesRemaining = bytesToRead - bytesRead;
            if (bytesRemaining == 0) {
                return -1;
            }
            // The cast cannot overflow, because the result is at most length.
            length = (int) Math.min(length, bytesRemaining);
        }

        int read = Util.castNonNull(inputStream).read(buffer, offset, length);
        if (read == -1) {
            return -1;
        }

        bytesRead += read;
        bytesTransferred(read);
        return read;
    }

    /**
     * Skips any bytes that need skipping. Else does nothing.
     *
     * @throws HttpDataSourceException If the thread is interrupted during the operation, or the end of
     *                                 the input stream is reached before the bytes are skipped.
     */
    private void skipInternal(long bytesToSkip, DataSpec dataSpec) throws IOException {
        if (bytesToSkip == 0) {
            return;
        }

        // Discards data in 4096-byte chunks. Interruption is checked after every chunk, so a
        // cancelled load stops between chunks instead of draining the whole skip.
        byte[] skipBuffer = new byte[4096];
        while (bytesToSkip > 0) {
            int readLength = (int) Math.min(bytesToSkip, skipBuffer.length);
            int read = Util.castNonNull(inputStream).read(skipBuffer, 0, readLength);
            if (Thread.currentThread().isInterrupted()) {
                throw new HttpDataSourceException(
                        new InterruptedIOException(), dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSourceException.TYPE_OPEN);
            }

            if (read == -1) {
                throw new HttpDataSourceException(dataSpec, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE, HttpDataSourceException.TYPE_OPEN);
            }

            bytesToSkip -= read;
            bytesTransferred(read);
        }
    }

    /**
     * Closes the current connection quietly, if there is one.
     */
    private void closeConnectionQuietly() {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                Log.e("CustomHttpDataSource", "Unexpected error while disconnecting", e);
            }
            // Cleared even if disconnect throws, so a later close does not disconnect twice.
            connection = null;
        }
    }

    /**
     * Serves the given text from memory as the opened data.
     */
    private long openBytes(DataSpec dataSpec, String dataString) {
        // The whole text is readable from byte 0; the position in dataSpec is not applied. The
        // returned length is dataSpec.length, and -1 means reads run to the end of the text.
        byte[] bytes = dataString.getBytes();
        responseCode = 200;
        position = dataSpec.position;
        bytesToRead = dataSpec.length;
        inputStream = new ByteArrayInputStream(bytes);
        opened = true;
        transferStarted(dataSpec);
        return bytesToRead;
    }

    /**
     * Attempts to connect to the specified {@link DataSpec}.
     *
     * @param dataSpec The {@link DataSpec} for the current request.
     * @return The connected {@link HttpURLConnection}.
     * @throws IOException If an error occurs establishing the connection.
     */
    private HttpURLConnection connectFollowingRedirects(DataSpec dataSpec) throws IOException {
        // The segment name is hashed before the url is built. The request therefore goes to the
        // hashed name, while dataSpec keeps the playlist's name.
        URL url = new URL(resolveSegmentUrl(dataSpec.uri.toString()));
        // Http methods: 1 is GET, 2 is POST, 3 is HEAD.
        int httpMethod = dataSpec.httpMethod;
        byte[] httpBody = dataSpec.httpBody;
        long position = dataSpec.position;
        long length = dataSpec.length;
        // Flag 1 allows gzip.
        boolean allowGzip = dataSpec.isFlagSet(1);
        // HttpURLConnection's own redirect handling does not cross between http and https, so it
        // is used only when neither option needs the manual loop.
        if (!allowCrossProtocolRedirects && !keepPostFor302Redirects) {
            return sendRequest(
                    url, httpMethod, httpBody, position, length, allowGzip, /* followRedirects= */ true,
                    dataSpec.httpRequestHeaders);
        }
        // We need to handle redirects ourselves to allow cross-protocol redirects.
        int redirectCount = 0;
        // Because of the post-increment, at most 21 requests are sent. The error message then
        // reports 22.
        while (redirectCount++ <= 20) {
            HttpURLConnection connection = sendRequest(
                    url,
                    httpMethod,
                    httpBody,
                    position,
                    length,
                    allowGzip,
                    /* followRedirects= */ false,
                    dataSpec.httpRequestHeaders);
            int responseCode = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            // GET and HEAD follow 300 to 303, 307 and 308 unchanged. POST follows only 300 to 303
            // and becomes a bodiless GET, except for a 302 when keepPostFor302Redirects is set. A
            // POST answered with 307 or 308 is returned as the response.
            if ((httpMethod == 1 || httpMethod == 3)
                    && (responseCode == HTTP_MULT_CHOICE
                    || responseCode == HTTP_MOVED_PERM
                    || responseCode == HTTP_MOVED_TEMP
                    || responseCode == HTTP_SEE_OTHER
                    || responseCode == 307
                    || responseCode == 308 /* HTTP_PERM_REDIRECT */)) {
                connection.disconnect();
                url = resolveRedirect(url, location, dataSpec);
            } else if (httpMethod == 2
                    && (responseCode == HTTP_MULT_CHOICE
                    || responseCode == HTTP_MOVED_PERM
                    || responseCode == HTTP_MOVED_TEMP
                    || responseCode == HTTP_SEE_OTHER)) {
                connection.disconnect();
                if (keepPostFor302Redirects && responseCode == HTTP_MOVED_TEMP) {
                    // Keep the POST request body and method.
                } else {
                    // POST request follows the redirect and is transformed into a GET request.
                    httpBody = null;
                    httpMethod = 1;
                }
                url = resolveRedirect(url, location, dataSpec);
            } else {
                return connection;
            }
        }
        // If we get here we've been redirected more times than are permitted.
        throw new HttpDataSourceException(
                new NoRouteToHostException("Too many redirects: " + redirectCount),
                dataSpec,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                HttpDataSourceException.TYPE_OPEN);
    }

    /**
     * Replaces the file name of a .ts segment url with its hashed name when a key is set.
     */
    private String resolveSegmentUrl(String resolve) {
        // Only urls ending in ".ts" are hashed, so a url with a query string passes through. For
        // example, "a/b/s1.ts" becomes "a/b/" followed by the hashed name. A name without a slash
        // is replaced by the hash alone.
        if (TextUtils.isEmpty(key)) {
            return resolve;
        }

        if (resolve.endsWith(".ts")) {
            String outer = "";
            if (resolve.indexOf('/') != -1) {
                outer = resolve.substring(0, resolve.lastIndexOf("/") + 1);
            }
            if (resolve.indexOf('/') != -1) {
                resolve = resolve.substring(resolve.lastIndexOf("/") + 1);
            }
            outer += Hasher.hashSegmentName(resolve, key, salt);
            return outer;
        }
        return resolve;
    }

    /**
     * Configures a connection and opens it.
     *
     * @param url                   The url to connect to.
     * @param httpMethod            The http method.
     * @param httpBody              The body data, or {@code null} if not required.
     * @param position              The byte offset of the requested data.
     * @param length                The length of the requested data, or -1 if unknown.
     * @param allowGzip             Whether to allow the use of gzip.
     * @param followRedirects       Whether to follow redirects.
     * @param requestParameters     parameters.
     */
    private HttpURLConnection sendRequest(
            URL url,
            int httpMethod,
            @Nullable byte[] httpBody,
            long position,
            long length,
            boolean allowGzip,
            boolean followRedirects,
            Map<String, String> requestParameters)
            throws IOException {
        HttpURLConnection connection = createConnection(url);
        connection.setConnectTimeout(connectTimeoutMillis);
        connection.setReadTimeout(readTimeoutMillis);

        // Later maps win: defaults, then properties set on this source, then per-request
        // parameters. Range, User-Agent and Accept-Encoding are set afterwards and override
        // same-named entries from the maps.
        Map<String, String> requestHeaders = new HashMap<>();
        if (defaultRequestProperties != null) {
            requestHeaders.putAll(defaultRequestProperties.getSnapshot());
        }
        requestHeaders.putAll(requestProperties.getSnapshot());
        requestHeaders.putAll(requestParameters);

        for (Map.Entry<String, String> property : requestHeaders.entrySet()) {
            connection.setRequestProperty(property.getKey(), property.getValue());
        }

        // Range is sent only when a header value is produced for this position and length.
        String rangeHeader = HttpUtil.buildRangeRequestHeader(position, length);
        if (rangeHeader != null) {
            connection.setRequestProperty("Range", rangeHeader);
        }
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        connection.setRequestProperty("Accept-Encoding", allowGzip ? "gzip" : "identity");
        connection.setInstanceFollowRedirects(followRedirects);
        connection.setDoOutput(httpBody != null);
        connection.setRequestMethod(DataSpec.getStringForHttpMethod(httpMethod));

        if (httpBody != null) {
            // The fixed length must be set before connect, and the body is written after it.
            connection.setFixedLengthStreamingMode(httpBody.length);
            connection.connect();
            OutputStream os = connection.getOutputStream();
            os.write(httpBody);
            os.close();
        } else {
            connection.connect();
        }
        return connection;
    }

    /**
     * Opens an {@link HttpURLConnection} for the {@code url}.
     */
    /* package */ HttpURLConnection createConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    /**
     * Handles a redirect.
     *
     * @param originalUrl  The original URL.
     * @param location     The Location header in the response. May be {@code null}.
     * @param dataSpec     The request's data specification.
     * @return The next URL.
     * @throws HttpDataSourceException If redirection isn't possible.
     */
    private URL resolveRedirect(URL originalUrl, @Nullable String location, DataSpec dataSpec)
            throws HttpDataSourceException {
        if (location == null) {
            throw new HttpDataSourceException(
                    "Null location redirect", dataSpec, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, HttpDataSourceException.TYPE_OPEN);
        }
        // Form the new url.
        URL url;
        try {
            // A relative Location is resolved against the current url.
            url = new URL(originalUrl, location);
        } catch (MalformedURLException e) {
            throw new HttpDataSourceException(e, dataSpec, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, HttpDataSourceException.TYPE_OPEN);
        }
        // Check that the protocol of the new url is supported.
        String protocol = url.getProtocol();
        if (!("https".equals(protocol) || "http".equals(protocol))) {
            throw new HttpDataSourceException(
                    "Unsupported protocol redirect: " + protocol,
                    dataSpec,
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, HttpDataSourceException.TYPE_OPEN);
        }
        // This check also applies when only keepPostFor302Redirects brought the request into the
        // manual loop.
        if (!allowCrossProtocolRedirects && !protocol.equals(originalUrl.getProtocol())) {
            throw new HttpDataSourceException(
                    "Disallowed cross-protocol redirect (" + originalUrl.getProtocol() + " to " + protocol + ")",
                    dataSpec,
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, HttpDataSourceException.TYPE_OPEN);
        }
        return url;
    }

    /**
     * Returns true if the response is gzip encoded.
     */
    private static boolean isGzipped(HttpURLConnection connection) {
        String contentEncoding = connection.getHeaderField("Content-Encoding");
        return "gzip".equalsIgnoreCase(contentEncoding);
    }

    @Override
    public void close() throws HttpDataSourceException {
        try {
            if (inputStream != null) {
                // -1 means the remaining length is unknown.
                long bytesRemaining = bytesToRead == -1 ? -1
                        : bytesToRead - bytesRead;
                handleUnexpectedEndOfInput(connection, bytesRemaining);
                try {
                    inputStream.close();
                } catch (IOException e) {
                    throw new HttpDataSourceException(
                            e,
                            Util.castNonNull(dataSpec),
                            PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
                            HttpDataSourceException.TYPE_CLOSE);
                }
            }
        } finally {
            // Runs whether or not closing the stream failed. Clearing opened first means repeated
            // close calls do not repeat the call below.
            inputStream = null;
            closeConnectionQuietly();
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection == null ? ImmutableMap.of() : new ResponseHeaderMap(connection.getHeaderFields());
    }

    @Override
    public Uri getUri() {
        // Generated subtitle and WebVTT responses have no connection, so the requested uri is
        // returned. Otherwise this is the final url after redirects, or null.
        if (dataSpec.uri.toString().endsWith("sub.m3u8") || dataSpec.uri.toString().endsWith(".vtt")) {
            return dataSpec.uri;
        }
        return connection == null ? null : Uri.parse(connection.getURL().toString());
    }

    /**
     * HttpURLConnection reports the status line under a null key. This view hides that key from
     * lookups, iteration, size and isEmpty; a map holding only the status line counts as empty.
     */
    private static class ResponseHeaderMap extends ForwardingMap<String, List<String>> {

        private final Map<String, List<String>> headers;

        public ResponseHeaderMap(Map<String, List<String>> headers) {
            this.headers = headers;
        }

        @Override
        protected Map<String, List<String>> delegate() {
            return headers;
        }

        @Override
        public boolean containsKey(@Nullable Object key) {
            return key != null && super.containsKey(key);
        }

        @Override
        public boolean containsValue(@Nullable Object value) {
            return super.standardContainsValue(value);
        }

        @Override
        public Set<Entry<String, List<String>>> entrySet() {
            return Sets.filter(super.entrySet(), ResponseHeaderMap::isNonNullEntry);
        }

        @Override
        public boolean equals(@Nullable Object object) {
            return object != null && super.standardEquals(object);
        }

        @Override
        public int hashCode() {
            return super.standardHashCode();
        }

        @Override
        public boolean isEmpty() {
            return super.isEmpty() || (super.size() == 1 && super.containsKey(null));
        }

        @Override
        public Set<String> keySet() {
            return Sets.filter(super.keySet(), ResponseHeaderMap::isNonNullKey);
        }

        @Override
        public int size() {
            return super.size() - (super.containsKey(null) ? 1 : 0);
        }

        @Override
        @Nullable
        public List<String> get(@Nullable Object key) {
            return key == null ? null : super.get(key);
        }

        private static boolean isNonNullKey(String s) {
            return s != null;
        }

        private static boolean isNonNullEntry(Map.Entry<String, List<String>> entry) {
            return entry.getKey() != null;
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        long bytesSkipped = 0;
        bytesRead = 0;
        bytesToRead = 0;
        long position = dataSpec.position;


        // The subtitle playlist and WebVTT files are answered from memory before any network
        // request is made.
        transferInitializing(dataSpec);

        if (dataSpec.uri.toString().endsWith("sub.m3u8")) {
            return openSubtitles(dataSpec, lastPlaylist); // replace ts with vtt
        }

        if (dataSpec.uri.toString().endsWith(".vtt")) { // open web vtt
            return openWebVtt(dataSpec);
        }

        try {
            connection = connectFollowingRedirects(dataSpec);
        } catch (IOException e) {
            throw new HttpDataSourceException(
                    "Unable to connect", e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }

        HttpURLConnection connection;
        String responseMessage;
        try {
            connection = this.connection;
            responseCode = connection.getResponseCode();
            responseMessage = connection.getResponseMessage();
        } catch (IOException e) {
            closeConnectionQuietly();
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }

        // Check for a valid response code.
        if (responseCode < 200 || responseCode > 299) {
            Map<String, List<String>> headers = connection.getHeaderFields();
            // A 416 for a position equal to the document size is treated as an empty read at the
            // end of the data, not as an error.
            if (responseCode == 416) {
                long documentSize =
                        HttpUtil.getDocumentSize(connection.getHeaderField("Content-Range"));
                if (dataSpec.position == documentSize) {
                    opened = true;
                    transferStarted(dataSpec);
                    return dataSpec.length != -1 ? dataSpec.length : 0;
                }
            }

            @Nullable InputStream errorStream = connection.getErrorStream();
            byte[] errorResponseBody;
            try {
                // The error body is kept for the exception, and a failed read of it does not hide
                // the response code.
                errorResponseBody =
                        errorStream != null ? Util.toByteArray(errorStream) : Util.EMPTY_BYTE_ARRAY;
            } catch (IOException e) {
                errorResponseBody = Util.EMPTY_BYTE_ARRAY;
            }
            closeConnectionQuietly();
            @Nullable
            IOException cause =
                    responseCode == 416 ? new DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)
                            : null;
            throw new InvalidResponseCodeException(
                    responseCode, responseMessage, cause, headers, dataSpec, errorResponseBody);
        }

        String contentType = connection.getContentType();

        Predicate<String> predicate = this.contentTypePredicate;
        if (predicate != null && !predicate.apply(contentType)) {
            closeConnectionQuietly();
            throw new InvalidContentTypeException(contentType, dataSpec);
        }

        // If we requested a range starting from a non-zero position and received a 200 rather than a
        // 206, then the server does not support partial requests. We'll need to manually skip to the
        // requested position.
        bytesSkipped = responseCode == 200 && position != 0 ? position : 0;

        // Determine the length of the data to be read, after skipping.
        boolean isCompressed = isGzipped(connection);
        if (!isCompressed) {
            if (dataSpec.length != -1) {
                bytesToRead = dataSpec.length;
            } else {
                long contentLength =
                        HttpUtil.getContentLength(
                                connection.getHeaderField("Content-Length"),
                                connection.getHeaderField("Content-Range"));
                bytesToRead =
                        contentLength != -1 ? (contentLength - bytesSkipped) : -1;
            }
        } else {
            // Gzip is enabled. If the server opts to use gzip then the content length in the response
            // will be that of the compressed data, which isn't what we want. Always use the dataSpec
            // length in this case.
            bytesToRead = dataSpec.length;
        }

        try {
            inputStream = connection.getInputStream();
            if (isCompressed) {
                inputStream = new GZIPInputStream(inputStream);
            }

            // Master and media playlists are read whole and served from memory. The length and
            // skip computed above do not apply to them, and the connection stays open until close.
            if (dataSpec.uri.toString().endsWith("master.m3u8")) {
                return rewriteMasterPlaylist(dataSpec, Hasher.readString(inputStream)); // add the subtitle track
            } else if (dataSpec.uri.toString().endsWith("stream.m3u8") ||
                    dataSpec.uri.toString().endsWith("index.m3u8")) {
                return rewriteSegmentUrls(dataSpec, Hasher.readString(inputStream)); // replace cdn part of segment urls
            }

        } catch (IOException e) {
            closeConnectionQuietly();
            throw new HttpDataSourceException(
                    e, dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSourceException.TYPE_OPEN);
        }


        // Any other response is streamed. The skip runs only after the source counts as opened.
        opened = true;
        transferStarted(dataSpec);

        try {
            skipInternal(bytesSkipped, dataSpec);
        } catch (IOException e) {
            closeConnectionQuietly();
            // Skip errors are rethrown unchanged so that their own codes are kept.
            if (e instanceof HttpDataSourceException) {
                throw (HttpDataSourceException) e;
            }
            throw new HttpDataSourceException(
                    e, dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSourceException.TYPE_OPEN);
        }

        return bytesToRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        try {
            return readInternal(buffer, offset, readLength);
        } catch (IOException e) {
            throw HttpDataSourceException.createForIOException(e, Util.castNonNull(dataSpec), HttpDataSourceException.TYPE_READ);
        }
    }
}
