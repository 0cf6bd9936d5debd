/*
 * Shows pages as vertically stacked cards in a ViewPager whose horizontal paging is driven by
 * vertical swipes. Touch events reach the base pager with x and y swapped. transformPage cancels
 * the horizontal slide and moves each page vertically. setupPager estimates one card's height from
 * measured text, a fixed gap and a 4:3 image area, then pads the pager's bottom around it.
 */
package com.ixvevel.np.shared.verticalViewPager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.feed.AppUtils;

public class TTSVerticalViewPager extends ViewPager implements ViewPager.PageTransformer {

    public TTSVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPager();
    }

    /**
     * Both branches give 1.0: offset 0.4 yields 0.6 * 0 + 1 = 1.0, and offset 2 yields max(1, -1)
     * = 1.0.
     */
    private float getScaleForOffset(float offset) {
        if (offset < 1.0f)
            return (1.0f - offset) * 0.0f + 1.0f;
        else
            return Math.max(1.0f, 1.0f - offset);
    }

    /**
     * For a 1000px card width, the image part adds 750px. That sits on top of two 17sp headline
     * lines, one 10sp description line with 8dp of vertical padding, and 60dp of fixed space.
     */
    private int computeHeight(int width) {
        return measureTwoLineHeight(width) //headline
                + measureSmallTextHeight(width) //description
                + AppUtils.dpToPixels(getContext(), 60)
                + (int)(width * 0.75);//imageview
    }

    /**
     * Uses a TextView that is never attached. Measuring it with an AT_MOST width and an
     * unspecified height gives the height one line needs at this text size and padding.
     */
    private int measureSmallTextHeight(int width) {
        final TextView description = new TextView(getContext());
        int padding = AppUtils.dpToPixels(getContext(), 4);
        description.setPadding(0, padding, 0, padding);
        description.setLines(1);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Calling measure here will determine the size of TextView for the given lines.
        int wspec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int hspec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        description.measure(wspec, hspec);
        return description.getMeasuredHeight();
    }

    private int measureTwoLineHeight(int width) {
        final TextView textView = new TextView(getContext());
        textView.setLines(2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Calling measure here will determine the size of TextView for the given lines.
        textView.measure(widthSpec, heightSpec);
        return textView.getMeasuredHeight();
    }

    private boolean isOffsetPositive(float offset) {
        return offset > 0;
    }

    private void setupPager() {
        setOverScrollMode(OVER_SCROLL_NEVER);

        // The pager transforms its own pages; false keeps the default child drawing order.
        setPageTransformer(false, this);

        //keep the previous and next pages in memory
        setOffscreenPageLimit(2);

        // Card width is the screen width less 18dp on each side, and the card height is derived
        // from that width.
        int padding = AppUtils.dpToPixels(getContext(), 18);
        int screenHeight = AppUtils.getScreenHeight(getContext());
        int cardWidth = AppUtils.getScreenWidth(getContext()) - (padding * 2);
        int cardHeight = computeHeight(cardWidth);
        int statusBarHeight = getStatusBarHeight();
        int actionBarHeight = getActionBarSize();
        //let the following card show through the bottom padding
        setClipToPadding(false);
        //bottom padding leaves one card's height as the page area
        setPadding(0, 0, 0, screenHeight - cardHeight - statusBarHeight - actionBarHeight);
    }

    /**
     * Scales each coordinate by the other axis's size and writes it back into the same event. On a
     * 1080x1920 view, (540, 480) becomes (270, 960), and a second call restores (540, 480).
     */
    private MotionEvent swapMotionAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;
        event.setLocation(swappedX, swappedY);
        return event;
    }

    /**
     * Looks up the platform's status bar dimension by name; if no resource id is found, the height
     * counts as 0.
     */
    private int getStatusBarHeight() {
        int height = 0;
        int resId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0)
            height = getResources().getDimensionPixelSize(resId);
        return height;
    }

    /**
     * For offset 1 on an 800px tall page, the final translation is minus the width horizontally
     * and 800px vertically, placing the page just below the current one.
     */
    @Override
    public void transformPage(View view, float offset) {
        int cardWidth = view.getWidth();
        int cardHeight = view.getHeight();

        if (isOffsetPositive(offset)) {
            float scaleFactor = getScaleForOffset(offset);

            //center the card
            float translationX = -(cardWidth * (1 - scaleFactor) / 2) + (cardHeight / 2);
            view.setTranslationX(translationX);
            view.setScaleX(scaleFactor);
        }
        //counteract the default horizontal slide
        view.setTranslationX(view.getWidth() * -offset);
        //set Y position to swipe in from top
        float yPosition = offset * view.getHeight();
        view.setTranslationY(yPosition);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Horizontal scrolling is disabled
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Vertical scrolling is backed by the pager's native horizontal scrolling
        return super.canScrollHorizontally(direction);
    }

    /**
     * Resolves the theme's actionBarSize in pixels, or 0 if the theme lacks it; the TypedArray is
     * recycled before returning.
     */
    public int getActionBarSize()
    {
        TypedArray array = getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) array.getDimension(0, 0);
        array.recycle();
        return actionBarHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapMotionAxes(event));
        // The swap undoes itself, so swapping again gives the event back its original coordinates
        // before it is passed on.
        swapMotionAxes(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapMotionAxes(event));
    }

}
