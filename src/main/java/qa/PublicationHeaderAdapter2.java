/*
 * Header row showing the publication name in the device's current language. On each bind it reads
 * the language code from the row's context, sets it on the title view, then fills the title from
 * that language's translations.
 */
package qa;

import android.content.Context;
import android.view.ViewGroup;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;

import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;

import app.feed.AppUtils;

public class PublicationHeaderAdapter2 extends EmptyStateAdapter {

	public PublicationHeaderAdapter2( int res ) {
		super( res );
	}
	@Override
	public void bindItemView( RequestRecyclerAdapter.BaseViewHolder holder , int position ) {
		super.bindItemView( holder, position );
		// The code is read on every bind, so a language change shows the next time the header is
		// rebound.
		int languageCode = AppUtils.getLanguageCode(holder.getItemView().getContext());
		( ( PublicationHeaderHolder ) holder ).titleView.setLanguage(languageCode);
		( ( PublicationHeaderHolder ) holder ).titleView.setText(ManagersHub.getInstance(holder.getItemView().getContext()).getTranslationsById(languageCode).getPublicationName());

	}
	@Override
	public TypedItemAdapter.TypedViewHolder createViewHolder( Context context, ViewGroup parent, int position, int itemViewType ) {
		return new PublicationHeaderHolder( position, context, parent );
	}

	private class PublicationHeaderHolder extends TypedItemAdapter.TypedViewHolder {
		/**
		 * Looked up when the holder is built, after the superclass constructor has run.
		 */
		public LanguageFontTextView titleView = (LanguageFontTextView  ) findView( ViewIds.title );

		public PublicationHeaderHolder( int res, Context context, ViewGroup parent ) {
			super( res, context, parent );
		}
	}
}
