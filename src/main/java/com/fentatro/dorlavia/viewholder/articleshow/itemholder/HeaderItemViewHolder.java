/*
 * Shows an article's header media: one image taken from the first photo or video entry, a play
 * icon when the first entry is a video, and an expand icon when there is more to open. bindView
 * reads the header element through the controller, then sets the image, the play icon and the
 * expand icon in that order. Clicks on the expand icon or the image go to the controller's article
 * navigation, either to expand the header or to play the video.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import app.imageloader.ImageConfig;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderElement;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderItemType;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryHeaderVideoItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryPhotoViewItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.view.ViewUtils;
import com.fentatro.dorlavia.viewbinder.AppResources;
import com.sybezo.imageloader.imageview.TOIImageView;

import java.util.ArrayList;
import java.util.Iterator;

public class HeaderItemViewHolder extends RvViewHolder<ArticleDetailItemController> {
    View expandIcon;

    TOIImageView image;

    ImageView playIcon;

    public HeaderItemViewHolder(View view) {
        super(view);
        initView(view);
        initListeners(view);
    }

    /**
     * Assumes the bound item wraps an ArticleHeaderElement; any other element throws a
     * ClassCastException.
     */
    private ArticleHeaderElement getArticleHeaderElement() {
        return (ArticleHeaderElement) ((ArticleElementItem) getController().getItem()).getArticleElement();
    }

    /**
     * Scans the entries in order and returns the image of the first PHOTO or VIDEO entry, skipping
     * other types. For [DUMMY, VIDEO, PHOTO] it returns the video's image URL, and it returns null
     * when no entry matches.
     */
    private String getImageUrlForHeaderItem(ArticleHeaderElement articleHeaderElement) {
        Iterator it = articleHeaderElement.getArticleHeaderItems().iterator();
        while (it.hasNext()) {
            ArticleHeaderItem articleHeaderItem = (ArticleHeaderItem) it.next();
            if (ArticleHeaderItemType.PHOTO.equals(articleHeaderItem.getArticleHeaderItemType())) {
                return ((StoryPhotoViewItem) articleHeaderItem.getObject()).getImageSrc();
            }
            if (ArticleHeaderItemType.VIDEO.equals(articleHeaderItem.getArticleHeaderItemType())) {
                return ((StoryHeaderVideoItem) articleHeaderItem.getObject()).getImageURL();
            }
        }
        return null;
    }

    private void initListeners(View view) {
        this.expandIcon.setOnClickListener(this::expandIconClick);
        // This listener is found by the same id as the image field, so taps on the header image go
        // to headerIconClick.
        view.findViewById(AppResources.ViewIds.image).setOnClickListener(this::headerIconClick);
    }

    private void initView(View view) {
        this.image = view.findViewById(AppResources.ViewIds.image);
        this.playIcon = view.findViewById(AppResources.ViewIds.playIcon);
        this.expandIcon = view.findViewById(AppResources.ViewIds.expandIcon);
    }

    private void playVideo(StoryHeaderVideoItem storyHeaderVideoItem) {
        getController().getArticleShowNavigation().playIconClickVideo(storyHeaderVideoItem);
    }

    /**
     * Reads index 0, so the list must not be empty. The icon is hidden when the first entry is
     * DUMMY or the list is a single VIDEO, and shown otherwise, for example for [VIDEO, PHOTO] or
     * [PHOTO].
     */
    private void setExpandIconVisibility(ArrayList<ArticleHeaderItem> arrayList) {
        ArticleHeaderItem articleHeaderItem = arrayList.get(0);
        if (articleHeaderItem.getArticleHeaderItemType() != ArticleHeaderItemType.DUMMY) {
            if (arrayList.size() == 1 && articleHeaderItem.getArticleHeaderItemType() == ArticleHeaderItemType.VIDEO) {
                this.expandIcon.setVisibility(View.GONE);
            } else {
                this.expandIcon.setVisibility(View.VISIBLE);
            }
        } else {
            this.expandIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty URL uses the dummy article image as placeholder, and a real URL uses the
     * generic placeholder while loading. A null URL is passed on as an empty string.
     */
    private void setImageDrawable(String imageUrl) {
        int placeholderId = AppResources.drawable.ic_dummy_image_article_show;
        if (!TextUtils.isEmpty(imageUrl)) {
            placeholderId = AppResources.drawable.ic_image_placeholder;
        }

        image.loadImage(new ImageConfig.ImageConfigBuilder(imageUrl != null ? imageUrl : "")
                .setPlaceholderId(placeholderId)
                .build());
    }

    /**
     * Only a VIDEO first entry shows the icon here. Other types hide it.
     */
    private void setPlayIconVisibility(ArticleHeaderItem articleHeaderItem) {
        if (articleHeaderItem.getArticleHeaderItemType() == ArticleHeaderItemType.VIDEO) {
            this.playIcon.setVisibility(View.VISIBLE);
        } else {
            this.playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindView() {
        ArticleHeaderElement articleHeaderElement = getArticleHeaderElement();
        String imageUrlForHeaderItem = getImageUrlForHeaderItem(articleHeaderElement);
        setImageDrawable(imageUrlForHeaderItem);
        // get(0) throws on an empty header list, so binding needs at least one entry.
        setPlayIconVisibility(articleHeaderElement.getArticleHeaderItems().get(0));
        setExpandIconVisibility(articleHeaderElement.getArticleHeaderItems());
    }

    /**
     * Gives haptic feedback, then opens the expanded header for the whole element.
     */
    public void expandIconClick(View view) {
        ViewUtils.addHaptic(view);
        getController().getArticleShowNavigation().headerItemExpandClick(getArticleHeaderElement());
    }

    /**
     * Only the first entry decides. PHOTO expands the header without haptic feedback, VIDEO plays
     * that entry's video with haptic feedback, and any other type does nothing.
     */
    public void headerIconClick(View view) {
        ArticleHeaderElement articleHeaderElement = getArticleHeaderElement();
        ArticleHeaderItem articleHeaderItem = articleHeaderElement.getArticleHeaderItems().get(0);
        if (articleHeaderItem.getArticleHeaderItemType() == ArticleHeaderItemType.PHOTO) {
            getController().getArticleShowNavigation().headerItemExpandClick(articleHeaderElement);
        } else if (articleHeaderItem.getArticleHeaderItemType() == ArticleHeaderItemType.VIDEO) {
            ViewUtils.addHaptic(view);
            playVideo((StoryHeaderVideoItem) articleHeaderItem.getObject());
        }
    }

    /**
     * Nothing is subscribed in bindView, so there is nothing to release.
     */
    @Override
    protected void unBindView() {
    }
}
