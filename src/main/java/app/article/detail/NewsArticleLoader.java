/*
 * Loads a news detail article into an ArticleResponse by two paths. One maps a RawJsonPostRequest
 * for NEWSDETAILV3 through handleResponse; the other parses stored bookmark JSON in parseResponse.
 * buildArticle fills the result from the item and the request parameters and hands the story,
 * image and video lists to StoryItemMapper. It sets no rating or movie details, and it prefers the
 * publisher name sent with the item.
 */
package app.article.detail;

import io.reactivex.Scheduler;

import android.content.Context;
import android.text.TextUtils;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.articleShow.ArticleResponse;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.SectionInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.news.detail.v3.NEWSDETAILITEMV3;
import com.ixvevel.np.data.model.news.detail.v3.NEWSDETAILV3;

import app.feed.AppUtils;
import app.volley.VolleyRequestHelper;
import network.ResponseListener;
import network.json.RawJsonPostRequest;

public class NewsArticleLoader extends BaseArticleLoader {


  public NewsArticleLoader(Context context, VolleyRequestHelper requestQueue,
                           @DetailBackgroundThreadScheduler Scheduler scheduler) {
    super(context, requestQueue, scheduler);
  }

  private ArticleResponse buildArticle(NEWSDETAILITEMV3 item, LoadDetailParameters parameters) {

    String publisherName=null;

    publisherName=item.getPublisherName();

    // A null or empty publisher name from the item falls back to the publication name in the
    // request parameters.
    if(TextUtils.isEmpty(publisherName))
      publisherName=parameters.getPublicationInformation().getPublicationName();

    StoryItemMapper mapper = new StoryItemMapper();
    ArticleResponse model = ArticleResponse.builder()
        .setID(parameters.getArticleID()) //id
        .setHeadline(item.getTitle().toString())
        .setMicronUrl(item.getMediaType()) //micron-url
        .setDateLine(item.getDeepLink()) //dateline
        .setWebUrl(item.getWebUrl())

        .setPublicationName(publisherName) //pub name
        .setPublicationId(Integer.parseInt(item.getPageId())) //pub-id
        .setPublicationImageUrl(item.getPublisherUrl())

        .setLanguageId(parameters.getPublicationInformation().getLanguageID()) //lang id
        .setLanguageName(AppUtils.getLanguageNameForCode(context,parameters.getPublicationInformation().getLanguageID())) //lang name
        .setStoryItems(mapper.mapStoryItems(item.getStories(), parameters,item.getTitle().toString())) // items

        .setLoadDetailParameters(parameters) // pass params
        .setImageObjectList(mapper.mapImages(item.getImages()))
        .setVideoObjectList(mapper.mapVideos(item.getVideos()))
        .setSectionInformation(SectionInformation.builder()
        .setSectionID(parameters.getSectionId())
        .setSectionName(parameters.getSectionName())
        .setSectionNameEnglish(parameters.getSectionNameEng())
            .build()
        )
        .build();


    return model;
  }

  private ResponseModel<ArticleResponse> handleResponse(
      final ResponseModel<NEWSDETAILV3> response,
      final LoadDetailParameters parameter) {

    // Success with an item builds the article, and success without one fails with the response's
    // exception. Any failed response goes to toErrorResponse, so a 403 becomes a
    // LocationException.
    if (response.isSuccess()) {
      if (response.getData().getItem() != null
          ) {
        return ResponseModel
            .createResponse(true, buildArticle(response.getData().getItem(), parameter), null);
      } else {
        return ResponseModel
            .createResponse(false, null, response.getException());
      }
    } else {
      // Failed responses must carry a VolleyError for this cast to hold.
      return parser.toErrorResponse((VolleyError) response.getException());
    }

  }

  @Override
  protected io.reactivex.Observable<ResponseModel<ArticleResponse>> loadFromNetwork(
      final LoadDetailParameters parameters) {

    // The URL carries the country code from the last known location, so the same article can be
    // requested differently depending on location.
    String url = parser.buildCacheKey(context, parameters);

    ResponseListener<NEWSDETAILV3> listener = new ResponseListener<>();
    RawJsonPostRequest<NEWSDETAILV3> request = new RawJsonPostRequest<>(
        NEWSDETAILV3.class,
        url,
        listener,
        listener);
    // The request is submitted at call time, not on subscription, so each loadFromNetwork call
    // sends exactly one request.
    requestQueue.submit(request);
    return listener.observe()
        .map(new io.reactivex.functions.Function<ResponseModel<NEWSDETAILV3>, ResponseModel<ArticleResponse>>() {
              @Override
              public ResponseModel<ArticleResponse> apply(
                  final ResponseModel<NEWSDETAILV3> response)
                  throws Exception {
                return handleResponse(response, parameters);
              }
            }
        );

  }

  @Override
  protected ResponseModel<ArticleResponse> parseResponse(final String jsonText,
                                                         final LoadDetailParameters parameters) {
    try {
      NEWSDETAILV3 model = parser
          .parseModel(jsonText, NEWSDETAILV3.class.newInstance());
      if (model != null) {
        // This path does not check for a null item. buildArticle then throws, and the catch
        // returns the generic conversion error.
        return ResponseModel.createResponse(true, buildArticle(model.getItem(), parameters), null);
      } else {
        Exception exception = new Exception("Unable to convert response");
        return ResponseModel.createResponse(false, null, exception);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Exception exception = new Exception("Unable to convert response");
      return ResponseModel.createResponse(false, null, exception);
    }
  }
}
