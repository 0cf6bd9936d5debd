/*
 * Hosts a parallax ad inside a FrameLayout: commitItem accepts an item, and commitColombiaItem
 * builds an HTML or image child, collects the event tags, picks up an impression tracker and hooks
 * the scroll sources. Scrolling of the nearest RecyclerView or ScrollView ancestor, app bar offset
 * changes and onAppBarOffsetChanged all call doTranslate. doTranslate asks the shared visibility
 * checker to measure this view against the root view. The checker's callback shifts the child and
 * fires tag-based impressions, or a plain impression once a visibility threshold is met.
 * setParentScrollableView and setAppBarLayout must run before commitItem, because the commit reads
 * both.
 */
package com.ixvevel.colombia.android.service;

import app.net.ViewRef;

import ads.response.EventTag;

import ui.parallax.ParallaxImageView;
import ui.parallax.BaseParallaxView;
import ui.parallax.ParallaxWebView;
import ui.parallax.TranslateListener;

import ads.settings.SettingsStore;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.Utils.ImpressionTracker;
import com.ixvevel.colombia.android.internal.Utils.VisibilityTracker;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Parallax ad unit design
 */
class ParallaxAdView extends FrameLayout implements TranslateListener {

    public ParallaxAdView(Context context) {
        super(context);
    }

    public ParallaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ParallaxAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private static final String LOG_TAG = ParallaxAdView.class.getName();
    private NativeItem item;

    private BaseParallaxView parallaxItemView;

    private ImpressionTracker impressionTracker;
    /**
     * Holds the item's tags first, then the ad-unit tags. The linked set keeps that order and
     * drops duplicate tags.
     */
    private Set<EventTag> tags = new LinkedHashSet<>();


    /**
     * height of app bar
     * updated when the app bar moves
     */
    private int appBarOffset;
    /**
     * parent scrolling view
     */
    private View parentScrollableView;
    private AppBarLayout appBarLayout = null;
    private RecyclerView scrollParent;
    private RecyclerView.OnScrollListener parentScrollListener;


    /**
     * MIN_VALUE marks that the threshold has not been read yet; getMinPercentageViewed loads it on
     * first use.
     */
    private int minPercentageViewed = Integer.MIN_VALUE;

