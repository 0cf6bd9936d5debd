/*
 * Groups a block of news cards over a single text row, both set to the span count passed in.
 * bindItems pushes the ad response and items into the card adapter and the text into the tail,
 * casting both back to the types set here.
 */
package app.polls;

import java.util.List;

import ads.render.NewsCardItem;
import ads.render.TextItem;
import app.ads2.AdManager;
import app.recycler2.HeadTailAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.resources2.ResourceIds;

import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;

public class PollItemsSection extends HeadTailAdapter {
    public PollItemsSection(AdManager manager, int spanSize){
        RequestRecyclerAdapter adapter = new NewsCardItem(ResourceIds.item_news_card, manager);
        // The card adapter is limited to four items.
        adapter.setLimit(4);
        adapter.setSpanCount(spanSize);
        setHeadAdapter(adapter);
        setTailAdapter(new TextItem(ResourceIds.item_text));
    }

    public void bindItems(ItemResponse response, List<Item> items, String text){
        ((NewsCardItem)getHeadAdapter()).updateItems(response, items);
        ((TextItem)getTailAdapter()).updateText(text);
    }
}
