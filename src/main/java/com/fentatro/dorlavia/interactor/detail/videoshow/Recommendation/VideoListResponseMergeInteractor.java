/*
 * Combines a cached video list and a newly fetched one into a single ResponseModel, optionally
 * putting the currently playing video first. mergeVideoListResponse fails only when both inputs
 * failed, and then joins their exception messages. Otherwise createMergedVideoList keeps the
 * cached items first in their order and appends a fetched item only if its identifier is not
 * already present. Page count and number come from the fetched list when it has data, else from
 * the cached one. On success the result's URL and expiry times always come from the fetched model,
 * even when only the cached side succeeded.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoList;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoListResponseMergeInteractor {

    public ResponseModel<VideoList> mergeVideoListResponse(@Nullable VideoItem videoItem,
                                                           @NonNull ResponseModel<VideoList> cachedVideoListResponseModel,
                                                           @NonNull ResponseModel<VideoList> fetchedVideoListResponseModel) {
        // If only one side failed, the merge still runs, and createMergedVideoList skips null data
        // on that side.
        if(!cachedVideoListResponseModel.isSuccess() && !fetchedVideoListResponseModel.isSuccess()) {
            return createFailedResponseModel(cachedVideoListResponseModel, fetchedVideoListResponseModel);
        }
        VideoList videoList = createMergedVideoList(videoItem,
                cachedVideoListResponseModel.getData(), fetchedVideoListResponseModel.getData());
        // No exception is set on the merged result, so a failure on one side leaves no trace in
        // it.
        ResponseModel.Builder responseModelBuilder = ResponseModel.builder();
        responseModelBuilder.setUrl(fetchedVideoListResponseModel.getUrl());
        responseModelBuilder.setData(videoList);
        responseModelBuilder.setSuccess(true);
        responseModelBuilder.setExpiryTime(fetchedVideoListResponseModel.getExpiryTime());
        responseModelBuilder.setSoftExpireTime(fetchedVideoListResponseModel.getSoftExpireTime());
        return responseModelBuilder.build();
    }

    private ResponseModel<VideoList> createFailedResponseModel(@NonNull ResponseModel<VideoList> cachedVideoListResponseModel,
                                                               @NonNull ResponseModel<VideoList> fetchedVideoListResponseModel) {
        return ResponseModel.createResponse(false, null,
                createMergedException(cachedVideoListResponseModel.getException(), fetchedVideoListResponseModel.getException()));
    }

    /**
     * Messages are appended with no separator. For example, cached message "a" and fetched message
     * "b" give the prefix followed by "CachedEx: aFetchedEx: b". A null message is left out, but
     * both exception objects must be non-null here.
     */
    private Exception createMergedException(Exception cachedResponseModelException, Exception fetchedResponseModelException) {
        String errorMsg = "Both cached and fetched response models failed====>";
        if(cachedResponseModelException.getMessage() != null) {
            errorMsg += "CachedEx: " + cachedResponseModelException.getMessage();
        }
        if(fetchedResponseModelException.getMessage() != null) {
            errorMsg += "FetchedEx: " + fetchedResponseModelException.getMessage();
        }
        return new RuntimeException(errorMsg);
    }

    private VideoList createMergedVideoList(@Nullable VideoItem videoItem,
                                               @Nullable VideoList cachedVideoList, @Nullable VideoList fetchedVideoList) {
        int pageCount;
        int pageNumber;
        // The fetched list takes priority for paging. The cached list is used only when the
        // fetched data is null.
        if(fetchedVideoList != null) {
            pageCount = fetchedVideoList.getPageCount();
            pageNumber = fetchedVideoList.getPageNumber();
        } else {
            pageCount = cachedVideoList.getPageCount();
            pageNumber = cachedVideoList.getPageNumber();
        }
        List<VideoListItem> videoListItems = new ArrayList<>();
        Set<String> videoListItemIds = new HashSet<>();
        // Cached items are added in full, including any duplicates among themselves. Their
        // identifiers are recorded only to filter the fetched items.
        if(cachedVideoList != null && cachedVideoList.getVideoItems() != null) {
            videoListItems.addAll(cachedVideoList.getVideoItems());
            for (VideoListItem videoListItem : cachedVideoList.getVideoItems()) {
                videoListItemIds.add(videoListItem.getIdentifier());
            }
        }
        if(fetchedVideoList != null && fetchedVideoList.getVideoItems() != null) {
            for (VideoListItem videoListItem : fetchedVideoList.getVideoItems()) {
                // Example: cached [A, B] and fetched [B, C] give [A, B, C], and the cached B is
                // the one kept.
                if(!videoListItemIds.contains(videoListItem.getIdentifier())) {
                    videoListItems.add(videoListItem);
                }
            }
        }
        // A null item or an EMPTY video type leaves the merged list exactly as built above.
        if(videoItem!= null && videoItem.getVideoType()!= VideoType.EMPTY) {
            // Removes the existing entry for the playing video so it is not listed twice once it
            // is added back at the top. For example, [A, P, C] with P playing becomes [P, A, C].
            removePlaying(videoItem,videoListItems);
            VideoListItem playingVideo = VideoListItem.builder().setVideoListViewType(VideoListViewType.VIDEO)
                    .setVideoItemObject(videoItem)
                    .setIdentifier(videoItem.getIdentifier())
                    .build();
            // Both branches put the playing video at index 0, because on an empty list add(0, x)
            // and add(x) do the same thing.
            if (videoListItems.size() > 0) {
                videoListItems.add(0, playingVideo);
            } else {
                videoListItems.add(playingVideo);
            }
        }

        VideoList.Builder videoListBuilder = VideoList.builder();
        videoListBuilder.setPageCount(pageCount);
        videoListBuilder.setPageNumber(pageNumber);
        videoListBuilder.setVideoItems(videoListItems);
        return videoListBuilder.build();
    }

    /**
     * Removes at most the first match, so later entries with the same identifier stay. Every list
     * item's identifier must be non-null, since equals is called on it.
     */
    private void removePlaying(VideoItem videoItem,List<VideoListItem> videoListItems) {
        String identifier = videoItem.getIdentifier();
        int indexToRemove = -1;
        for (int i=0;i<videoListItems.size();i++){
            VideoListItem videoListItem = videoListItems.get(i);
            if(videoListItem.getIdentifier().equals(identifier)){
                indexToRemove=i;
                break;
            }
        }
        if(indexToRemove>-1){
            videoListItems.remove(indexToRemove);
        }
    }
}
