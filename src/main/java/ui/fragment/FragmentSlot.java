/*
 * Plain holder filled by one of two constructors: either a key with a primary and secondary frame,
 * or a container, its id, a FragmentManager and a frame. Fields of the other group keep their
 * defaults (null, or 0 for containerId).
 */
package ui.fragment;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

public final class FragmentSlot {
    public Object key;
    public FrameLayout primaryFrame;
    public FrameLayout secondaryFrame;
    public ViewGroup container;
    public int containerId = 0;
    public FragmentManager fragment = null;
    public FrameLayout frame;

    public FragmentSlot(Object key, FrameLayout primaryFrame, FrameLayout secondaryFrame) {
        this.key = key;
        this.primaryFrame = primaryFrame;
        this.secondaryFrame = secondaryFrame;
    }

    public FragmentSlot(ViewGroup container, int containerId, FragmentManager fragment, FrameLayout frame) {
        this.container = container;
        this.containerId = containerId;
        this.fragment = fragment;
        this.frame = frame;
    }
}
