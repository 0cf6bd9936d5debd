/*
 * Converts the parsed detail lists into display objects. mapStoryItems walks the story list in
 * order and picks a small mapper by each element's runtime class, and for an ArticleItem by its
 * position code. mapImages and mapVideos convert the media lists and drop entries with an empty id
 * or URL. The class has no fields, so a new instance per article is enough. Elements of an
 * unmatched class or position, and entries a mapper rejects, are skipped without error.
 */
package app.article.detail;

import android.text.TextUtils;

import com.fentatro.dorlavia.entity.articleShow.ImageObject;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.VideoObject;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryFacebookViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryInstagramViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryItemType;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryLiveTvItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryPhotoViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryTextViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryTwitterViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryVideoViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryWebViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryYoutubeViewItem;
import com.ixvevel.np.data.model.news.detail.v3.DETAILIMAGEV3;
import com.ixvevel.np.data.model.news.detail.v3.DETAILVIDEOV3;

import app.ads.model.AdModelBase;
import app.ads.model.ArticleItem;
import app.ads.model.CaptionItem;
import app.ads.model.HtmlTextItem;
import app.ads.model.LabelItem;
import app.ads.model.SummaryItem2;
import app.ads.model.ToggleItem;
import app.ads.model.UrlItem;

import java.util.ArrayList;
import java.util.List;

public class StoryItemMapper {


  /**
   * The FACEBOOK item is built from the UrlItem's URL alone.
   */
  private StoryItem mapFacebook(UrlItem item) {

    StoryFacebookViewItem createResponse = StoryFacebookViewItem
        .createResponse(item.getUrl());

    return StoryItem.createItem(StoryItemType.FACEBOOK, createResponse);
  }

  /**
   * A photo needs a non-empty name, which serves as both image source and id. Otherwise null is
   * returned and mapStoryItems drops the element. The domain is fixed at "t".
   */
  private StoryItem mapPhoto(ToggleItem item, LoadDetailParameters parameters,
      String storyTitle) {
    if (!TextUtils.isEmpty(item.getName())) {
      StoryPhotoViewItem photoViewItem = StoryPhotoViewItem.builder()
          .setImageSrc(item.getName()) //image src
          .setImageTitle(item.getDescription())

          .setDomain("t") //domain
          .setId(item.getName()) //id

          .setLoadDetailParameters(parameters) //load params
          .setStoryTitle(storyTitle) // article headline
          .build();

      return StoryItem.createItem(StoryItemType.PHOTO, photoViewItem);
    }
    return null;
  }


  /**
   * Null means the image has no id; mapImages filters those out.
   */
  private ImageObject mapImage(DETAILIMAGEV3 item) {
    return !TextUtils.isEmpty(item.getImageId())
        ? ImageObject.builder()
        .setID(item.getImageId())
        .setDomain(item.getDomain())
        .setImageTitle(item.getCaption())
        .build()
        : null;
  }


  /**
   * mapInstagram and mapInstagramEmbed both produce the INSTAGRAM type but read different fields:
   * getSummary here, and getCtaText for an ArticleItem.
   */
  private StoryItem mapInstagram(SummaryItem2 item) {
    StoryInstagramViewItem twitterView = StoryInstagramViewItem
        .createResponse(item.getSummary());
    return StoryItem.createItem(StoryItemType.INSTAGRAM,
        twitterView);
  }

  private StoryItem mapInstagramEmbed(ArticleItem item) {
    StoryInstagramViewItem twitterView = StoryInstagramViewItem
        .createResponse(item.getCtaText());
    return StoryItem.createItem(StoryItemType.INSTAGRAM,
        twitterView);
  }

  /**
   * The item is built when either getGaLabel or getFooter is non-empty, but only title, getGaLabel
   * and label are passed on. When both are empty, null is returned and the element is skipped.
   */
  private StoryItem mapLiveTv(ArticleItem item) {
    if (!TextUtils.isEmpty(item.getGaLabel())
        || !TextUtils.isEmpty(item.getFooter())
        ) {
      StoryLiveTvItem response = StoryLiveTvItem
          .createResponse(item.getTitle(),
              item.getGaLabel(),
              item.getLabel());

      return StoryItem.createItem(StoryItemType.LIVE_TV, response);
    } else {
      return null;
    }

  }

  /**
   * getText must not be null; its value is converted to a String before wrapping.
   */
  private StoryItem mapText(HtmlTextItem item) {
    return StoryItem
        .createItem(StoryItemType.TEXT,
            StoryTextViewItem
                .createItem(item.getText().toString()));
  }

  private StoryItem mapTwitter(CaptionItem item) {
    StoryTwitterViewItem twitterView = StoryTwitterViewItem
        .createResponse(
            item.getCaption()
        );
    return StoryItem.createItem(StoryItemType.TWITTER,
        twitterView);
  }

