/*
 * Binds generic list items as image-and-caption article cells on top of HomeListAdapter.
 * createOtherViewHolder makes an ArticleViewHolder for every view type routed to it, and
 * bindOtherItem fills the image from the item's thumbnail or a placeholder, then sets or hides the
 * caption.
 */
package app.listing3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.home2.HomeListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.viewpool.ViewPool;

public class ArticleAdapter<T extends GenericListItem> extends HomeListAdapter<T> {

    public ArticleAdapter(int templateId, PublicationsManager.PubLang lang, ViewPool viewPool) {
        super(templateId, lang, viewPool);
    }

    @Override
    public void bindOtherItem(TypedItemAdapter.TypedViewHolder holder,
                              int position,
                              GenericListItem genericItem) {
        // Holders of any other type are left unbound here.
        if (holder instanceof ArticleViewHolder) {
            bindArticle((ArticleViewHolder) holder, genericItem);
        }
    }

    private void bindArticle(ArticleViewHolder holder, GenericListItem genericItem) {
        // A null holder or item leaves the cell as it was.
        if (holder != null && genericItem != null) {
            setLanguageByItem(ArticleViewHolder.getCaptionView(holder), genericItem);
            // Items without a thumbnail show the placeholder drawable and load no image.
            if (genericItem.getThumbnail() != null) {
                ArticleViewHolder.getImageView(holder).loadImage(
                        genericItem.getThumbnail(), getRequestManager().getImageCache());
            } else {
                ArticleViewHolder.getImageView(holder).setDefaultImageResId(DrawableIds.placeholder_image);
            }
            // This runs after setLanguageByItem on the same view, so the title and its visibility
            // are set last here. An empty title hides the caption.
            setTextOrHide(ArticleViewHolder.getCaptionView(holder), genericItem.getTitle());
        }
    }

    private void setTextOrHide(TextView textView, CharSequence text) {
        // TextUtils.isEmpty also covers null, so a null or empty title hides the view with GONE,
        // freeing its space, and a later non-empty title makes it visible again.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }


    @Override
    protected String getListName() {
        return "Article";
    }


    @Override
    public TypedItemAdapter.TypedViewHolder createOtherViewHolder(Context context,
                                                                  ViewGroup parent,
                                                                  int itemViewType,
                                                                  int recyclerViewType) {
        // Every view type routed here gets an ArticleViewHolder.
        return new ArticleAdapter.ArticleViewHolder<>(itemViewType, context, parent);
    }

    public static class ArticleViewHolder<T> extends TypedItemAdapter.TypedViewHolder {
        private NPNetworkImageView imageView;
        private LanguageFontTextView captionView;


        protected ArticleViewHolder(int itemViewType,
                                    Context context,
                                    ViewGroup parent) {
            super(itemViewType, context, parent);

            imageView=(NPNetworkImageView) findView(ViewIds.item_image);
            // The placeholder is set at creation, so the image view has a default before any item
            // is bound.
            imageView.setDefaultImageResId(DrawableIds.placeholder_image);
            captionView=(LanguageFontTextView) findView(ViewIds.item_title);
        }

        /**
         * These static accessors take the holder explicitly and return the views found in its
         * constructor.
         */
        public static LanguageFontTextView getCaptionView(ArticleAdapter.ArticleViewHolder holder) {
            return holder.captionView;
        }

        public static NPNetworkImageView getImageView(ArticleAdapter.ArticleViewHolder holder) {
            return holder.imageView;
        }
    }
}
