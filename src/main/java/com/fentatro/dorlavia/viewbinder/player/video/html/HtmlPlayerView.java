/*
 * Supplies the view holder for the HTML player segment. createView inflates the HTML player layout
 * without attaching it to the parent, then finds the WebView inside it before returning the
 * layout. onBind and onUnBind have empty bodies, so nothing from the view model is observed or
 * released here.
 */
package com.fentatro.dorlavia.viewbinder.player.video.html;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.clumob.segment.manager.SegmentViewHolder;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerViewModel;
import com.fentatro.dorlavia.viewbinder.AppResources;
import com.fentatro.dorlavia.viewcontroller.player.video.html.HtmlPlayerController;

public class HtmlPlayerView extends SegmentViewHolder<HtmlPlayerViewModel, HtmlPlayerController> {

    WebView webView;


    public HtmlPlayerView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(context, layoutInflater, viewGroup);

    }


    /**
     * Searches only the tree of the given view, so it must receive the freshly inflated layout;
     * createView calls it before returning that layout to the base class.
     */
    private void initView(View v) {
        webView = v.findViewById(AppResources.ViewIds.htmlPlayer);
    }


    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        View containerView = layoutInflater.inflate(AppResources.layout.view_player_video_html
                , viewGroup
                , false);

        initView(containerView);
        return containerView;
    }

    @Override
    protected void onBind() {


    }

    @Override
    protected void onUnBind() {

    }
}
