/*
 * Stacks a language pager above a PollItemsSection. bindResponse forwards the text and ad items to
 * that tail, relying on the tail type set in the constructor.
 */
package app.polls;

import java.util.List;

import app.ads2.AdManager;
import app.recycler2.HeadTailAdapter;
import app.resources2.ResourceIds;
import app.ui.article.LanguagePagerAdapter;

import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class PollSection extends HeadTailAdapter {

    public PollSection(AdManager manager, int spanSize, PublicationsManager.PubLang lang){
        setHeadAdapter(new LanguagePagerAdapter(ResourceIds.item_language_pager, spanSize, lang));
        setTailAdapter(new PollItemsSection(manager, spanSize));
    }

    public void bindResponse(String text,ItemResponse response, List<Item> items){
        ((PollItemsSection) getTailAdapter()).bindItems(response, items, text);
    }
}
