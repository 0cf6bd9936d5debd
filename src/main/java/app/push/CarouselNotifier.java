/*
 * Shows a rich push message as a carousel notification, one slide at a time, through one shared
 * instance that getInstance returns. A load downloads every slide image on a background thread
 * into bitmapCache and carousels, then posts to a main-looper handler that renders slide
 * currentIndex + offset. renderCarousel picks a layout from the slide's media type and button
 * count, fills in text, image and arrows, and wires the click intents. It then reposts the
 * notification under the same id, so the shown notification changes in place. onLeftClicked and
 * onRightClicked step one slide over the cached images, or reload first when the cache is empty.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.seldelix.entity.notifications.GrxRichPushMessage;
import com.seldelix.entity.notifications.response.Action_Buttons;
import com.seldelix.entity.notifications.response.RichCarousal;
import com.seldelix.library.notifications.CarouselBroadcastReceiver;
import com.seldelix.library.notifications.NotificationHelper;
import com.seldelix.library.notifications.RichNotificationProxyActivity;
import seldelix.DrawableIds;
import com.seldelix.LayoutIds;
import seldelix.ViewIds;

import util.logging.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CarouselNotifier extends NotificationHelper {
    /**
     * Slide index passed to the last arrow click; the handler adds offset to it to choose the
     * slide drawn after a reload.
     */
    int currentIndex = 0;
    /**
     * Downloaded images keyed by image URL, emptied at the start of each load; slides sharing one
     * URL share one entry, so the size can be below the slide count.
     */
    ConcurrentHashMap<String, Bitmap> bitmapCache = new ConcurrentHashMap<>();
    /**
     * Slides handled by the most recent load, appended in list order; the right-arrow bound and
     * the last-slide arrow check read its size.
     */
    List<RichCarousal> carousels = Collections.synchronizedList(new ArrayList<>());
    /**
     * Load counter raised once per convertUrlsToBitmaps call and read or written only while
     * holding the carousels lock; each download thread tags its results with the value it started
     * with.
     */
    private int generation = 0;
    Handler handler;
    /**
     * Step applied to currentIndex after a reload started from an arrow: -1 for left, +1 for
     * right, 0 until either has happened.
     */
    int offset = 0;
    /**
     * Shared notifier handed out by getInstance; it keeps the Context given on the first call.
     */
    @SuppressLint("StaticFieldLeak")
    static CarouselNotifier instance;
    /**
     * Set when a download starts and cleared only after the handler has rendered.
     */
    private boolean loading = false;
    private Context context;
    private GrxRichPushMessage message;

    private CarouselNotifier(Context context, GrxRichPushMessage message) {
        // Shows the requested slide once the background image download has finished
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public String getMessageName(Message message) {
                Logger.debug("SeldeLixPush", "getMessageName " + message.what);
                return super.getMessageName(message);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Logger.debug("SeldeLixPush", "handleMessage " + "map " + bitmapCache.size());
                Logger.debug("SeldeLixPush", "handleMessage " + msg.what);
                // Runs once the download thread has finished; e.g. currentIndex 2 with offset +1
                // renders slide 3 with its image now cached.
                renderCarousel(currentIndex + offset, false);
                loading = false;
            }
        };

        this.context = context;
        this.message = message;
    }

    /**
     * Builds the notifier only on the first call; later calls keep the first context and just swap
     * in the given message, so renders and intents use the latest message.
     */
    public static CarouselNotifier getInstance(Context context, GrxRichPushMessage message) {
        if (instance == null) {
            instance = new CarouselNotifier(context, message);
        }
        instance.setMessage(message);
        return instance;
    }


    /**
     * Builds and posts the expanded view for slide index of the current message; the slide comes
     * from message.getCarousals(), while the arrow bounds read carousels and bitmapCache.
     */
    public void renderCarousel(int index, boolean silent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(message, notificationManager);
        final RichCarousal richCarousal = message.getCarousals().get(index);
        List<Action_Buttons> action_buttonsList = richCarousal.getAction_buttons();
        Logger.debug("SeldeLixPush", "Carousel: " + richCarousal.getTitle() + " -- " + richCarousal.getMedia_type());
        RemoteViews notificationView = new RemoteViews(context.getPackageName(), LayoutIds.defaultLayout);
        // IMAGE slides use the image layouts and anything else the text layouts; within each, the
        // button count picks the layout, and three or more buttons use the three-button layout
        // with only the first three shown.
        if (richCarousal.getMedia_type().equals("IMAGE")) {
            if (action_buttonsList == null || action_buttonsList.isEmpty()) {
                notificationView = new RemoteViews(context.getPackageName(), LayoutIds.defaultLayout);
            } else if (action_buttonsList.size() == 1) {
                notificationView = new RemoteViews(context.getPackageName(), LayoutIds.imageOneButton);
                notificationView.setTextViewText(ViewIds.firstButton, action_buttonsList.get(0).getBtnText());
                // Each button intent carries its own button position (0, 1 or 2) and the slide
                // index.
                notificationView.setOnClickPendingIntent(ViewIds.firstButton, buildButtonIntent(context, 0, index, message));
            } else if (richCarousal.getAction_buttons().size() == 2) {
                notificationView = new RemoteViews(context.getPackageName(), LayoutIds.imageTwoButtons);
                notificationView.setTextViewText(ViewIds.firstButton, action_buttonsList.get(0).getBtnText());
                notificationView.setTextViewText(ViewIds.secondButton, action_buttonsList.get(1).getBtnText());

                notificationView.setOnClickPendingIntent(ViewIds.firstButton, buildButtonIntent(context, 0, index, message));
                notificationView.setOnClickPendingIntent(ViewIds.secondButton, buildButtonIntent(context, 1, index, message));
            } else {
                notificationView = new RemoteViews(context.getPackageName(), LayoutIds.imageThreeButtons);
                notificationView.setTextViewText(ViewIds.firstButton, action_buttonsList.get(0).getBtnText());
                notificationView.setTextViewText(ViewIds.secondButton, action_buttonsList.get(1).getBtnText());
                notificationView.setTextViewText(ViewIds.thirdButton, action_buttonsList.get(2).getBtnText());

                notificationView.setOnClickPendingIntent(ViewIds.firstButton, buildButtonIntent(context, 0, index, message));
                notificationView.setOnClickPendingIntent(ViewIds.secondButton, buildButtonIntent(context, 1, index, message));
                notificationView.setOnClickPendingIntent(ViewIds.thirdButton, buildButtonIntent(context, 2, index, message));

            }
        } else {
            Logger.debug("SeldeLixPush", " Carousal action button " + action_buttonsList);

            if (action_buttonsList != null) {
                Logger.debug("SeldeLixPush", " Carousal action button size " + action_buttonsList.size());
            }

            if (action_buttonsList == null || action_buttonsList.isEmpty()) {
                notificationView = new RemoteViews(context.getPackageName(), LayoutIds.textNoButtons);
            } else if (action_buttonsList.size() == 1) {
                notificationView = new RemoteViews(context.getPackageName(), LayoutIds.textOneButton);
                notificationView.setTextViewText(ViewIds.firstButton, action_buttonsList.get(0).getBtnText());
                notificationView.setOnClickPendingIntent(ViewIds.firstButton, buildButtonIntent(context, 0, index, message));
            } else if (action_buttonsList.size() == 2) {
                notificationView = new RemoteViews(context.getPackageName(), LayoutIds.textTwoButtons);
                notificationView.setTextViewText(ViewIds.firstButton, action_buttonsList.get(0).getBtnText());
                notificationView.setTextViewText(ViewIds.secondButton, action_buttonsList.get(1).getBtnText());

                notificationView.setOnClickPendingIntent(ViewIds.firstButton, buildButtonIntent(context, 0, index, message));
                notificationView.setOnClickPendingIntent(ViewIds.secondButton, buildButtonIntent(context, 1, index, message));
            } else {
                notificationView = new RemoteViews(context.getPackageName(), LayoutIds.textThreeButtons);
                notificationView.setTextViewText(ViewIds.firstButton, action_buttonsList.get(0).getBtnText());
                notificationView.setTextViewText(ViewIds.secondButton, action_buttonsList.get(1).getBtnText());
                notificationView.setTextViewText(ViewIds.thirdButton, action_buttonsList.get(2).getBtnText());

                notificationView.setOnClickPendingIntent(ViewIds.firstButton, buildButtonIntent(context, 0, index, message));
                notificationView.setOnClickPendingIntent(ViewIds.secondButton, buildButtonIntent(context, 1, index, message));
                notificationView.setOnClickPendingIntent(ViewIds.thirdButton, buildButtonIntent(context, 2, index, message));
            }
        }
        Logger.debug("SeldeLixPush", "Size: " + bitmapCache.size() + " index: " + index);

        // Looked up by the slide's image URL, so a slide whose image is not yet in the cache gives
        // null here.
        Bitmap bitmap = bitmapCache.get(richCarousal.getImage());
        if (bitmap != null) {
            Logger.debug("SeldeLixPush", "Size: " + bitmap.getByteCount() / 1024);
        } else {
            Logger.debug("SeldeLixPush", "null bitmap Size: ");

        }
        notificationView.setImageViewBitmap(ViewIds.carouselImage, bitmap);
        notificationView.setOnClickPendingIntent(ViewIds.carouselImage, buildOpenIntent(context, index, message));
        notificationView.setTextViewText(ViewIds.title, richCarousal.getTitle());
        notificationView.setTextViewText(ViewIds.content, richCarousal.getContent());
        notificationView.setTextViewText(ViewIds.appName, NotificationHelper.getAppName(context));
        notificationView.setImageViewResource(ViewIds.smallIcon, message.getSmallIconId());
        Logger.debug("SeldeLixPush", "Index : " + index);
        // Both arrows are hidden when exactly one image is cached; on slide 0 only the right
        // shows; at the last loaded slide only the left shows; otherwise both show. E.g. with 4
        // loaded slides, index 3 hides the right arrow.
        if (bitmapCache.size() == 1) {
            notificationView.setViewVisibility(ViewIds.leftArrow, View.GONE);
            notificationView.setViewVisibility(ViewIds.rightArrow, View.GONE);
        } else if (index == 0) {
            notificationView.setViewVisibility(ViewIds.leftArrow, View.GONE);
            notificationView.setViewVisibility(ViewIds.rightArrow, View.VISIBLE);
        } else if (index == carousels.size() - 1) {
            notificationView.setViewVisibility(ViewIds.leftArrow, View.VISIBLE);
            notificationView.setViewVisibility(ViewIds.rightArrow, View.GONE);
        } else {
            notificationView.setViewVisibility(ViewIds.leftArrow, View.VISIBLE);
            notificationView.setViewVisibility(ViewIds.rightArrow, View.VISIBLE);
        }
        // Both arrows send the slide shown now; the click handlers work out the neighbour, so
        // these intents are rebuilt on every render.
        notificationView.setOnClickPendingIntent(ViewIds.leftArrow, buildBroadcastIntent(context, index, "left", message));
        notificationView.setOnClickPendingIntent(ViewIds.rightArrow, buildBroadcastIntent(context, index, "right", message));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, message.getChannelId());
        builder.setSmallIcon(message.getSmallIconId());
        builder.setContentTitle(message.getContentTitle());
        builder.setContentText(message.getContentText());
        builder.setAutoCancel(true);
        builder.setSilent(!silent);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomBigContentView(notificationView);
        Intent intent = new Intent(context, CarouselBroadcastReceiver.class);
        intent.putExtra("event", "delete");
        intent.putExtra("message", message);
        // Fixed request code 103 means each render replaces the one delete intent with the current
        // message.
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, 103, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Notification notification = builder.build();
        // Posting again with the same id replaces the visible notification, which is how a slide
        // change updates in place; the binding id is used when set.
        if (message.getNotificationbindingid() != null) {
            notificationManager.notify(message.getNotificationbindingid(), notification);
        } else {
            notificationManager.notify(message.getNotificationIdInt(), notification);
        }
    }

    /**
     * Opens the proxy activity for a tapped action button; index is the button position and
     * carouselIndex the slide it belongs to.
     */
    private PendingIntent buildButtonIntent(Context context, int index, int carouselIndex, GrxRichPushMessage message) {
        Intent intent = new Intent(context, RichNotificationProxyActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("event", "open");
        intent.putExtra("buttonIndex", index);
        intent.putExtra("index", carouselIndex);
        // Extras do not make PendingIntents distinct. A fresh request code keeps each button's
        // extras from being overwritten by FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationHelper.nextRequestCode.getAndIncrement(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    /**
     * Broadcast for an arrow tap, where event is "left" or "right" and index is the slide shown.
     */
    private PendingIntent buildBroadcastIntent(Context context, int index, String event, GrxRichPushMessage message) {
        Intent intent = new Intent(context, CarouselBroadcastReceiver.class);
        intent.putExtra("message", this.message);
        intent.putExtra("event", event);
        intent.putExtra("index", index);
        // A fixed request code per direction keeps the left and right intents apart; each redraw
        // refreshes their index through FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, event.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    /**
     * Tapping the slide image opens the proxy with the slide index and no buttonIndex extra,
     * taking a fresh request code like the button intents.
     */
    private PendingIntent buildOpenIntent(Context context, int index, GrxRichPushMessage message) {
        Intent intent = new Intent(context, RichNotificationProxyActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("event", "open");
        intent.putExtra("index", index);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationHelper.nextRequestCode.getAndIncrement(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    /**
     * Starts a reload with no callback; the result is always null because images arrive later,
     * asynchronously, in bitmapCache.
     */
    protected Bitmap convertToBitmaps(List<RichCarousal> richCarousalList) {
        return convertUrlsToBitmaps(richCarousalList, null);
    }

    /**
     * Returns null at once; results land in bitmapCache and carousels, and one message to handler
     * triggers the render after every slide has been tried.
     */
    protected Bitmap convertUrlsToBitmaps(List<RichCarousal> richCarousalList, BitmapCallback bitmapCallback) {
        Logger.debug("SeldeLixPush", "URL to Bitmap convertor called");
        loading = true;
        // bitmapCache.size() stays zero until the thread stores its first image, the state the
        // click handlers treat as needing a reload.
        bitmapCache.clear();
        final int run;
        // Raising generation and clearing carousels under the lock addLoaded also takes means a
        // thread from an older load can no longer append slides.
        synchronized (carousels) {
            run = ++generation;
            carousels.clear();
        }
        // Downloads every slide image off the main thread; failed or undecodable images use the fallback drawable
        new Thread() {

            @Override
            public void run() {
                // Each slide adds exactly one entry, in list order, unless a newer reload has
                // started: the decoded image, or the fallback drawable when decoding returns null
                // or any exception occurs.
                for (RichCarousal richCarousal : richCarousalList) {
                    HttpURLConnection connection = null;
                    try {
                        URL url = new URL(richCarousal.getImage());
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        Bitmap bitmap;
                        // try-with-resources closes the stream even when decoding throws; the
                        // finally block below releases the connection.
                        try (InputStream inputStream = connection.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        }
                        if (bitmap != null) {
                            bitmapCache.put(richCarousal.getImage(), bitmap);
                            addLoaded(richCarousal, run);
                        } else {
                            // Stored under the same URL key as a success, so the slide still has
                            // an image and the arrow checks still count it.
                            bitmapCache.put(richCarousal.getImage(), BitmapFactory.decodeResource(context.getResources(), DrawableIds.fallbackImage));
                            addLoaded(richCarousal, run);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        bitmapCache.put(richCarousal.getImage(), BitmapFactory.decodeResource(context.getResources(), DrawableIds.fallbackImage));
                        addLoaded(richCarousal, run);
                        Logger.debug("SeldeLixPush", "Exception " + e);
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
                // Sent once, after the loop, so the render sees every image of this load; the
                // handler runs it on the main thread and only logs its what value of 0.
                handler.sendEmptyMessage(0);
                super.run();
            }
        }.start();
        return null;
    }

    /**
     * Appends the slide only while run still equals the latest generation, so results from a load
     * that a newer one replaced are dropped.
     */
    private void addLoaded(RichCarousal richCarousal, int run) {
        synchronized (carousels) {
            if (run == generation) {
                carousels.add(richCarousal);
            }
        }
    }

    /**
     * Callback type taken by convertUrlsToBitmaps; it declares no methods, and the shown caller
     * passes null.
     */
    interface BitmapCallback {

    }

    /**
     * Handles a left-arrow tap, where index is the slide that was shown. With an empty cache it
     * reloads and the handler then draws currentIndex - 1, e.g. index 2 becomes slide 1 after the
     * download. Otherwise it steps back only when index > 0, reporting the event before redrawing.
     */
    public void onLeftClicked(Context context, GrxRichPushMessage message, Intent intent, int index) {
        this.currentIndex = index;
        Logger.debug("SeldeLixPush", index + " left map.size(): " + bitmapCache.size() + " -- " + message);
        if (bitmapCache.size() == 0) {
            carousels.clear();
            // Set before the download starts, so the handler's later render reads -1.
            offset = -1;
            convertToBitmaps(message.getCarousals());
        } else {
            if (index > 0) {
                new PushEventSender().sendCarouselLeftEvent(context, index - 1, intent, message);
                renderCarousel(index - 1, false);
            }
        }
    }

    /**
     * Handles a right-arrow tap: with nothing cached it reloads with offset +1; otherwise it moves
     * only while index < carousels.size() - 1. E.g. with 5 loaded slides, index 3 moves to 4 and
     * index 4 stays.
     */
    public void onRightClicked(Context context, GrxRichPushMessage message, Intent intent, int index) {
        this.currentIndex = index;
        Logger.debug("SeldeLixPush", index + " right map.size(): " + bitmapCache.size() + " -- " + message);
        if (bitmapCache.size() == 0) {
            offset = 1;
            carousels.clear();
            convertToBitmaps(message.getCarousals());
        } else {
            if (index < carousels.size() - 1) {
                new PushEventSender().sendCarouselRightEvent(context, index + 1, intent, message);
                renderCarousel(index + 1, false);
            }
        }
    }

    /**
     * Replaces the message that later renders and newly built intents use; getInstance calls it on
     * every lookup.
     */
    public void setMessage(GrxRichPushMessage message) {
        this.message = message;
    }
}
