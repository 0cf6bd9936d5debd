/*
 * Turns the stream of changed preference keys from PreferenceStore into a stream of booleans that
 * is true only when the changed key is KEY_FONT_SIZE, so callers can react to font-size changes
 * without knowing about other keys.
 */
package com.fentatro.dorlavia.interactor.articleshow.fontchange;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.components.store.PreferenceStore;
import com.fentatro.dorlavia.entity.pref.PreferenceKey;

public class FontChangeInteractor {
    private PreferenceStore preferenceStore;

    public FontChangeInteractor(PreferenceStore preferenceStore){
        this.preferenceStore = preferenceStore;
    }

    public Observable<Boolean> getPreferenceChangedKey(){
        return preferenceStore.observePreferenceChanges().map(new Function<PreferenceKey, Boolean>() {
            @Override
            public Boolean apply(PreferenceKey preferenceKey) throws Exception {
                return getBooleanResponseStatus(preferenceKey);
            }
        });
    }

    private Boolean getBooleanResponseStatus(PreferenceKey preferenceKey){
        Boolean response;
        // Every emitted key produces one boolean, so unrelated key changes still arrive downstream
        // as false instead of being filtered out; subscribers must check the value.
        if(PreferenceKey.KEY_FONT_SIZE.equals(preferenceKey)){
            response = true;
        }else{
            response = false;
        }
        return response;
    }
}
