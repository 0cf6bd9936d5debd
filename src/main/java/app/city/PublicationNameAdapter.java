/*
 * Shows one row holding a publication's name, looked up by publication id through ManagersHub on
 * every bind so it follows the current translations. The same publication id is what the row's
 * text view receives as its language id when the holder is created.
 */
package app.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;

public class PublicationNameAdapter extends EmptyStateAdapter {
    private int publicationId;

    public PublicationNameAdapter(int viewType, int publicationId) {
        super(viewType);
        this.publicationId = publicationId;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        PublicationNameViewHolder viewHolder = (PublicationNameViewHolder) holder;
        // A null holder skips binding entirely.
        if (viewHolder != null) {
            ManagersHub managersHub = ManagersHub.getInstance(PublicationNameViewHolder.getNameText(viewHolder).getContext());
            String title = managersHub.getTranslationsById(publicationId).getPublicationName();
            // A null or empty name writes an empty string, so a reused row never keeps a previous
            // name.
            if (!TextUtils.isEmpty(title)) {
                PublicationNameViewHolder.getNameText(viewHolder).setText(title);

            } else {
                PublicationNameViewHolder.getNameText(viewHolder).setText("");

            }
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int viewCode) {

        return new PublicationNameViewHolder(context, parent, viewType, publicationId);
    }

    public class PublicationNameViewHolder extends TypedItemAdapter.TypedViewHolder {

        private LanguageFontTextView nameText;

        static LanguageFontTextView getNameText(PublicationNameViewHolder holder) {
            return holder.nameText;
        }

        /**
         * The last argument is applied as the text view's language right after the view is found.
         */
        public PublicationNameViewHolder(Context context, ViewGroup parent, int viewType, int langId) {
            super(viewType, context, parent);
            nameText = (LanguageFontTextView) findView(ViewIds.publication_name);
            nameText.setLanguage(langId);

        }
    }
}
