/*
 * Joins a FragmentPlayerViewModel and a FragmentPlayerController into one segment. It passes the
 * parent SegmentInfo, the controller and the view factory unchanged to the Segment base
 * constructor and adds no behaviour of its own.
 */
package com.fentatro.dorlavia.viewbinder.player.video.fragment;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.fragment.FragmentPlayerController;

public class FragmentPlayerSegment extends Segment<FragmentPlayerViewModel,FragmentPlayerController> {
    public FragmentPlayerSegment(SegmentInfo parent, FragmentPlayerController fragmentPlayerController,
                                 FragmentPlayerViewFactory fragmentPlayerViewFactory) {
        super(parent, fragmentPlayerController, fragmentPlayerViewFactory);
    }
}
