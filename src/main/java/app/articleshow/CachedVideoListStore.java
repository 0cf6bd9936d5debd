/*
 * Turns a cached binary blob into a video list response for the article screen.
 * observeExistingVideoListResponse asks BinaryDataCache for the bytes under a key and passes every
 * emitted ResponseModel to toVideoListResponseModel. That method forwards cache failures unchanged
 * or deserializes the bytes. Deserialization reads a Java-serialized list of VideoListItem,
 * converts each entry with VideoItemFactory using a PubLang built from the publication, and wraps
 * the result as a single page. Decoding problems, including an empty converted list, end as a
 * failed ResponseModel rather than as an error signal on the stream.
 */
package app.articleshow;

import android.content.Context;

import app.cache.BinaryDataCache;
import app.article.ui.VideoItemFactory;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.reponse.VideoListResponse;
import com.fentatro.dorlavia.gateway.store.ExistingVideoListDataStore;
import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

public class CachedVideoListStore implements ExistingVideoListDataStore {
    private final BinaryDataCache cache;
    private final PublicationInformationDataStore publicationStore;
    private final Context context;

    public CachedVideoListStore(BinaryDataCache cache, PublicationInformationDataStore publicationStore, Context context) {
        this.cache = cache;
        this.publicationStore = publicationStore;
        this.context = context;
    }


    @Override
    public io.reactivex.Observable<ResponseModel<VideoListResponse>> observeExistingVideoListResponse(String key, final PublicationInformation publicationInformation) {
        // flatMap maps each cache emission to a one-item Observable, so the output emits once per
        // cache emission and decoding failures never terminate the stream.
        return cache.observeCachedBinaryDataLoad(key).flatMap(new io.reactivex.functions.Function<ResponseModel<byte[]>, io.reactivex.ObservableSource<ResponseModel<VideoListResponse>>>() {
            @Override
            public io.reactivex.ObservableSource<ResponseModel<VideoListResponse>> apply(ResponseModel<byte[]> responseModel) throws Exception {
                return toVideoListResponseModel(responseModel,publicationInformation);
            }
        });
    }

    /**
     * Entries that VideoItemFactory cannot convert (a null result) are dropped: 5 cached items
     * with 2 unconvertible give a list of 3. The result is always page 0 of 1 page, since the
     * cache holds one whole list. Returns null only when the stored list itself is null.
     */
    private VideoListResponse toVideoListResponse(List<VideoListItem> response, PublicationInformation publicationInformation) {
        List<com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem> list = new ArrayList<>();
        if (response == null) return null;
        for (VideoListItem item : response) {
            VideoItem vi = VideoItemFactory.toVideoItem(item, context, toPubLang(publicationInformation));
            if (vi != null) {
                list.add(com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem.builder().
                        setVideoItemObject(vi).
                        setVideoListViewType(VideoListViewType.VIDEO).setIdentifier(vi.getIdentifier()).build());
            }

        }
        VideoListResponse.Builder b =  VideoListResponse.builder();
        b.setPageCount(1);
        b.setPageNumber(0);
        b.setVideoItemList(list);
        return b.build();
    }

    /**
     * Builds a PubLang from the language ID and the publication ID as a string. When a
     * sub-publication is present, a second PubLang is built for it and attached through
     * withParent; with no sub-publication, null is passed as that second argument.
     */
    private PublicationsManager.PubLang toPubLang(PublicationInformation publicationInformation){

        PublicationsManager.PubLang parent=PublicationsManager.PubLang.create(publicationInformation.getLanguageID(),Integer.toString(publicationInformation.getPublicationID()));
        PublicationInformation parentSubPublication=publicationInformation.getSubPublicationInformation();
        PublicationsManager.PubLang parent2 = parentSubPublication !=null ? PublicationsManager.PubLang.create(parentSubPublication.getLanguageID(),Integer.toString(parentSubPublication.getPublicationID())) :null;
        parent=PublicationsManager.PubLang.withParent(parent,parent2);
        return parent;
    }

    private VideoListResponse deserializeVideoList(byte[] data, PublicationInformation publicationInformation) throws IOException, ClassNotFoundException, RuntimeException{
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        ObjectInputStream in = new ObjectInputStream(bis);
        // The element type is not checked here. A stored object that is not a List fails at this
        // cast, and a list holding other element types fails in the loop of toVideoListResponse;
        // both exceptions reach the caller's catch and are reported as failures.
        List<VideoListItem> out = (List<VideoListItem>)in.readObject();
        in.close();
        VideoListResponse out2=toVideoListResponse(out,publicationInformation);
        // Rejecting an empty list makes a cache entry whose items all failed conversion come back
        // as a failure, not as a successful empty list.
        if (out2.getVideoItemList()==null||out2.getVideoItemList().isEmpty())
            throw new RuntimeException("Empty list!");
        return out2;
    }

    private io.reactivex.ObservableSource<ResponseModel<VideoListResponse>> toVideoListResponseModel(ResponseModel<byte[]> responseModel, PublicationInformation publicationInformation) {
        // A failed cache load is passed on with its original exception and no data.
        if (!responseModel.isSuccess()) {
            return io.reactivex.Observable.just(ResponseModel.createResponse(false, null, responseModel.getException()));
        }
        byte[] data=responseModel.getData();
       ResponseModel<VideoListResponse> output;
        try{
           VideoListResponse outResponse=deserializeVideoList(data,publicationInformation);
            if (outResponse==null){
                output= ResponseModel.createResponse(false, null, new RuntimeException("Could noe create video list response!"));
            }else{
                output= ResponseModel.createResponse(true, outResponse, null);
            }
        }catch (Exception ex){
            output= ResponseModel.createResponse(false, null, ex);
        }

        return io.reactivex.Observable.just(output);
    }

}
