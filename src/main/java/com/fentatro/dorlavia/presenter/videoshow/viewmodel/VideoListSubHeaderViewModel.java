/*
 * An AutoValue value object that holds one header string for the video list sub header. Instances
 * come from the generated builder or from a VideoListHeader.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItemObject;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListHeader;

@AutoValue
public abstract class VideoListSubHeaderViewModel implements VideoItemObject {
    public static Builder builder() {
        return new AutoValue_VideoListSubHeaderViewModel.Builder();
    }

    public abstract String getHeader();



    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setHeader(String header);

        public abstract VideoListSubHeaderViewModel build();
    }

    /**
     * Copies only the header text. Under AutoValue's default non-null rule, a null header fails
     * when it is set or when the object is built.
     */
    public static VideoListSubHeaderViewModel setVideoListHeaderFromData(VideoListHeader videoListHeader) {
        return builder()
                .setHeader(videoListHeader.getHeader())
                .build();
    }
}
