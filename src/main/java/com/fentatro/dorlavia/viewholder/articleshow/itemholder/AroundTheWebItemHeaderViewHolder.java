/*
 * Renders a row whose only content is a text label: the label is found once when the holder is
 * built, and each bind replaces its text with the text of the row's ArticleTextViewItem.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTextViewItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.R;

public class AroundTheWebItemHeaderViewHolder
        extends RvViewHolder<ArticleDetailItemController> {

    TextView text;

    private Context context;
    private final int viewType;

    public AroundTheWebItemHeaderViewHolder(View view, int viewType) {
        super(view);
        // The view lookup happens before any bind, so bindView can use text without a null check
        // as long as the layout contains R.id.text.
        initView(view);
        this.viewType = viewType;
        context = view.getContext();
    }

    private void initView(View view) {
        text = view.findViewById(R.id.text);
    }

    @Override protected void bindView() {
        // An item of any other type makes these casts fail with ClassCastException at bind time.
        ArticleElementItem articleElementItem = (ArticleElementItem) getController().getItem();
        ArticleTextViewItem articleTextViewItem =
                (ArticleTextViewItem) articleElementItem.getArticleElement();
        text.setText(articleTextViewItem.getText());
    }

    @Override protected void unBindView() {

    }
}
