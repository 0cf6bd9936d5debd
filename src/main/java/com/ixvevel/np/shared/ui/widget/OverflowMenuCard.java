/*
 * Shows a popup menu of up to two icon-and-title rows beside an anchor view and reports which row
 * was tapped. The constructor inflates the layout into this card and shows it in a PopupWindow
 * right away, so the popup is on screen before bind fills it. bind copies titles, colors and icons
 * from the first two list entries, hides rows without a title, and registers this card as the
 * click and image-load listener. A row tap calls the matching OverflowMenuListener method and then
 * dismisses the popup, whose dismiss listener clears the popupWindow field.
 */
package com.ixvevel.np.shared.ui.widget;

import app.image.ImageLoader;

import app.resources2.ViewIds;
import app.resources2.ResourceIds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;

import app.feed.AppUtils;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.weather.OverflowMenuData;
import com.ixvevel.np.shared.widget.SharedVolleyNetworkImageView;

import java.util.List;

public class OverflowMenuCard extends CardView implements View.OnClickListener,ImageLoader.ImageLoadListener{
    private SharedVolleyNetworkImageView firstImage;
    private LanguageFontTextView firstTitle;
    private SharedVolleyNetworkImageView secondImage;
    private LanguageFontTextView secondTitle;
    private View firstRow;
    private View secondRow;
    private PopupWindow popupWindow;
    private View anchorView;
    private OverflowMenuListener listener;

    public OverflowMenuCard(Context context, View anchorView) {
        super(context);
        this.anchorView =anchorView;
        init(context);
    }

    /**
     * Sets row visibility from the list size before bind hides any row whose entry has no title.
     * One item hides the second row; two or more show both. An empty list never arrives here,
     * because bind checks the size first.
     */
    private void updateRowVisibility(List<OverflowMenuData> list) {
        if (list.size() == 1) {
            secondRow.setVisibility(GONE);
        } else if (list.size()>= 2) {
            firstRow.setVisibility(VISIBLE);
            secondRow.setVisibility(VISIBLE);
        }
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns this card, so the popup's content view is the
        // card itself.
        View bodyView =LayoutInflater.from(context).inflate(ResourceIds.overflowMenuCard,this,true);
        firstImage = (SharedVolleyNetworkImageView) bodyView.findViewById(ViewIds.firstImage);
        secondImage = (SharedVolleyNetworkImageView) bodyView.findViewById(ViewIds.secondImage);
        firstTitle= (LanguageFontTextView) bodyView.findViewById(ViewIds.firstTitle);
        secondTitle = (LanguageFontTextView) bodyView.findViewById(ViewIds.secondTitle);
        firstRow = bodyView.findViewById(ViewIds.firstRow);
        secondRow = bodyView.findViewById(ViewIds.secondRow);
        popupWindow = new PopupWindow(bodyView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setElevation(4f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        int[] position = new int[2];
        anchorView.getLocationOnScreen(position);
        int displayHeightForPopup = (AppUtils.getScreenHeight(getContext())*85)/100;
        int displayWidthForPopup = (AppUtils.getScreenWidth(getContext()) * 50) / 100;
        int y = position[1];
        // Anchors in the lower part of the screen open the popup above them
        if(y<displayHeightForPopup) {
            popupWindow.showAsDropDown(anchorView, -displayWidthForPopup, 0);
        }else{
            popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, position[0], position[1] - 400);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field makes onClick skip dismissing a popup that is already gone.
                popupWindow=null;
            }
        });
    }

    @Override
    public void onImageLoaded(ImageUrl imageUrl) {
        firstImage.setVisibility(VISIBLE);
        secondImage.setVisibility(VISIBLE);
    }

    @Override
    public void onImageLoadFailed(ImageUrl imageUrl, VolleyError error) {
        firstImage.setVisibility(GONE);
        secondImage.setVisibility(GONE);
    }

    public interface OverflowMenuListener{
        void onFirstActionClicked();
        void onSecondActionClicked();
    }

    /**
     * Index 0 fills the first row and index 1 the second; later entries are ignored. A null or
     * empty list leaves the views untouched but still keeps the listener. A non-empty titleColor
     * must be a string Color.parseColor accepts, such as #RRGGBB, or it throws
     * IllegalArgumentException.
     */
    public void bind(List<OverflowMenuData> list,OverflowMenuListener listener){
        this.listener=listener;
        if(list!=null && list.size()>0){
            updateRowVisibility(list);
            if(!TextUtils.isEmpty(list.get(0).getTitle())) {
                firstTitle.setText(list.get(0).getTitle());
                if(!TextUtils.isEmpty(list.get(0).getTitleColor())){
                    firstTitle.setTextColor(Color.parseColor(list.get(0).getTitleColor()));
                }
                firstImage.setImageUrl(list.get(0).getIcon());
                firstImage.setImageLoadListener(this);
                firstRow.setOnClickListener(this);
            }else{
                // This runs after updateRowVisibility, so a row without a title stays hidden even
                // when the list size made it visible.
                firstRow.setVisibility(GONE);
            }
            if(list.size()>1 && !TextUtils.isEmpty(list.get(1).getTitle())) {
                secondTitle.setText(list.get(1).getTitle());
                if(!TextUtils.isEmpty(list.get(1).getTitleColor())){
                    secondTitle.setTextColor(Color.parseColor(list.get(1).getTitleColor()));
                }
                secondImage.setImageUrl(list.get(1).getIcon());
                secondImage.setImageLoadListener(this);
                secondRow.setOnClickListener(this);
            }else{
                // Also reached for a one-item list, where updateRowVisibility has already hidden
                // this row.
                secondRow.setVisibility(GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==ViewIds.firstRow){
            if(listener!=null){
                listener.onFirstActionClicked();
            }
        }else if(v.getId()==ViewIds.secondRow){
            if(listener!=null){
                listener.onSecondActionClicked();
            }
        }

        if(popupWindow!=null){
            popupWindow.dismiss();
        }

    }
}
