/*
 * Loads market index data and shows it as a single widget row with two index entries, each with a
 * value, a change and an up or down trend style. The adapter auto-loads: getPendingRequests
 * supplies one JSON request for the market data feed. onRequestResponse stores the two items and
 * asks for a refresh, and getDataCount reports a row only once both items exist. bindItemView then
 * fills the MarketViewHolder, and a tap on either entry opens a web page for that index through
 * onClick.
 */
package app.home2;

import app.feed.DeeplinkLauncher;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.others.MarketData;
import com.ixvevel.np.data.model.others.MarketDataListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;
import java.util.List;

import network.json.BraceJsonRequest;

public class MarketWidgetAdapter extends EmptyStateAdapter implements View.OnClickListener{
    private String dataUrl;
    private URLS urls;
    /**
     * Both stay null until a MarketData response arrives; together they decide getDataCount.
     */
    private MarketDataListItem sensexItem = null;
    private MarketDataListItem niftyItem = null;
    private PublicationsManager.PubLang pubLang;

    public static class MarketViewHolder extends TypedItemAdapter.TypedViewHolder{
        public final RelativeLayout sensexLayout;
        public final RelativeLayout niftyLayout;
        public final TextView niftyValue;
        public final TextView sensexValue;
        public final TextView sensexChange;
        public final TextView niftyChange;
        public final ImageView sensexTrendIcon;
        public final ImageView niftyTrendIcon;
        public final LinearLayout sensexTrendLayout;
        public final LinearLayout niftyTrendLayout;
        public final LinearLayout marketContainer;

        protected MarketViewHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);
            sensexLayout = (RelativeLayout) findView(ViewIds.Y9);
            niftyLayout=(RelativeLayout) findView(ViewIds.t7);
            niftyValue = (TextView) findView(ViewIds.ld);
            sensexValue = (TextView) findView(ViewIds.kd);
            sensexChange = (TextView) findView(ViewIds.Ud);
            niftyChange = (TextView) findView(ViewIds.Vd);
            sensexTrendIcon = (ImageView) findView(ViewIds.F4);
            niftyTrendIcon = (ImageView) findView(ViewIds.G4);
            sensexTrendLayout = (LinearLayout) findView(ViewIds.m6);
            niftyTrendLayout = (LinearLayout) findView(ViewIds.n6);
            marketContainer=(LinearLayout)findView(ViewIds.C0);
        }
    }

    public MarketWidgetAdapter(PublicationsManager.PubLang pubLang, URLS urls, String dataUrl){
        super(ResourceIds.I);
        this.pubLang = pubLang;
        this.urls = urls;
        this.dataUrl = dataUrl;
        setAutoLoad(true);
    }

    /**
     * The change string must parse as a float, or Float.parseFloat throws NumberFormatException.
     * Zero counts as a rise: "0.00" gets the same background and icon as "12.5", while "-3.1" gets
     * the other pair. An empty string leaves the current styling untouched.
     */
    private void setTrendIndicator(LinearLayout trendLayout, ImageView icon, String changeValue) {
        if (!TextUtils.isEmpty(changeValue)) {
            float change = Float.parseFloat(changeValue);
            if (change >= 0) {
                trendLayout.setBackgroundResource(DrawableIds.w0);
                icon.setImageResource(DrawableIds.F0);
            } else {
                trendLayout.setBackgroundResource(DrawableIds.v0);
                icon.setImageResource(DrawableIds.E0);
            }
        }
    }

    private void bindMarketItems(MarketViewHolder holder)
    {
        // Each index is bound on its own: whichever is present makes the container visible, and a
        // click listener is attached only to entries that have data.
        if (sensexItem != null) {
            String change = sensexItem.getNetChange();
            holder.marketContainer.setVisibility(View.VISIBLE);
            setTextIfPresent(sensexItem.getCurrentIndexValue(), holder.sensexValue);
            setTextIfPresent(change, holder.sensexChange);
            setTrendIndicator(holder.sensexTrendLayout, holder.sensexTrendIcon, change);
            holder.sensexLayout.setOnClickListener(this);
        }
        if (niftyItem != null) {
            String change = niftyItem.getNetChange();
            holder.marketContainer.setVisibility(View.VISIBLE);
            setTextIfPresent(niftyItem.getCurrentIndexValue(), holder.niftyValue);
            setTextIfPresent(change, holder.niftyChange);
            setTrendIndicator(holder.niftyTrendLayout, holder.niftyTrendIcon, change);
            holder.niftyLayout.setOnClickListener(this);
        }
    }

    /**
     * Null or empty text leaves the view's existing text in place rather than clearing it.
     */
    private void setTextIfPresent(String text, TextView holder) {
        if (!TextUtils.isEmpty(text)) {
            holder.setText(text);
        }
    }

    @Override
    protected int getDataCount() {
        // A response with either index missing yields 0 rows; both present yields exactly 1.
        return sensexItem != null && niftyItem != null ? 1 : 0;
    }

    @Override
    public boolean onRequestError(Request request, VolleyError error) {
        return super.onRequestError(request, error);
    }

    @Override
    public boolean onRequestResponse(Request request, com.ixvevel.np.android.volley.VolleyResponse response, Object data) {
        // Only MarketData payloads are consumed here; any other data goes to the parent's
        // handling. refreshWhenReady comes after both field updates, so the rebind sees both new
        // items.
        if (data instanceof MarketData) {
            MarketData marketData = (MarketData) data;
            sensexItem = marketData.getSensex();
            niftyItem = marketData.getNifty();
            refreshWhenReady();
            return true;
        }
        return super.onRequestResponse(request, response, data);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        bindMarketItems((MarketViewHolder) holder);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context ctx, ViewGroup parent, int viewType, int flags) {
        return new MarketViewHolder(viewType, ctx,parent);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Only the sensex layout id is tested; any other clicked view, which here can only be the
        // nifty layout, opens the nifty page. A null or empty URL from urls means the tap does
        // nothing.
        if(v.getId()==ViewIds.Y9){
            String url=urls.sensexApi();
            if(url != null && !url.isEmpty()){
                DeeplinkLauncher.openHtmlPage(bundle,v.getContext(),url,"SENSEX",false,false,pubLang,"webviewother");
            }
        }else {
            String url=urls.niftyApi();
            if(url != null && !url.isEmpty()){
                DeeplinkLauncher.openHtmlPage(bundle,v.getContext(),url,"NIFTY",false,false,pubLang,"webviewother");
            }
        }
    }

    @Override
    protected List<Request<?>> getPendingRequests() {
        List<Request<?>> requests = new ArrayList<>();
        // urls.marketDataFeed() is parsed and rebuilt into a string without adding parameters, so
        // the request goes to that URL as given.
        Uri serviceUrl = Uri.parse(urls.marketDataFeed());
        String urlString = String.valueOf(serviceUrl.buildUpon().build().toString());
        // This adapter is passed in both listener slots, and onRequestResponse expects the result
        // as MarketData.
        requests.add(new BraceJsonRequest<MarketData>(MarketData.class, urlString, this, this) {
            @Override
            protected MarketData createModel() throws InstantiationException, IllegalAccessException {
                return super.createModel();
            }
        });
        return requests;
    }
}
