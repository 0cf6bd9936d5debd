/*
 * Shows one horoscope card for the user's chosen sun sign, or a prompt to pick one. loadData posts
 * a request, and onDataLoaded stores the card. restoreSelection then matches the stored
 * "selected_sunsign" preference against the card's items, and updateSelection fills every holder.
 * Taps go through onClick to the sign dialog, the detail screen or a refresh. A choice made in the
 * dialog comes back through onSignSelected, which saves it and redraws.
 */
package app.widget;

import app.fragment.BundleArgs;
import app.prefs.PreferenceStore2;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.volley.VolleyRequestHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsEvents;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.widgets.ASTROCARD;
import com.ixvevel.np.data.model.widgets.ASTROCARDITEM;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;

import network.json.RawJsonPostRequest;
import news.app.SharedCacheHolder;

public class AstroWidget extends BaseWidget<ASTROCARD>
		implements View.OnClickListener,AstroSignDialogFragment.SignListener {

    private ASTROCARD astroCard;
    private ASTROCARDITEM selectedItem;
    /**
     * loaded and astroCard together decide whether loadData sends a request and whether
     * getItemCount reports the card row.
     */
    private boolean loaded = false;

	public AstroWidget(Context context, PubLang publication, String url,
                       VolleyRequestHelper volleyRequestHelper,
                       FragmentManager fragmentManager) {
		super(context);
		setup(publication, url, volleyRequestHelper, fragmentManager);
	}

    /**
     * A non-null item shows the selected-sign panel with its image, highlight, range, synopsis and
     * a read-more label, while null shows the pick-a-sign prompt. The selectedItem field is
     * overwritten only in the non-null branch, so a null call keeps the earlier choice for later
     * clicks.
     */
    private void updateSelection(ASTROCARDITEM selectedItem) {
        for (ViewHolder mHolder : getHolders()) {
            AstroViewHolder holder = (AstroViewHolder) mHolder;
            if (holder != null) {
                ManagersHub hub = ManagersHub.getInstance(getContext());
                if (selectedItem != null) {
                    holder.contentView.setVisibility(View.GONE);
                    holder.primaryButton.setVisibility(View.VISIBLE);
                    this.selectedItem = selectedItem;
                    holder.imageView.setSkipTransition(true);
                    holder.imageView.setImageUrl(selectedItem.getImageId(), getDataSource().getImageCache());
                    holder.imageView.setDefaultImageResId(DrawableIds.astroDefaultImage);
                    holder.titleView.setText(selectedItem.getHighlight());
                    setTextOrHide(holder.sunsignView, selectedItem.getRange());
                    setTextOrHide(holder.nameView, selectedItem.getSynopsis());
                    setTextOrHide(holder.shareView, hub.getTranslationsById(language.languageId).getReadMore());
                } else {
			    	holder. contentView.setVisibility(View.VISIBLE);
                    holder.primaryButton.setVisibility(View.GONE);
                    setTextOrHide(holder.fromTextView, hub.getTranslationsById(language.languageId).getSunsignSelect());
                    setTextOrHide(holder.toTextView, hub.getTranslationsById(language.languageId).getDefaultAstroSpinnerText());
                }
            }
        }
    }
	
	/**
	 * Runs only when the card has at least one item. The stored name is compared without regard to
	 * case, so "leo" matches an item named "Leo". An empty preference or no match passes null,
	 * which shows the prompt.
	 */
	private void restoreSelection(){
		if(astroCard != null && astroCard.getItems() != null && astroCard.getItems().size()>0){
			ASTROCARDITEM selectedTmpItem = null;
			PreferenceStore2 p = SharedCacheHolder.createTracker(getContext());
			String sunsign = p.getString("selected_sunsign",null);
			if(!TextUtils.isEmpty(sunsign)){
				for(ASTROCARDITEM i : astroCard.getItems()){
					if(sunsign.equalsIgnoreCase(i.getDisplayName())){
						selectedTmpItem = i;
						break;
					}
				}
			}
			if(getHolders() != null){
				updateSelection(selectedTmpItem);
			}
		}
	}
	
	/**
	 * Opens the detail screen for the item, passing its detail URL, its id, its highlight as
	 * section name and title, and the widget's language id and publication code.
	 */
	private void openDetail(Context context, ASTROCARDITEM data){
		Intent intent = new Intent(context,FragmentContentActivity.class);
        intent.putExtra("fragmentName", "detail news text");
        intent.putExtra("sectionUrl", data.getDetailUrl());
        intent.putExtra("sectionType", 5);
        intent.putExtra("detailID", data.getId());
        intent.putExtra("sectionName",data.getHighlight());
        intent.putExtra("newsTitle",data.getHighlight());
        intent.putExtra("language_id",language.languageId);
		intent.putExtra("publication_id",language.code);
		intent.putExtra("is_from_horoscope_widget", true);
        context.startActivity(intent);
	}
	
	/**
	 * Does nothing until the card has items. The language travels in the dialog's arguments, while
	 * the items, the current selection and this widget as listener are set directly before show.
	 */
	private void showSignDialog(ASTROCARDITEM selectedItem){
		if(astroCard != null && astroCard.getItems() != null && astroCard.getItems().size() != 0){
			AstroSignDialogFragment dlg = new AstroSignDialogFragment();
			dlg.setArguments(BundleArgs.withPubLang(new Bundle(), language));
			dlg.setListener(this);
			dlg.setData(astroCard.getItems(), selectedItem);
			dlg.show(getFragmentManager(), "astrodialog");
		}
	}
	
	private void trackEvent(String eventAction, String details) {
		AnalyticsEvents.trackAstrologyWidget(getContext(), language, eventAction, details);
	}
	/**
	 * Errors leave loaded false and astroCard null, so the next loadData call sends the request
	 * again.
	 */
	@Override
	public void onRequestError(VolleyError error) {
	}

	/**
	 * A null payload is ignored. The stored selection is applied to the holders right away only if
	 * they already exist.
	 */
	@Override
	public void onDataLoaded(VolleyResponse<ASTROCARD> response, ASTROCARD data) {
		if(data != null){
			loaded = true;
			astroCard = data;
			if(getHolders() != null){
				restoreSelection();
			}
		}
	}

	/**
	 * Choosing the stored sign again returns early with no save, tracking or redraw, for example
	 * when "Leo" is stored and the item is "LEO". Otherwise the name is saved, a "Changesunsign"
	 * event is tracked with the name and the language short name joined by "-", and the holders
	 * show the item.
	 */
	@Override
	public void onSignSelected(ASTROCARDITEM item) {
		PreferenceStore2 p = SharedCacheHolder.createTracker(getContext());
		String sunsign = p.getString("selected_sunsign",null);
		if(!TextUtils.isEmpty(sunsign) && sunsign.equalsIgnoreCase(item.getDisplayName())){
			return;
		}

		p.putString("selected_sunsign", item.getDisplayName());
		trackEvent("Changesunsign",item.getDisplayName()+"-"+language.shortName);
		updateSelection(item);
	}
	
	@Override
	protected void refreshViews() {
		restoreSelection();
	}

	/**
	 * Six views send their clicks to the widget's onClick, which tells them apart by view id. Five
	 * text views get the widget language applied.
	 */
	private class AstroViewHolder extends ViewHolder {

        public final View contentView;
        private final LanguageFontTextView sunsignView;
        private final LanguageFontTextView toTextView;
        private final LanguageFontTextView fromTextView;
        private final View closeView;
		private final View detailView;
		private final View actionView;
		private final NPNetworkImageView imageView;
        private final LanguageFontTextView nameView;
        private final LanguageFontTextView shareView;
        private final LanguageFontTextView titleView;
        private final View primaryButton;

        public AstroViewHolder(View view) {
            super(view);
            primaryButton = view.findViewById(ViewIds.astroSelectedSign);
            contentView = view.findViewById(ViewIds.astroNoSignContent);
            titleView = (LanguageFontTextView) view.findViewById(ViewIds.astroSignTitle);
            closeView = view.findViewById(ViewIds.astroChangeSign);
            detailView = view.findViewById(ViewIds.astroPickSign);
            fromTextView = (LanguageFontTextView) view.findViewById(ViewIds.astroNoSignTitle);
            toTextView = (LanguageFontTextView) view.findViewById(ViewIds.astroNoSignMessage);
            actionView = view.findViewById(ViewIds.astroRefresh);
            imageView = (NPNetworkImageView) view.findViewById(ViewIds.astroSignImage);
            nameView = (LanguageFontTextView) view.findViewById(ViewIds.astroSignSynopsis);
            shareView = (LanguageFontTextView) view.findViewById(ViewIds.astroDetailLink);
            sunsignView = (LanguageFontTextView) view.findViewById(ViewIds.astroSignRange);

            primaryButton.setOnClickListener(AstroWidget.this);
            titleView.setOnClickListener(AstroWidget.this);
            closeView.setOnClickListener(AstroWidget.this);
            detailView.setOnClickListener(AstroWidget.this);
            actionView.setOnClickListener(AstroWidget.this);
            shareView.setOnClickListener(AstroWidget.this);

            applyLanguage(titleView);
            applyLanguage(nameView);
            applyLanguage(shareView);
            applyLanguage(fromTextView);
            applyLanguage(toTextView);
        }
    }

	/**
	 * Sends a request only while nothing has loaded. The URL goes through replaceLangId, and the
	 * widget itself is passed in both callback positions.
	 */
	@Override
	public void loadData() {
		if(!loaded && astroCard == null){
			RawJsonPostRequest<ASTROCARD> request = new RawJsonPostRequest<>(ASTROCARD.class, replaceLangId(getUrl()), this, AstroWidget.this);
			getDataSource().submit(request);
		}
	}
	
	@Override
	protected ViewHolder createViewHolder(View root) {
		return new AstroViewHolder(root);
	}

	/**
	 * Reports one row once a card with a non-null item list has loaded, and zero before that.
	 */
	@Override
	public int getItemCount() {
		if(loaded && astroCard != null && astroCard.getItems() != null){
			return 1;
		}
		return 0;
	}
	
	@Override
	protected int getLayoutId() {
		return ResourceIds.astroWidget;
	}

	/**
	 * Refresh clears the stored card and the loaded flag before dismiss, so a later loadData
	 * fetches the data again. The selected-sign panel and the read-more link both track
	 * "Tapsunsign" and open the detail screen. The change, pick and title views open the sign
	 * dialog.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == ViewIds.astroRefresh ){
			astroCard = null;
			loaded = false;
			dismiss(v.getContext());
		}else if(viewId == ViewIds.astroSelectedSign){
			trackEvent("Tapsunsign",selectedItem.getDisplayName()+"-"+language.shortName);
			openDetail(getContext(),selectedItem);
		}else if(viewId == ViewIds.astroChangeSign || viewId == ViewIds.astroPickSign || viewId == ViewIds.astroSignTitle){
			showSignDialog(selectedItem);
		}else if(viewId == ViewIds.astroDetailLink){
			trackEvent("Tapsunsign", selectedItem.getDisplayName() + "-" + language.shortName);
			openDetail(getContext(),selectedItem);
		}
	}

	@Override
	public String getWidgetName() {
		return "AstrologyWidget";
	}
}
