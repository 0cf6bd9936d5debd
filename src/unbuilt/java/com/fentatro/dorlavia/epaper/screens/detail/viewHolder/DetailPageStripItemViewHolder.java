package com.fentatro.dorlavia.epaper.screens.detail.viewHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.R2;

import modules.epaper.core.rx.observer.ValueObserver;
import modules.epaper.core.feature.presenter.detail.items.PageStripItem;
import modules.epaper.core.feature.presenter.detail.viewdata.PageStripData;

import io.reactivex.Observable;

/**
 * A title cell in the page strip, with a different background when its page is the selected one.
 */
public class DetailPageStripItemViewHolder extends RvViewHolder<PageStripItem> {

  @BindView(R2.id.title) AppCompatTextView title;

  private final Observable<Integer> selectedPageStream;

  public DetailPageStripItemViewHolder(View itemView, Observable<Integer> selectedPageStream) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.selectedPageStream = selectedPageStream;
  }

  /**
   * Only the background colour changes between the two states. The text is left as set at bind.
   */
  private void updateSelectedState(boolean isSelected) {
    if (isSelected) {
      title.setBackgroundColor(getItemView().getContext().getResources()
              .getColor(R.color.detailpage_strip_selected_color));
    } else {
      title.setBackgroundColor(getItemView().getContext().getResources()
              .getColor(R.color.detailpage_strip_unselected_color));
    }
  }

  @Override protected void bindView() {
    final PageStripData data = getController().getData();
    title.setText(data.getTitle());
    updateSelectedState(data.isSelected());
    // The click reads getController() when the click happens, rather than the data captured just above.
    getItemView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
          getController().getClickHandler().onItemClicked(getController().getData());
      }
    });
    // Every page index that arrives is compared with this item's page index, captured at bind. A
    // match selects the cell and anything else deselects it.
    selectedPageStream.subscribe(new ValueObserver<Integer>() {
      @Override public void b(@NonNull Integer value) {
          updateSelectedState(value == data.getPageIndex());
      }
    });
  }

  @Override protected void unBindView() {

  }
}
