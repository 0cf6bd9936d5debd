/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

public final class EmptyViewModelMarkerB {
}
