/*
 * Shows a news article's cover media as a single recycler row containing a swipeable pager, or an
 * empty-state row when there are no items. bindItemView sets the row's arrows, video icon and "n
 * of total" indicator from items and currentPosition. CoverPageViewHolder keeps that state in step
 * as pages are selected or arrows tapped. The holder also pauses and resumes CoverVideoFragment
 * pages on page changes and on scroll, and moves the row and an image view at different rates for
 * a parallax effect. currentPosition is shared between the adapter and its holder, so a rebind
 * restores the last selected page.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.coverpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextView;
import com.velvodor.fenster.view.FensterVideoView;
import com.ixvevel.np.core.widget.SwipeControlledViewPager;
import com.ixvevel.np.data.model.news.detail.DETAILIMAGE;
import com.ixvevel.np.data.model.news.detail.DetailBlock;
import app.logging2.RemoteLogger;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import res.Ids;
import res.Layouts;

import java.util.List;

public class CoverPageListAdapter extends EmptyStateAdapter {

    /**
     * Null and empty are treated alike: both give zero data rows and the empty layout.
     */
    private List<DetailBlock> items = null;
    private int pageWidth;
    /**
     * Index of the selected cover page; onPageSelected writes it, and bindItemView and
     * updateNavArrows read it.
     */
    private int currentPosition;
    private View headerView;
    private FensterVideoView videoView;


    public CoverPageListAdapter(int viewTypeShift, int pageWidth) {
        super(viewTypeShift);
        this.pageWidth = pageWidth;

    }

    @Override
    protected int getDataCount() {
        // All cover items share one row, so the count is 1 for any non-empty list.
        return items != null && items.size() > 0 ? 1 : 0;
    }

    @Override
    protected int getItemViewTypeInternal(int position) {
        if (items == null || items.size() == 0) {
            return Layouts.coverPageEmpty;
        }
        return super.getItemViewTypeInternal(position);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        if (holder instanceof CoverPageViewHolder) {
            int count = items.size();
            // Any previous pager adapter is detached before the row is configured again.
            if (((CoverPageViewHolder) holder).pager.getAdapter() != null) {
                ((CoverPageViewHolder) holder).pager.setAdapter(null);
            }
            // Shows the next arrow, although the multi-item branch below recomputes both arrows
            // from currentPosition.
            if (count > 1) {
                ((CoverPageViewHolder) holder).nextArrow.setVisibility(View.VISIBLE);
            }
            // A single item gets no page indicator and no arrows. The video icon appears
            // only when that item is a DETAILIMAGE.
            if (count == 1) {
                DetailBlock item = items.get(0);
                if (item instanceof DETAILIMAGE) {
                    ((CoverPageViewHolder) holder).videoIcon.setVisibility(View.VISIBLE);
                } else {
                    ((CoverPageViewHolder) holder).videoIcon.setVisibility(View.GONE);
                }
                ((CoverPageViewHolder) holder).prevArrow.setVisibility(View.GONE);
                ((CoverPageViewHolder) holder).nextArrow.setVisibility(View.GONE);
                ((CoverPageViewHolder) holder).pageIndicator.setVisibility(View.GONE);
            } else {
                ((CoverPageViewHolder) holder).videoIcon.setVisibility(View.GONE);
                ((CoverPageViewHolder) holder).pageIndicator.setVisibility(View.VISIBLE);
                ((CoverPageViewHolder) holder).pageIndicator.setText(
                        currentPosition + 1 + " of " + items.size());
                // The indicator is 1-based: with 4 items and currentPosition 2 it reads "3 of 4".
                // A non-zero position is pushed back into the pager so a rebound row reopens on
                // the page last selected.
                if (currentPosition != 0) {
                    ((CoverPageViewHolder) holder).pager.setCurrentItem(currentPosition);
                }
                updateNavArrows((CoverPageViewHolder) holder);
            }

        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType,
                                                             int position) {
        // Only the base view type for this position gets a CoverPageViewHolder; the base adapter
        // creates the empty layout and any other type.
        return viewType == super.getItemViewTypeInternal(position) ? new CoverPageViewHolder(
                viewType, context, parent) : super
                .createViewHolder(context, parent, viewType, position);
    }

    /**
     * Returns null; no cover pager adapter is supplied here.
     */
    public CoverPagePagerAdapter getCoverPageAdapter() {
        return null;
    }

    private void updateNavArrows(CoverPageViewHolder holder) {
        if (items != null) {
            // With 4 items, position 0 shows only the next arrow, 3 shows only the previous one,
            // and 1 or 2 show both. With one item, position 0 would match the first branch, but
            // bindItemView hides both arrows for that case without calling this.
            int last = items.size() - 1;
            if (currentPosition == 0) {
                holder.prevArrow.setVisibility(View.GONE);
                holder.nextArrow.setVisibility(View.VISIBLE);
            } else if (currentPosition == last) {
                holder.prevArrow.setVisibility(View.VISIBLE);
                holder.nextArrow.setVisibility(View.GONE);
            } else {
                holder.prevArrow.setVisibility(View.VISIBLE);
                holder.nextArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setVideoView(FensterVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Stops the page's video, when one is set and playing.
     */
    public void stopVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }


    public class CoverPageViewHolder extends TypedItemAdapter.TypedViewHolder implements ViewPager.OnPageChangeListener {

        /**
         * Each arrow moves the pager by one page, and any view other than prevArrow counts as
         * next. updateNavArrows hides the arrow at each end, so no move past the first or last
         * page is offered.
         */
        private final View.OnClickListener navClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                int pos = pager.getCurrentItem();
                if (id == Ids.prevArrow) {
                    pager.setCurrentItem(pos - 1);
                } else {
                    pager.setCurrentItem(pos + 1);
                }
            }

        };

        private final SwipeControlledViewPager pager;
        private final ImageView nextArrow;
        private final ImageView prevArrow;
        private final ImageView videoIcon;
        private final CustomFontTextView pageIndicator;


        protected CoverPageViewHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);
            // The row layout must contain these ids with these view types. The holder registers
            // itself for page changes so the indicator and arrows follow swipes.
            pager = (SwipeControlledViewPager) findView(Ids.coverPager);
            prevArrow = (ImageView) findView(Ids.prevArrow);
            prevArrow.setOnClickListener(navClickListener);
            nextArrow = (ImageView) findView(Ids.nextArrow);
            nextArrow.setOnClickListener(navClickListener);
            videoIcon = (ImageView) findView(Ids.videoIcon);
            pageIndicator = (CustomFontTextView) findView(Ids.pageIndicator);
            pager.addOnPageChangeListener(this);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Child i of the pager is taken as page i. A missing child gives null, which fails
            // both instanceof checks and is skipped. Every video page except the selected one is
            // paused.
            int count = items.size();
            for (int i = 0; i < count; i++) {
                CoverPageItemView view = (CoverPageItemView) pager.getChildAt(i);
                if (i != position) {
                    if (view instanceof CoverVideoFragment) {
                        ((CoverVideoFragment) view).pauseVideo();
                    }
                } else if (view instanceof CoverVideoFragment) {
                    ((CoverVideoFragment) view).resumeVideo();
                }
            }
            pageIndicator.setText(position + 1 + " of " + count);
            // Stored on the adapter so the next bindItemView restores this page.
            currentPosition = position;
            updateNavArrows(this);
        }

        /**
         * Scrolling the row up by more than 75 percent of its height pauses the current video.
         * Example: with a row height of 400, scrolly -320 gives 80 percent and pauses, while -200
         * gives 50 and plays. Zero or positive scroll plays, and an invisible row always pauses.
         */
        public void updateVideoPlayback(boolean visibleToUser, int scrolly) {
            if (visibleToUser) {
                if (scrolly < 0) {
                    scrolly = -scrolly;
                    int percent = (int) (scrolly * 100.0f / getItemView().getHeight());
                    if (percent > 75) {
                        pauseVideo();
                    } else {
                        playVideo();

                    }
                } else {
                    playVideo();
                }
            } else {
                pauseVideo();
            }
        }

        private void playVideo() {
            // As in onPageSelected, child i of the pager is page i.
            CoverPageItemView view = (CoverPageItemView) pager.getChildAt(pager.getCurrentItem());
            if (view instanceof CoverVideoFragment) {
                ((CoverVideoFragment) view).resumeVideo();
            }
        }

        private void pauseVideo() {
            CoverPageItemView view = (CoverPageItemView) pager.getChildAt(pager.getCurrentItem());
            if (view instanceof CoverVideoFragment) {
                ((CoverVideoFragment) view).pauseVideo();
            }
        }

        /**
         * While scrolling (finished false), a negative scrolly moves the row by two thirds of it
         * and the image the other way by one third. Integer division truncates toward zero, so
         * scrolly -100 gives row -67 and image 33. A positive scroll resets both to 0.
         */
        public void applyParallax(View imageView, float targetPosition, int scrolly, int bottomSpace,
                                  int topSpace, boolean finished) {
            int finalYPos = 0;
            if (!finished) {
                if (scrolly < 0) {
                    getItemView().scrollTo(0, scrolly - scrolly / 3);
                    scrollViewTo(imageView, -scrolly / 3);
                } else {
                    getItemView().scrollTo(0, 0);
                    scrollViewTo(imageView, 0);
                }
            } else {

                // After scrolling ends, the row settles at one third of scrolly and the image at
                // the opposite value, so scrolly -90 gives row -30 and image 30. Past
                // -bottomSpace, a negative topSpace pins both at 0 instead.
                if (scrolly < -bottomSpace) {
                    finalYPos = scrolly / 3;
                    if (topSpace < 0) {
                        finalYPos = 0;
                    }
                    getItemView().scrollTo(0, finalYPos);
                    scrollViewTo(imageView, -finalYPos);

                } else if (scrolly < 0) {
                    finalYPos = scrolly / 3;
                    getItemView().scrollTo(0, finalYPos);
                    scrollViewTo(imageView, -finalYPos);
                    RemoteLogger.debug("PARRALAX", scrolly + " : " + finalYPos);
                } else {
                    getItemView().scrollTo(0, 0);
                    scrollViewTo(imageView, 0);
                }
                // Logs the scroll value and final offset for every finished call.
                RemoteLogger.debug("PARRALAX", scrolly + " : " + finalYPos);
            }
        }

        /**
         * A null image is allowed; in that case only the row scrolls.
         */
        private void scrollViewTo(View image, int yPos) {
            if (image != null) {
                image.scrollTo(0, yPos);
            }
        }
    }
}
