/*
 * Loads a movie detail article and converts it into the app's ArticleResponse. The network path
 * posts a RawJsonPostRequest for MOVIEDETAILV3 to the URL from buildCacheKey and maps each
 * ResponseListener emission through handleResponse. The bookmark path parses stored JSON in
 * parseResponse. Both paths end in buildArticle, which combines the item's fields with the request
 * parameters, uses StoryItemMapper for the story, image and video lists, and adds a rating and a
 * list of labelled movie details.
 */
package app.article.detail;

import io.reactivex.Scheduler;

import android.content.Context;
import android.text.TextUtils;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.articleShow.ArticleResponse;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.SectionInformation;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleCriticsRating;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleMovieItem;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.news.detail.v3.MOVIEDETAILITEMV3;
import com.ixvevel.np.data.model.news.detail.v3.MOVIEDETAILV3;

import java.util.ArrayList;

import app.feed.AppUtils;
import app.volley.VolleyRequestHelper;
import network.ResponseListener;
import network.json.RawJsonPostRequest;

public class MovieArticleLoader extends BaseArticleLoader {


  public MovieArticleLoader(Context context, VolleyRequestHelper requestQueue,
                            @DetailBackgroundThreadScheduler Scheduler scheduler) {
    super(context, requestQueue, scheduler);
  }

  /**
   * Id, publication name, language and section come from the request parameters; every other field
   * comes from the item. Integer.parseInt throws on a page id that is not a whole number. In
   * parseResponse that becomes a failed ResponseModel, and in the network map it reaches
   * subscribers as an Observable error.
   */
  private ArticleResponse buildArticle(MOVIEDETAILITEMV3 item, LoadDetailParameters parameters) {
    StoryItemMapper mapper = new StoryItemMapper();
    ArticleResponse model = ArticleResponse.builder()
        .setID(parameters.getArticleID()) //id
        .setHeadline(item.getTitle().toString())
        .setMicronUrl(item.getMediaType()) //micron-url
        .setDateLine(item.getDeepLink()) //dateline
        .setWebUrl(item.getWebUrl())

        .setPublicationName(parameters.getPublicationInformation().getPublicationName()) //pub name
        .setPublicationId(Integer.parseInt(item.getPageId())) //pub-id
        .setPublicationImageUrl(item.getPublisherUrl())

        .setLanguageId(parameters.getPublicationInformation().getLanguageID()) //lang id
        .setLanguageName(AppUtils.getLanguageNameForCode(context,parameters.getPublicationInformation().getLanguageID())) //lang name
        .setStoryItems(mapper.mapStoryItems(item.getStories(), parameters,item.getTitle().toString())) // items

        .setLoadDetailParameters(parameters) // pass params

        .setArticleCriticsRating(buildCriticsRating(item.getRating()))

        .setArticleMovieItems(buildMovieItems(item))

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

  /**
   * Each detail is added only when its text is non-empty, always in the order Cast, Director,
   * Genre, Duration, so the list may be empty but is never null. The "Cast" entry takes its text
   * from getContentType.
   */
  private ArrayList<ArticleMovieItem> buildMovieItems(MOVIEDETAILITEMV3 result) {
    // process the cast director info
    ArrayList<ArticleMovieItem> lst = new ArrayList<>();

    if(! TextUtils.isEmpty(result.getContentType())){
      lst.add(ArticleMovieItem.createResponse("Cast",result.getContentType()));
    }
    if(! TextUtils.isEmpty(result.getDirector())){
      lst.add(ArticleMovieItem.createResponse("Director",result.getDirector()));
    }
    if(! TextUtils.isEmpty(result.getGenre())){
      lst.add(ArticleMovieItem.createResponse("Genre",result.getGenre()));
    }

    if(! TextUtils.isEmpty(result.getDuration())){
      lst.add(ArticleMovieItem.createResponse("Duration",result.getDuration()));
    }
    return lst;
  }



  /**
   * A rating of exactly 0 leaves the article with a null ArticleCriticsRating. A rating of 3.5,
   * for example, gives a "Rating" entry of 3.5.
   */
  private ArticleCriticsRating buildCriticsRating(float rating) {
    if(rating != 0){
      return  ArticleCriticsRating.createResponse("Rating",rating);
    }else{
      return  null;
    }
  }

  private ResponseModel<ArticleResponse> handleResponse(
      final ResponseModel<MOVIEDETAILV3> response,
      final LoadDetailParameters parameter) {

    // Three outcomes: success with an item builds the article, success without an item fails with
    // the response's exception, and a failed response goes to toErrorResponse, which turns a 403
    // into a location block.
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
      // Failed network responses are expected to carry a VolleyError, because this cast requires
      // it.
      return parser.toErrorResponse((VolleyError) response.getException());
    }

  }

  @Override
  protected io.reactivex.Observable<ResponseModel<ArticleResponse>> loadFromNetwork(
      final LoadDetailParameters parameters) {

    // The URL includes the country code from the last known location and the appendFvParam
    // addition, so the same article can lead to different requests depending on location.
    String url = parser.buildCacheKey(context, parameters);

    ResponseListener<MOVIEDETAILV3> listener = new ResponseListener<>();
    RawJsonPostRequest<MOVIEDETAILV3> request = new RawJsonPostRequest<>(
        MOVIEDETAILV3.class,
        url,
        listener,
        listener);
    // The request is submitted when loadFromNetwork is called, not on subscription, so each call
    // sends one request whether or not the returned Observable is subscribed.
    requestQueue.submit(request);
    return listener.observe()
        .map(new io.reactivex.functions.Function<ResponseModel<MOVIEDETAILV3>, ResponseModel<ArticleResponse>>() {
              @Override
              public ResponseModel<ArticleResponse> apply(
                  final ResponseModel<MOVIEDETAILV3> response)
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
      MOVIEDETAILV3 model = parser
          .parseModel(jsonText, MOVIEDETAILV3.class.newInstance());
      if (model != null) {
        // Unlike handleResponse, this path does not check for a null item. buildArticle then
        // throws, and the catch returns the same generic conversion error.
        return ResponseModel.createResponse(true, buildArticle(model.getItem(), parameters), null);
      } else {
        Exception exception = new Exception("Unable to convert response");
        return ResponseModel.createResponse(false, null, exception);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // The underlying exception is only printed; callers always receive the generic message.
      Exception exception = new Exception("Unable to convert response");
      return ResponseModel.createResponse(false, null, exception);
    }
  }
}
