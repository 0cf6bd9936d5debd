/*
 * Base for fragments that host a segment: it restores the segment's SegmentInfo from marshalled
 * bytes under "segment", creates an ad manager for the publication language in the arguments, and
 * builds the dependency component with the child fragment manager, a video control helper and that
 * ad manager as router. The ad manager's ready state follows visibility: the hint on resume and on
 * hint changes, and false on stop.
 */
package app.article.ui;

import app.di.AppSubcomponents;

import app.home.SharedBaseActivity;

import app.ads2.AdManager;

import app.fragment.BundleArgs;

import parcel.ParcelableUtil;

import android.os.Bundle;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.support.appcompact.SegmentFragment;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

public abstract class SegmentBaseFragment extends SegmentFragment {

    private SegmentInfo segmentInfo;

    private AdManager presenter;
    private AppSubcomponents component;

    public AppSubcomponents getComponent() {
        return component;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.reset();
    }

    @Override
    protected SegmentInfo provideSegmentInfo() {
        return segmentInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Saved state wins over arguments, so the info written in onSaveInstanceState is what
            // a recreated fragment uses.
            segmentInfo = ParcelableUtil.unmarshall(savedInstanceState.getByteArray("segment"), SegmentInfo.CREATOR);
        } else {
            segmentInfo = ParcelableUtil.unmarshall(getArguments().getByteArray("segment"), SegmentInfo.CREATOR);
        }

        SharedBaseActivity activity = (SharedBaseActivity) getActivity();

        PublicationsManager.PubLang pubLang = BundleArgs.readPubLang(getArguments());

        presenter = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), pubLang);

        component = activity.initInjector().getBuilderFactory().setFragmentManager(getChildFragmentManager())
                .setControlHelper(new VideoFragmentControlHelperImpl(getActivity()))
                .setRouter(presenter).build();


        // segmentInfo and component are assigned before super.onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        try {
            presenter.destroy();
            presenter = null;
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setReady(getUserVisibleHint());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putByteArray("segment", ParcelableUtil.marshall(segmentInfo));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        presenter.setReady(false);
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can change before onCreate or after onDestroy, when presenter is null.
        if (presenter != null) {
            presenter.setReady(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
