/*
 * Injector for any Object, with a nested Builder factory whose create yields an injector for the
 * given object.
 */
package com.fentatro.dorlavia.viewbinder.mapp.di;

import dagger.android.AndroidInjector;

public interface MappDialogComponent extends AndroidInjector<Object> {
    @Override
    void inject(Object mappDialogView);

    interface Builder extends AndroidInjector.Factory<Object> {
        @Override
        AndroidInjector<Object> create(Object mappDialogView);
    }
}
