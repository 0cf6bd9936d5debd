/*
 * Empty module class that declares no bindings and holds no state.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;

public class PhotoShowHorizontalDialogModule {
}
