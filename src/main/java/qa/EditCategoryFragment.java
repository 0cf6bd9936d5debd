/*
 * Shows a screen where the user edits which news sections appear and in what order. A single
 * composite adapter stacks four parts: a publication header, the fixed sections, a section list
 * header, then the selectable sections. Fixed sections are only displayed. Selectable ones are
 * toggled by tapping and reordered by dragging. The reorder adapter reports drag start and end
 * back here, which switches both section adapters into and out of edit mode. Navigating away saves
 * the selectable list and returns home in the same publication language.
 */
package qa;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BundleArgs;
import app.recycler.BaseRecyclerFragment;
import app.lifecycle2.ActivityStateManager;
import app.recycler2.CompositeAdapter;
import app.resources2.DrawableIds;
import app.resources2.IntResIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;

import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SectionManager;

import java.util.ArrayList;

import swipe.DragPolicy;
import swipe.SwipeDragCallback;

public class EditCategoryFragment extends BaseRecyclerFragment
		implements SectionReorderAdapter.ReorderListener, DragPolicy {
	private SectionOrderAdapter editAdapter;
	private SectionReorderAdapter reorderAdapter;
	private CompositeAdapter adapter9;
	/**
	 * Read from the fragment arguments; stays null when there are none, and the adapters then skip
	 * setting a title language.
	 */
	private PublicationsManager.PubLang pubLang;
	private ItemTouchHelper itemTouchHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			pubLang = BundleArgs.readPubLang(getArguments());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		trackScreen();
	}

	private void trackScreen(){
		// The screen event is only sent while attached to an activity and while the fragment is
		// marked visible.
		if(getActivity() != null && getUserVisibleHint())
			DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS,"Home/EditCategory", pubLang);
	}

	@Override
	public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView parent) {

	}

	@Override
	protected boolean hasNavigationOverride() {
		return true;
	}

	@Override
	public boolean isNavigationLocked() {
		// Saving comes before navigation so the order and selection left on screen persist; a new
		// list holding the adapter's items is passed, not the adapter's own list.
		SectionManager.getInstance(getActivity()).saveSections(new ArrayList<>(reorderAdapter.getItems()));
		// Going home is posted to the main handler, so it runs after this method has returned
		// true.
		getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				ActivityStateManager.getInstance(getActivity()).returnToHomeWithLanguage(getActivity(), pubLang);
			}
		});


		return true;
	}

	@Override
	protected int getNavigationIcon() {
		return DrawableIds.backIcon;
	}

	@Override
	protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View view) {
		return new CategoryHeaderHolder(view,ViewIds.recyclerView);
	}

	@Override
	protected int getLayoutRes() {
		return ResourceIds.editCategoryFragment;
	}

	@Override
	protected void bindViews(BaseRecyclerHolder holder, Bundle bundle) {
		super.bindViews(holder, bundle);

		int langCode = AppUtils.getLanguageCodeOrDefault(getContext(), getResources().getInteger(IntResIds.defaultLanguage));
		AppUtils.showFragmentMessage(this, ManagersHub.getInstance(getActivity()).getTranslationsById(langCode).getEditCategoriesHeader(), langCode);


		adapter9 = new CompositeAdapter();

		// Both section adapters receive the composite adapter so they can turn composite positions
		// into positions within their own lists.
		reorderAdapter = new SectionReorderAdapter(ResourceIds.sectionReorderItem, adapter9, pubLang);
		editAdapter = new SectionOrderAdapter(ResourceIds.sectionOrderItem, adapter9, pubLang);

		// Append order fixes the row layout: publication header, fixed sections, section list
		// header, reorderable sections.
		adapter9.appendAdapter(new PublicationHeaderAdapter2(ResourceIds.publicationHeader));
		adapter9.appendAdapter(editAdapter);
		adapter9.appendAdapter(new PublicationHeaderAdapter(ResourceIds.sectionListHeader));
		adapter9.appendAdapter(reorderAdapter);

		SectionManager sectionManager = SectionManager.getInstance(getActivity());
		if (sectionManager != null) {
			ArrayList<SECTION> fixedSections = sectionManager.getFixedSections();
			if (fixedSections != null) {
				editAdapter.replaceItems(fixedSections);
				// The offset is set before replaceItems because replaceItems renumbers using it;
				// with 3 fixed sections the first selected section becomes 4.
				reorderAdapter.setSectionOffset(fixedSections.size());

				ArrayList<SECTION> selectedSections = sectionManager.getSelectedSections();
				if (selectedSections != null) {
					reorderAdapter.replaceItems(selectedSections);
				}
				reorderAdapter.setListener(this);
				attachAdapter(adapter9);
			}
		}
		// Drag support is wired even when the adapter was not attached; this fragment is the drag
		// policy.
		SwipeDragCallback callback = new SwipeDragCallback(reorderAdapter, this);
		itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(holder.getRecyclerView());
		reorderAdapter.setItemTouchHelper(itemTouchHelper);
	}

	Runnable pendingRefresh;

	@Override
	public void onEditModeStarted() {
		// Cancelling a pending exit first keeps a quick new drag from being switched out of edit
		// mode 200 ms later.
		if(pendingRefresh != null) {
			getMainHandler().removeCallbacks(pendingRefresh);
			pendingRefresh = null;
		}
		editAdapter.setEditMode( true );
		reorderAdapter.setEditMode( true );
		// Every row is rebound so fixed rows show numbers and selected rows show counts instead of
		// check boxes.
		adapter9.notifyItemRangeChanged(0, adapter9.getItemCount());

	}

	@Override
	public void onEditModeEnded() {
		if(pendingRefresh != null) {
			getMainHandler().removeCallbacks(pendingRefresh);
		}
		pendingRefresh = new Runnable() {
			@Override
			public void run() {
				editAdapter.setEditMode( false );
				reorderAdapter.setEditMode( false );
				adapter9.notifyItemRangeChanged(0, adapter9.getItemCount());
			}
		};
		// Leaving edit mode waits 200 ms; a repeated end call replaces the earlier task rather
		// than adding a second one.
		getMainHandler().postDelayed(pendingRefresh, 200);
	}

	protected static class CategoryHeaderHolder extends BaseRecyclerFragment.BaseRecyclerHolder {
		public final View headerView;

		public CategoryHeaderHolder(View view,int res ) {
			super( view,  res );
			this.headerView = view.findViewById( ViewIds.header );
		}

		@Override
		protected RecyclerView.LayoutManager createLayoutManager() {
			return new LinearLayoutManager( getRootView().getContext(), LinearLayoutManager.VERTICAL, false );
		}
	}

	@Override
	public boolean canDragItem(RecyclerView parent, RecyclerView.ViewHolder holder) {
		// Only reorder rows can be dragged; headers and fixed sections stay in place.
		return holder instanceof SectionReorderAdapter.SectionReorderHolder;
	}
}
