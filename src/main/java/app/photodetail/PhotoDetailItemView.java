/*
 * Builds and binds one photo page. inflateItemView inflates a layout with no parent, keeps its
 * zoom image, locked and unlocked views as fields, fills the title, caption, counter and language
 * label, and returns the view to the caller. Overlay visibility lives in the shared
 * SyncStateCache, so a tap on one page's image or caption container changes the state that pages
 * inflated later start in, and the OnDataReadyListener is told of each change. The zoom image
 * reports connectivity back through onNetworkChanged, which swaps the locked and unlocked views
 * and reloads the stored image URL.
 */
package app.photodetail;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.photo.detail.PhotoDetailItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.NativeUrlManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.widget.NetworkControlledZoomImageView;

import app.analytics3.SyncStateCache;
import app.embed.TextUtils2;
import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.news.constants.BreakingNewsState;
import app.resources2.AnimationResources;
import app.resources2.BoolRes;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.resources5.ResourceHelper;
import app.volley.VolleyCacheManager;
import app.volley.VolleyRequestHelper;

import java.util.ArrayList;

public class PhotoDetailItemView extends RelativeLayout implements NetworkControlledZoomImageView.NetworkChangedCallback {

    private NetworkControlledZoomImageView zoomImageView;
    /**
     * Set at construction; only the value 16 changes behaviour, turning the title into plain text
     * with a trailing badge.
     */
    private int layoutType;
    private View unlockedView;
    private View lockedView;
    /**
     * Resolved by bindImage and reused by loadImage, so a reconnect reloads the same image.
     */
    private ImageUrl currentImageUrl;
    private VolleyRequestHelper imageDimens;
    /**
     * When true, bindImage builds a native URL even for http URLs, unless the resource flag forces
     * remote URLs.
     */
    private boolean forceLocalImage;

    /**
     * Collapsed caption height; the toggle compares the caption's max lines against this value to
     * tell whether it is collapsed.
     */
    private int maxLines = 3;

    public PhotoDetailItemView(Context context, int layoutType) {
        super(context);
        this.layoutType = layoutType;
    }

    /**
     * The parent's language wins. For example, a publication with languageId 5 whose parent has 2
     * yields 2, and one without a parent yields its own id.
     */
    private int resolveLanguageId(PublicationsManager.PubLang pubLang) {
        int languageId = pubLang.languageId;
        if (pubLang.parent != null) {
            languageId = pubLang.parent.languageId;
        }
        return languageId;
    }

    /**
     * For layout type 16 a space is appended and an ImageSpan draws the badge over it, so "Storm"
     * becomes "Storm " with the badge at index 5. This path skips HTML parsing, while every other
     * type parses the title as HTML. An empty title leaves the view's text as it was.
     */
    private void bindTitle(LanguageFontTextView title, PhotoDetailItem item, int languageId) {
        title.setLanguage(languageId);
        if (!TextUtils.isEmpty(item.getTitle())) {
            if (layoutType == 16) {
                SpannableString spannableString = new SpannableString(item.getTitle() + " ");
                spannableString.setSpan(new ImageSpan(title.getContext(), DrawableIds.titleBadge), spannableString.length() - 1, spannableString.length(), 0);
                title.setText(spannableString);
            } else {
                title.setText(TextUtils2.fromHtml(item.getTitle()));
            }
        }
    }

