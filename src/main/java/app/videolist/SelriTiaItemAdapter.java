/*
 * Binds each entry of a live blog's detail list into a row with a date, a title link, an optional
 * description or quote, and a media block. The entry type chooses what shows: t shows text or a
 * quote, m shows an image with a description whose links respond to taps, and v shows an image
 * with a play icon. Taps on the title open the entry's link as a web page, and taps on the media
 * block open the video player for video entries only.
 */
package app.videolist;

import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.ImageHelper;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ColorIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.text.LinkClickMovementMethod;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.selritia.SelriTiaDetailListItem;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.sybezo.imageloader.imageview.TOIImageView;

public class SelriTiaItemAdapter<T extends SelriTiaDetailListItem> extends ItemListAdapter<T> {
    private final FragmentActivity activity;
    private final URLS urls;
    private final String title;
    private final PublicationsManager.PubLang pubLang;
    private final String sectionType;

    public SelriTiaItemAdapter(FragmentActivity activity, URLS urls, String title, String sectionType, PublicationsManager.PubLang pubLang) {
        super(ResourceIds.selriTiaItem);
        this.activity = activity;
        this.urls = urls;
        this.title = title;
        this.sectionType = sectionType;
        this.pubLang = pubLang;

    }

    /**
     * Gives haptic feedback, then opens the URL as an HTML page under the adapter's title, with an
     * empty bundle and the fixed source tag.
     */
    private void openWebView(String url,View v) {
        ImageHelper.addHapticFeedback(v);
        Bundle bundle = new Bundle();
        DeeplinkLauncher.openHtmlPage(bundle, activity, url, title, true, false, pubLang, "webviewother");

    }

