/*
 * Load states the view model records before emitting the main article list.
 */
package com.fentatro.dorlavia.presenter.articleShow;

public enum ScreenState {
    LOADING,
    FAILED_ERROR,
    FAILED_DATA_RESTRICTION,
    LOADED
}