    /**
     * Method for initiating colombia item to this view
     * if parallax type is html/image then create child in accordance of that
     */
    private void commitColombiaItem() {
        // When the event manager does not handle the response, the item's D event is fired, but
        // only once, guarded by the item's triggered flag.
        if (!AdEventManager.getInstance().handleResponse(item.getItemResponse(), item)) {
            if (item != null && !item.isDEventTriggered()) {
                AdEventManager.eventHandler.triggerDEvent((CmItem) item);
            }
        }

        // A null or UNKNOWN parallax type leaves the children, tags and listeners as they were.
        if (item != null && item.getParallaxType() != null && item.getParallaxType() != ColombiaAdManager.PARALLAX_TYPE.UNKNOWN) {
            // A view committed again drops the earlier item's child, scroll hook and tags first.
            clearView();
            removeAllViews();
            tags.clear();
            if (item.getParallaxType() == ColombiaAdManager.PARALLAX_TYPE.HTML) {
                // The child shares this view's visibility checker and gets this view as its
                // TranslateListener, so the child can trigger doTranslate too.
                parallaxItemView = new ParallaxWebView(getContext(), visibilityChecker,this);
            } else if (item.getParallaxType() == ColombiaAdManager.PARALLAX_TYPE.STATIC_IMAGE) {
                parallaxItemView = new ParallaxImageView(getContext(), visibilityChecker,this);
            }
            if (parallaxItemView != null) {
                parallaxItemView.setOnClickListener(clickListener);
                // The child binds against parentScrollableView, so that view must already be set
                // at this point.
                parallaxItemView.bind(item, parentScrollableView);
                addView(parallaxItemView , new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                parallaxItemView.setContentDescription("parallax_ad_container");
            }
            if (appBarLayout != null) {
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // Skips the resting state where both values are zero. Example: a parent at
                        // window y 300 with verticalOffset -100 gets parentScreenY 400.
                        // appBarOffset stores the bar's full height, not the current offset.
                        if (verticalOffset != 0 || appBarOffset != 0) {
                            int[] location = new int[2];
                            parentScrollableView.getLocationInWindow(location);
                            parallaxItemView.parentScreenY = location[1] - verticalOffset;
                            appBarOffset = appBarLayout.getHeight();
                            doTranslate();
                        }
                    }
                });
            }
            if (item.getEventsMap() != null) {
                tags.addAll(item.getEventsMap().keySet());
            }
            // Ad-unit tags are added only when the unit has at most one paid item and at most one
            // organic item.
            if (item.getItemResponse() != null && item.getItemResponse().getEventsMap() != null) {
                // take tags for adunit level too
                if ((item.getItemResponse().getPaidItems() == null || item.getItemResponse().getPaidItems().size() <= 1)
                        && (item.getItemResponse().getOrganicItems() == null || item.getItemResponse().getOrganicItems().size() <= 1)) {
                    //take events only if there is at most one paid and one organic ad in adunit
                    tags.addAll(item.getItemResponse().getEventsMap().keySet());
                }

            }
            // The tracker is taken only when the ad manager has an activity context. Otherwise it
            // stays null and the callback falls back to recordImpression.
            if (item.getItemResponse().getAdManager() != null
                    && item.getItemResponse().getAdManager().getActivityContext() != null) {

                if (item.getItemResponse().getAdManager().getImpressionTracker() != null) {
                    impressionTracker = item.getItemResponse().getAdManager().getImpressionTracker();
                }
            }

