/*
 * Builds and hands out Volley request queues and image caches. Each tag gets one main queue and
 * one image cache, stored in a static map on the first construction and reused afterwards. All
 * instances also share one static flash queue and flash image cache, created lazily. Every queue
 * gets its own HTTP stack from createRequestQueue, which registers a listener that refreshes that
 * stack on connectivity changes. createMainLoader and createFlashLoader wrap these pieces in
 * VolleyRequestHelper for callers.
 */
package app.volley;

import app.image.BaseStack;
import app.image.HttpStack;
import app.image.ImageCache;
import app.image.VolleyFactory;

import network.okhttp.OkHttpStack;

import okhttp3.OkHttpClient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.ExecutorDelivery;
import com.ixvevel.np.android.volley.RequestQueue;
import com.ixvevel.np.android.volley.VolleyResponse;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shares one main queue and image cache per tag across instances. All instances share one flash
 * queue and flash image cache. Also serves as the ExecutorDelivery listener for the main and flash queues,
 * whose callbacks are empty.
 */
@SuppressWarnings("WeakerAccess")
public class VolleyQueueProvider implements ExecutorDelivery.DeliveryListener {

    // Main queue and image cache, shared per tag
    private static final Map<String, Map.Entry<RequestQueue, ImageCache>> queueCache = new HashMap<>();
    /**
     * Static and shared by all instances; ensureInitialized sets it once and never replaces it.
     */
    private static RequestQueue flashQueue;
    private static ImageCache flashImageCache;
    private final RequestQueue mainQueue;
    private final ImageCache imageCache;

    private final Context appContext;

    public VolleyQueueProvider(Context context) {
        // Only the tag "default" is reachable, so every instance built this way shares one main
        // queue and image cache.
        this(context.getApplicationContext(), "default");
    }

