/*
 * Shows one page-strip entry as a title whose background marks whether it is the selected page.
 * bindView reads PageStripData from the controller, sets the title and initial highlight, and
 * forwards clicks to the controller's click handler. It also subscribes to the selected-page
 * stream, and unBindView disposes that subscription so a recycled holder stops reacting on behalf
 * of its old page.
 */
package com.fentatro.dorlavia.epaper.screens.detail.viewHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.R2;

import core.epaper.kit.common.observer.ValueObserver;
import core.epaper.kit.feature.viewdata.detail.strip.PageStripItem;
import modules.epaper.core.feature.presenter.detail.viewdata.PageStripData;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class DetailPageStripItemViewHolder extends RvViewHolder<PageStripItem> {

  @BindView(R2.id.title) AppCompatTextView title;

  /**
   * Emits a page index, and each emission re-evaluates this item's highlight.
   */
  private final Observable<Integer> selectedPageStream;

  /**
   * Set by bindView and cleared by unBindView.
   */
  private Disposable selectedPageDisposable;

  public DetailPageStripItemViewHolder(View itemView, Observable<Integer> selectedPageStream) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.selectedPageStream = selectedPageStream;
  }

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
    // The comparison uses the page index captured at bind time: with data for page 3, an emission
    // of 3 selects the item and 5 deselects it.
    selectedPageDisposable = selectedPageStream.subscribeWith(new ValueObserver<Integer>() {
      @Override public void onChanged(@NonNull Integer value) {
          updateSelectedState(value == data.getPageIndex());
      }
    });
  }

  @Override protected void unBindView() {
    if (selectedPageDisposable != null) {
      selectedPageDisposable.dispose();
      selectedPageDisposable = null;
    }
  }
}
