package com.fentatro.dorlavia.presenter.mapp;

import Lc.e_2;

import rx.serialized.a_2;

import com.clumob.listitem.controller.source.ArraySource;
import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.fentatro.dorlavia.presenter.detail.base.ScreenViewModel;

import java.util.List;

public class MappViewModel extends ScreenViewModel {
    /**
     * Always publishes true; to publish false, call setDismissDialog directly.
     */
    public void dismissDialog(){
        setDismissDialog(true);
    }

    private a_2<MappDialogData> dataSubject;
    private a_2<Boolean> statusSubject;
    private a_2<Boolean> dismissDialog;

    private a_2<ArraySource<PromoMappItemController>> recyclerData;
    private MappDialogData dialogData;

    /**
     * Every stream field is assigned here, before any getter or setter can run.
     */
    public MappViewModel() {
        this.dataSubject = a_2.S();
        this.statusSubject = a_2.S();
        this.recyclerData = a_2.S();
        this.dismissDialog = a_2.S();
    }

    public e_2<MappDialogData> getDataSubject() {
        return dataSubject;
    }

    public MappDialogData getDialogData() {
        return dialogData;
    }

    public e_2<Boolean> getDismissDialog() {
        return dismissDialog;
    }

    public e_2<Boolean> getResponseStatusSubject() {
        return statusSubject;
    }
    public e_2<ArraySource<PromoMappItemController>> observeRecyclerSource() {
        return recyclerData;
    }

    /**
     * The value is stored before it is published, so getDialogData already returns it while the
     * new value is being published.
     */
    void setData(MappDialogData dialogData) {
        this.dialogData = dialogData;
        dataSubject.onNext(dialogData);
    }

    /**
     * A null Boolean is passed on unchanged.
     */
    public void setDismissDialog(Boolean enable){
        this.dismissDialog.onNext(enable);
    }

    void setStatus(boolean flag){
        statusSubject.onNext(flag);
    }

    void setWidgetList(List<PromoMappItemController> itemControllers) {
        // The list source is created and published once, then only its items are replaced
        ArraySource<PromoMappItemController> fragment = recyclerData.U();
        if (fragment==null) {
            fragment = new ArraySource<>();
            recyclerData.onNext(fragment);
        }
        fragment.setItems(itemControllers);
    }
}