            // The callback is installed before the scroll hooks so that the first doTranslate
            // already reaches it.
            setVisibilityListeners();
            addScrollChangeListenerOnParent();
        }
    }

    private void addScrollChangeListenerOnParent() {
        // Deferred to the first global layout so the parent chain exists. The listener removes
        // itself, so the search runs once per commit.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewParent parent = getParent();
                // A RecyclerView ancestor takes priority. Its listener is stored so attach, detach
                // and clearView can add it or remove it.
                while (parent != null && !(parent instanceof RecyclerView)) {
                    parent = parent.getParent();
                }
                if (parent != null) {
                    scrollParent = (RecyclerView) parent;
                    scrollParent.addOnScrollListener(parentScrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            doTranslate();
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            //do nothing
                        }
                    });
                    return;
                }
                parent = getParent();
                while (parent != null && !(parent instanceof ScrollView)) {
                    parent = parent.getParent();
                }
                // ScrollView's listener is set rather than added, so it replaces any listener the
                // ScrollView already held, and clearView does not remove it.
                if (parent != null) {
                    ((ScrollView) parent).setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            doTranslate();
                        }
                    });
                }

            }
        });

    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }


    private final VisibilityTracker.TimeElapsedChecker visibilityChecker =
            new VisibilityTracker.TimeElapsedChecker();

    private int getMinPercentageViewed() {
        // Reads SettingsStore.getMaxPerView once and caches it in the field.
        if (minPercentageViewed == Integer.MIN_VALUE) {
            minPercentageViewed = SettingsStore.getMaxPerView();
        }
        return minPercentageViewed;
    }


    @Override
    public synchronized boolean doTranslate() {
        visibilityChecker.check(getRootView(), this);
        return true;
    }


    @Override
    public void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);
        // Signals the child that real dimensions are now known.
        if (parallaxItemView != null) {
            parallaxItemView.onSizeReady();
        }
    }


    private void moveTo(int offset) {

        // The translation is the offset from the screen top plus the app bar height. For example,
        // an offset of 250 with a 56-pixel bar translates by 306.
        if (item.getParallaxType() == ColombiaAdManager.PARALLAX_TYPE.HTML || item.getParallaxType() == ColombiaAdManager.PARALLAX_TYPE.STATIC_IMAGE) {
            parallaxItemView.applyTranslation(offset + appBarOffset);
        }
    }

    private void setVisibilityListeners() {

        final VisibilityTracker.TimeElapsedChecker.Callback callback = new VisibilityTracker.TimeElapsedChecker.Callback() {
            @Override
                        /* offset is distance of view from top of the screen*/
                        /*percentage is visibility on screen*/
            public void onVisibilityChanged(int offset, int percentage, long totalVisibleTime) {
                // The child moves on every visibility report, before any impression logic runs.
                moveTo(offset);
                if (impressionTracker != null) {
                    for (EventTag tag : tags) {
                        // Only tags whose visibleForTime is false are checked here. A percentage
                        // tag compares the on-screen percentage with eventValue; any other tag
                        // compares the total visible time with it. Example: a percentage tag with
                        // eventValue 50 fires when 60 percent is visible.
                        if (tag.visibleForTime == false) {
                            //when reached
                            if (tag.percentage == true && percentage >= tag.eventValue) {

                                impressionTracker.trackItem(new ViewRef(ParallaxAdView.this, tag), item);
                            } else if (tag.percentage == false && totalVisibleTime >= tag.eventValue) {
                                impressionTracker.trackItem(new ViewRef(ParallaxAdView.this, tag), item);
                            }
                        }
                    }
                } else {
                    // With no tracker, a single threshold from settings decides whether the item
                    // records an impression.
                    if (percentage >= getMinPercentageViewed()) {
                        item.recordImpression();
                    }

                }
            }
        };
        visibilityChecker.setCallback(callback);
    }

    public void clear() {
        // Releases the child but keeps the scroll hooks. Failures are logged, not thrown.
        try {
            if (parallaxItemView != null) {
                parallaxItemView.release();
            }
        } catch (Exception e) {
            Log.internal(LOG_TAG, "Exception", e);
        }
    }

    public void clearView() {
        try {
            // Unlike clear, this destroys the child and unhooks the RecyclerView listener.
            if (parallaxItemView != null) {
                parallaxItemView.destroy();
            }
            if (scrollParent != null) {
                scrollParent.removeOnScrollListener(parentScrollListener);
                // Nulling the parent keeps onAttachedToWindow from re-adding the listener later.
                scrollParent = null;
            }
        } catch (Exception e) {
            Log.internal(LOG_TAG, "Exception", e);
        }
    }

    // The recycling parent outlives this row: its listener goes while the row is detached.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollParent != null) {
            // Re-adds the same listener object that detach removed.
            scrollParent.addOnScrollListener(parentScrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollParent != null) {
            scrollParent.removeOnScrollListener(parentScrollListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The argument is ignored, so the internal click handler is always the one installed.
        super.setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Clicks before any item is committed do nothing. Errors from the click handling
                // are logged.
                if (item == null) {
                    return;
                }
                AdEventManager.getInstance().handleClick(item, false);
            } catch (Exception ex) {
                Log.internal(LOG_TAG, "Exception", ex);
            }
        }
    };

    public void commitItem(Item item) {

        NativeItem ni;
        // A non-native item throws on the cast, and the catch swallows it silently. An item
        // without a response is dropped, and the previous item stays.
        try {
            ni = (NativeItem) item;
            if (ni.getItemResponse() == null) {
                return;
            }
            this.item = ni;
            commitColombiaItem();
        } catch (Throwable e) {
        }

    }

    /**
     * The value of y is unused; the view only re-measures its visibility.
     */
    public void onAppBarOffsetChanged(int y) {
        doTranslate();
    }

    /**
     * Needs to be called before commitItem, because the child binds against this view and the app
     * bar listener reads its location.
     */
    public void setParentScrollableView(View scrollableView) {
        parentScrollableView = scrollableView;
    }
}
