/*
 * Segment view that inflates the detail strip and redraws it from each item the view model emits:
 * the publication name, the date line, the icon, and a follow label whose text and border show the
 * followed state. The last item shown is kept, and favTextClick turns it into addFav or removeFav
 * on the controller. The subscription is made in onBind and disposed in onUnBind.
 */
package com.fentatro.dorlavia.viewholder.detail;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.clumob.segment.manager.SegmentViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationDisplayItem;
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem;
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouriteViewModel;
import com.fentatro.dorlavia.viewbinder.AppResources;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewcontroller.detail.PublicationFavouriteViewController;
import com.fentatro.dorlavia.widget.ClickableImageView;

/**
 * The publication strip of a detail screen: the publication's name, icon and date line, and a
 * button that follows or unfollows the publication, showing the state that the view model holds.
 */
public class PublicationFavouriteView
        extends SegmentViewHolder<PublicationFavouriteViewModel, PublicationFavouriteViewController> {

    TextView pubName;
    ClickableImageView pubIcon;
    TextView timeText;
    TextView favouriteText;

    private CompositeDisposable compositeDisposable;
    private FavouritePublicationDisplayItem favItem;

    public PublicationFavouriteView(Context context, LayoutInflater layoutInflater, ViewGroup container) {
        super(context, layoutInflater, container);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup parent) {
        // With attachToRoot false, the view is returned unattached, while its layout params still
        // come from parent.
        View view = layoutInflater.inflate(R.layout.item_detail_horizontal_strip, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onBind() {
        // The container from the previous bind was disposed on unbind and cannot take new
        // observers.
        compositeDisposable = new CompositeDisposable();
        DisposableOnNextObserver<FavouritePublicationDisplayItem> favItemObserver =
                new DisposableOnNextObserver<FavouritePublicationDisplayItem>() {
                    @Override
                    public void onNext(FavouritePublicationDisplayItem item) {
                        display(item);
                    }
                };
        compositeDisposable.add(favItemObserver);
        getViewModel().observeFavItem().subscribe(favItemObserver);
    }

    private void display(FavouritePublicationDisplayItem item) {
        // Kept so that a click acts on the state that was last shown.
        favItem = item;
        FavouritePublicationViewItem viewItem = item.getFavouritePublicationViewItem();
        pubName.setText(viewItem.getPublicationInformation().getPublicationName());
        timeText.setText(viewItem.getDateLine());
        pubIcon.setImageUrl(viewItem.getPubIconSrc());
        // When followed, the label shows the remove text on the grey border; when not followed,
        // the add text on the red border.
        favouriteText.setText(item.isFav() ? viewItem.getRemoveFavText() : viewItem.getAddFavText());
        favouriteText.setBackgroundResource(item.isFav()
                ? AppResources.drawable.detail_solid_grey_border : AppResources.drawable.detail_red_border);
    }

    /**
     * Follows the publication, or unfollows it when it is followed; nothing happens before the
     * state has been read.
     */
    public void favTextClick(View view) {
        if (favItem == null) {
            return;
        }
        // The click only asks the controller. The label changes only when the view model emits the
        // next item, which then goes through display.
        if (favItem.isFav()) {
            getController().removeFav(favItem);
        } else {
            getController().addFav(favItem);
        }
    }

    @Override
    protected void onUnBind() {
        // Ends updates from the view model; favItem keeps the last value it was given.
        compositeDisposable.dispose();
    }
}
