/*
 * Wraps a list of news list items; setItems keeps the caller's list reference itself, so later
 * changes to that list show through here.
 */
package app.ads.model;

import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;

import java.util.ArrayList;

public class NewsListHolder extends AdModelBase {

    private ArrayList<DorlaViaNewsListItem> item;


    public NewsListHolder() {

    }

    public void setItems(ArrayList<DorlaViaNewsListItem> item) {
        this.item = item;
    }


    @Override
    public void release() {

    }
}
