/*
 * Detail ads adapter that renders photo-story items with its own view holder and leaves every
 * other item type to DetailAdsAdapter. createViewHolder chooses the holder by the item at the
 * position, and bindCustomItem binds only PHOTOSTORYDETAILITEM items. The cast to
 * PhotoStoryViewHolder depends on those two checks matching the same item types.
 */
package app.ui.article;

import app.resources2.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.news.detail.PHOTOSTORYDETAILITEM;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.sybezo.imageloader.imageview.TOIImageView;

import ads.detail.DetailAdsAdapter;
import app.ads.model.AdModelBase;
import app.feed.AppUtils;
import app.feed.ImageHelper;
import app.recycler2.TypedItemAdapter;

public class PhotoStoryAdapter<T extends PHOTOSTORYDETAILITEM> extends DetailAdsAdapter<T> {

    public PhotoStoryAdapter(int layoutId, PublicationsManager.PubLang pubLang) {
        super(layoutId, pubLang);
    }

    @Override
    protected void bindCustomItem(TypedItemAdapter.TypedViewHolder vh, int position, AdModelBase item) {
        // Other item types are not bound here.
        if (item instanceof PHOTOSTORYDETAILITEM) {
            bindStoryItem((PhotoStoryViewHolder) vh, (PHOTOSTORYDETAILITEM) item);
        }
    }

    @Override
    protected String getScreenName() {
        return "photogallery";
    }

    private void bindStoryItem(PhotoStoryViewHolder viewHolder, PHOTOSTORYDETAILITEM item) {
                ImageHelper.loadImage(viewHolder.imageView, item.getImage());
        viewHolder.titleView.setText(item.getHeadline());
        if (!TextUtils.isEmpty(item.getCaption()))
            viewHolder.descriptionView.setText(item.getCaption());
        else
            viewHolder.descriptionView.setText("");
        // The caption size is set through AppUtils on every bind, not once per holder.
        viewHolder.descriptionView.setTextSize(AppUtils.getAdjustedFontSize(viewHolder.descriptionView.getContext(),8.0F));
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        AdModelBase item = getItemAt(position);
        if (item instanceof PHOTOSTORYDETAILITEM) {
            PhotoStoryViewHolder viewHolder = new PhotoStoryViewHolder(layoutId, context, parent);
            return viewHolder;
        }
        // Items that are not photo stories get the base adapter's holder.
        return super.createViewHolder(context, parent, layoutId, position);
    }

    private static class PhotoStoryViewHolder extends TypedItemAdapter.TypedViewHolder {
        public TOIImageView imageView;
        public LanguageFontTextView titleView;
        public LanguageFontTextView descriptionView;


        public PhotoStoryViewHolder(int layoutId, Context context, ViewGroup parent) {
            super(layoutId, context, parent);
            // Views are looked up once per holder, and the image placeholder is set when the
            // holder is created.
            imageView = (TOIImageView) findView(ViewIds.storyImage);
            titleView = (LanguageFontTextView) findView(ViewIds.storyHeadline);
            descriptionView =  (LanguageFontTextView) findView(ViewIds.storyCaption);
            ImageHelper.setPlaceholderImage(imageView,8);
        }
    }

}
