/*
 * Shows one movie review card. A single POST fetch loads the movie, and each holder is bound with
 * translated labels, the poster, the movie's highlight and genre, and the critics' and users'
 * ratings. The loaded flag and the movie field together set the item count, and loadData fetches
 * only while both are unset. The close button clears them and dismisses the widget, so a later
 * loadData fetches again. A tap on the card opens the review by deep link or, when the movie has
 * none, on a detail screen.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.widgets.MOVIECARD;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;

import analytics.AnalyticsEvents;
import app.volley.VolleyRequestHelper;
import network.json.RawJsonPostRequest;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.feed.DeeplinkLauncher;

public class MovieReviewWidget extends BaseWidget<MOVIECARD> implements View.OnClickListener {

    private MOVIECARD movie;
    /**
     * Attached to each model the request creates, before data is bound from it.
     */
    private URLS urls;
    private boolean loaded = false;

    public MovieReviewWidget(Context context, PublicationsManager.PubLang language, String url, VolleyRequestHelper dataSource, URLS urls) {
        super(context);
        this.urls = urls;
        init(language, url, dataSource);
    }

    /**
     * Expects movie to be set: refreshViews checks for it, and onDataLoaded sets it just before
     * calling. Labels come from the translations for the widget's language, and values come from
     * the model.
     */
    private void bindMovieData() {
        ManagersHub hub = ManagersHub.getInstance(getContext());
        for (ViewHolder h : getHolders()) {
            MovieHolder holder = (MovieHolder) h;

            setTextOrHide(holder.titleText, hub.getTranslationsById(language.languageId).getMovieReviewText());
            setTextOrHide(holder.castText, hub.getTranslationsById(language.languageId).getMovieReviewCritics());
            setTextOrHide(holder.languageText, hub.getTranslationsById(language.languageId).getMovieReviewReaders());

            // Without an image URL the poster keeps the placeholder instead of loading.
            if (movie.getImageUrl() != null) {
                holder.posterImage.loadImage(movie.getImageUrl(), getDataSource().getImageCache());
            } else {
                holder.posterImage.setDefaultImageResId(DrawableIds.placeholder_image);
            }
            setTextOrHide(holder.genreText, movie.getHighlight());
            setTextOrHide(holder.ratingValue, movie.getGenre());
            // The critics' rating goes to the value view inside ratingLayout2, and the users'
            // rating to the one inside reviewLayout2.
            setRating(holder.ratingLayout2, holder.runtimeText, movie.getCriticsRating());
            setRating(holder.reviewLayout2, holder.dateText, movie.getUserRating());
        }
    }

    /**
     * A deep link takes priority; without one, the detail screen gets the web URL, id, highlight
     * and language as extras. Both paths log a tap whose label is the highlight, a dash, and the
     * language short name.
     */
    private void openReview(Context context) {
        if (!TextUtils.isEmpty(movie.getDeepLink())) {
            String sectionName = ManagersHub.getInstance(getContext()).getTranslationsById(language.languageId).getMovieReviewText();
            DeeplinkLauncher.openDeeplink(context, null, movie.getDeepLink(),
                "Movie Review", language.code, language.languageId, sectionName);
        } else {
            Intent intent = new Intent(context, FragmentContentActivity.class);
            intent.putExtra("fragmentName", "detail movie review");
            intent.putExtra("sectionUrl", movie.getWebUrl());
            intent.putExtra("sectionType", 7);
            intent.putExtra("detailID", movie.getId());
            intent.putExtra("sectionName", movie.getHighlight());
            intent.putExtra("newsTitle", movie.getHighlight());
            intent.putExtra("language_id", language.languageId);
            intent.putExtra("publication_id", language.code);
            context.startActivity(intent);
        }
        AnalyticsEvents.trackMovieReviewWidget(context, language, "TapReview", movie.getHighlight() + "-" + language.shortName);
    }

    /**
     * A null rating hides the whole layout. A positive rating is shown as its float text, so 3.5f
     * shows "3.5" and 4f shows "4.0". Zero or less keeps the layout visible with empty text.
     */
    private void setRating(View ratingLayout, TextView daTextView2, Float criticsRating) {
        if (null != criticsRating) {
            daTextView2.setText(criticsRating > 0 ? criticsRating + "" : "");
            ratingLayout.setVisibility(View.VISIBLE);
        } else {
            ratingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataLoaded(VolleyResponse<MOVIECARD> vr, MOVIECARD o) {
        if (o != null) {
            loaded = true;
            movie = o;
            if (getHolders() != null) {
                bindMovieData();
            }

        }
    }

    @Override
    protected void refreshViews() {
        if (movie != null) {
            bindMovieData();
        }
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new MovieHolder(v);
    }

    @Override
    public void loadData() {
        // Both are unset before the first successful load and after a close.
        if (!loaded && movie == null) {
            RawJsonPostRequest<MOVIECARD> vModelRequest = new RawJsonPostRequest<MOVIECARD>(MOVIECARD.class, replaceLangId(getUrl()), this, this) {
                @Override
                protected MOVIECARD createModel() throws IllegalAccessException, InstantiationException {
                    MOVIECARD object = super.createModel();
                    object.setUrls(urls);
                    return object;
                }
            };
            getDataSource().submit(vModelRequest);
        }
    }

    @Override
    public int getItemCount() {
        // 1 only after a successful load and before a close.
        return (loaded && movie != null ? 1 : 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.movie_close) {
            // Clearing both drops getItemCount to 0 and lets loadData fetch again.
            movie = null;
            loaded = false;
            dismiss(v.getContext());
        } else if (v.getId() == ViewIds.movie_review_container) {
            openReview(getContext());
        }
    }

    @Override
    public String getWidgetName() {
        return "MovieReviewWidget";
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.movie_review_widget;
    }

    @Override
    protected void onRequestError(VolleyError error) {

    }

    /**
     * Field names do not always match the ids they are found by: genreText holds movie_name,
     * ratingValue holds movie_genre, and openButton holds movie_close, which closes the widget.
     * Bind by id, not by field name.
     */
    private class MovieHolder extends ViewHolder {
        private LanguageFontTextView titleText;
        private LanguageFontTextView castText;
        private LanguageFontTextView runtimeText;
        private LanguageFontTextView genreText;
        private LanguageFontTextView languageText;
        private LanguageFontTextView dateText;
        private NPNetworkImageView posterImage;
        private View reviewLayout2;
        private TextView ratingValue;
        private View ratingLayout2, reviewLayout, openButton;

        public MovieHolder(View item) {
            super(item);
            reviewLayout = item.findViewById(ViewIds.movie_review_container);
            openButton = item.findViewById(ViewIds.movie_close);
            titleText = (LanguageFontTextView) item.findViewById(ViewIds.movie_title_label);
            posterImage = (NPNetworkImageView) item.findViewById(ViewIds.movie_poster);
            genreText = (LanguageFontTextView) item.findViewById(ViewIds.movie_name);
            ratingValue = (TextView) item.findViewById(ViewIds.movie_genre);
            ratingLayout2 = item.findViewById(ViewIds.critics_rating_layout);
            castText = (LanguageFontTextView) item.findViewById(ViewIds.critics_rating_label);
            runtimeText = (LanguageFontTextView) item.findViewById(ViewIds.critics_rating_value);
            reviewLayout2 = item.findViewById(ViewIds.users_rating_layout);
            languageText = (LanguageFontTextView) item.findViewById(ViewIds.users_rating_label);
            dateText = (LanguageFontTextView) item.findViewById(ViewIds.users_rating_value);

            // Shows the placeholder until an image loads, and FIT_XY stretches posters to fill the
            // view.
            posterImage.setDefaultImageResId(DrawableIds.placeholder_image);
            posterImage.setScaleType(ImageView.ScaleType.FIT_XY);

            reviewLayout.setOnClickListener(MovieReviewWidget.this);
            openButton.setOnClickListener(MovieReviewWidget.this);

            applyLanguage(titleText);
            applyLanguage(genreText);
            applyLanguage(castText);
            applyLanguage(languageText);
        }
    }
}
