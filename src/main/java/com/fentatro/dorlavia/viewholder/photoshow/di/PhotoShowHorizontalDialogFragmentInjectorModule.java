/*
 * Declares one abstract binding that exposes the dialog component's Builder as an
 * AndroidInjector.Factory.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;

import dagger.android.AndroidInjector;

public abstract class PhotoShowHorizontalDialogFragmentInjectorModule {
    abstract AndroidInjector.Factory<?> bindPhotoShowHorizontalDialogFragment(PhotoShowHorizontalDialogComponent.Builder builder);
}
