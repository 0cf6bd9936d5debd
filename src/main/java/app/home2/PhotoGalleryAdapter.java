/*
 * Binds gallery items into rows that show an image, a localized title and a badge. One flag chosen
 * at construction switches between video and photo mode: it shows or hides the badge and picks the
 * list name reported to the parent. Row views come from the nested holder, which looks up its
 * three views once and sets a placeholder image.
 */
package app.home2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.sybezo.imageloader.imageview.TOIImageView;

import app.feed.ImageHelper;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;
import app.viewpool.ViewPool;

public class PhotoGalleryAdapter<T extends GenericListItem> extends HomeListAdapter<T> {
   private final boolean videoMode;

   public PhotoGalleryAdapter(int viewType, boolean videoMode, PublicationsManager.PubLang lang, ViewPool viewPool) {
      super(viewType, lang, viewPool);
      this.videoMode = videoMode;
   }

   @Override
   public void bindOtherItem(TypedItemAdapter.TypedViewHolder holder, int position, GenericListItem item) {
      // Holders of other types are left untouched.
      if (holder instanceof PhotoGalleryAdapter.PhotoGalleryHolder) {
         PhotoGalleryAdapter.PhotoGalleryHolder galleryHolder = (PhotoGalleryAdapter.PhotoGalleryHolder) holder;
         this.setLanguageByItem(galleryHolder.title, item);
         // Items of type 1 or 27 still get the language and theme but no new title text, so the
         // view keeps whatever text it already had.
         if (item.getType() != 1 && item.getType() != 27) {
            galleryHolder.title.setText(item.getTitle());
         }

         ImageHelper.loadImage(galleryHolder.image, item.getImageData());
         galleryHolder.badge.setVisibility(this.videoMode ? View.VISIBLE : View.GONE);
         this.applyThemeForKey(galleryHolder.title, null, item.getUID());
      }

   }

   @Override
   protected String getListName() {
      String listName;
      // The name is Video in video mode and photogallery otherwise.
      if (this.videoMode) {
         listName = "Video";
      } else {
         listName = "photogallery";
      }

      return listName;
   }

   @Override
   public TypedItemAdapter.TypedViewHolder createOtherViewHolder(Context context, ViewGroup parent, int layoutId, int viewType) {
      return new PhotoGalleryAdapter.PhotoGalleryHolder<>(layoutId, context, parent);
   }

   public static class PhotoGalleryHolder<T> extends TypedItemAdapter.TypedViewHolder {
      private final TOIImageView image;
      private final LanguageFontTextView title;
      private final View badge;

      protected PhotoGalleryHolder(int layoutId, Context context, ViewGroup parent) {
         super(layoutId, context, parent);
         this.image = (TOIImageView) this.findView(ViewIds.galleryImage);
         this.title = (LanguageFontTextView) this.findView(ViewIds.galleryTitle);
         this.badge = this.findView(ViewIds.videoBadge);
         // The placeholder is set once when the holder is made, before any item is bound.
         ImageHelper.setPlaceholderImage(this.image, 8);
      }
   }
}
