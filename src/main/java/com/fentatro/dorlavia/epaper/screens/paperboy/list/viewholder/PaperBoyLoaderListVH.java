/*
 * Shows a nested three-column vertical grid of loader placeholder cells inside one list row. The
 * row's controller supplies the grid items. Each bindView wraps them in an ArraySource and a
 * SourceRecyclerAdapter, which uses the inner factory to create cell holders and delivers updates
 * on the Android main thread.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.SourceRecyclerAdapter;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.utils.ScreenUtils;

import core.app.main.feature.viewdata.paperboy.list.PaperBoyGridItem;
import core.app.main.feature.viewdata.paperboy.list.PaperBoyLoaderListItem;
import com.clumob.listitem.controller.source.ArraySource;
import com.clumob.listitem.controller.source.ItemController;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class PaperBoyLoaderListVH extends RvViewHolder<PaperBoyLoaderListItem> {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	
	public PaperBoyLoaderListVH(View itemView) {
		super(itemView);
		// Fills recyclerView; this must run before bindView uses the field.
		ButterKnife.bind(this, itemView);
	}
	
	@Override
	protected void bindView() {
		// Items come from this row's controller, so the grid shows exactly the entries that
		// controller holds; a fresh source and adapter are built on every bind.
		List<PaperBoyGridItem> data = getController().getItems();
		ArraySource adapter = new ArraySource();
		adapter.setItems(data);
		
		GridLayoutManager layoutManager =
				new GridLayoutManager(getItemView().getContext(), 3, 1, false);
		ScreenUtils.setItemSpacing(recyclerView, 5);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(new SourceRecyclerAdapter(
				new LoaderViewHolderFactory(),
				adapter,
				AndroidSchedulers.mainThread()
		));
	}
	
	@Override
	protected void unBindView() {
	
	}
	
	private class LoaderViewHolderFactory extends ViewHolderProvider {
		@Override
		public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int viewType) {
			// Only view type 1012 gets a holder, inflated from item_grid_list_loader without
			// attaching it to parent; any other type returns null.
			switch (viewType) {
				// grid loader item
				case 1012:
					return new PaperBoyGridLoaderItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_list_loader, parent, false));
				default:
					break;
			}
			
			return null;
		}
	}
}
