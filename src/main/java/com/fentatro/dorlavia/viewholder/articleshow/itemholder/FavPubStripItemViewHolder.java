/*
 * Shows a publication strip in an article with its name, icon, dateline and a button to add or
 * remove it as a favourite. Binding reads the item from the controller and subscribes to the
 * controller's favourite-state stream, which drives setStatus and the isFav flag. It then starts
 * the controller's state lookup for this publication. A click on the button adds the favourite at
 * once, or, when isFav is set, opens a confirmation dialog whose OK action removes it.
 * Subscriptions go into a CompositeDisposable made fresh in each bindView and disposed in
 * unBindView, which also closes any open dialog.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import app.imageloader.ImageConfig;

import io.reactivex.disposables.CompositeDisposable;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.FavPubItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;
import com.sybezo.imageloader.imageview.TOIImageView;

public class FavPubStripItemViewHolder extends RvViewHolder<FavPubItemController> {
    /**
     * The open confirmation dialog, or null. Both the dismiss helper and the dialog's own dismiss
     * listener clear it, so a later unbind never dismisses a stale dialog.
     */
    private AlertDialog alertDialog;
    private CompositeDisposable compositeDisposable;

    private final Context context;
    /**
     * The last favourite state pushed by the controller. It is false until the first value
     * arrives, so a click before then takes the add path.
     */
    private boolean isFav;
    TextView pubName;
    TextView timeText;
    TextView favouriteText;
    TOIImageView pubIcon;
    private final int viewType;

    public FavPubStripItemViewHolder(View view, int viewType) {
        super(view);
        initView(view);
        initListeners();
        this.viewType = viewType;
        this.context = view.getContext();
    }

    /**
     * Dismisses and clears the dialog if one is showing, and does nothing when none is, so
     * unBindView can call it every time.
     */
    private void dismissConfirmationDialog() {
        Dialog dialog = alertDialog;
        if (dialog != null) {
            dialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Assumes the controller's item is an ArticleElementItem wrapping a
     * FavouritePublicationViewItem; any other element throws a ClassCastException.
     */
    private FavouritePublicationViewItem getArticleElement() {
        return (FavouritePublicationViewItem) ((ArticleElementItem) getController().getItem()).getArticleElement();
    }

    private void initListeners() {
        this.favouriteText.setOnClickListener(this::favTextClick);
    }

    private void initView(View view) {
        this.pubName = view.findViewById(AppResources.ViewIds.pubName);
        this.pubIcon = view.findViewById(AppResources.ViewIds.pubIcon);
        this.timeText = view.findViewById(AppResources.ViewIds.timeText);
        this.favouriteText = view.findViewById(AppResources.ViewIds.favouriteText);
    }

    private void observeStatus() {
        DisposableOnNextObserver<Boolean> disposableOnNextObserver = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                setStatus(aBoolean);
            }
        };
        // The observer is added to the composite before it subscribes, so unBindView's dispose
        // also ends this subscription.
        this.compositeDisposable.add(disposableOnNextObserver);
        getController().observerFavStateBehaviour().subscribe(disposableOnNextObserver);
    }

    private void observerFavStatus(PublicationInformation publicationInformation) {
        io.reactivex.disposables.Disposable observeResponseDelegete = this.getController().observerFavState(publicationInformation);
        this.compositeDisposable.add(observeResponseDelegete);
    }

    /**
     * The look is inverted on purpose. A favourite shows the unfavourite colour with a grey
     * border, offering removal, and a non-favourite shows the favourite colour with a red border.
     */
    private void setStatus(Boolean bool) {
        this.isFav = bool;
        int color;
        int drawable;
        if (this.isFav) {
            color = AppResources.color.unfavorite_colour;
            drawable = AppResources.drawable.detail_solid_grey_border;
        } else {
            color = AppResources.color.favorite_colour;
            drawable = AppResources.drawable.detail_red_border;
        }
        this.favouriteText.setTextColor(this.context.getResources().getColor(color,null));
        this.favouriteText.setBackgroundResource(drawable);
    }

    private void showConfirmationDialog() {
        View confirmationView = View.inflate(this.context, AppResources.layout.dialog_publication_unsubcribe, null);
        TextView textView = (TextView) confirmationView.findViewById(AppResources.ViewIds.title);
        TextView textView2 = (TextView) confirmationView.findViewById(AppResources.ViewIds.tv_unsubscribe);
        TextView textView3 = (TextView) confirmationView.findViewById(AppResources.ViewIds.tv_unsubscribe_later);
        FavouritePublicationViewItem favouritePublicationViewItem = getArticleElement();
        textView.setText(favouritePublicationViewItem.getRemoveFavAlertDialogText());
        textView2.setText(favouritePublicationViewItem.getOkText());
        textView3.setText(favouritePublicationViewItem.getCancelText());
        textView2.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                dismissConfirmationDialog();
                // Errors thrown while building the remove call are printed and swallowed, and the
                // dialog has already been closed by then.
                try {
                    compositeDisposable
                            .add(getController().removeFav(getArticleElement().getPublicationInformation()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissConfirmationDialog();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setView(confirmationView);
        this.alertDialog = builder.show();
        // Taps outside the dialog do not close it; the two buttons do.
        this.alertDialog.setCanceledOnTouchOutside(false);
        this.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                FavPubStripItemViewHolder.this.alertDialog = null;
            }
        });
    }

    @Override
    protected void bindView() {
        // A new composite is needed on every bind, because the previous one was disposed in
        // unBindView and a disposed composite disposes anything added to it later.
        this.compositeDisposable = new CompositeDisposable();
        FavouritePublicationViewItem favouritePublicationViewItem = getArticleElement();
        PublicationInformation publicationInformation = favouritePublicationViewItem.getPublicationInformation();
        this.timeText.setText(favouritePublicationViewItem.getDateLine());
        // A blank name, or the literal text "null" in any case, hides the name, icon and button
        // and returns before any subscription. The composite still exists, so unBindView can
        // dispose it.
        if (TextUtils.isEmpty(publicationInformation.getPublicationName()) || "null".equalsIgnoreCase(publicationInformation.getPublicationName())) {
            this.pubName.setVisibility(View.GONE);
            this.favouriteText.setVisibility(View.GONE);
            this.pubIcon.setVisibility(View.GONE);
            return;
        }
        this.pubName.setText(publicationInformation.getPublicationName());
        this.pubIcon.loadImage(new ImageConfig.ImageConfigBuilder(favouritePublicationViewItem.getPubIconSrc())
                .setPlaceholderId(AppResources.drawable.ic_np_app_icon)
                .build());
        this.favouriteText.setText(getArticleElement().getAddFavText());
        // The state observer is attached before the lookup for this publication is started.
        observeStatus();
        observerFavStatus(publicationInformation);
        this.pubName.setVisibility(View.VISIBLE);
        this.favouriteText.setVisibility(View.VISIBLE);
        this.pubIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Relies on bindView having run first, since that is where the composite is created.
     */
    public void favTextClick(View view) {
        if (this.isFav) {
            showConfirmationDialog();
        } else {
            compositeDisposable.add(getController().addFav(getArticleElement().getPublicationInformation()));
        }
    }

    @Override
    protected void unBindView() {
        dismissConfirmationDialog();
        this.compositeDisposable.dispose();
    }
}
