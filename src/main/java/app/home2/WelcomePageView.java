/*
 * Builds one welcome tutorial page from a model. createView inflates the given layout, then
 * bindViews looks up the title, subtitle and image views and sets their language, and bindData
 * fills them from the model. Those steps must run in that order, because bindData writes into the
 * fields that bindViews sets. The View subclass itself only carries the context, language and
 * model; the inflated layout is what is returned and shown.
 */
package app.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources2.ViewIds;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.master.WelcomePaginatedModel;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class WelcomePageView extends View {

    private WelcomePaginatedModel item;
    private PublicationsManager.PubLang pubLang;

    private LanguageFontTextView titleView;
    private LanguageFontTextView subtitleView;
    private NPNetworkImageView imageView;

    public WelcomePageView(Context context, PublicationsManager.PubLang lang, WelcomePaginatedModel items) {
        super(context);
        this.pubLang = lang;
        this.item = items;
    }
    private void bindViews(View parent) {
        titleView =  (LanguageFontTextView) parent.findViewById(ViewIds.pageTitle);
        subtitleView =  (LanguageFontTextView) parent.findViewById(ViewIds.pageSubtitle);
        imageView =  (NPNetworkImageView) parent.findViewById(ViewIds.pageImage);

        // pubLang must be non-null here; it fixes the font language of both text views.
        titleView.setLanguage(pubLang.languageId);
        subtitleView.setLanguage(pubLang.languageId);


    }

    private void bindData() {
        // A loader is created with this object's string form as its name, only to supply the image
        // cache for the network image.
        VolleyRequestHelper r = ComponentHolder.fromContext(getContext()).getAnalyticsTracker().createMainLoader(toString());
        // Null model fields leave the layout's own text or image in place.
        if (item.getTitle() !=null)
        titleView.setText(item.getTitle());

        if (item.getSubtitle() !=null)
        subtitleView.setText(item.getSubtitle());

        if (item.getImageUrl() !=null){
            imageView.setImageUrl(item.getImageUrl(),r.getImageCache());
        }
    }

    /**
     * The layout is inflated without attaching it to the parent, so the caller decides where it
     * goes.
     */
    public View createView(int welcomePagerView, ViewGroup parent) {
        LayoutInflater inflater  =(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(welcomePagerView,parent,false);
        bindViews(v);
        bindData();
        return v;
    }
}