  /**
   * Used for positions 1005 and 1003 alike. getGaLabel, getFooter and getTitle fill the video URL,
   * slike id and thumbnail, while the detail URL and id come from the request parameters.
   */
  private StoryItem mapVideo(ArticleItem item, LoadDetailParameters parameters) {
    StoryVideoViewItem videoView = StoryVideoViewItem.builder()
        .setVideoUrl(item.getGaLabel()) // playURL
        .setSlikeId(item.getFooter())   // slike id
        .setDetailUrl(parameters.getArticleUrl()) // article url
        .setDomain("t") // domain
        .setId(parameters.getArticleID()) // id
        .setThumbNailUrl(item.getTitle())
        .build();
    return StoryItem
        .createItem(StoryItemType.VIDEO, videoView);
  }

  /**
   * An empty URL yields null, and mapVideos drops that video. Duration is always "0", and the
   * caption is the item id followed by a space.
   */
  private VideoObject mapVideoObject(DETAILVIDEOV3 item) {
    return !TextUtils.isEmpty(item.getUrl())
        ? VideoObject.builder()
        .setCaption(
            item.getId()
                + " "
         )
        .setDomain(item.getText())
        .setDuration("0")
        .setID(item.getUrl())
        .setYoutube(item.hasYoutube())
        .setPlayUrl(item.getPublishUrl())
        .setImageUrl(item.getResolvedId())
        .build()
        : null;
  }

  private StoryItem mapWebView(LabelItem item) {
    StoryWebViewItem response = StoryWebViewItem
        .createResponse(item.getLabel());
    return StoryItem.createItem(StoryItemType.WEB_VIEW, response);
  }

  private StoryItem mapYoutube(ArticleItem item) {
    StoryYoutubeViewItem youtubeResponseItem = StoryYoutubeViewItem
        .createResponse(item.getTitle(), item.getTextColor());
    return StoryItem.createItem(StoryItemType.YOUTUBE, youtubeResponseItem);

  }


  /**
   * A null or empty input returns null, not an empty list. A non-empty input whose images all lack
   * ids returns an empty list. Example: three images, one with an empty id, give a list of two.
   */
  public ArrayList<ImageObject> mapImages(List<DETAILIMAGEV3> images) {
    if (images != null && !images.isEmpty()) {
      ArrayList<ImageObject> imageItems = new ArrayList<>();
      for (DETAILIMAGEV3 item : images) {
        ImageObject objectMapped = mapImage(item);
        if (objectMapped != null) {
          imageItems.add(objectMapped);
        }
      }
      return imageItems;
    }
    return null;
  }

  /**
   * stories must not be null, because the loop reads it directly. The output keeps the input
   * order, minus skipped elements.
   */
  public ArrayList<StoryItem> mapStoryItems(
      List<AdModelBase> stories,
      LoadDetailParameters loadDetailParameters,
      String headline
  ) {
    ArrayList<StoryItem> items = new ArrayList<>();


    for (AdModelBase model : stories) {
      if (model instanceof HtmlTextItem) {
        items.add(mapText(((HtmlTextItem) model)));
      } else if (model instanceof ToggleItem) {
        StoryItem item = mapPhoto(((ToggleItem) model), loadDetailParameters, headline);
        if (item != null) {
          items.add(item);
        }
      } else if (model instanceof CaptionItem) {
        items.add(mapTwitter(((CaptionItem) model)));
      } else if (model instanceof ArticleItem) {
        // Position codes pick the ArticleItem mapper: 1001 mapYoutube, 1004 mapLiveTv, 1005 and
        // 1003 mapVideo, 1006 mapInstagramEmbed. Any other position adds nothing.
        if (((ArticleItem) model).getPosition() == 1001) {
          items.add(mapYoutube((ArticleItem) model));
        } else if (((ArticleItem) model).getPosition() == 1004) {
          StoryItem item = mapLiveTv((ArticleItem) model);
          if (item != null) {
            items.add(item);
          }
        } else if (((ArticleItem) model).getPosition() == 1005) {
          items.add(mapVideo((ArticleItem) model, loadDetailParameters));
        } else if (((ArticleItem) model).getPosition() == 1006) {
          items.add(mapInstagramEmbed((ArticleItem) model));
        } else if (((ArticleItem) model).getPosition() == 1003) {
          items.add(mapVideo((ArticleItem) model, loadDetailParameters));
        }
      } else if (model instanceof LabelItem) {
        items.add(mapWebView(((LabelItem) model)));
      } else if (model instanceof SummaryItem2) {
        // Summary items with a null summary are skipped.
        if(((SummaryItem2) model).getSummary() != null) {
          items.add(mapInstagram(((SummaryItem2) model)));
        }
      } else if (model instanceof UrlItem) {
        items.add(mapFacebook(((UrlItem) model)));
      }
    }
    return items;
  }

  /**
   * Same contract as mapImages: null for null or empty input, otherwise only the videos with a
   * non-empty URL.
   */
  public ArrayList<VideoObject> mapVideos(List<DETAILVIDEOV3> videos) {
    if (videos != null && !videos.isEmpty()) {
      ArrayList<VideoObject> objects = new ArrayList<>();
      for (DETAILVIDEOV3 model : videos) {
        VideoObject object = mapVideoObject(model);
        if (object != null) {
          objects.add(object);
        }
      }
      return objects;
    }
    return null;
  }
}
