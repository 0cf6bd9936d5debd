package com.fentatro.dorlavia.epaper.screens.paperboy.selectsubscription;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen;
import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;
import com.fentatro.dorlavia.epaper.screens.widgets.ads.AdContainerView;
import com.fentatro.dorlavia.epaperutils.EditionSelectionType;

import core.app.main.common.observers.ValueObserver;
import core.app.main.feature.controller.paperboy.PaperboySelectSubscriptionController;
import core.app.main.feature.controller.paperboy.params.PaperItem;
import core.app.main.feature.entity.analytics.AnalyticsEvent;
import core.app.main.feature.entity.paperboy.ActionState;
import core.app.main.feature.viewdata.paperboy.subscription.select.ActionButtonItem;
import core.app.main.feature.viewdata.paperboy.subscription.select.EditionSelectionRequest;
import core.app.main.feature.viewdata.paperboy.subscription.select.EditionSelectorItem;
import core.app.main.feature.viewdata.paperboy.subscription.select.PaperDetail;
import core.app.main.feature.viewdata.paperboy.subscription.select.SelectSubscriptionViewData;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Screen for choosing a state, main edition and sub edition, with read and subscribe actions
 * driven by the view data.
 */
public class PaperboySelectSubscriptionScreen extends BaseScreen<PaperItem, SelectSubscriptionViewData, PaperboySelectSubscriptionController> {
	@BindView(R.id.fl_bottomAdView)
	AdContainerView btfAdContainer;
	@BindView(R.id.main_edition_select)
	Button mainEditionSelect;
	@BindView(R.id.select_sub_edition)
	Button selectSubEdition;
	@BindView(R.id.main_edition)
	TextView mainEdition;
	@BindView(R.id.sub_edition)
	TextView subEdition;
	@BindView(R.id.read_button)
	TextView readButton;
	@BindView(R.id.subscribe_button)
	TextView subscribeButton;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_back_button)
	ImageView toolbarBackButton;
	@BindView(R.id.toolbar_title_view)
	TextView toolbarTitleView;
	@BindView(R.id.paper_name)
	TextView paperName;
	@BindView(R.id.state)
	TextView state;
	@BindView(R.id.state_select)
	Button stateSelect;
	@BindView(R.id.loader_container)
	View loaderView;
	@BindView(R.id.retry_container)
	View retryView;
	
	@BindView(R.id.paper_logo)
	ThumbImageView paperLogo;
	
	public PaperboySelectSubscriptionScreen(Context context,
	                                        LayoutInflater layoutInflater,
	                                        ViewGroup container,
	                                        Scheduler activityFactory) {
		super(context, layoutInflater, container, activityFactory);
	}
	
	/**
	 * Changes the same four properties as enableActions, so switching back and forth always
	 * restores a consistent look.
	 */
	private void disableActions() {
		readButton.setEnabled(false);
		subscribeButton.setEnabled(false);
		
		readButton.setTextColor(getActivity().getResources().getColor(R.color.color_tab_text_grey));
		subscribeButton.setTextColor(getActivity().getResources().getColor(R.color.color_tab_text_grey));
		
		subscribeButton.setBackground(getActivity().getResources().getDrawable(R.drawable.subscribe_button_disabled));
		readButton.setBackground(getActivity().getResources().getDrawable(R.drawable.subscribe_button_disabled));
	}
	
	private void enableActions() {
		readButton.setEnabled(true);
		subscribeButton.setEnabled(true);
		
		readButton.setTextColor(getActivity().getResources().getColor(R.color.white));
		subscribeButton.setTextColor(getActivity().getResources().getColor(R.color.white));
		
		subscribeButton.setBackground(getActivity().getResources().getDrawable(R.drawable.secondary_button_selector_enabled));
		readButton.setBackground(getActivity().getResources().getDrawable(R.drawable.secondary_button_selector_enabled));
	}
	
	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.select_subscription, container, false);
	}
	
	@Override
	protected void bindObservers() {
		SelectSubscriptionViewData viewModel = getViewData();
		
		// Loader and retry views are bound before the content observers.
		bindLoading(viewModel, loaderView);
		bindRetry(viewModel, retryView);
		
		observeTitle(viewModel);
		observePaper(viewModel);
		observeState(viewModel);
		observeMainEdition(viewModel);
		observeSubEdition(viewModel);
		observeEditionSelection(viewModel);
		observeSubscribeButton(viewModel);
		observeReadButton(viewModel);
		observeButtonState(viewModel);
		observeFinish(viewModel);
		observeAd(viewModel);
	}
	
	private void observeTitle(SelectSubscriptionViewData viewModel) {
		Observable<String> stream = viewModel.observeTitle()
		                              .subscribeOn(getScope());
		ValueObserver<String> observer = new ValueObserver<String>() {
			@Override
			public void onValue(String r) {
				toolbarTitleView.setText(r);
			}
		};
		stream.subscribe(observer);
		addDisposable((Disposable) observer);
	}
	
	private void observePaper(SelectSubscriptionViewData viewModel) {
		Observable<PaperDetail> stream = viewModel.observePaperDetail()
		                                   .subscribeOn(getScope());
		ValueObserver<PaperDetail> observer = new ValueObserver<PaperDetail>() {
			@Override
			public void onValue(PaperDetail r) {
				paperName.setText(r.getPaperName());
				paperLogo.setImageUrl(r.getLogoUrl());
				paperLogo.setDefaultImage(R.drawable.default_placeholder);
			}
		};
		stream.subscribe(observer);
		addDisposable((Disposable) observer);
		
	}
	
	private void observeState(SelectSubscriptionViewData viewModel) {
		Observable<EditionSelectorItem> stream = viewModel.observeState()
		                                           .subscribeOn(getScope());
		ValueObserver<EditionSelectorItem> observer =
				new ValueObserver<EditionSelectorItem>() {
					@Override
					public void onValue(EditionSelectorItem item) {
						String selection = item.getSelection();
						
						state.setText(item.getLabel());
						// TextUtils.isEmpty is true for null as well as "", so a missing selection
						// shows the hint.
						stateSelect.setText(TextUtils.isEmpty(selection) ? item.getHint() : selection);
						// The click handlers that open the selection dialog go through the
						// controller, which can use this tag.
						stateSelect.setTag(item.getTag());
						stateSelect.setEnabled(item.isEnabled());
						// Clears Button's default transformation, such as all-caps, so the
						// selection shows as given.
						stateSelect.setTransformationMethod(null);
						// The drop-down arrow on the right follows the enabled state.
						stateSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								item.isEnabled() ? R.drawable.drop_down_enabled : R.drawable.drop_down_disabled, 0);
					}
				};
		stream.subscribe(observer);
		addDisposable((Disposable) observer);
	}
	
	/**
	 * Same pattern as observeState, applied to the main edition selector.
	 */
	private void observeMainEdition(SelectSubscriptionViewData viewModel) {
		Observable<EditionSelectorItem> stream = viewModel.observeMainEdition()
		                                           .subscribeOn(getScope());
		ValueObserver<EditionSelectorItem> observer =
				new ValueObserver<EditionSelectorItem>() {
					@Override
					public void onValue(EditionSelectorItem item) {
						String selection = item.getSelection();
						mainEdition.setText(item.getLabel());
						mainEditionSelect.setText(TextUtils.isEmpty(selection) ? item.getHint() : selection);
						mainEditionSelect.setTag(item.getTag());
						mainEditionSelect.setEnabled(item.isEnabled());
						
						mainEditionSelect.setTransformationMethod(null);
						mainEditionSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, (item.isEnabled() ? R.drawable.drop_down_enabled : R.drawable.drop_down_disabled), 0);
					}
				};
		stream.subscribe(observer);
		addDisposable((Disposable) observer);
	}
	
	/**
	 * Same pattern as observeState, applied to the sub edition selector.
	 */
	private void observeSubEdition(SelectSubscriptionViewData viewModel) {
		Observable<EditionSelectorItem> stream = viewModel.observeSubEdition()
		                                           .subscribeOn(getScope());
		ValueObserver<EditionSelectorItem> observer =
				new ValueObserver<EditionSelectorItem>() {
					@Override
					public void onValue(EditionSelectorItem item) {
						String selection = item.getSelection();
						
						subEdition.setText(item.getLabel());
						selectSubEdition.setText(TextUtils.isEmpty(selection) ? item.getHint() : selection);
						selectSubEdition.setTag(item.getTag());
						selectSubEdition.setEnabled(item.isEnabled());
						
						selectSubEdition.setTransformationMethod(null);
						selectSubEdition.setCompoundDrawablesWithIntrinsicBounds(0, 0, (item.isEnabled() ? R.drawable.drop_down_enabled : R.drawable.drop_down_disabled), 0);
					}
				};
		stream.subscribe(observer);
		addDisposable((Disposable) observer);
	}
	
	private void observeEditionSelection(SelectSubscriptionViewData viewModel) {
		Observable<EditionSelectionRequest> stream = viewModel.observeEditionSelection()
		                                               .subscribeOn(getScope());
		ValueObserver<EditionSelectionRequest> observer = new ValueObserver<EditionSelectionRequest>() {
			@Override
			public void onValue(EditionSelectionRequest r) {
				// Passes the current selection of the requested selector so the dialog can show
				// it.
				showSelectDialog(r, getEditionText(viewModel, r));
			}
		};
		stream.subscribe(observer);
		addDisposable((Disposable) observer);
	}
	
	private void observeSubscribeButton(SelectSubscriptionViewData viewModel) {
		Observable<ActionButtonItem> stream = viewModel.observeSubscribeButton()
		                                        .subscribeOn(getScope());
		ValueObserver<ActionButtonItem> observer = new ValueObserver<ActionButtonItem>() {
			@Override
			public void onValue(ActionButtonItem r) {
				// The button is only ever made visible here; this class never hides it again.
				subscribeButton.setVisibility(View.VISIBLE);
				subscribeButton.setText(r.getText());
				subscribeButton.setTag(r.getTag());
			}
		};
		stream.subscribe(observer);
		addDisposable((Disposable) observer);
	}
	
	private void observeReadButton(SelectSubscriptionViewData viewModel) {
		Observable<ActionButtonItem> stream = viewModel.observeReadButton()
		                                        .subscribeOn(getScope());
		ValueObserver<ActionButtonItem> observer = new ValueObserver<ActionButtonItem>() {
			@Override
			public void onValue(ActionButtonItem r) {
				// The button is only ever made visible here; this class never hides it again.
				readButton.setVisibility(View.VISIBLE);
				readButton.setText(r.getText());
				readButton.setTag(r.getTag());
			}
		};
		stream.subscribe(observer);
		addDisposable((Disposable) observer);
	}
	
	private void observeButtonState(SelectSubscriptionViewData viewModel) {
		Observable<ActionState> stream = viewModel.observeActionState()
		                                   .observeOn(getScope());
		ValueObserver<ActionState> observer = new ValueObserver<ActionState>() {
			@Override
			public void onValue(ActionState r) {
				// Any state other than ENABLED disables both actions. A null state would throw
				// NullPointerException in the switch.
				switch (r) {
					case ENABLED:
						enableActions();
						break;
					case DISABLED:
						disableActions();
						break;
					default:
						disableActions();
				}
			}
		};
		stream.subscribe(observer);
		addDisposable((Disposable) observer);
	}
	
	private void observeFinish(SelectSubscriptionViewData viewModel) {
		Observable<Boolean> stream = viewModel.observeFinish()
		                               .observeOn(getScope());
		ValueObserver<Boolean> observer = new ValueObserver<Boolean>() {
			@Override
			public void onValue(Boolean r) {
				// Only true closes the activity. A null value would throw NullPointerException on
				// unboxing.
				if (r) {
					getActivity().finish();
				}
			}
		};
		stream.subscribe(observer);
		addDisposable((Disposable) observer);
	}
	
	private void observeAd(SelectSubscriptionViewData viewModel) {
		Observable<String> stream = viewModel.observeAdCode()
		                              .observeOn(getScope());
		ValueObserver<String> observer = new ValueObserver<String>() {
			@Override
			public void onValue(String r) {
				// Each new ad code starts a new load into the same container.
				getController().loadAd(btfAdContainer, r);
			}
		};
		stream.subscribe(observer);
		addDisposable((Disposable) observer);
	}
	
	private void showSelectDialog(final EditionSelectionRequest selector, String text) {
		SubcriptionSelectDialogScreen dialog =
				new SubcriptionSelectDialogScreen(
						selector,
						getActivity(),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Each dialog option must carry its value as a String tag,
								// otherwise this cast throws ClassCastException.
								String selection = (String) v.getTag();
								// The selection type comes from the request that opened this
								// dialog, so the controller knows which selector to update.
								EditionSelectionType type = selector.getSelectionType();
								getController().onEditionSelected(getViewData(), selection, type);
							}
						}
				);
		
		dialog.show(text);
	}
	
	@OnClick
	void onStateSelectClick() {
		getController().onStateSelectClicked();
	}
	
	private String getEditionText(SelectSubscriptionViewData viewModel, EditionSelectionRequest r) {
		// Stays "" for any selection type not listed below.
		String editionText = "";
		EditionSelectionType editionSelectionType = r.getSelectionType();
		// A null selection type would throw NullPointerException here.
		switch (editionSelectionType) {
			case STATE:
				editionText = viewModel.getStateItem()
				                       .getSelection();
				break;
			case MAIN:
				editionText = viewModel.getMainEditionItem()
				                       .getSelection();
				break;
			case SUB:
				editionText = viewModel.getSubEditionItem()
				                       .getSelection();
				break;
		}
		return editionText;
	}
	
	@OnClick
	void onMainEditionSelectClick() {
		getController().onMainEditionSelectClicked();
	}
	
	@OnClick
	void onSubEditionSelectClick() {
		getController().onSubEditionSelectClicked();
	}
	
	@OnClick
	void onSubscribeClick() {
		// The controller runs before analytics, so the event records the selections as they are
		// after the click.
		getController().onSubscribeClicked();
		sendAnalytics("subscribe");
	}
	
	@OnClick
	void onReadClick() {
		getController().onReadClicked();
		sendAnalytics("read");
	}
	
	private void sendAnalytics(String type) {
		getController().sendAnalyticsEvent(buildFlowDetails(type));
	}
	
	private AnalyticsEvent buildFlowDetails(String type) {
		// Any type other than "subscribe" or "read" leaves the action null.
		String flowName = null;
		
		switch (type) {
			case "subscribe":
				flowName = "Subscribe Flow details";
				break;
			
			case "read":
				flowName = "Read Flow details";
				break;
		}
		
		// Joins state, main and sub selections; for example "A", "B" and null give "A, B, null".
		String metaInfo = getViewData().getStateItem().getSelection() + ", " + getViewData().getMainEditionItem().getSelection() + ", " + getViewData().getSubEditionItem().getSelection();
		AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder();
		eventBuilder.category("epaper");
		eventBuilder.action(flowName);
		eventBuilder.label(metaInfo);
		return eventBuilder.build();
	}
	
	@OnClick
	public void onBackButtonPressed() {
		getActivity().onBackPressed();
	}
}
