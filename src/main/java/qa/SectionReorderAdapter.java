/*
 * Lists the user-selectable sections, toggled by tapping and reordered by dragging.
 * updateSectionNumbers gives each selected section a number, counting only selected rows and
 * starting after the fixed sections counted by sectionOffset. The number is stored as the
 * section's ad banner position and shown in edit mode. A long press or a touch on the drag handle
 * starts a drag through the shared ItemTouchHelper and tells the listener edit mode began. Moves
 * rearrange the backing list, and release marks an upward-moved section selected before telling
 * the listener edit mode ended. setItemTouchHelper must be called before any drag can start.
 */
package qa;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;

import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.List;

import swipe.SwipeListener;

public class SectionReorderAdapter extends ItemListAdapter implements SwipeListener {

	/**
	 * Maps the composite positions given to drag callbacks into positions within this list.
	 */
	private CompositeAdapter sectionSource;
	private final PublicationsManager.PubLang pubLang;
	private ItemTouchHelper itemTouchHelper;
	private ReorderListener listener;


	/**
	 * Count of fixed sections shown above these rows; added to every selected section's number.
	 */
	private int sectionOffset = 0;
	private boolean editMode;
	/**
	 * Local position of the last drop target, set while moving; -1 means no move happened in the
	 * current drag.
	 */
	private int dropPosition = -1;
	private int longPressPosition = -1;

	public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
		this.itemTouchHelper = itemTouchHelper;
	}

	public SectionReorderAdapter( int res, CompositeAdapter sectionAdapter, PublicationsManager.PubLang pubLang ) {
		super( res );
		this.sectionSource = sectionAdapter;
		this.pubLang = pubLang;
	}
	public void setSectionOffset( int offset ){
		this.sectionOffset = offset;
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
	public void onItemReleased() {
		// A section dragged upwards is selected
		if( longPressPosition > dropPosition && dropPosition!=-1) {
			((SECTION)getItems().get(dropPosition)).setUserSelected(true);
			// Renumbering follows so the newly selected section gets a number; a drag from 5 up to
			// 2 selects the section now at 2.
			updateSectionNumbers(getItems());
			notifyItemChanged(0, getItems());

		}
		// Both positions are reset for the next drag, and the listener is told edit mode ended
		// even when nothing moved.
		longPressPosition = -1;
		dropPosition = -1;
		if (listener != null) {
			listener.onEditModeEnded();
		}
	}
	@Override
	public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, Object item ) {
		SectionReorderHolder qInfoHolder = (SectionReorderHolder ) holder;
		SECTION section = (SECTION) item;
		qInfoHolder.titleView.setText( section.getSectionName() );
		if (pubLang != null) {
			qInfoHolder.titleView.setLanguage(pubLang.languageId);
		}
		// Selected sections show a check box outside edit mode and their number inside it;
		// unselected ones show neither.
		qInfoHolder.checkBox.setVisibility((section.isUserSelected() && !editMode) ? View.VISIBLE : View.INVISIBLE );
		qInfoHolder.countView.setVisibility((section.isUserSelected() && editMode) ? View.VISIBLE : View.INVISIBLE );
		qInfoHolder.countView.setText(String.valueOf(section.getAdBannerPosition()));

		holder.getItemView().setOnClickListener(null);
		holder.getItemView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				section.setUserSelected(!section.isUserSelected());
				qInfoHolder.checkBox.setVisibility((section.isUserSelected() && !editMode) ? View.VISIBLE : View.INVISIBLE);
				// Toggling changes which sections are counted, so all numbers are recomputed and
				// every row rebound.
				updateSectionNumbers(getItems());
				notifyDataSetChanged();

			}
		});

		qInfoHolder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				itemTouchHelper.startDrag(qInfoHolder);
				longPressPosition = position;
				if(listener!=null) {
					listener.onEditModeStarted();
				}
				return false;
			}
		});

		qInfoHolder.getItemView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		qInfoHolder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The handle starts a drag as soon as it is pressed, without waiting for a long
				// press.
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					longPressPosition = position;
					itemTouchHelper.startDrag(qInfoHolder);
				}
				// Notified for every touch event on the handle, not only the press; in the
				// fragment this also cancels a pending exit from edit mode.
				if (listener!=null){
					listener.onEditModeStarted();
				}
				return false;
			}
		});

		qInfoHolder.dragHandle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});


	}

	// Numbers the selected sections, continuing after the fixed ones
	private void updateSectionNumbers(List<SECTION> sections) {
		// sectionIndex counts unselected rows seen so far, so (itemIndex + 1) - sectionIndex is
		// the rank among selected rows. With offset 3 and rows [selected, unselected, selected],
		// the first gets 1 - 0 + 3 = 4 and the third gets 3 - 1 + 3 = 5.
		int sectionIndex = 0;
		for (int itemIndex = 0; itemIndex < sections.size(); itemIndex++) {
			SECTION section = sections.get(itemIndex);
			if (section.isUserSelected()) {
				section.setAdBannerPosition((itemIndex + 1) - sectionIndex + sectionOffset);
			} else {
				sectionIndex++;
			}
		}
	}

	@Override
	public void onItemSwiped(int position) {

	}

	public interface ReorderListener {
		void onEditModeStarted();
		void onEditModeEnded();
	}

	@Override
	public TypedItemAdapter.TypedViewHolder createViewHolder( Context context, ViewGroup parent, int position, int itemViewType ) {
		return new SectionReorderHolder( position, context, parent  );
	}

	@Override
	public boolean onItemMoved(int from, int to) {
		// Positions from obtainRef are used directly as indices into this adapter's list.
		int fromPosition = sectionSource.obtainRef( from ).position;
		int toPosition = sectionSource.obtainRef( to ).position;
		dropPosition = toPosition;
		// Remove then insert shifts the rows between the two positions by one, matching
		// notifyItemMoved.
		getItems().add(toPosition, getItems().remove(fromPosition));
		notifyItemMoved(fromPosition, toPosition);
		updateSectionNumbers(getItems());
		// Numbers depend on order, so every row is rebound after each step of a drag.
		notifyItemRangeChanged(0, getItemCount());

		return false;
	}
	@Override
	public void replaceItems(List entries) {
		// Numbers are assigned before the list reaches the superclass so rows bind with current
		// values.
		updateSectionNumbers(entries);
		super.replaceItems(entries);
	}

	public static class SectionReorderHolder extends TypedItemAdapter.TypedViewHolder {
		public LanguageFontTextView titleView = (LanguageFontTextView  ) findView( ViewIds.title );
		public TextView countView = (TextView) findView( ViewIds.number );
		public CheckBox checkBox = (CheckBox) findView( ViewIds.checkBox );
		public ImageView dragHandle = (ImageView) findView( ViewIds.dragHandle);
		public SectionReorderHolder( int res, Context context, ViewGroup parent ) {
			super( res, context, parent );
		}
	}

	public void setListener(ReorderListener listener) {
		this.listener = listener;
	}

	/**
	 * Takes effect on the next bind; the fragment rebinds all rows after calling it.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
}
