/*
 * Shows a titled row of products whose source and labels come from a shared config stream.
 * Attaching the row, or calling load(), subscribes to the config. Each usable config is stored,
 * its section tag is looked up, and the feed URL it names is filled in and requested, with this
 * object as both the response and the error listener. A successful non-empty response binds the
 * title and an adapter chosen by createAdapter, and a failure on either path hides the row.
 * Product and view-more clicks open the item's URL with section tokens replaced, and send an
 * analytics event when a section tag is known.
 */
package app.election.view;

import app.resources2.ArrayIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import adtags.AdTagValues;
import app.feed.AppUtils;
import app.prefs.PreferenceStore2;
import app.recycler2.TypedItemAdapter;
import app.viewpool.ViewPool;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import analytics.AnalyticsEvents;
import news.app.SharedCacheHolder;
import network.json.RawJsonPostRequest;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.adproduct.Product;
import com.ixvevel.np.data.model.adproduct.ValmeRoConfig;
import com.ixvevel.np.data.model.adproduct.ValmeRoData;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.normeno.ValmeRoManager;

/**
 * Listens to the config stream, the product request and the adapter's clicks, so every callback
 * lands on this one holder and shares its fields.
 */
public class ProductSaleWidget extends TypedItemAdapter.TypedViewHolder implements VolleyResponse.ErrorListener, VolleyResponse.ResponseListener<ValmeRoData>,
        Observer<ValmeRoConfig>,
        ValmeRoMoreAdapter.ValmeRoActionListener {

    protected Context context;
    protected PublicationsManager.PubLang pubLang;

    private String logTag = "ProductSale";
    /**
     * Holds the live config subscription. onSubscribe disposes the previous one, so repeated load
     * and onAttached calls leave a single subscriber.
     */
    private Disposable configSubscription;
    /**
     * Must be set through setSectionName before a config arrives, because onNext and fetchProducts
     * read it only at that point.
     */
    protected String sectionName;
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Stored by bindProductData and read by createAdapter and the view-more click; it stays null
     * until a non-empty response has been bound.
     */
    protected ValmeRoData valmeRoData;
    /**
     * Set in onNext from a usable config. It is null before that, which makes the click handlers
     * ignore taps.
     */
    protected ValmeRoConfig adConfig;
    /**
     * Tag entry for the current section, looked up by lower-cased section name. It is null when no
     * section is set or the config has no matching tag, and then click tracking and URL
     * placeholder replacement are skipped.
     */
    protected AdTagValues sectionInfo;


    public ProductSaleWidget(View itemView, Context context, PublicationsManager.PubLang pubLang) {
        super(itemView);
        this.context = context;
        this.pubLang = pubLang;
        initViews();
    }

    private void hideContent() {
        this.titleView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
    }

    private void showContent() {
        this.titleView.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    private void initViews() {

        // With no item view the child views stay null and the row is not hidden.
        if (getItemView() == null) return;

        titleView = getItemView().findViewById(ViewIds.productSaleTitle);
        recyclerView = getItemView().findViewById(ViewIds.productList);

        // Called from the constructor, so a subclass override runs before the subclass constructor
        // body. The context it may need is assigned before initViews.
        configureRecyclerView(recyclerView);
        // The row starts hidden and is only shown once products are bound.
        hideContent();
    }

    // Fills the placeholders of the product feed URL and requests it
    private void fetchProducts(String url) {
        // replaceAll treats each token as a regular expression. These tokens contain no special
        // characters, so they match literally.
        url = url.replaceAll("<lang>", String.valueOf(AppUtils.getLanguageCode(context)));

        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        String location = tracker.getString("pref_country_code", null);
        // With no stored country code, the <cc> token is left in the URL unchanged.
        if (!TextUtils.isEmpty(location)) {

            url = url.replaceAll("<cc>", location);
        }

        url = url.replaceAll("<fv>", AppUtils.getFvVersion());

        // Likewise, with no section name the <section> token stays in the URL.
        if (!TextUtils.isEmpty(sectionName)) {
            url = url.replaceAll("<section>", sectionName);
        }

        url = url.replace("<apienv>", "a");
        // Passing this twice routes the parsed body to onResponse and failures to onErrorResponse.
        RawJsonPostRequest<ValmeRoData> request = new RawJsonPostRequest<>(ValmeRoData.class, url, this, this);
        ComponentHolder.fromContext(context).getAnalyticsTracker().createMainLoader(toString()).submit(request);
    }

    private String replaceSectionTokens(String rawUrl) {
        String url = rawUrl;
        if (sectionInfo != null) {
            // The placeholder text comes from a string resource and is matched as a regular
            // expression. Without a section tag the URL is returned unchanged.
            url = url.replaceAll(context.getResources().getString(StringIds.adTagPlaceholder), sectionInfo.getTagValue());
        }

        return url;
    }

    private void showError() {
        hideContent();
    }

    @Override
    public void onNext(ValmeRoConfig valmeRoConfig) {
        // A null or unusable config is ignored, so the current content and state stay as they
        // were.
        if (valmeRoConfig != null && valmeRoConfig.isUsable()) {

            adConfig = valmeRoConfig;

            if (!TextUtils.isEmpty(sectionName)) {
                // Tag keys are matched in lower case; for example, section "Sports" looks up
                // "sports". A missing key sets sectionInfo to null.
                sectionInfo = valmeRoConfig.getTags().get(sectionName.toLowerCase());
            }

            // Every usable config that is emitted triggers a new product request.
            fetchProducts(valmeRoConfig.getApi());
        }
    }

    @Override
    public void onResponse(VolleyResponse<ValmeRoData> response, ValmeRoData data) {
        if (response.isSuccess()) {
            // A successful response with no products is treated like a failure and hides the row.
            if (data == null || !data.hasProducts()) {
                showError();
            } else {
                bindProductData(data);
            }
        } else {
            showError();
        }
    }

    public void trackProductClick(Context context, Product product, int pos) {
        String[] mCategoryArray;
        String EVENT_ACTION_PRODUCT_AD = "BuyProduct";

        mCategoryArray = context.getResources().getStringArray(ArrayIds.analyticsCategories);

        if (sectionInfo != null) {
            // The category joins the first analytics category, the action and the tag value with
            // dashes. The label joins the section title, the position, the language name and the
            // product title; for example, position 2 gives "title-2-language-product".
            String category = mCategoryArray[0] + "-"  + EVENT_ACTION_PRODUCT_AD + "-" + sectionInfo.getTagValue();
            String label = sectionInfo.getTitle() + "-" + pos + "-" + AppUtils.getCurrentLanguageName(context) + "-" + product.getTitle();

            AnalyticsEvents.trackEvent(context, pubLang, category, label);
        }
    }

    public void trackViewMoreClick(Context context) {
        String[] mCategoryArray;
        String EV_ACTION_VIEW_MORE_PRODUCT_AD = "ViewMore";

        mCategoryArray = context.getResources().getStringArray(ArrayIds.analyticsCategories);

        if (sectionInfo != null) {
            String category = mCategoryArray[0] + "-" + EV_ACTION_VIEW_MORE_PRODUCT_AD +   "-" + sectionInfo.getTagValue();
            String label = sectionInfo.getTitle() + "-" +  AppUtils.getCurrentLanguageName(context);

            AnalyticsEvents.trackEvent(context, pubLang, category, label);
        }
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    protected void configureRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(llm);
    }

    @Override
    public void onProductClick(Product product, int pos) {
        // Clicks before a config has arrived are dropped. The page title prefers the section tag
        // title over the config title.
        if (adConfig != null) {
            String url = replaceSectionTokens(product.getUrl());
            AppUtils.openWebLink(context, url, sectionInfo != null ? sectionInfo.getTitle() : adConfig.getTitle(), pubLang);
            trackProductClick(context, product, pos);
        }
    }

    @Override
    public void onViewMoreClick() {
        if (adConfig != null) {
            // valmeRoData is set whenever a view-more cell exists, because the adapter is built
            // only after bindProductData stores the data.
            String url = replaceSectionTokens(this.valmeRoData.getMoreResultUrl());
            AppUtils.openWebLink(context, url, sectionInfo != null ? sectionInfo.getTitle() : adConfig.getTitle(), pubLang);
            trackViewMoreClick(context);
        }

    }

    /**
     * Starts the widget where no list attaches it: the config it observes brings the product request.
     */
    public void load() {
        ValmeRoManager.getInstance(context).observeConfig().observeOn(AndroidSchedulers.mainThread()).subscribe(this);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Same subscription as load(). onSubscribe replaces any earlier one, so attaching again
        // does not stack subscribers.
        ValmeRoManager.getInstance(context).observeConfig().observeOn(AndroidSchedulers.mainThread()).subscribe(this);
    }


    @Override
    public void onComplete() {

    }

    /**
     * A config stream error hides the row, just like a failed request.
     */
    @Override
    public void onError(Throwable t) {
        //Fail silently
        showError();
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        //Fail silently
        showError();
    }

    @Override
    public void onSubscribe(Disposable cancellableQueue) {
        if (configSubscription != null) configSubscription.dispose();
        configSubscription = cancellableQueue;
    }

    protected void bindProductData(ValmeRoData data) {
        valmeRoData = data;
        // The title comes from the section tag title first, then the config title. Otherwise it is
        // made INVISIBLE, so the row keeps its layout space.
        if (sectionInfo != null && !TextUtils.isEmpty(sectionInfo.getTitle())) {

            titleView.setText(sectionInfo.getTitle());
            titleView.setVisibility(View.VISIBLE);

        } else if (!TextUtils.isEmpty(adConfig.getTitle())) {

            titleView.setText(adConfig.getTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }

        // The adapter is built only for a non-empty list, so createAdapter can rely on valmeRoData
        // and adConfig being set.
        if (data.getProducts() != null && data.getProducts().size() > 0) {
            recyclerView.setAdapter(createAdapter());
        }

        showContent();
    }

    /**
     * Subclasses override this to pick the adapter. valmeRoData and adConfig are already set
     * when it is called.
     */
    public RecyclerView.Adapter createAdapter() {
        return new ValmeRoMoreAdapter(valmeRoData, adConfig, this, context);
    }

    public ValmeRoConfig getAdConfig() {
        return adConfig;
    }


    public ValmeRoData getValmeRoData() {
        return valmeRoData;
    }

    public AdTagValues getSectionInfo() {
        return sectionInfo;
    }

    public PublicationsManager.PubLang getPubLang() {
        return pubLang;
    }

    /**
     * Constructor for pooled views. Like the other constructor, it sets context before initViews
     * so configureRecyclerView overrides can use it.
     */
    public ProductSaleWidget(int typeId, Context context, ViewGroup parent, PublicationsManager.PubLang pubLang, ViewPool viewPool) {
        super(typeId, context, parent, viewPool);
        this.context = context;
        this.pubLang = pubLang;
        initViews();
    }
}
