/*
 * A segment that pairs the Mapp controller with the view screen factory. Each construction calls
 * controllerFactory.create once with the params of the segment info, before the superclass
 * receives the result.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.controller.SegmentParcelable;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.fentatro.dorlavia.presenter.mapp.MappViewModel;
import com.fentatro.dorlavia.viewcontroller.mapp.MappController;
import com.fentatro.dorlavia.viewcontroller.mapp.MappControllerFactory;

public class MappSegment extends Segment<MappViewModel, MappController> {
    public MappSegment(SegmentInfo<MappDialogData, SegmentParcelable> segmentInfo, MappControllerFactory controllerFactory, MappViewScreenFactory viewScreenFactory) {
        super(segmentInfo, controllerFactory.create(segmentInfo.getParams()), viewScreenFactory);
    }
}