    /**
     * Acts only for type v, compared ignoring case; for other types a tap does nothing. The bundle
     * repeats the section type and title under the sectionType and video_title keys.
     */
    private void openVideo(SelriTiaDetailListItem item,View v) {
        if (item.getType().equalsIgnoreCase("v")) {
            ImageHelper.addHapticFeedback(v);
            Bundle b = new Bundle();
            b.putString("sectionType", sectionType);
            b.putString("video_title", title);
            DeeplinkLauncher.openVideoPlayer(activity, urls, title, sectionType, item.getVideoUrl(), true, pubLang, null, false, null,b);

        }
    }
    /**
     * Besides empty or null text, the literal string Null in any letter case also hides the view,
     * so a serialized missing value never shows as text.
     */
    private void setTextOrHide(final TextView view, final CharSequence text) {
        if (!TextUtils.isEmpty(text)&& !text.toString().equalsIgnoreCase("Null")) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void setTextColorByState(final TextView view, final boolean activateColor) {
        if (activateColor) {
            view.setTextColor(AppUtils.getColorCompat(view.getContext(),ColorIds.linkEnabled));
        } else {
            view.setTextColor(AppUtils.getColorCompat(view.getContext(), ColorIds.linkDisabled));
        }
    }

    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, final int position, final T item) {
        super.onBindItem(holder, position, item);
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // Holders are recycled, so every optional view is hidden first and each type branch below
        // turns on only what it needs. Without this, a text row could keep the image or play icon
        // of an earlier video row.
        viewHolder.containerView.setVisibility(View.GONE);
        viewHolder.playIconView.setVisibility(View.GONE);
        viewHolder.quoteView.setVisibility(View.GONE);
        viewHolder.descriptionView.setVisibility(View.GONE);

        viewHolder.headlineView.setText(item.getShortDateTime());
        String link = item.getLink();
        boolean isValidLink = URLUtil.isValidUrl(link);
        // Relative links are resolved against the site host
        if (!isValidLink && UrlHelper.hasText(link) && !link.trim().equalsIgnoreCase("null") && link.startsWith("/")) {
            // For example, the link /news/1 becomes the fixed host followed by /news/1 and is then
            // treated as valid. Links that are blank, the text null, or not starting with a slash
            // stay invalid.
            link = "http://newsportal.example" + link;
            isValidLink = true;
        }

        setTextColorByState(viewHolder.linkView, isValidLink);
        // An invalid link is neither clickable nor enabled, and a later bind with a valid link
        // turns both back on.
        if (!isValidLink) {
            viewHolder.linkView.setClickable(false);
            viewHolder.linkView.setEnabled(false);
        } else {
            viewHolder.linkView.setClickable(true);
            viewHolder.linkView.setEnabled(true);
        }

        setTextOrHide(viewHolder.linkView, item.getTitle());
        // The lambda needs a final copy, because link may have been reassigned above.
        final String linkUrl = link;
        viewHolder.linkView.setOnClickListener(v -> openWebView(linkUrl,v));

        // A type that matches none of t, m or v leaves the media block, description and quote
        // hidden.
        if (item.getType().equalsIgnoreCase("t")) {
            final String descriptionXml = item.getDescriptionXml();
            if (TextUtils.isEmpty(descriptionXml) || "null".equalsIgnoreCase(descriptionXml)) {
                setTextOrHide(viewHolder.descriptionView, item.getSmallDesc());

            } else {
                // When description HTML exists, the title is shown again in quotes and italics, so
                // Foo becomes "Foo" in italics. This replaces the plain title set above, and the
                // description HTML fills the quote view.
                String title="<i>\""+item.getTitle()+"\"</i>";
                setTextOrHide(viewHolder.linkView,UrlHelper.fromHtml(title));
                final CharSequence descImp= UrlHelper.fromHtml(item.getDescriptionXml());
                setTextOrHide(viewHolder.quoteView, descImp);


            }
        } else if (item.getType().equalsIgnoreCase("m")) {
            viewHolder.containerView.setVisibility(View.VISIBLE);
            // The movement method makes links inside the description respond to taps and carries
            // the fixed Live Blog label.
            viewHolder.descriptionView.setMovementMethod(new LinkClickMovementMethod(pubLang,"Live Blog"));
            setTextOrHide(viewHolder.descriptionView, item.getSmallDesc());
            ImageHelper.loadImage(viewHolder.imageView, item.getImage());
        } else if (item.getType().equalsIgnoreCase("v")) {
            viewHolder.containerView.setVisibility(View.VISIBLE);
            viewHolder.playIconView.setVisibility(View.VISIBLE);
            ImageHelper.loadImage(viewHolder.imageView, item.getImage());

        }

        // The listener is set for every type, but openVideo returns early unless the type is v.
        viewHolder.containerView.setOnClickListener(v -> openVideo(item,v));
    }


    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int depth) {
        return new ItemViewHolder(viewType, context, parent, pubLang.languageId);
    }

    public static class ItemViewHolder extends TypedItemAdapter.TypedViewHolder {
        public final FrameLayout containerView;
        public final TOIImageView imageView;
        public final ImageView playIconView;
        public final TextView headlineView;
        public final LanguageFontTextView linkView;
        public final LanguageFontTextView descriptionView;
        public final LanguageFontTextView quoteView;

        /**
         * The placeholder image and the language are applied once here, not on each bind.
         */
        protected ItemViewHolder(int viewType, Context context, ViewGroup parent, int languageId) {
            super(viewType, context, parent);
            containerView = (FrameLayout) findView(ViewIds.mediaContainer);
            imageView = (TOIImageView) findView(ViewIds.mediaImage);
            playIconView = (ImageView) findView(ViewIds.playIcon);
            headlineView = (TextView) findView(ViewIds.dateTime);
            linkView = (LanguageFontTextView) findView(ViewIds.title);
            descriptionView = (LanguageFontTextView) findView(ViewIds.description);
            quoteView=(LanguageFontTextView) findView(ViewIds.quote);
            ImageHelper.setPlaceholderImage(imageView, 8);

            linkView.setLanguage(languageId);
            descriptionView.setLanguage(languageId);
            quoteView.setLanguage(languageId);
        }


        /**
         * Zero top and bottom offsets make consecutive rows sit flush while keeping the computed
         * side spacing.
         */
        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager parent, int direction) {
            outRect.set(outRect.left, 0, outRect.right, 0);
        }
    }


}
