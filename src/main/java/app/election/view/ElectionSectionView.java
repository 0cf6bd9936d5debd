/*
 * Recycler row that shows an election widget built from four parts (headerView, electionView,
 * sponsorView and buttonView) inside one container. On attach, unless the row is already hidden,
 * it subscribes observers to five streams of the shared ElectionWidgetPresenter, all delivered on
 * the main thread. On detach it disposes all of them and cancels the presenter's state timer. Each
 * data stream shows and binds its part only for a successful, non-null response and only while the
 * language code and id are set. A true value on the session stream hides the whole row for good.
 */
package app.election.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import listeners.OnDismissListener;
import listeners.OnFinishListener;
import app.election.widget.ElectionWidgetPresenter;
import app.feed.AppUtils;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;
import app.viewpool.ViewPool;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.network.Response;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.widget.election.view.ElectionView;
import com.ixvevel.np.shared.ui.widget.election.view.NpButtonView;
import com.ixvevel.np.shared.ui.widget.election.view.NpHeaderView;
import com.ixvevel.np.shared.ui.widget.election.view.SponsorView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import sponsor.ButtonData;
import sponsor.ElectionData;
import sponsor.ElectionDataModel;
import sponsor.SponsorData;

public class ElectionSectionView extends TypedItemAdapter.TypedViewHolder {
    private NpButtonView buttonView;
    private DisposableOnNextObserver<Response<ButtonData>> buttonsObserver;
    private String langCode;
    private View mainView;
    private String baseUrl;
    /**
     * Set only by markHidden and never cleared, so once true, later attaches of this holder no
     * longer subscribe.
     */
    private boolean hidden;
    private SponsorView sponsorView;
    private DisposableOnNextObserver<Response<ElectionData>> electionObserver;
    private Context context;
    private DisposableOnNextObserver<Response<ElectionDataModel>> headerObserver;
    private NpHeaderView headerView;
    private ElectionView electionView;
    private DisposableOnNextObserver<Response<SponsorData>> sponsorObserver;
    private DisposableOnNextObserver<Boolean> refreshObserver;
    private PublicationsManager.PubLang pubLang;
    private int langId;

    public ElectionSectionView(int layoutId, Context context, ViewGroup viewGroup, PublicationsManager.PubLang pubLang, ViewPool viewPool) {
        super(layoutId, context, viewGroup, viewPool);
        this.context = context;
        this.pubLang = pubLang;
        // langCode and langId are copied out because isConfigured checks them before every bind.
        this.langCode = pubLang.code;
        this.langId = pubLang.languageId;
        this.baseUrl = AppUtils.getLanguageNameForCode(context, this.langId);
        this.headerView = (NpHeaderView) findView(ViewIds.headerView);
        this.electionView = (ElectionView) findView(ViewIds.electionView);
        this.sponsorView = (SponsorView) findView(ViewIds.sponsorView);
        this.buttonView = (NpButtonView) findView(ViewIds.buttonView);
        this.mainView = findView(ViewIds.widgetContainer);
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        // A row hidden by the session stream stays empty when it scrolls back into view.
        if (!this.hidden) {
            subscribeAll();
        }
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        // Disposes the observers that subscribeAll created, so it relies on at least one earlier
        // subscribe while the row was not hidden.
        unsubscribeAll();
    }

    private void hideViews() {
        // Gone, so hidden parts take no layout space.
        this.headerView.setVisibility(View.GONE);
        this.sponsorView.setVisibility(View.GONE);
        this.electionView.setVisibility(View.GONE);
        this.buttonView.setVisibility(View.GONE);
        this.mainView.setVisibility(View.GONE);
    }

    /**
     * Looked up through getInstance on each call rather than kept in a field.
     */
    private ElectionWidgetPresenter getAppSettings() {
        return ElectionWidgetPresenter.getInstance(this.context);
    }

    private void subscribeElection() {
        // Fills buttonView from the presenter's summary stream.
        this.electionObserver = new DisposableOnNextObserver<Response<ElectionData>>() {
            @Override
            public void onNext(Response<ElectionData> electionResponse) {
                // Any failed, empty or unconfigured response leaves the part as it was; nothing is
                // hidden here.
                if (electionResponse.isSuccess() && electionResponse.getData() != null && ElectionSectionView.this.isConfigured()) {
                    ElectionSectionView.this.buttonView.setVisibility(View.VISIBLE);
                    ElectionSectionView.this.mainView.setVisibility(View.VISIBLE);
                    ElectionSectionView.this.buttonView.bind(electionResponse.getData(), ElectionSectionView.this.langCode, ElectionSectionView.this.langId);
                }
            }
        };
        getAppSettings().getSummaryObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(this.electionObserver);
    }

