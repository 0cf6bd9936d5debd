/*
 * Loads a photo story article in one of two ways: from the network, where a raw JSON request is
 * submitted and its response is mapped as it arrives, or from stored JSON text through
 * parseResponse. Both paths hand the feed's detail to buildArticle. buildArticle takes the ID,
 * publication, language and section from the load parameters and the story items from mapPhotos. A
 * response without a detail, or one that fails to parse, becomes an unsuccessful response with the
 * same message.
 */
package app.article.detail;

import io.reactivex.Scheduler;

import android.content.Context;
import android.text.TextUtils;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.articleShow.ArticleResponse;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.SectionInformation;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryItemType;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryPhotoViewItem;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.news.detail.v3.PHOTOSTORYDETAILITEMV3;
import com.ixvevel.np.data.model.news.detail.v3.PHOTOSTORYDETAILV3;
import com.ixvevel.np.data.model.news.detail.v3.PHOTOSTORYV3;

import java.util.ArrayList;
import java.util.List;

import app.feed.AppUtils;
import app.volley.VolleyRequestHelper;
import network.ResponseListener;
import network.json.RawJsonPostRequest;

/**
 * Loads photo story articles: one photo story item per picture, in feed order, each titled with
 * its caption.
 */
public class PhotoDetailLoader extends BaseArticleLoader {

  public PhotoDetailLoader(Context context, VolleyRequestHelper requestQueue,
                           @DetailBackgroundThreadScheduler Scheduler scheduler) {
    super(context, requestQueue, scheduler);
  }

  /**
   * Pictures without an image id are left out, as the news loader leaves out photos without one.
   */
  private ArrayList<StoryItem> mapPhotos(List<PHOTOSTORYDETAILITEMV3> photos,
      LoadDetailParameters parameters, String headline) {
    ArrayList<StoryItem> items = new ArrayList<>();
    // A missing photo list gives an article with no story items rather than a failure.
    if (photos == null) {
      return items;
    }
    for (PHOTOSTORYDETAILITEMV3 photo : photos) {
      // Null entries are skipped too; the id serves as both the image source and the item id.
      if (photo == null || TextUtils.isEmpty(photo.getId())) {
        continue;
      }
      // When there is no caption, the title falls back to the photo's own headline.
      CharSequence caption = photo.getCaption();
      StoryPhotoViewItem photoViewItem = StoryPhotoViewItem.builder()
          .setImageSrc(photo.getId())
          .setImageTitle(caption != null ? caption.toString() : photo.getHeadline())
          .setDomain("t")
          .setId(photo.getId())
          .setLoadDetailParameters(parameters)
          .setStoryTitle(headline)
          .build();
      items.add(StoryItem.createItem(StoryItemType.PHOTO, photoViewItem));
    }
    return items;
  }

  private ArticleResponse buildArticle(PHOTOSTORYDETAILV3 detail, LoadDetailParameters parameters) {
    // A missing title gives an empty headline, which also becomes every photo's story title.
    String headline = detail.getTitle() != null ? detail.getTitle().toString() : "";
    return ArticleResponse.builder()
        .setID(parameters.getArticleID())
        .setHeadline(headline)
        .setDateLine(detail.getTag())
        // getHeadline holds the story's web URL.
        .setWebUrl(detail.getHeadline())
        .setPublicationName(parameters.getPublicationInformation().getPublicationName())
        .setPublicationId(parameters.getPublicationInformation().getPublicationID())
        .setLanguageId(parameters.getPublicationInformation().getLanguageID())
        .setLanguageName(AppUtils.getLanguageNameForCode(context, parameters.getPublicationInformation().getLanguageID()))
        .setStoryItems(mapPhotos(detail.getItems(), parameters, headline))
        .setLoadDetailParameters(parameters)
        .setSectionInformation(SectionInformation.builder()
            .setSectionID(parameters.getSectionId())
            .setSectionName(parameters.getSectionName())
            .setSectionNameEnglish(parameters.getSectionNameEng())
            .build())
        .build();
  }

  private ResponseModel<ArticleResponse> handleResponse(final ResponseModel<PHOTOSTORYV3> response,
      final LoadDetailParameters parameters) {
    if (response.isSuccess()) {
      // A successful response with no detail still counts as a failure.
      if (response.getData().getDetail() != null) {
        return ResponseModel.createResponse(true, buildArticle(response.getData().getDetail(), parameters), null);
      }
      return ResponseModel.createResponse(false, null, new Exception("Unable to convert response"));
    }
    // The parser turns a failed response's exception into an error response, taking it as a
    // VolleyError.
    return parser.toErrorResponse((VolleyError) response.getException());
  }

  @Override
  protected io.reactivex.Observable<ResponseModel<ArticleResponse>> loadFromNetwork(
      final LoadDetailParameters parameters) {
    // The parser's cache key serves as the request URL.
    String url = parser.buildCacheKey(context, parameters);
    ResponseListener<PHOTOSTORYV3> listener = new ResponseListener<>();
    // The listener is passed as both the success listener and the error listener, so either
    // outcome reaches observe().
    RawJsonPostRequest<PHOTOSTORYV3> request = new RawJsonPostRequest<>(PHOTOSTORYV3.class, url, listener, listener);
    requestQueue.submit(request);
    // The request is submitted before this observable is returned; each emitted response is
    // converted with the same parameters.
    return listener.observe().map(response -> handleResponse(response, parameters));
  }

  @Override
  protected ResponseModel<ArticleResponse> parseResponse(final String jsonText,
                                                         final LoadDetailParameters parameters) {
    try {
      // parseModel is given a fresh PHOTOSTORYV3 to fill; a null model or a null detail drops to
      // the failure below.
      PHOTOSTORYV3 model = parser.parseModel(jsonText, PHOTOSTORYV3.class.newInstance());
      if (model != null && model.getDetail() != null) {
        return ResponseModel.createResponse(true, buildArticle(model.getDetail(), parameters), null);
      }
    } catch (Exception e) {
      // Any exception, including one thrown while building the article, is printed and then ends
      // in the same failure.
      e.printStackTrace();
    }
    return ResponseModel.createResponse(false, null, new Exception("Unable to convert response"));
  }
}
