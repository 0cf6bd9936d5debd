package com.fentatro.dorlavia.epaper.screens.widgets.ads;

/**
 * Marks a view that holds the ads of the e-paper screens.
 */
public interface AdContainerWidget {
}
