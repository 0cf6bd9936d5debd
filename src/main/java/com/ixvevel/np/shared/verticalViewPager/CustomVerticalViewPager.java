package com.ixvevel.np.shared.verticalViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager made vertical by swapping touch axes and counter-translating pages.
 */
public class CustomVerticalViewPager extends ViewPager
{

    private float startX;
    private float startY;
    private Boolean dragging = false;
    private boolean allowDownwardScroll;
    private boolean allowUpwardScroll;

    public CustomVerticalViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Maps y onto x and x onto y, each scaled to the other dimension, and mutates the event in
     * place. On 1080x1920, (540, 480) becomes (270, 960). Applying it twice restores the original
     * point.
     */
    private MotionEvent swapXY(MotionEvent ev)
    {
        float width = getWidth();
        float height = getHeight();
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;
        ev.setLocation(swappedX, swappedY);
        return ev;
    }

    /**
     * Initializes viewpager
     */
    private void init()
    {
        // The page transformer turns the horizontal slide into a vertical one
        setPageTransformer(true, new FadePageTransformer());
        // The easiest way to get rid of the overscroll drawing that happens on the left and right
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private void setupScrollEligibility(Object update)
    {
        // A page that does not implement ScrollEligibility, or a null one, allows both directions.
        if (update == null || !(update instanceof ScrollEligibility))
        {
            allowDownwardScroll = true;
            allowUpwardScroll = true;
        } else
        {
            ScrollEligibility moveEngine = (ScrollEligibility) update;
            allowDownwardScroll = moveEngine.isDownwardScrollAllowed();
            allowUpwardScroll = moveEngine.isUpwardScrollAllowed();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction)
    {
        // Horizontal scrolling is disabled
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction)
    {
        // Vertical scrolling is backed by the pager's native horizontal scrolling
        return super.canScrollHorizontally(direction);
    }

    private static final class FadePageTransformer implements PageTransformer
    {
        @Override
        public void transformPage(View view, float position)
        {
            final float width = view.getWidth();
            final float height = view.getHeight();

            if (position < -1)
            { // [-Infinity,-1)
                // This page is off-screen.
                view.setAlpha(0);

            } else if (position <= 1)
            { // [-1,1]
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(width * -position);

                //set Y position to swipe in from top
                float yPosition = position * height;
                view.setTranslationY(yPosition);
            } else
            { // (1,+Infinity]
                // This page is off-screen.
                view.setAlpha(0);
            }
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        /*We capture the event here, but don't yet handle it. After
         * capturing we flip around the x and y components of the
         * motion event.
         */
        final float x = ev.getX();
        final float y = ev.getY();
        final int action = ev.getAction();

        // The start point is recorded in unswapped screen coordinates, so yDiff below is a real
        // vertical movement.
        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                //Ask the current page whether it allows scrolling in the
                //direction of the swipe; if not, the event is not intercepted.
                PagerAdapter adapter = getAdapter();
                // Whatever s returns for the current item is checked for ScrollEligibility. Other
                // adapters allow both directions.
                if (adapter instanceof FragmentPagerAdapter)
                {
                    Object instance = ((FragmentPagerAdapter) adapter)
                            .instantiateItem(this, getCurrentItem());
                    setupScrollEligibility(instance);
                }
                else if (adapter instanceof FragmentStatePagerAdapter)
                {
                    Object instance = ((FragmentStatePagerAdapter) adapter)
                            .instantiateItem(this, getCurrentItem());
                    setupScrollEligibility(instance);
                }
                else
                {
                    setupScrollEligibility(null);
                }

                float xDiff = (ev.getX() - startX);
                float yDiff = (ev.getY() - startY);
                // Returning false here skips the pager for this move. The event is left unswapped,
                // since no swap has happened yet.
                if (yDiff < 0)
                {//going upward
                    if (!allowUpwardScroll)
                    {
                        return false;
                    }
                } else if (yDiff > 0)
                {
                    if (!allowDownwardScroll)
                    {
                        return false;
                    }
                }
                break;
        }

        // The pager must see swapped coordinates. The second swap restores the event for child
        // views.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));

        /* Swap the x and y coordinates of the touch event. */
        swapXY(ev);
        return intercepted;
    }


    /**
     * The same swap-and-restore applies here, so callers get the event back in screen coordinates.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        /* Swap the x and y coordinates of the touch event. */
        boolean handled = super.onTouchEvent(swapXY(ev));

        /* Return the touch event to its previous state */
        swapXY(ev);

        return handled;
    }

    /**
     * Implemented by page objects to block vertical swipes in one direction.
     */
    public interface ScrollEligibility
    {
        boolean isDownwardScrollAllowed();

        boolean isUpwardScrollAllowed();
    }
}
