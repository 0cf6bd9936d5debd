/*
 * Empty Dagger module installed by PhotoShowItemComponent; it declares no bindings.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di

import dagger.Module

@Module
class PhotoShowItemModule {

}
