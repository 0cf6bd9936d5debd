/*
 * Declares a component that injects members into any object, with a nested factory that builds it.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;

import dagger.android.AndroidInjector;

public interface PhotoShowHorizontalDialogComponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    /**
     * Its create takes the object that the component is being built for.
     */
    public interface Builder extends AndroidInjector.Factory<Object> {
        @Override
        AndroidInjector<Object> create(Object instance);
    }
}
