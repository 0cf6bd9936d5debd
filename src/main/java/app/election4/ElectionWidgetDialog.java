/*
 * Shows the list of election states in a full-screen dialog and reports the user's choice.
 * onCreate wraps a single ElectionItemAdapter in a CompositeAdapter and attaches it. createHolder
 * removes the dialog title and builds the holder. bindViews fills the item adapter and the header
 * from the ElectionWidgetPresenter's state list and wires up the close icon. Tapping a row passes
 * the section to the presenter, dismisses the dialog and logs an analytics event, while the close
 * icon only dismisses.
 */
package app.election4;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import analytics.AnalyticsEvents;

import app.recycler.BaseRecyclerFragment;

import app.election.SectionInfo2;
import app.election.SectionListResponse;
import app.election.widget.ElectionWidgetPresenter;

import app.feed.AppUtils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler2.CompositeAdapter;
import app.recycler2.RequestRecyclerAdapter;

import com.fentatro.dorlavia.log.AppLog;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class ElectionWidgetDialog extends BaseRecyclerFragment {
    private CompositeAdapter electionAdapter;
    private PublicationsManager.PubLang pubLang;
    private ElectionWidgetPresenter electionWidget;
    private ElectionItemAdapter itemAdapter;

    /**
     * Any exception from dismiss() is printed and swallowed, so the tap handlers don't crash on
     * it.
     */
    private void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event action is always Tap; the same three values also go to the debug log.
     */
    private void trackElectionEvent(String eventName, String eventLabel) {
        AnalyticsEvents.trackNamedEvent(getActivity(), pubLang,
                eventName, "Tap", eventLabel);
        AppLog.d("ElectionWidget", "GA_EVENT_ELECTION : " + "eventName - " + eventName +
                " - eventAction - " + "Tap" + " - eventLabel - " + eventLabel);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View clickable, RecyclerView parent) {
        // The item comes from the clicked RecyclerView's own adapter, cast to
        // RequestRecyclerAdapter, so the position indexes that adapter's items.
        SectionInfo2 sectionInfo = (SectionInfo2) ((RequestRecyclerAdapter) parent.getAdapter()).getItemAt(position);
        if (getActivity() != null) {
            ElectionWidgetPresenter.getInstance(getActivity()).showSelectedState(sectionInfo);
        }

        dismissSafely();
        // The event name joins the presenter's language, fixed text and the section's English
        // name, so language L and name S give ElectionWidget-L-DropDown-select-S. The label is the
        // language name for the publication's language id.
        trackElectionEvent("ElectionWidget-" + electionWidget.getLanguage() +
                "-DropDown-select-" + sectionInfo.getEnglishName(),
                AppUtils.getLanguageNameForCode(getActivity(), pubLang.languageId));
    }

    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        // Request errors never bring up the base class's error view.
        return false;
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View layout) {
        // The no-title feature is requested while the holder is built, because Android accepts
        // window feature requests only before the dialog's content is added.
        setUpDialog();
        return new ElectionDialogViewHolder(layout, ViewIds.recyclerView);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.electionStateDialog;
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder, Bundle extra) {
        super.bindViews(holder, extra);
        ElectionDialogViewHolder viewHolder = (ElectionDialogViewHolder) holder;
        // The list is filled only when a context and the adapter from onCreate both exist; the
        // header title comes from the same response.
        if (getContext() != null && itemAdapter != null) {
            electionWidget = ElectionWidgetPresenter.getInstance(getContext());
            if (electionWidget != null) {
                SectionListResponse response = electionWidget.getStateList();
                itemAdapter.setItems(getContext(), response.getList());
                (ElectionDialogViewHolder.getTitle(viewHolder)).setText(response.getHeader());
            }

        }
        (ElectionDialogViewHolder.getIcon(viewHolder)).setOnClickListener(this);

    }

    @Override
    public ElectionDialogViewHolder getHolder() {
        return (ElectionDialogViewHolder) super.getHolder();
    }

    @Override
    public void onConnectivityChanged(boolean available) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs first; the dialog is dismissed only when the view is the holder's
        // close icon, compared by identity.
        if (v == ElectionDialogViewHolder.getIcon(getHolder())) {
            dismissSafely();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The publication language is read from preferences before the adapter that needs it is
        // created.
        pubLang = PublicationsManager.PubLang.fromPreferences(getActivity());
        electionAdapter = new CompositeAdapter();
        itemAdapter = new ElectionItemAdapter(ResourceIds.electionStateItem,
                pubLang, getSessionManager());
        electionAdapter.appendAdapter(itemAdapter);
        attachAdapter(electionAdapter);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The size is applied in onStart, when the dialog window exists, so the dialog
                // fills the screen; the transparent background removes the default dialog
                // background behind the layout.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    private void setUpDialog() {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * Holds the close icon and title along with the recycler. It is an inner class so it can reach
     * the fragment's context for the divider.
     */
    public class ElectionDialogViewHolder extends BaseRecyclerFragment.BaseRecyclerHolder {


        private ImageView iconView;
        private LanguageFontTextView titleView;

        ElectionDialogViewHolder(View itemView, int recyclerViewId) {
            super(itemView, recyclerViewId);
            iconView = itemView.findViewById(ViewIds.closeIcon);
            titleView = itemView.findViewById(ViewIds.dialogTitle);
            ((GridLayoutManager) getRecyclerView()
                    .getLayoutManager())
                    .setOrientation(RecyclerView.VERTICAL);
            // The divider is added only while the fragment is attached to a context.
            if (ElectionWidgetDialog.this.getContext() != null) {
                getRecyclerView().addItemDecoration(new DividerItemDecoration(
                        ElectionWidgetDialog.this.getContext(), RecyclerView.VERTICAL));
            }
        }

        static ImageView getIcon(ElectionDialogViewHolder holder) {
            return holder.iconView;
        }

        static LanguageFontTextView getTitle(ElectionDialogViewHolder holder) {
            return holder.titleView;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // A one-column vertical grid, which the constructor above casts to GridLayoutManager.
            GridLayoutManager manager = new GridLayoutManager(getRootView()
                    .getContext(),
                    1, RecyclerView.VERTICAL, false);

            return manager;
        }
    }
}
