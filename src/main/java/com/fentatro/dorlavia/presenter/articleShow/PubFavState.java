/*
 * Three states, including an in-between PROCESSING value.
 */
package com.fentatro.dorlavia.presenter.articleShow;

public enum PubFavState {
    FAVOURITE,
    PROCESSING,
    NOT_FAVOURITE,
}
