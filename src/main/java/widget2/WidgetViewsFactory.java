/*
 * Supplies the rows of a home-screen widget's collection view from the items in WidgetDataStore.
 * getViewAt branches on each item's type to read its title, thumbnail, slug and link fields. It
 * fetches the thumbnail synchronously and attaches a fill-in intent carrying a deep link, media
 * urls and publication ids. The list is taken at construction and swapped in onDataSetChanged only
 * when the store holds a non-empty list. getCount shows at most 10 rows.
 */
package widget2;

import app.image.ImageRequest;
import app.image.RequestFuture;

import app.resources2.ViewIds;
import app.resources2.ResourceIds;
import app.resources2.StringIds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.movie.MovieListItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.photo.PhotoGalleryListItem;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import app.volley.VolleyRequestHelper;
import news.app.SharedCacheHolder;

public class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private Context context;
    private ArrayList<GenericListItem> items;
    /**
     * Holds the last loaded thumbnail. loadBitmap resets it to null before each request.
     */
    private Bitmap bitmap;

    public WidgetViewsFactory(Context mContext, Intent intent) {
        this.context = mContext;
        items = WidgetDataStore.getInstance().getItems();
    }

    private Bitmap loadBitmap(String newsimg) {

        VolleyRequestHelper tracker = ComponentHolder.fromContext(this.context).getAnalyticsTracker().createMainLoader("WidgetDataBitmap");

        RequestFuture<Bitmap> future = RequestFuture.newFuture();
        ImageRequest req = new ImageRequest(newsimg, future, 90, 60,
                ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, future, true,
                Color.BLACK);
        future.setRequest(req);
        bitmap = null;

        try {
            // future.get() blocks this thread with no timeout until the request delivers.
            // RemoteViewsFactory callbacks may do such work synchronously. On interruption or
            // execution failure the bitmap stays null and null is returned.
            tracker.submit(req);
            bitmap = future.get().result;
        } catch (InterruptedException e) {
            e.printStackTrace();

        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        // 25 items give 10 rows, 4 give 4 and an empty list gives 0.
        return items.size() > 0 ? items.size() > 10 ? 10 : items.size() : 0;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the host use its default loading view.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        CharSequence newsOrPhotoTitle = null;
        String newsimg = null, newsUid = null;
        // These defaults flow into the link and extras whenever a branch does not overwrite them
        // or an exception cuts it short, e.g. nType stays "0".
        String domainName = null;String spId = "";String nType = "0";String subPubName = ""; String tn = null;
        String photoUrl = null, videoUrl = null;

        RemoteViews view = new RemoteViews(context.getPackageName(), ResourceIds.widget_list_item);

        // A position past the end of the list gets the bare row layout with no text, image or
        // click intent.
        if (items != null && position < items.size()) {

            try {
                newsUid = items.get(position).getUID();
            } catch (IndexOutOfBoundsException i) {
                i.printStackTrace();
            }
            // type selects the subclass to cast to: 7 movie, 8 photo gallery, 6 and 24 photostory,
            // 4 video, 3 html, and anything else is read as news. A mismatched cast throws
            // ClassCastException into the outer catch.
            final int type = items.get(position).getType();

            try {
                if(type == 7){
                    MovieListItem video = (MovieListItem) items.get(position);
                    newsOrPhotoTitle = video.getTitle();
                    domainName = video.getMessage();
                    tn = "movie reviews";
                    spId = video.getCaption();
                    subPubName = video.getSlug();
                    nType = video.getPartyId() +"";
                    try {
                        // A missing thumbnail throws NullPointerException here, which is caught,
                        // so newsimg stays null and the image is hidden.
                        newsimg = video.getThumbnail().url;
                    } catch(NullPointerException npe) {
                        npe.printStackTrace();
                    }

                } else if (type == 8) {
                    PhotoGalleryListItem photoDetail = (PhotoGalleryListItem) items.get(position);
                    newsOrPhotoTitle = photoDetail.getTitle();
                    domainName = photoDetail.getMessage();
                    tn = "photo";
                    spId = photoDetail.getCaption();
                    subPubName = photoDetail.getSlug();
                    nType = photoDetail.getPartyId() +"";
                    try {
                        newsimg = photoDetail.getThumbnail().url;
                        // This sits after the thumbnail read in the same try, so a null thumbnail
                        // leaves photoUrl unset as well. The same holds for videoUrl in the video
                        // and html branches.
                        photoUrl = photoDetail.getDescription();
                    } catch(NullPointerException npe) {
                        npe.printStackTrace();
                    }
                }else if (type == 6 || type == 24) {
                    DorlaViaNewsListItem newsDetail3 = (DorlaViaNewsListItem) items.get(position);
                    newsOrPhotoTitle = newsDetail3.getTitle().toString();
                    domainName = newsDetail3.getBgMode();
                    tn = "photostory";
                    spId = newsDetail3.getCaption();
                    subPubName = newsDetail3.getSlug();
                    nType = newsDetail3.getPartyId() +"";
                    try {
                        newsimg = newsDetail3.getThumbnail().url;
                        photoUrl = newsDetail3.getDescription();
                    } catch (NullPointerException npe) {

                        npe.printStackTrace();
                    }

                } else if (type == 4) {
                    VideoListItem videoDetail2 = (VideoListItem) items.get(position);
                    newsOrPhotoTitle = videoDetail2.getTitle();
                    domainName = videoDetail2.getMessage();
                    spId = videoDetail2.getCaption();
                    subPubName = videoDetail2.getSlug();
                    nType = videoDetail2.getPartyId() +"";
                    tn = "video";
                    try {
                        newsimg = videoDetail2.getThumbnail().url;
                        videoUrl = videoDetail2.getDescription();
                    } catch (NullPointerException npe) {

                        npe.printStackTrace();
                    }
                } else if (type == 3) {
                    DorlaViaNewsListItem newsDetail2 = (DorlaViaNewsListItem) items.get(position);
                    newsOrPhotoTitle = newsDetail2.getTitle().toString();
                    domainName = newsDetail2.getBgMode();
                    spId = newsDetail2.getCaption();
                    subPubName = newsDetail2.getSlug();
                    nType = newsDetail2.getPartyId() +"";
                    // html items use their url as the deep link id
                    newsUid = newsDetail2.getDescription();
                    tn = "html";
                    try {
                        newsimg = newsDetail2.getThumbnail().url;
                        // For html items the description serves as both the link id and the video
                        // url extra.
                        videoUrl = newsDetail2.getDescription();
                    } catch (NullPointerException npe) {

                        npe.printStackTrace();
                    }
                } else{
                    DorlaViaNewsListItem newsDetail1 = (DorlaViaNewsListItem) items.get(position);
                    newsOrPhotoTitle = newsDetail1.getTitle().toString();
                    // Unlike the photo branches, news reads photoUrl before the thumbnail, so it
                    // is set even when the thumbnail is null.
                    photoUrl = newsDetail1.getDescription();
                    domainName = newsDetail1.getBgMode();
                    spId = newsDetail1.getCaption();
                    subPubName = newsDetail1.getSlug();
                    nType = newsDetail1.getPartyId() +"";
                    tn = "news";
                    try {
                        newsimg = newsDetail1.getThumbnail().url;
                    } catch (NullPointerException npe) {

                        npe.printStackTrace();
                    }
                }

            } catch (Exception e1) {
                // values not read yet keep their defaults
            }


            if (!(TextUtils.isEmpty(subPubName)))
                view.setTextViewText(ViewIds.sub_pub_name, subPubName);

            else {
                // An empty slug hides the sub-publication text instead of showing a blank line.
                view.setViewVisibility(ViewIds.sub_pub_name, View.GONE);
            }

            if (!TextUtils.isEmpty(newsOrPhotoTitle))
                view.setTextViewText(ViewIds.news_title, newsOrPhotoTitle);

            if(!TextUtils.isEmpty(newsimg)){
                view.setViewVisibility(ViewIds.news_image,View.VISIBLE);
                // Each row with a thumbnail blocks on its own network load. A null result sets a
                // null bitmap while the image view stays visible.
                view.setImageViewBitmap(ViewIds.news_image, loadBitmap(newsimg));
            }else{
                view.setViewVisibility(ViewIds.news_image,View.GONE);
            }


            final PublicationsManager.PubLang mCurPubLang = PubLangResolver.getCurrentPubLang(context);
            final Intent fillInIntent = new Intent();
            String ourl = context.getResources().getString(StringIds.deeplink_scheme);
            String finalPath;
            if (!TextUtils.isEmpty(items.get(position).getDeepLink())){
                finalPath = items.get(position).getDeepLink();
            }else if(!TextUtils.isEmpty(spId) && !TextUtils.isEmpty(subPubName)){

                finalPath = ourl + "://open-$|$-pub=" + mCurPubLang.code + "-$|$-subPub="+spId+":"+subPubName+":"+nType+"-$|$-type=" + tn +
                        "-$|$-domain=t-$|$-id=" + newsUid;

            }else {

                finalPath = ourl + "://open-$|$-pub=" + mCurPubLang.code + "-$|$-type=" + tn +
                        "-$|$-domain=t-$|$-id=" + newsUid;
            }
            // This reads the "WIDGET_SECTION" key that PubLangResolver.updateWidgetSection writes.
            String widgetSectionName = SharedCacheHolder.createTracker(context).readString("WIDGET_SECTION");
            fillInIntent.putExtra("deepLink", finalPath);
            fillInIntent.putExtra(".widget.newsphotoUrl", photoUrl);
            fillInIntent.putExtra(".widget.newsVideoUrl", videoUrl);
            fillInIntent.putExtra(".widget.domain", domainName);
            fillInIntent.putExtra("sectionname", widgetSectionName);
            fillInIntent.putExtra("pubID", mCurPubLang.code);
            fillInIntent.putExtra("langID", mCurPubLang.languageId);
            fillInIntent.putExtra("isCommingFromWidget", true);
            // On a click the fill-in intent is merged into the pending intent template set on the
            // collection view, so these extras reach the opened screen.
            view.setOnClickFillInIntent(ViewIds.widget_item_root, fillInIntent);
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same widget_list_item layout.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        // A null or empty store leaves the previous list in place. Setting the store to an empty
        // list therefore keeps showing the old rows rather than clearing the widget.
        ArrayList<GenericListItem> tmpItems = WidgetDataStore.getInstance().getItems();
        if (tmpItems != null && tmpItems.size() > 0) {
            items = tmpItems;
        }
    }

    @Override
    public void onDestroy() {

    }

}
