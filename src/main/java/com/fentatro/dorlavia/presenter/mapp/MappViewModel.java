/*
 * Holds a dialog screen's state in RxJava 2 BehaviorSubjects, so each subscriber first gets the
 * latest value and then every later one. MappViewPresenter fills it through the package-private
 * setters in a fixed order: status, then the list of item controllers, then the dialog data.
 * Readers use the Observable getters and getDialogData. The recycler source is a single
 * ArraySource instance whose items are swapped on each update.
 */
package com.fentatro.dorlavia.presenter.mapp;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.clumob.listitem.controller.source.ArraySource;
import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.fentatro.dorlavia.presenter.detail.base.ScreenViewModel;

import java.util.List;

public class MappViewModel extends ScreenViewModel {
    /**
     * Same as setDismissDialog(true), so getDismissDialog subscribers receive true.
     */
    public void dismissDialog(){
        setDismissDialog(true);
    }

    private BehaviorSubject<MappDialogData> dataSubject;
    private BehaviorSubject<Boolean> statusSubject;
    private BehaviorSubject<Boolean> dismissDialog;

    private BehaviorSubject<ArraySource<PromoMappItemController>> recyclerData;
    /**
     * Last value passed to setData, kept for direct reads; it is null until the first setData
     * call.
     */
    private MappDialogData dialogData;

    public MappViewModel() {
        this.dataSubject = BehaviorSubject.create();
        this.statusSubject = BehaviorSubject.create();
        this.recyclerData = BehaviorSubject.create();
        this.dismissDialog = BehaviorSubject.create();
    }

    public Observable<MappDialogData> getDataSubject() {
        return dataSubject;
    }

    public MappDialogData getDialogData() {
        return dialogData;
    }

    public Observable<Boolean> getDismissDialog() {
        return dismissDialog;
    }

    public Observable<Boolean> getResponseStatusSubject() {
        return statusSubject;
    }
    public Observable<ArraySource<PromoMappItemController>> observeRecyclerSource() {
        return recyclerData;
    }

    /**
     * dialogData is assigned before onNext, so a subscriber that calls getDialogData during the
     * emission sees the new value. RxJava 2 onNext rejects null, so a null argument is stored
     * first and then throws.
     */
    void setData(MappDialogData dialogData) {
        this.dialogData = dialogData;
        dataSubject.onNext(dialogData);
    }

    public void setDismissDialog(Boolean enable){
        this.dismissDialog.onNext(enable);
    }

    void setStatus(boolean flag){
        statusSubject.onNext(flag);
    }

    void setWidgetList(List<PromoMappItemController> itemControllers) {
        // The list source is created and published once, then only its items are replaced
        ArraySource<PromoMappItemController> fragment = recyclerData.getValue();
        // getValue is null until the first emission, so only the first call creates and publishes
        // a source. Later calls reach setItems on that same instance, and subscribers get no new
        // emission.
        if (fragment==null) {
            fragment = new ArraySource<>();
            recyclerData.onNext(fragment);
        }
        fragment.setItems(itemControllers);
    }
}
