/*
 * Declares a supplier of a Dagger AndroidInjector for arbitrary objects.
 */
package di;

import dagger.android.AndroidInjector;

public interface HasAndroidInjector {
    AndroidInjector<Object> androidInjector();
}
