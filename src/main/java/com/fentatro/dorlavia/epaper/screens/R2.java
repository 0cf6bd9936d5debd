package com.fentatro.dorlavia.epaper.screens;

/**
 * ButterKnife's constant copy of the ids that this module's screens name in their annotations,
 * with the values of R.
 */
public final class R2 {

    private R2() {
    }

    public static final class id {
        public static final int dim_view = R.id.dim_view;
        public static final int loader_container = R.id.loader_container;
        public static final int pinchZoomGif = R.id.pinchZoomGif;
        public static final int retry_container = R.id.retry_container;
        public static final int rv_featured_epapers = R.id.rv_featured_epapers;
        public static final int title = R.id.title;
        public static final int webView = R.id.webView;

        private id() {
        }
    }
}
