/*
 * Shows a dialog with a vertical list of language names and reports the tapped name to a listener.
 * Callers set the title, language id, names and listener through the public setters before the
 * views are bound, because bindViews reads those fields once to fill the adapter and the title. A
 * tap on the first row reports false as the second listener argument and a tap on any other row
 * reports true, then the dialog closes; the close icon only closes it.
 */
package app.city;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseRecyclerFragment;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;

public class LanguageDialogFragment extends BaseRecyclerFragment {


    private LanguageListAdapter2 languageAdapter = null;
    private int languageId;
    private String title2;

    /**
     * Starts empty and only grows: addLanguages appends, so repeated calls keep duplicates, and
     * click positions index into this list.
     */
    private ArrayList<String> languages = new ArrayList<>();

    private PublicationsManager.PubLang pubLang;

    private OnLanguageSelectedListener listener;

    public LanguageDialogFragment() {
        // Created and attached in the constructor, so the adapter exists before bindViews pushes
        // data into it.
        languageAdapter = new LanguageListAdapter2(ResourceIds.language_list_item);
        attachAdapter(languageAdapter);
    }

    /**
     * Hands the selected language id to the adapter first; the item list is replaced only when
     * names exist, so an empty list leaves the adapter's items as they were.
     */
    private void updateAdapter() {
        languageAdapter.setSelectedLanguage(languageId);
        if (languages != null && languages.size() > 0) {
            languageAdapter.replaceItems(languages);
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView parent) {
        // With no listener set, a tap does nothing and the dialog stays open.
        if (listener != null) {
            // Row 0 is treated apart from the rest: for names [a, b, c], tapping a sends (a,
            // false) and tapping c sends (c, true).
            if (position == 0)
                listener.onLanguageSelected(languages.get(position), false);
            else
                listener.onLanguageSelected(languages.get(position), true);
            dismiss();
        }
    }

    @Override
    protected BaseRecyclerHolder createHolder(View v) {
        // The holder finds the recycler by this id and lays it out vertically.
        return new LanguageDialogViewHolder(v, ViewIds.recycler_view);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.language_dialog;
    }

    @Override
    protected void bindViews(BaseRecyclerHolder holder, Bundle args) {
        super.bindViews(holder, args);
        // Runs after super.bindViews so the holder and its recycler exist before the adapter
        // receives data.
        updateAdapter();

        LanguageDialogViewHolder.getCloseIcon(((LanguageDialogViewHolder) holder)).setOnClickListener(this);
        // The title's language is set even when the title ends up hidden; a null or empty title
        // uses GONE so the view takes no space.
        LanguageDialogViewHolder.getLanguageText(((LanguageDialogViewHolder) holder)).setLanguage(languageId);
        if (!TextUtils.isEmpty(title2)) {
            LanguageDialogViewHolder.getLanguageText(((LanguageDialogViewHolder) holder)).setText(title2);
            LanguageDialogViewHolder.getLanguageText(((LanguageDialogViewHolder) holder)).setVisibility(View.VISIBLE);
        } else {
            LanguageDialogViewHolder.getLanguageText(((LanguageDialogViewHolder) holder)).setVisibility(View.GONE);

        }
    }

    @Override
    public LanguageDialogViewHolder getHolder() {
        return (LanguageDialogViewHolder) super.getHolder();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before the dialog's content is set, so it is done
        // right after the dialog is created; a missing window skips it.
        if (dialog != null && dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    private class LanguageDialogViewHolder extends BaseRecyclerHolder {

        private LanguageFontTextView languageText;
        private ImageView closeIcon;

        public LanguageDialogViewHolder(View rootView, int recyclerId) {
            super(rootView, recyclerId);
            languageText = (LanguageFontTextView) rootView.findViewById(ViewIds.dialog_title);
            closeIcon = (ImageView) rootView.findViewById(ViewIds.close_icon);
        }

        static LanguageFontTextView getLanguageText(LanguageDialogViewHolder holder) {

            return holder.languageText;
        }

        static ImageView getCloseIcon(LanguageDialogViewHolder holder) {

            return holder.closeIcon;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(getRootView().getContext(), LinearLayoutManager.VERTICAL, false);
        }


    }

    /**
     * Only stores the values; they take effect at the next bindViews, so call this before the
     * dialog is shown.
     */
    public void setTitleAndLanguage(String title, int languageId) {
        this.title2 = title;
        this.languageId = languageId;
    }

    public void setListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    public void setPubLang(PublicationsManager.PubLang pubLang) {
        this.pubLang = pubLang;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Copies the given elements into the internal list, so later changes to the caller's list are
     * not seen.
     */
    public void addLanguages(ArrayList<String> languages) {
        this.languages.addAll(languages);
    }


    public interface OnLanguageSelectedListener {
        void onLanguageSelected(String language, boolean selection);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the close icon end the dialog; every other view goes to the base class
        // handler.
        if (v.getId() == ViewIds.close_icon) {
            dismiss();
        } else
            super.onClick(v);
    }


}
