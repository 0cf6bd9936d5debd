/*
 * Declares a public class with no fields or methods, so its instances carry no state.
 */
package com.fentatro.dorlavia.presenter.detail.base;

public class ScreenPresenter  {


}
