/*
 * Combines a StatsAdapter header with a tail section of article cells, as a HeadTailAdapter. The
 * constructor sets the header, the span count and a tail that is always shown. Each setItems call
 * builds a fresh HeaderSectionAdapter around a new ArticleAdapter, using the current span count
 * and right padding, and then replaces the articles with the given list.
 */
package app.listing3;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.List;

import app.recycler2.HeadTailAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.viewpool.HeaderSectionAdapter;

public class SectionAdapter extends HeadTailAdapter {
    private HeaderSectionAdapter.SectionClickListener listener;
    private PublicationsManager.PubLang language;
    /**
     * Read only when a section is built, so it must be set before setItems to take effect.
     */
    private int paddingRight = 0;

    public SectionAdapter(PublicationsManager.PubLang lang,
                          int statsType,
                          HeaderSectionAdapter.SectionClickListener listener) {
        this.listener = listener;
        // statsType is handed to StatsAdapter as its second argument and also serves as the span
        // count below.
        setHeadAdapter(new StatsAdapter(ResourceIds.item_stats_header, statsType, lang));
        setAlwaysShowTail(true);
        setSpanCount(statsType);
        this.language = lang;
    }

    public void setPaddingRight(int right) {
        this.paddingRight = right;
    }

    public void setItems(List<? extends GenericListItem> items) {
        int spanCount = getSpanCount();
        // The tail is rebuilt on every call, so anything the previous inner adapter held is
        // dropped before the new items are set.
        createArticleSection(spanCount);
        updateItems(items);
    }

    private void createArticleSection(int spanCount) {
        getHeadAdapter().setSpanCount(spanCount);

        // The article adapter gets no view pool.
        ArticleAdapter<?> innerAdapter = new ArticleAdapter<>(ResourceIds.item_article, language, null);
        innerAdapter.setSpanCount(spanCount);

        RequestRecyclerAdapter tailAdapter = buildSection(innerAdapter);
        tailAdapter.setSpanCount(spanCount);
        setTailAdapter(tailAdapter);
    }

    /**
     * The section uses the shared click listener and carries paddingRight as an extra under that
     * name.
     */
    private HeaderSectionAdapter buildSection(ItemListAdapter adapter) {
        HeaderSectionAdapter.SectionConfig.SectionConfigBuilder builder =
                HeaderSectionAdapter.SectionConfig.SectionConfigBuilder.create();
        builder.setLayout(ResourceIds.layout_header_section);
        builder.setAdapter(adapter);
        builder.setClickListener(this.listener);
        builder.setContainerId(ViewIds.section_container);
        builder.setExtra("paddingRight", paddingRight);
        HeaderSectionAdapter.SectionConfig sectionConfig = builder.build();
        return new HeaderSectionAdapter(sectionConfig);
    }

    private void updateItems(List<? extends GenericListItem> items) {
        RequestRecyclerAdapter tailAdapter = getTailAdapter();
        // After createArticleSection the tail is a HeaderSectionAdapter, so items passed to
        // setItems always reach the inner ArticleAdapter.
        if (tailAdapter instanceof HeaderSectionAdapter) {
            ItemListAdapter contentAdapter =
                    (ItemListAdapter) ((HeaderSectionAdapter) tailAdapter).getContentAdapter();
            contentAdapter.replaceItems(items);
        }
    }
}
