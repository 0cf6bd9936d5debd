/*
 * Controls a dialog driven by MappDialogData. The data given at construction is held until
 * onCreate, then sent with the view model to the presenter. setData can replace the data and
 * resend it at any time, and dismiss is passed straight to the presenter.
 */
package com.fentatro.dorlavia.viewcontroller.mapp;

import com.clumob.listitem.controller.source.ArraySource;
import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.fentatro.dorlavia.presenter.mapp.MappViewModel;
import com.fentatro.dorlavia.presenter.mapp.MappViewPresenter;
import com.fentatro.dorlavia.presenter.mapp.PromoMappItemController;
import com.fentatro.dorlavia.viewcontroller.BaseController;

public class MappController extends BaseController<MappViewModel> {

    private final MappViewPresenter presenter;
    /**
     * Created once and never reassigned here, so every getArraySource call returns the same list
     * source.
     */
    private ArraySource<PromoMappItemController> arraySource = new ArraySource<PromoMappItemController>();
    private MappDialogData data;

    public MappController(MappDialogData segmentParcelable, MappViewModel viewModel,
            ConnectionManager connectionManager,
            MappViewPresenter presenter) {
        super(segmentParcelable, viewModel, connectionManager);
        this.presenter = presenter;
        this.data = segmentParcelable;
    }

    public void dismiss(boolean dismissParent) {
        presenter.dismiss(dismissParent);
    }

    public ArraySource<PromoMappItemController> getArraySource() {
        return arraySource;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setData(data);
    }

    /**
     * Sends to the presenter immediately, even before onCreate; in that case onCreate sends the
     * newest stored data again.
     */
    public void setData(final MappDialogData data) {
        this.data = data;
        presenter.setMappDialogData(this.getViewModel(),this.data);
    }
}
