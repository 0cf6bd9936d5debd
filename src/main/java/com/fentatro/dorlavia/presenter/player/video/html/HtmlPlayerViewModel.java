/*
 * View model for the HTML player; it holds no fields or observable state.
 */
package com.fentatro.dorlavia.presenter.player.video.html;

public class HtmlPlayerViewModel {

    public HtmlPlayerViewModel() {
    }
}
