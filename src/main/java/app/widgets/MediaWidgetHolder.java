package app.widgets;

import android.content.Context;
import android.view.ViewGroup;

import app.election.view.ProductSaleWidget;
import app.viewpool.ViewPool;

import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * The row of a media widget (list template 78, the feed's product ad): the product-ad row. The
 * source tag that its deep links carry is the section whose product tags it shows.
 */
public class MediaWidgetHolder extends ProductSaleWidget {

    public MediaWidgetHolder(int viewType, Context context, ViewGroup parent, PublicationsManager.PubLang language, ViewPool pool) {
        super(viewType, context, parent, language, pool);
    }

    public void setSourceTag(String sourceTag) {
        setSectionName(sourceTag);
    }
}
