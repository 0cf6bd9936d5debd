/*
 * Shows an error row whose message, button label and button action all depend on whether the bound
 * ArticleErrorState is a location error. A location error offers the next article and sends a
 * swipe event. Any other error offers a retry and publishes a retry event through the controller.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.TextView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleErrorState;
import com.fentatro.dorlavia.presenter.articleShow.itemController.RetryBlockController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class RetryErrorItemViewHolder extends RvViewHolder<RetryBlockController> {
    TextView  retryorNextArticle;
    TextView errorText;


    public RetryErrorItemViewHolder(View itemView, int vt) {
        super(itemView);
        initView(itemView);
        initListeners();
    }

    @Override
    protected void bindView()
    {
        // The state is read again on each bind, so a recycled row always shows the text for its
        // current item.
        if(getArticleErrorStateItem().isLocationError()){
            retryorNextArticle.setText("NEXT ARTICLE");
            errorText.setText("This content is not available in your current location.");

        } else {
            errorText.setText("There was a problem loading this content.\n" +
                    "Please check your internet connection and try again");
            retryorNextArticle.setText("RETRY");
        }

    }


    private void initListeners()
    {
        retryorNextArticle.setOnClickListener(this::retryOrNextArticleClick);
    }

    @Override
    protected void unBindView() {

    }

    /**
     * The click repeats the same location-error test as bindView, so the action matches the label
     * shown for the same bound item.
     */
    public void retryOrNextArticleClick(View view)
    {
        if(getArticleErrorStateItem().isLocationError()){
            getController().sendArticleSwipeEvent();
        } else {
            getController().publishRetryClickedEvent();
        }
    }

    private ArticleErrorState getArticleErrorStateItem() {
        // The casts throw ClassCastException unless the item is an ArticleElementItem wrapping an
        // ArticleErrorState.
        return (ArticleErrorState) ((ArticleElementItem) getController().getItem()).getArticleElement();
    }

    private void initView(View view) {
        retryorNextArticle = view.findViewById(AppResources.ViewIds.retryorNextArticle);
        errorText = view.findViewById(AppResources.ViewIds.errorText);

    }


}
