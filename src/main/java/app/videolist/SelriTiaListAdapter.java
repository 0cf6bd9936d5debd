/*
 * Drives a list of live blogs held as string ids: it fetches the blog list first, then sends one
 * detail request per blog, and binds each id to a share card. getPendingRequests supplies a string
 * request for the check URL. Its response is parsed into a blog list, and fetchDetails submits a
 * detail request for each item that has a link. detailsById is the shared state: it holds the ids
 * of the latest list, with a null value until that blog's detail arrives. A detail with entries
 * adds or refreshes its id in the list, and an empty detail removes it.
 */
package app.videolist;

import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.image.StringRequest;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.selritia.SelriTia;
import com.ixvevel.np.data.model.selritia.SelriTiaDetail;
import com.ixvevel.np.data.model.selritia.SelriTiaDetailListItem;
import com.ixvevel.np.data.model.selritia.SelriTiaListItem;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;
import network.json.RawJsonPostRequest;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelriTiaListAdapter extends ItemListAdapter<String> {
    /**
     * Maps a blog id to a pair of the data count at insertion and the detail; a key with a null
     * value means the detail is still pending.
     */
    private Map<String, Map.Entry<Integer, SelriTiaDetail>> detailsById = new HashMap<>();
    private int language;
    private PublicationsManager.PubLang pubLang;
    private PUBCONFIG pubConfig;
    private URLS urls;

    public SelriTiaListAdapter(URLS urls, PUBCONFIG pubConfig, int languageId, PublicationsManager.PubLang pubLang) {
        super(ResourceIds.selriTiaShare);
        this.urls = urls;
        this.pubConfig = pubConfig;
        language = languageId;
        setAutoLoad(true);
        this.pubLang = pubLang;
    }

    /**
     * Removes only the first id that matches ignoring case, then stops; an empty or null id does
     * nothing.
     */
    private void removeItemWithId(String blogId) {
        if (!TextUtils.isEmpty(blogId)) {
            for (int i = 0; i < getItemCount(); i++) {
                String id = getItemAt(i);
                if (blogId.equalsIgnoreCase(id)) {
                    removeItem(i);
                    break;
                }
            }
        }
    }

    /**
     * For example, ids A and B with A already loaded yield a map of A to its old pair and B to
     * null. Any id from an earlier list that is missing here is forgotten, and later responses for
     * it are ignored. Items with an empty link get no request and no key.
     */
    private void fetchDetails(ArrayList<SelriTiaListItem> items, int cacheType) {
        // Only blogs present in the latest list are kept
        Map<String, Map.Entry<Integer, SelriTiaDetail>> ids = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            final SelriTiaListItem item = items.get(i);
            if (TextUtils.isEmpty(item.getLink())) {
                continue;
            }

            ids.put(item.getMsid(), detailsById.get(item.getMsid()));

            // The flag is looked up by the item's index in the full list, skipped items included,
            // and kept in a final local so the anonymous request can read it.
            final boolean fresh = isEnabledAt(i);
            RawJsonPostRequest<SelriTiaDetail> request = new RawJsonPostRequest<SelriTiaDetail>(SelriTiaDetail.class, item.getLink(), this, SelriTiaListAdapter.this) {
                @Override
                protected SelriTiaDetail createModel() throws IllegalAccessException, InstantiationException {
                    final SelriTiaDetail blog = super.createModel();
                    blog.init(urls, item.getMsid(), item.getLink(), fresh);
                    return blog;
                }
            };
            // The detail requests reuse the cache type of the list response that named them.
            request.setCacheType(cacheType);
            getRequestManager().submit(request);
        }
        detailsById = ids;
    }

    /**
     * Colors the whole text with one span. Null or empty text yields an empty spannable rather
     * than null, so callers can append the result without a check.
     */
    private Spannable colorize(final CharSequence summary, final int color) {
        Spannable spannable;
        if(!TextUtils.isEmpty(summary)){
            spannable = new SpannableString(summary);
            spannable.setSpan(new ForegroundColorSpan(color), 0, summary.length(), 0);
        }
        else {
            spannable = new SpannableString("");
        }

        return spannable;
    }


    /**
     * A null blog, null items or an empty item list leave detailsById unchanged, so the earlier
     * ids stay.
     */
    private void processBlog(SelriTia b, int cacheType) {
        if (b != null && b.getItems() != null) {
            if (b.getItems().size() > 0)
                fetchDetails(b.getItems(), cacheType);
        }
    }

    /**
     * Returns true only when the config list exists, has an entry at that index, and that entry is
     * 1. With flags 1 and 0, index 0 is true and indexes 1 and 2 are false.
     */
    private boolean isEnabledAt(int position) {
        List<String> flags = pubConfig.getSelriTiaView();
        return flags != null && flags.size() > position && "1".equalsIgnoreCase(flags.get(position));
    }

    @Override
    public boolean onRequestError(Request request, VolleyError error) {
        return super.onRequestError(request, error);
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object result) {
        if (result instanceof String) {
            processBlog(UrlHelper.parseSelriTia(urls, (String) result), request.getCacheType());
            return true;
        }
        if (result instanceof SelriTiaDetail) {
            SelriTiaDetail detail = (SelriTiaDetail) result;
            // Details for ids missing from the latest list are ignored but still reported as
            // handled.
            if (detailsById.containsKey(detail.getBlogId())) {
                Map.Entry<Integer, SelriTiaDetail> pair = detailsById.get(detail.getBlogId());
                // A blog without entries is dropped from the list
                if (detail.getItems() == null || detail.getItems().size() == 0) {
                    detailsById.remove(detail.getBlogId());
                    removeItemWithId(detail.getBlogId());
                } else {
                    // A null pair marks this blog's first detail: the pair records the current
                    // data count and the id is appended. A later detail for the same id only
                    // replaces the stored value.
                    if (pair == null) {
                        detailsById.put(detail.getBlogId(), new AbstractMap.SimpleEntry<>(getDataCount(), detail));
                        addItem(detail.getBlogId());
                    } else {
                        pair.setValue(detail);
                    }
                }
                // The whole range is refreshed, because adding or removing an id can shift the
                // positions of other cards.
                notifyItemRangeChanged(0, getItemCount());
            }
            return true;
        }
        return super.onRequestResponse(request, response, result);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int depth) {
        if (viewType == ResourceIds.selriTiaShare)
            return new ShareViewHolder(viewType, context, parent, language);
        return new PlaceholderViewHolder(viewType, context, parent);
    }


    /**
     * Any failure, such as a position out of range or an id with no stored pair, returns null
     * instead of throwing.
     */
    public SelriTiaDetail getDetailAt(int position) {
        SelriTiaDetail detail = null;
        try {
            String id = getItems().get(position);
            detail = detailsById.get(id).getValue();
        } catch (Exception ignored) {

        }
        return detail;
    }

    @Override
    protected List<Request<?>> getPendingRequests() {
        List<Request<?>> pendingRequests = new ArrayList<>();
        if (urls != null && !TextUtils.isEmpty(urls.selriTiaCheckUrl())) {
            String url = String.valueOf(Uri.parse(urls.selriTiaCheckUrl()).buildUpon().build().toString());
            StringRequest request = new StringRequest(url, this, this);
            pendingRequests.add(request);
        }
        return pendingRequests;
    }

    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, final int position, final String item) {
        super.onBindItem(holder, position, item);
        if (holder instanceof ShareViewHolder) {
            // An id whose detail is missing or still pending is removed instead of being shown as
            // an empty card.
            Map.Entry<Integer, SelriTiaDetail> pair = detailsById.get(item);
            if (pair != null) {
                final ShareViewHolder shareHolder = (ShareViewHolder) holder;
                final SelriTiaDetail detail = pair.getValue();
                // The entry list cannot be empty here, because only details with entries are
                // stored as values.
                final SelriTiaDetailListItem initialItem = detail.getItems().get(0);
                final ManagersHub hub = ManagersHub.getInstance(shareHolder.titleView.getContext());
                // The header starts with the translated label. When the container has a name, a
                // grey separator and the name in blue are appended, giving label | Name.
                shareHolder.headerView.setText(hub.getTranslationsById(language).getStringSelriTia(), TextView.BufferType.SPANNABLE);
                if (detail.getContainer() != null && !TextUtils.isEmpty(detail.getContainer().getName())) {
                    Spannable spanMax = colorize(" | ", Color.parseColor("#666666"));
                    shareHolder.headerView.append(spanMax);
                    Spannable spanDesc = colorize(detail.getContainer().getName(), Color.parseColor("#3075a6"));
                    shareHolder.headerView.append(spanDesc);

                }
                if (initialItem != null) {
                    shareHolder.sectionView.setText(initialItem.getShortDateTime() + " | ");
                }
                shareHolder.dateView.setText(hub.getTranslationsById(language).getStringSelriTia());
                if (initialItem != null) {
                    shareHolder.titleView.setText(initialItem.getTitle());
                }
                shareHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String shareUrl = null;
                        // The <msid> placeholder in the page URL template is replaced by the blog
                        // id; with no template the share URL stays null.
                        if (!TextUtils.isEmpty(urls.selriTiaPageUrl()))
                            shareUrl = urls.selriTiaPageUrl().replace("<msid>", detail.getBlogId());
                        String title = hub.getTranslationsById(language).getLanguageStringSelriTiaShare();
                        final boolean shareWhatsAppOnly = WhatsAppShareManager.getInstance(v.getContext()).isOnlyWhatsAppShare();
                        // The share URL travels in the category field, and the current header
                        // text, separator and name included, becomes the section name.
                        FeedItemInfo.Builder feedInfo = new FeedItemInfo.Builder().setLink("a").setTitle(title).setCategory(shareUrl).setPubLang(pubLang).
                                setHasAds(shareWhatsAppOnly).
                                setSectionName(shareHolder.headerView.getText().toString());
                        ShareUtils.shareAfterReset(v.getContext(), feedInfo, pubLang);
                    }
                });
            } else {
                removeItem(position);
            }
        }
    }

    /**
     * Used for every view type other than the share layout; it binds nothing.
     */
    public static class PlaceholderViewHolder extends TypedItemAdapter.TypedViewHolder {
        protected PlaceholderViewHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);
        }
    }

    public static class ShareViewHolder extends TypedItemAdapter.TypedViewHolder {
        public final LanguageFontTextView headerView;
        public final TextView sectionView;
        public final LanguageFontTextView dateView;
        public final LanguageFontTextView titleView;
        public final ImageView shareButton;

        protected ShareViewHolder(int viewType, Context context, ViewGroup parent, int languageId) {
            super(viewType, context, parent);
            headerView = (LanguageFontTextView) findView(ViewIds.header);
            sectionView = (TextView) findView(ViewIds.dateTime);
            dateView = (LanguageFontTextView) findView(ViewIds.statusLabel);
            titleView = (LanguageFontTextView) findView(ViewIds.blogTitle);
            shareButton = (ImageView) findView(ViewIds.shareButton);
            AppUtils.loadCustomImage(context, shareButton);
            headerView.setLanguage(languageId);
            dateView.setLanguage(languageId);
            titleView.setLanguage(languageId);

        }
    }
}