    private void subscribeHeader() {
        // Fills electionView from the presenter's result stream.
        this.headerObserver = new DisposableOnNextObserver<Response<ElectionDataModel>>() {
            @Override
            public void onNext(Response<ElectionDataModel> electionResponse) {
                if (electionResponse.isSuccess() && electionResponse.getData() != null && ElectionSectionView.this.isConfigured()) {
                    ElectionSectionView.this.electionView.setVisibility(View.VISIBLE);
                    ElectionSectionView.this.mainView.setVisibility(View.VISIBLE);
                    ElectionSectionView.this.electionView.bind(electionResponse.getData(), new OnFinishListener() {
                        @Override
                        public void onFinish() {
                            // showStateSelection needs a FragmentActivity, so with any other
                            // context the finish callback does nothing.
                            if (context != null && (context instanceof FragmentActivity)) {
                                getAppSettings().showStateSelection((FragmentActivity) context);
                            }
                        }
                    });
                }
            }
        };
        getAppSettings().getResultObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(this.headerObserver);
    }

    private void subscribeButtons() {
        // Fills headerView from the presenter's widget stream.
        this.buttonsObserver = new DisposableOnNextObserver<Response<ButtonData>>() {
            @Override
            public void onNext(Response<ButtonData> buttonResponse) {
                if (buttonResponse.isSuccess() && buttonResponse.getData() != null && ElectionSectionView.this.isConfigured()) {
                    ElectionSectionView.this.headerView.setVisibility(View.VISIBLE);
                    ElectionSectionView.this.mainView.setVisibility(View.VISIBLE);
                    ElectionSectionView.this.headerView.bind(buttonResponse.getData(), ElectionSectionView.this.langCode, ElectionSectionView.this.langId, new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Dismissing the header asks the presenter to reset the widget.
                            getAppSettings().resetWidget();
                        }
                    });
                }
            }
        };
        getAppSettings().getWidgetObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(this.buttonsObserver);
    }

    private void subscribeSponsor() {
        // Fills sponsorView from the presenter's footer stream.
        this.sponsorObserver = new DisposableOnNextObserver<Response<SponsorData>>() {
            @Override
            public void onNext(Response<SponsorData> sponsorResponse) {
                if (sponsorResponse.isSuccess() && sponsorResponse.getData() != null && ElectionSectionView.this.isConfigured()) {
                    ElectionSectionView.this.sponsorView.setVisibility(View.VISIBLE);
                    ElectionSectionView.this.mainView.setVisibility(View.VISIBLE);
                    ElectionSectionView.this.sponsorView.bind(sponsorResponse.getData(), ElectionSectionView.this.langCode, ElectionSectionView.this.langId);
                }
            }
        };
        getAppSettings().getFooterObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(this.sponsorObserver);
    }

    private void subscribeVisibility() {
        this.refreshObserver = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                // Only true hides the row; false leaves it unchanged.
                if (result) {
                    ElectionSectionView.this.markHidden();
                }
            }
        };
        getAppSettings().getSessionObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(this.refreshObserver);
    }

    private boolean isConfigured() {
        // langCode must pass AppUtils.isNotEmpty and langId must be 0 or more; for example, langId
        // -1 blocks the bind of every part.
        return AppUtils.isNotEmpty(this.langCode) && this.langId > -1;
    }

    private void markHidden() {
        hideViews();
        this.hidden = true;
        // The session observer is not disposed here; unsubscribeAll disposes it on detach.
        this.buttonsObserver.dispose();
        this.headerObserver.dispose();
        this.sponsorObserver.dispose();
        this.electionObserver.dispose();
    }

    private void subscribeAll() {
        // Creates the four data observers before the session observer, which markHidden later
        // disposes.
        subscribeButtons();
        subscribeHeader();
        subscribeSponsor();
        subscribeElection();
        subscribeVisibility();
    }

    private void unsubscribeAll() {
        this.buttonsObserver.dispose();
        this.headerObserver.dispose();
        this.sponsorObserver.dispose();
        this.electionObserver.dispose();
        this.refreshObserver.dispose();
        getAppSettings().cancelStateTimer();
    }

    public void refresh() {
        // Forwards to the results view only; no stream is subscribed again.
        this.electionView.refresh();
    }
}
