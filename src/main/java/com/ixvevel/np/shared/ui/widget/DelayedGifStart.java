/*
 * Runnable posted 300 ms after a GIF loads: it sets the view's drawable as its background,
 * attaches a LastFrameListener and requests a new layout.
 */
package com.ixvevel.np.shared.ui.widget;

class DelayedGifStart implements Runnable {
    final GifMovieView gifView;
    /**
     * Receives the loopCount argument of loadGif.
     */
    final int frameCount;
    final GifMovieView.LoadCallback callback;

    DelayedGifStart(GifMovieView gifView, int frameCount, GifMovieView.LoadCallback callback) {
        this.gifView = gifView;
        this.frameCount = frameCount;
        this.callback = callback;
    }

    @Override
    public void run() {

        gifView.setBackground(GifMovieView.getGifDrawable(gifView));
        GifMovieView.getGifDrawable(gifView).addAnimationListener(new LastFrameListener(this));


        gifView.requestLayout();
    }
}