    private ImageCache createFlashImageCache(Context context) {
        BaseStack flashRequestQueue = createRequestQueue(context);
        String flashVolleyImages = "flashnewsvolley" + "Images";
        final RequestQueue flashImageQueue = VolleyFactory.newQueue(context,
                flashRequestQueue, flashVolleyImages, 1, 1024 * 1024, false, false, null);
        // Unlike the main queue, start() on this image queue is deferred 2000 ms on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                flashImageQueue.start();
            }
        }, 2000);
        // The flash bitmap memory cache is bounded at 1024*1024 bytes, measured by each bitmap's
        // byte count.
        return new ImageCache(flashImageQueue, new BitmapMemoryCache(1024*1024));
    }

    /**
     * Runs on every construction, and start() on the flash queue is called each time.
     */
    private void ensureInitialized(Context context) {
        // The flash queue is created before the flash image cache, and both use the context of the
        // first constructor call that gets here.
        if (flashQueue == null) {
            flashQueue = createFlashQueue(context);
        }
        if(flashImageCache == null){
            flashImageCache = createFlashImageCache(context);
        }
        flashQueue.start();
    }

    private long imageCacheSize() {
        // Reads the size of the image queue's cache, not of the bitmap memory cache, and returns 0
        // when any link in that chain is null.
        return imageCache != null && imageCache.getQueue() != null && imageCache.getQueue().getCache() != null ? imageCache.getQueue().getCache().size() : 0;
    }

    /**
     * Returns 0 when the queue or its getCache() result is null.
     */
    private long flashQueueSize() {
        return flashQueue != null && flashQueue.getCache() != null ? flashQueue.getCache().size() : 0;
    }

    /**
     * Gives the VolleyCacheManager singleton its context before createMainQueue builds its stack,
     * and returns 5. createMainQueue passes that 5 to VolleyFactory.newQueue where the other
     * queues pass 1 or 3.
     */
    private int setupCacheManager(Context context) {
        VolleyCacheManager.getInstance().setContext(context);
        return 5;
    }
    @Override
    public void onResponseDelivered(Request<?> request, VolleyResponse<?> response, Object tag) {
    }

    @Override
    public void onErrorDelivered(Request<?> request,
                                VolleyError error) {
    }

    /**
     * Clears only the main queue's cache; the image and flash queues are untouched.
     */
    public void clearMainQueue() {
        if (mainQueue != null && mainQueue.getCache() != null) {
            mainQueue.getCache().clear();
        }
    }

    /**
     * Clears the image queue's getCache() result, while clearImageCache clears the bitmap memory cache.
     */
    public void clearImageMemory() {
        if (imageCache != null && imageCache.getQueue() != null && imageCache.getQueue().getCache() != null) {
            imageCache.getQueue().getCache().clear();
        }
    }

    public void clearImageCache() {
        if (imageCache != null && imageCache.getMemoryCache() != null) {
            imageCache.getMemoryCache().clear();
        }
    }

    /**
     * Same effect as clearImageCache.
     */
    public void clearImageCacheAll(){
        if (imageCache != null && imageCache.getMemoryCache() != null) {
            imageCache.getMemoryCache().clear();
        }

    }
    protected RequestQueue createMainQueue(Context context) {
        int cacheSize = setupCacheManager(context);
        RequestQueue queue = null;
        BaseStack httpStack = createRequestQueue(context);
        // Only this queue and the flash queue get an ExecutorDelivery that posts to the main
        // looper with this instance as listener; both image queues pass null there.
        queue = VolleyFactory.newQueue(context, httpStack, "volley", cacheSize, 2 * 1024 * 1024, true, true,
                new ExecutorDelivery(new Handler(Looper.getMainLooper()), this));
        return queue;
    }

    protected RequestQueue createFlashQueue(Context context) {
        BaseStack httpStack = createRequestQueue(context);
        return VolleyFactory.newQueue(context, httpStack, "flashnewsvolley", 1, 1024*1024, true, true,
                new ExecutorDelivery(new Handler(Looper.getMainLooper()), this));
    }

    protected ImageCache createImageCache(Context context) {
        Context appContext = context;
        BaseStack httpStack = createRequestQueue(appContext);
        String volleyImages = "volley" + "Images";
        final RequestQueue imageQueue = VolleyFactory.newQueue(appContext,
                httpStack, volleyImages, 3, 1024 * 1024 * 12, false, false, null);
        // As with the flash image queue, start() is posted to run 2000 ms later on the main looper
        // instead of being called here.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                imageQueue.start();
            }
        }, 2000);
        // The bitmap memory cache holds up to 1024*1024*10 bytes, counted by Bitmap.getByteCount.
        return new ImageCache(imageQueue, new BitmapMemoryCache(1024*1024*10));
    }

    /**
     * Subclasses can override this to supply another stack; the OkHttp client and the fallback
     * stack are both handed to OkHttpStack.
     */
    protected BaseStack createHttpStack(OkHttpClient okClient, BaseStack hurlStack) {
        return new OkHttpStack(okClient, hurlStack);
    }

    public void shutdownImageCache() {
        // imageCache is assigned on every constructor path, so unlike the clear methods this call
        // needs no null guard.
        imageCache.shutdown();
    }

    public long mainQueueSize() {
        return mainQueue != null && mainQueue.getCache() != null ? mainQueue.getCache().size() : 0;
    }

    public long totalCacheSize() {
        // The main queue is left out of this sum; mainQueueSize reports it separately.
        return imageCacheSize() + flashQueueSize();
    }

    public BaseStack createRequestQueue(Context context) {
        // Each call builds a fresh client with a 10 s connect timeout, a 60 s read timeout and
        // retry on connection failure, and it follows redirects, including between HTTP and HTTPS.
        final OkHttpClient.Builder okClientBuilder = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(true)
                .readTimeout(60, TimeUnit.SECONDS);

        okClientBuilder.followRedirects(true).followSslRedirects(true);

        BaseStack httpStack = null;
        // Route requests through the configured proxy when the flag is set
        if (context.getResources().getBoolean(FlagResources.use_proxy_flag)) {
            this.applyProxy(context, okClientBuilder);

            // The proxy is set both on the OkHttp client, from resources, and on the fallback
            // stack, which uses its own fixed address.
            httpStack = createHttpStack(okClientBuilder.build(), new ProxiedHurlStack());
        } else {
            // When the pinner client is non-null it is used as is, without the timeouts and
            // redirects configured above.
            if(NetworkConfig.getCertificatePinner()!=null) {
                httpStack = createHttpStack(NetworkConfig.getCertificatePinner(), new HttpStack(null, NetworkConfig.getSslSocketFactory()));
            } else {

                httpStack = createHttpStack(okClientBuilder.build(), new HttpStack());
            }
        }

        // A final copy is required so the anonymous listener below can capture the stack.
        final BaseStack stack = httpStack;

        // Refresh the stack off the main thread whenever the network changes
        VolleyCacheManager.getInstance().addListener(new VolleyCacheManager.CacheListener() {

            // Each call adds one more listener and none is removed here, so a first construction
            // for a tag can register up to four: main, image, flash and flash image.
            @Override
            public void onConnectivityChanged(boolean isOnline) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each change refreshes on a new thread, and any exception is printed
                            // and swallowed there instead of reaching the monitor's notification.
                            stack.refresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        return httpStack;
    }


    public VolleyRequestHelper createFlashLoader(String flashTag) {
        // Both flash fields are static and set by ensureInitialized, which every constructor runs,
        // so they are non-null here.
        return new VolleyRequestHelper(appContext, flashImageCache, flashQueue, flashTag);
    }


    public VolleyRequestHelper createMainLoader(String mainTag) {
        return new VolleyRequestHelper(appContext, imageCache, mainQueue, mainTag);
    }


    /**
     * Reads the host and port from resources and sets an HTTP proxy with an unresolved address; it
     * returns the same builder it was given.
     */
    public OkHttpClient.Builder applyProxy(Context context, OkHttpClient.Builder okClientBuilder) {
        int port = context.getResources().getInteger(NumberResources.proxy_port);
        String host = context.getResources().getString(StringResources.proxy_host);

        okClientBuilder.proxy(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port)));

        return okClientBuilder;
    }

    private VolleyQueueProvider(Context context, String tag) {

        // On a hit, both queues are reused and start() is not called again.
        Map.Entry<RequestQueue, ImageCache> entry = queueCache.get(tag);
        if (entry != null) {
            mainQueue = entry.getKey();
            imageCache = entry.getValue();
        } else {
            // createMainQueue runs first, so VolleyCacheManager has its context before the image
            // queue's stack registers a listener.
            mainQueue = createMainQueue(context);
            imageCache = createImageCache(context);
            // start() runs before the pair is stored.
            mainQueue.start();
            queueCache.put(tag, new AbstractMap.SimpleEntry<>(mainQueue, imageCache));
        }

        // Only the loader factories read appContext, and they run after construction.
        appContext = context.getApplicationContext();
        // Runs on cache hits too, so the flash pair exists before createFlashLoader can be called.
        ensureInitialized(context);
    }



}
