/*
 * Empty Dagger module installed by PhotoShowHorizontalComponent; it declares no bindings.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di

import dagger.Module

@Module
class PhotoShowHorizontalModule {

}
