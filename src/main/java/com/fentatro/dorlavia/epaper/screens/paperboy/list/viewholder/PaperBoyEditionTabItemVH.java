/*
 * Shows one edition tab. bindView writes the edition name and picks a filled or outlined style
 * from the item's selected flag. A click on the tab passes the edition id to the controller's
 * select method.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.epaper.screens.R;

import shared.epaper.core.feature.view.paperboy.item.EditionTabItem;
import shared.epaper.core.feature.view.paperboy.state.model.EditionTabItemData;

public class PaperBoyEditionTabItemVH extends RvViewHolder<EditionTabItem> {


    @BindView(R.id.edition_tab)
    TextView editionTab;


    public PaperBoyEditionTabItemVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Attached by the generated binding to the edition_tab view. It reads the data at click time,
     * so the id belongs to the item currently bound.
     */
    @OnClick
    public void onEditionTabClicked(){
        EditionTabItemData data = getController().getData();
        getController().select(data.getId());
    }

    @Override
    protected void unBindView() {

    }

    /**
     * Selected tabs get white text on a solid red oval; others get the paperboy tab color on an
     * outlined oval. The style changes only when bindView runs again.
     */
    private void applyTabStyle(){
        if(getController().getData().isSelected()){
            editionTab.setTextColor(getItemView().getContext().getResources().getColor(R.color.white));
            editionTab.setBackgroundResource(R.drawable.oval_solid_red);
        }else{
            editionTab.setTextColor(getItemView().getContext().getResources().getColor(R.color.paperboy_edition_tab));
            editionTab.setBackgroundResource(R.drawable.oval_outline_red);
        }
    }
    @Override
    protected void bindView() {
        EditionTabItemData data = getController().getData();
        editionTab.setText(data.getName());
        applyTabStyle();
    }
}
