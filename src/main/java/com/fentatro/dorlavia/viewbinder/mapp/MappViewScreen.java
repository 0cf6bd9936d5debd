/*
 * Builds and runs a promo dialog screen. createView inflates the layout, caches its views and
 * wires two tap handlers, and onBind subscribes to three view-model streams. Header data fills the
 * title, subtitle and banner, each with a fallback when the value is empty. Each item-source
 * emission installs a new two-column grid adapter, and a false response status closes the dialog.
 * All three subscriptions are moved onto uiThreadScheduler before touching views and are handed to
 * addDisposable, and every dismissal goes through the controller.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import io.reactivex.Scheduler;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clumob.listitem.controller.source.ItemControllerSource;
import com.clumob.recyclerview.adapter.SourceRecyclerAdapter;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.fentatro.dorlavia.presenter.mapp.MappViewModel;
import com.fentatro.dorlavia.presenter.mapp.PromoMappItemController;
import com.fentatro.dorlavia.viewbinder.BaseScreen;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewcontroller.mapp.MappController;
import com.fentatro.dorlavia.widget.NetworkImageView;

import io.reactivex.subjects.BehaviorSubject;

public class MappViewScreen extends BaseScreen<MappViewModel, MappController> {

    FrameLayout container;
    NetworkImageView bannerView;
    TextView title, subTitle;
    View buttonCross;
    RecyclerView recyclerView;

    public MappViewScreen(Context context, LayoutInflater layoutInflater, ViewGroup parentView, @DetailMainThreadScheduler Scheduler scheduler) {
        super(context, layoutInflater, parentView, scheduler);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup parentView) {
        // Inflated with attachToRoot false, so the returned view is not yet added to parentView;
        // the caller decides where it goes.
        View promoMappDialogView = layoutInflater.inflate(R.layout.dialog_promo_mapp, parentView, false);
        // initView must run before initListeners, because the listeners are set on container and
        // buttonCross, which are null until the lookups here fill them.
        initView(promoMappDialogView);
        initListeners();
        return promoMappDialogView;
    }

    private void initListeners() {
        container.setOnClickListener(this::onclickSpace);
        buttonCross.setOnClickListener(this::crossIconClick);
    }


    private void initView(View view) {
        container = view.findViewById(R.id.container);
        bannerView = view.findViewById(R.id.top_image);
        buttonCross = view.findViewById(R.id.btn_cross);

        title = view.findViewById(R.id.title);
        subTitle = view.findViewById(R.id.subtitle);

        recyclerView = view.findViewById(R.id.mappRv);
    }

    /**
     * Called for each MappDialogData emission, so later emissions overwrite the header views in
     * place.
     */
    private void bindViews(MappDialogData mappDialogData) {
        setTitleView(mappDialogData.getTitle());
        setBannerImage(mappDialogData.getBannerImage());
        setSubTitleView(mappDialogData.getSubTitle());
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both fall back to the default string
     * resource; in that branch visibility is left as the layout or an earlier call set it.
     */
    private void setTitleView(String text) {
        if (!TextUtils.isEmpty(text)) {
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setText(R.string.promo_mapp_title_default);
        }
    }

    /**
     * Same rule as the title: null or empty text shows the default subtitle resource and leaves
     * visibility unchanged.
     */
    private void setSubTitleView(String text) {
        if (!TextUtils.isEmpty(text)) {
            subTitle.setText(text);
            subTitle.setVisibility(View.VISIBLE);
        } else {
            subTitle.setText(R.string.promo_mapp_sub_title_default);
        }
    }

    private void setupRecyclerView() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Two columns, scrolling vertically, not reversed; four items fill two rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        DisposableOnNextObserver<ItemControllerSource<PromoMappItemController>> disposableOnNextObserver = new DisposableOnNextObserver<ItemControllerSource<PromoMappItemController>>() {
            @Override
            public void onNext(ItemControllerSource<PromoMappItemController> mappItemControllerSource) {
                // Each emission builds a new provider and adapter and replaces whatever adapter
                // was set before, so the list always reflects the latest source only.
                PromoMappItemViewHolderProvider viewHolderProvider = new PromoMappItemViewHolderProvider(layoutInflater);
                recyclerView.setAdapter(new SourceRecyclerAdapter(viewHolderProvider, mappItemControllerSource, BehaviorSubject.create()));
                recyclerView.setVisibility(View.VISIBLE);
            }
        };

        // Views may only be touched on the UI thread, so emissions are moved to uiThreadScheduler
        // before onNext runs.
        getViewModel().observeRecyclerSource()
                .observeOn(uiThreadScheduler)
                .subscribe(disposableOnNextObserver);
        addDisposable(disposableOnNextObserver);
    }

    /**
     * A tap on the outer container dismisses with true, unlike the cross and failure paths, which
     * pass false.
     */
    public void onclickSpace(View view) {
        getController().dismiss(true);
    }

    public void crossIconClick(View view){
        getController().dismiss(false);
    }

    /**
     * Only a false status acts; true leaves the dialog open.
     */
    private void handleResponseState(Boolean isSuccess) {
        if (!isSuccess) {
            getController().dismiss(false);
        }
    }

    /**
     * The default image is set before the URL so it is in place while the URL loads; an empty or
     * null URL hides the image instead.
     */
    private void setBannerImage(String bannerImage) {
        if (!TextUtils.isEmpty(bannerImage)) {
            bannerView.setDefaultImage(R.drawable.ic_default_circle_80);
            bannerView.setImageUrl(bannerImage);
            bannerView.setImageVisibility(View.VISIBLE);
        } else {
            bannerView.setImageVisibility(View.GONE);
        }
    }

    private void observeData() {
        DisposableOnNextObserver<MappDialogData> observer = new DisposableOnNextObserver<MappDialogData>() {
            @Override
            public void onNext(MappDialogData mappDialogData) {
                bindViews(mappDialogData);
            }
        };
        getViewModel().getDataSubject()
                .observeOn(uiThreadScheduler)
                .subscribe(observer);
        addDisposable(observer);
    }

    private void observeResponseState() {
        DisposableOnNextObserver<Boolean> observer = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                handleResponseState(success);
            }
        };
        getViewModel().getResponseStatusSubject()
                .observeOn(uiThreadScheduler)
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Subscriptions start here rather than in createView, so the view-model streams are only
     * observed while the screen is bound.
     */
    @Override
    protected void onBind() {
        super.onBind();
        setupRecyclerView();
        observeData();
        observeResponseState();
    }

    @Override
    protected void onUnBind() {
        super.onUnBind();

    }

}