    /**
     * setLines fixes the caption at maxLines, so it starts collapsed. HTML breaks become spaces
     * before parsing, so "A<br>B" shows as "A B". An empty caption hides both the caption and the
     * read toggle.
     */
    private void bindCaption(LanguageFontTextView caption,PhotoDetailItem item,ImageView read,int languageId){
        caption.setLanguage(languageId);
        caption.setLines(maxLines);
        if (!TextUtils.isEmpty(item.getCaption())) {
            caption.setVisibility(View.VISIBLE);
            caption.setText(TextUtils2.fromHtml(item.getCaption().replaceAll("<br>", " ")));
        }else{
            caption.setVisibility(View.GONE);
            read.setVisibility(View.GONE);
        }
        // Show the read toggle only when the caption needs more than maxLines.
        caption.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // This runs after every layout, including the one that follows an expand, so the
                // toggle stays visible while the expanded text is longer than maxLines.
                if (caption.getLineCount()<=maxLines){
                    read.setVisibility(View.GONE);
                }else{
                    read.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * With the overlay on, a tap switches the caption between maxLines and unlimited lines,
     * mirrors that in the static BreakingNewsState.enabled and swaps the read icon. With it off,
     * the tap only turns the overlay on; hiding it is left to the image tap.
     */
    private void setupToggle(final View container, final LanguageFontTextView caption, final ImageView read, final PhotoDetailFragment.OnDataReadyListener overlayListener){
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SyncStateCache cache = SyncStateCache.getInstance(getContext());
                if (cache.isOverlayEnabled()) {
                    if (androidx.core.widget.TextViewCompat.getMaxLines(caption) == maxLines) {
                        caption.setMaxLines(Integer.MAX_VALUE);
                        BreakingNewsState.enabled=true;
                        read.setImageResource(DrawableIds.readLessIcon);
                    } else {
                        caption.setMaxLines(maxLines);
                        BreakingNewsState.enabled=false;
                        read.setImageResource(DrawableIds.readMoreIcon);
                    }
                } else {
                    cache.setOverlayEnabled(true);
                    showOverlay(container, overlayListener);
                }
            }
        });
    }

    /**
     * Nothing happens before inflateItemView finds the unlocked view. The label uses pubLang's own
     * language id, not the parent id used for the title and caption. With the Volley cache
     * disabled the unlocked view replaces the locked one; otherwise only the locked view is made
     * visible.
     */
    private void bindLanguageLabel(PublicationsManager.PubLang pubLang){
        if(unlockedView!=null) {
            int langId = pubLang.languageId;
            String langText = ManagersHub.getInstance(getContext()).getTranslationsById(langId).getLanguageText();
            final LanguageFontTextView langTv = (LanguageFontTextView) unlockedView.findViewById(ViewIds.languageText);
            langTv.setLanguage(langId);
            langTv.setText(langText);
            if (!VolleyCacheManager.getInstance().isEnabled()) {
                setViewVisibility(VISIBLE, unlockedView);
                setViewVisibility(GONE, lockedView);
            } else {
                setViewVisibility(VISIBLE, lockedView);
            }
        }
    }

    /**
     * The URL changes only when the item's URL has at least one sub-image. Then a native URL built
     * from the publication and the item UID is used if remote URLs are not forced and the URL is
     * non-http or forceLocalImage is set; otherwise the first sub-image is used.
     */
    private void bindImage(final View container,PhotoDetailItem item,PublicationsManager.PubLang pubLang,final PhotoDetailFragment.OnDataReadyListener overlayListener){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) zoomImageView.getLayoutParams();
        params.width = AppUtils.getScreenWidth(getContext());
        zoomImageView.setLayoutParams(params);
        zoomImageView.setIsCroppingEnabled(false);

        currentImageUrl = item.getImageUrl();

        if (currentImageUrl != null && currentImageUrl.subImages != null && currentImageUrl.subImages.size() > 0) {
            if (!getResources().getBoolean(BoolRes.useRemoteImageUrls) && (!currentImageUrl.url.startsWith("http") || forceLocalImage)) {
                currentImageUrl = UrlHelper.getNativeImageUrl(NativeUrlManager.getInstance().findNativeUrl(pubLang), item.getUID());
            } else {
                currentImageUrl = currentImageUrl.subImages.get(0);
            }
        }

        loadImage();
        // Each tap flips the shared overlay flag and animates the caption container in or out to
        // match.
        zoomImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SyncStateCache cache = SyncStateCache.getInstance(getContext());
                if (!cache.isOverlayEnabled()) {
                    cache.setOverlayEnabled(true);
                    showOverlay(container, overlayListener);
                } else {
                    cache.setOverlayEnabled(false);
                    hideOverlay(container, overlayListener);
                }
            }
        });

    }

    /**
     * current holds the page position at index 0 and the total at index 1. The fields are set
     * before the bind helpers run, because bindImage and loadImage read zoomImageView,
     * forceLocalImage and imageDimens.
     */
    public View inflateItemView(boolean forceLocalImage, LayoutInflater inflater, ArrayList<Integer> current, PhotoDetailItem item, VolleyRequestHelper imageDimens, PublicationsManager.PubLang pubLang, PhotoDetailFragment.OnDataReadyListener overlayListener) {
        int languageId = resolveLanguageId(pubLang);
        this.forceLocalImage = forceLocalImage;
        this.imageDimens = imageDimens;
        View itemView = inflater.inflate(LayoutIds.photoDetailItemView, null);
        zoomImageView = (NetworkControlledZoomImageView) itemView.findViewById(ViewIds.zoomImage);
        unlockedView = itemView.findViewById(ViewIds.unlockedView);
        lockedView = itemView.findViewById(ViewIds.lockedView);
        // The locked view starts visible; bindLanguageLabel and onNetworkChanged may later swap it
        // for the unlocked one.
        setViewVisibility(VISIBLE, lockedView);
        zoomImageView.setNetWorkChangedCallback(this);
        View container = itemView.findViewById(ViewIds.captionContainer);
        LanguageFontTextView title = (LanguageFontTextView) itemView.findViewById(ViewIds.titleText);
        TextView countText = (TextView) itemView.findViewById(ViewIds.countText);
        LanguageFontTextView caption = (LanguageFontTextView) itemView.findViewById(ViewIds.captionText);
        ImageView read = (ImageView) itemView.findViewById(ViewIds.readToggle);
        //////////////////////////binding content to views////////////////////////
        bindTitle(title,item,languageId);
        // Matches the container to the shared flag, so a new page opens with the overlay as it was
        // last set.
        container.setVisibility(SyncStateCache.getInstance(getContext()).isOverlayEnabled() ? View.VISIBLE : View.GONE);
        bindCaption(caption,item,read,languageId);
        bindImage(container,item,pubLang,overlayListener);
        //////////setting lang label and lang text based on connection
        bindLanguageLabel(pubLang);
        //////////////setting click to lock and unlock caption
        setupToggle(container,caption,read,overlayListener);




        //////////handling count

        if (current.get(1).intValue() == 1) {
            countText.setVisibility(View.GONE);

        } else {
            // For current [2, 5] this shows "2/5"; a total of 1 hides the counter instead.
            countText.setText(String.valueOf(current.get(0)) + "/" + String.valueOf(current.get(1)));
        }

        return itemView;
    }

    /**
     * The placeholder is set before the load starts. Loading is skipped until the view, the URL
     * and the image helper are all set.
     */
    private void loadImage() {
        if (zoomImageView != null && currentImageUrl != null && imageDimens != null) {
            zoomImageView.setImageDrawable(ResourceHelper.getDrawable(getContext(), DrawableIds.imagePlaceholder));
            zoomImageView.loadImage(currentImageUrl, imageDimens.getImageCache());
        }
    }

    private void setViewVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The listener receives true when the overlay hides and false when it shows.
     */
    private void hideOverlay(View container, PhotoDetailFragment.OnDataReadyListener overlayListener) {
        overlayListener.onDataReady(true);
        container.startAnimation(AnimationUtils.loadAnimation(getContext(), AnimationResources.overlayOut));
        container.setVisibility(View.GONE);
    }

    private void showOverlay(View container, PhotoDetailFragment.OnDataReadyListener  overlayListener) {
        overlayListener.onDataReady(false);
        container.startAnimation(AnimationUtils.loadAnimation(getContext(), AnimationResources.overlayIn));
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored before inflateItemView assigns the image view. When connected, the unlocked view is
     * hidden, the locked one is shown and the stored URL is reloaded; when disconnected, the views
     * are swapped back without a reload.
     */
    @Override
    public void onNetworkChanged(boolean connected) {
        if (zoomImageView != null) {
            if (connected) {
                setViewVisibility(GONE, unlockedView);
                setViewVisibility(VISIBLE, lockedView);
                loadImage();
            } else {
                setViewVisibility(VISIBLE, unlockedView);
                setViewVisibility(GONE, lockedView);
            }
        }
    }

}
