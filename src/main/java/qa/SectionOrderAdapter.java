/*
 * Lists the fixed sections, which the fragment's drag policy keeps from being moved. Each row
 * shows the section name, in the publication language when one is known. It also shows either an
 * icon or a running number, depending on an edit flag the fragment toggles together with the
 * reorder adapter's. The parent composite adapter maps each row to its position in this list, so
 * fixed rows read 1, 2, 3 and the reorder adapter continues numbering after them.
 */
package qa;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.resources2.ViewIds;

public class SectionOrderAdapter extends ItemListAdapter{
	/**
	 * Used only to map a row's adapter position to its position within this list.
	 */
	private CompositeAdapter sectionAdapter;
	private boolean editMode;
	private final PublicationsManager.PubLang pubLang;

	public SectionOrderAdapter(int res, CompositeAdapter sectionAdapter, PublicationsManager.PubLang pubLang) {
		super( res );
		this.sectionAdapter = sectionAdapter;
		this.pubLang= pubLang;
	}

	@Override
	public Object getItemAt( int position ) {
		return super.getItemAt( position );
	}

	@Override
	protected int getItemViewTypeInternal( int position ) {
		return super.getItemViewTypeInternal( position );
	}

	@Override
	public TypedItemAdapter.TypedViewHolder createViewHolder( Context context, ViewGroup parent, int position, int itemViewType ) {
		return new SectionOrderHolder( position, context, parent );
	}

	@Override
	public void onBindItem(TypedItemAdapter.TypedViewHolder holder , int position, Object item ) {
		SectionOrderHolder qInfoHolder = ( SectionOrderHolder ) holder;
		SECTION section = ( SECTION ) item;
		qInfoHolder.titleView.setText( section.getSectionName() );
		if (pubLang != null)
			qInfoHolder.titleView.setLanguage(pubLang.languageId);

		// INVISIBLE rather than GONE keeps space for both views, so switching modes swaps icon and
		// number without resizing the row.
		qInfoHolder.iconView.setVisibility(editMode ? View.INVISIBLE : View.VISIBLE);
		qInfoHolder.orderView.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);

		// Position within this adapter plus one, so the second fixed row shows 2.
		qInfoHolder.orderView.setText(String.valueOf(sectionAdapter.obtainRef(holder.getAdapterPosition()).position + 1));
	}

	private static class SectionOrderHolder extends TypedItemAdapter.TypedViewHolder {
		public LanguageFontTextView titleView = (LanguageFontTextView) findView(ViewIds.title);
		public TextView orderView = (TextView) findView(ViewIds.number);
		public ImageView iconView = (ImageView) findView(ViewIds.icon);

		public SectionOrderHolder(int res, Context context, ViewGroup parent) {
			super(res, context, parent );
		}
	}

	/**
	 * Only read in onBindItem, so rows must be rebound for a change to show.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
}
