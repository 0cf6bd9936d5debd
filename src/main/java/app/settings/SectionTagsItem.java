/*
 * Lets the user pick which sections, as tags, are downloaded offline, shown as checkboxes two per
 * row with a select-all box above them. Tags arrive as a map from display name to tag model, and
 * the selection is stored as a set of tag uids under prefKey. Each bind rebuilds the checkbox rows
 * from the stored set; the first time, that set is seeded from the models' own selected flags. A
 * tag checkbox change updates the set and the preferences and keeps the select-all box in step,
 * while toggling select-all rewrites the whole set and rebinds. cachedSelection keeps the latest
 * set for sendSelectedTags, and downloadMode decides whether the boxes can be changed.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontCheckBox;
import com.ixvevel.np.data.model.master.UidTagModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import analytics.AnalyticsEvents;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter.BaseViewHolder;
import app.recycler2.TypedItemAdapter.TypedViewHolder;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import news.app.SharedCacheHolder;

public class SectionTagsItem extends EmptyStateAdapter implements CompoundButton.OnCheckedChangeListener {


    /**
     * Live set of selected tag uids; renderTags loads it from preferences on every bind.
     */
    private Set<String> selectedTags;
    /**
     * The last selection written, or null until the user changes something, in which case
     * sendSelectedTags sends nothing.
     */
    private Set<String> cachedSelection;
    private String prefKey;
    private PreferenceStore2     prefs;
    private PublicationsManager.PubLang pubLang;
    private int languageCode;
    /**
     * Select-all box from the latest bind, kept so updateTagSelection can check or uncheck it.
     */
    private CheckBox selectAllCheckBox;
    protected ManagersHub dataManager;
    /**
     * Keys are the tag display names, which are also the checkbox texts; the values supply the
     * uids stored in preferences.
     */
    private Map<String,UidTagModel> tagModels;
    private int downloadMode;


    /**
     * Works on selectedTags, so renderTags must have run at least once before this is called.
     */
    private void updateTagSelection(String tagName, boolean checked) {
        if(checked) {
            selectedTags.add(tagName);
        }else {
            selectedTags.remove(tagName);
        }
        prefs.putStringSet(prefKey,selectedTags);
        // cachedSelection points at the same set object, so later edits to selectedTags show up in
        // it too.
        cachedSelection = selectedTags;

        // Compares counts only. When the selection size equals the number of distinct uids the box
        // is checked, when the selection is empty it is unchecked, and otherwise it is left alone;
        // for example, 3 of 5 selected changes nothing. If the select-all listener is attached,
        // checking or unchecking it here also runs selectAllTags.
        if ( getAllTagIds().size() == selectedTags.size()) {
            if(selectAllCheckBox!=null)
                selectAllCheckBox.setChecked(true);
        }else if (selectedTags.size() == 0){
            if(selectAllCheckBox!=null)
                selectAllCheckBox.setChecked(false);
        }


    }

    /**
     * 1 while Wi-Fi download is on, else 0; like the download hour, the sections can be changed
     * only in mode 1.
     */
    public void setDownloadMode(int mode) {
        downloadMode = mode;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Duplicate uids collapse in the set, so its size counts distinct uids rather than map
     * entries.
     */
    private HashSet<String> getAllTagIds() {
        HashSet<String> tagIdSet = new HashSet<>();
        for (UidTagModel tagModel : tagModels.values())
            tagIdSet.add(tagModel.uid());
        return tagIdSet;
    }

    private void bindTagRow(SectionViewHolder holder, int[] rowPositions, List<String> languageTagList, Set<String> languageTagSet) {


        // Names to show as checked; a null or empty set leaves every box unchecked.
        boolean isTagListPresent = languageTagSet != null && languageTagSet.size() > 0;
        // A new row is inflated on each call; renderTags clears the container before adding rows.
        View tagRow = inflateTagRow(holder);

        final LanguageFontCheckBox tagCheckBox1 = (LanguageFontCheckBox) tagRow.findViewById(ViewIds.firstTagCheckBox);
        final LanguageFontCheckBox tagCheckBox2 = (LanguageFontCheckBox) tagRow.findViewById(ViewIds.secondTagCheckBox);

        tagCheckBox1.setLanguage(pubLang.languageId);
        tagCheckBox2.setLanguage(pubLang.languageId);


        // The checkbox view id is set to the tag's index in the list. onCheckedChanged uses the id
        // to tell tag boxes from the select-all box.
        tagCheckBox1.setId(rowPositions[0]);
        tagCheckBox1.setText(languageTagList.get(rowPositions[0]));

        // The listener is detached while the checked state is restored, so binding does not write
        // preferences, and is reattached afterwards.
        tagCheckBox1.setOnCheckedChangeListener(null);
        tagCheckBox1.setChecked(isTagListPresent && languageTagSet.contains(languageTagList.get(rowPositions[0])));
        tagCheckBox1.setOnCheckedChangeListener(this);

        tagCheckBox1.setTag(rowPositions[0]);
        // Both boxes can be changed only while downloadMode is 1.
        tagCheckBox1.setEnabled(downloadMode == 1);
        tagCheckBox2.setEnabled(downloadMode == 1);

        // -1 marks an odd last tag with no partner; the second box is then made INVISIBLE and
        // keeps its space.
        if (rowPositions[1] != -1) {
            tagCheckBox2.setId(rowPositions[1]);
            tagCheckBox2.setText(languageTagList.get(rowPositions[1]));
            tagCheckBox2.setOnCheckedChangeListener(null);
            tagCheckBox2.setChecked(isTagListPresent && languageTagSet.contains(languageTagList.get(rowPositions[1])));
            tagCheckBox2.setOnCheckedChangeListener(this);
            tagCheckBox2.setTag(rowPositions[1]);
        }else {
            tagCheckBox2.setVisibility(View.INVISIBLE);
        }

        holder.getTagContainer().addView(tagRow);

    }

    private View inflateTagRow(SectionViewHolder holder) {
        // Inflated without a parent; bindTagRow attaches the row with addView.
        return holder.getInflater().inflate(ResourceIds.tagRowLayout, null, false);
    }

    private void renderTags(SectionViewHolder holder) {
        // A null result means no selection has been saved yet under this key.
        selectedTags = prefs.getStringSet(prefKey,null);
        // add as many selected tags you find in master data
        if (selectedTags == null) {
            // Seeds the selection from the models flagged as selected, skipping null models, and
            // saves it so later binds read the stored set.
            selectedTags = new HashSet<>();
            for (UidTagModel tagModel : tagModels.values()) {
                if (tagModel != null && tagModel.isSelected())
                    selectedTags.add(tagModel.uid());
            }
            prefs.putStringSet(prefKey, selectedTags);
        }

        // Holds display names, not uids, because the checkbox text is the name; a tag is included
        // when its uid is in the selection.
        HashSet tagSet = new HashSet<>();
        List<String> tagList = null;
        // With null or empty tagModels, tagList stays null, n becomes 0 and no rows are drawn.
        if(tagModels!=null && tagModels.size()>0){
            // List order follows the map's key order, and each index becomes a checkbox id.
            tagList = new ArrayList<String>( tagModels.keySet());
            Iterator<String> iterator = tagModels.keySet().iterator();
            while (iterator.hasNext()){
                String tagName = iterator.next();
                UidTagModel uidTagModel = tagModels.get(tagName);
                String uid = uidTagModel.uid();
                if(selectedTags.contains(uid))
                    tagSet.add(tagName);
            }
        }

        // Binds happen repeatedly, so old rows are removed before new ones are added.
        holder.getTagContainer().removeAllViews();

        int n = tagList != null ? tagList.size() : 0;
        // Makes ceil(n / 2) rows. For n = 5 the pairs are (0,1), (2,3) and (4,-1).
        for (int i = 0; i < Math.ceil(n / 2d); i++) {
            int[] rowPositions = new int[2];
            rowPositions[0] = i * 2;
            rowPositions[1] = (rowPositions[0] + 1) <= n - 1 ? rowPositions[0] + 1 : -1;
            bindTagRow(holder, rowPositions, tagList,tagSet);
        }

    }


    public static SectionTagsItem create(Map<String,UidTagModel> tagModels, ManagersHub dataManager, int languageCode, PreferenceStore2 prefs, String sectionSelectPrefKey) {
        return new SectionTagsItem(tagModels, dataManager,languageCode,prefs,ResourceIds.sectionLayout,sectionSelectPrefKey);
    }


    public SectionTagsItem(Map<String,UidTagModel> tagModels, ManagersHub dataManager, int langCode, PreferenceStore2 prefs, int resId, String sectionSelectPrefKey) {
        super(resId);
        languageCode = langCode;
        prefKey = sectionSelectPrefKey;
        this.prefs = prefs;
        this.dataManager = dataManager;
        this.tagModels = tagModels;
    }



    /**
     * Saves the select-all flag, then writes either every uid or an empty set. In the checked case
     * selectedTags itself is left as it was; the rebind at the end reloads it from preferences in
     * renderTags.
     */
    private void selectAllTags(boolean isChecked) {
        RemoteLogger.debug("pfsetting","chk clicked "+ isChecked);
        prefs.putBoolean("offlineDownloadTagsSelectAll",isChecked);
        if (isChecked){
            HashSet<String> allValues = getAllTagIds();
            prefs.putStringSet(prefKey,allValues);
            cachedSelection = allValues;
        }else{
            // clear empties the same set object that cachedSelection may already point to.
            selectedTags.clear();
            prefs.putStringSet(prefKey,selectedTags);
            cachedSelection = selectedTags;

        }
        // The rebind redraws every tag box from the saved set and reattaches the select-all
        // listener.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void bindItemView(BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

        RemoteLogger.debug("pfsetting","setting listener");
        PublicationsManager.PubLang currentLang = PublicationsManager.PubLang.fromPreferences(sectionViewHolder.getTagContainer().getContext());
        pubLang = PublicationsManager.PubLang.create(languageCode,currentLang.code);

        renderTags(sectionViewHolder);// bind initial tags
        // The select-all state comes from its own saved flag, not from the tag set.
        sectionViewHolder.getSelectAllBox().setChecked(prefs.getBoolean("offlineDownloadTagsSelectAll",false));
        sectionViewHolder.getSelectAllBox().setOnCheckedChangeListener(this);
        sectionViewHolder.getSelectAllBox().setEnabled(downloadMode == 1);
        // Kept so that later tag changes can update this box.
        selectAllCheckBox = sectionViewHolder.getSelectAllBox();

        sectionViewHolder.getSectionSubtitle().setText(dataManager.getTranslationsById(pubLang.languageId).getLanguageSettingOfflineDownloadSub());
        sectionViewHolder.getSectionTitle().setText(dataManager.getTranslationsById(pubLang.languageId).getLanguageTitleSelectSections());

    }

    @Override
    public TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId, int viewType) {
        return new SectionViewHolder(layoutId, context, parent,languageCode);
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tag boxes carry list indices as their ids, so only the select-all box matches this id.
        if (buttonView.getId() == ViewIds.selectAllTagsBox) {
            // Detached so that the rebind started by selectAllTags can set the box without calling
            // back here; bindItemView reattaches it.
            buttonView.setOnCheckedChangeListener(null);
            selectAllTags(isChecked);
        }else {
            // The checkbox text is the map key used to find the uid; with no models the text
            // itself is used as the uid.
            String text = buttonView.getText().toString();
            String uid ;
            if(tagModels != null && tagModels.size()>0)
                uid = tagModels.get(text).uid();
            else
                uid = text;

            updateTagSelection(uid,isChecked);
        }
    }

    /**
     * Sends the selection's toString without brackets, so [a, b] becomes "a, b". An empty set
     * gives "[]", which is not empty, so an empty string is sent.
     */
    public void sendSelectedTags(FragmentActivity appCompatActivity) {

        if(cachedSelection!=null){
            String sections = cachedSelection.toString();
            String sec = "";
            if(!TextUtils.isEmpty(sections)){
                sec = sections.replace("[", "");
                sec = sec.replace("]","");
                AnalyticsEvents.trackOfflineDownloading(appCompatActivity,pubLang, "AutoDownloadSectionSelection",sec);
            }
        }

    }


    private static class SectionViewHolder extends TypedViewHolder {

        private final CheckBox selectAllBox;
        private LayoutInflater inflater;

        private final LinearLayout tagContainer;
        private TextView sectionTitle;
        private TextView sectionSubtitle;

        SectionViewHolder(int layoutId, Context context, ViewGroup parent, int languageCode) {
            super(layoutId, context, parent);

            // The inflater is kept for the tag rows that bindTagRow adds.
            inflater = LayoutInflater.from(context);
            PreferenceStore2 prefs = SharedCacheHolder.
                    createTracker(context);
            selectAllBox = (CheckBox) getItemView().findViewById(ViewIds.selectAllTagsBox);
            tagContainer = (LinearLayout) getItemView().findViewById(ViewIds.tagContainer);
            // Seeds select-all from a store created for this context; bindItemView sets it again
            // from the item's store.
            selectAllBox.setChecked(prefs.getBoolean("offlineDownloadTagsSelectAll",false));
            sectionTitle = (TextView) getItemView().findViewById(ViewIds.sectionTitle);
            sectionSubtitle = (TextView) getItemView().findViewById(ViewIds.sectionSubtitle);

        }

        public LinearLayout getTagContainer() {
            return tagContainer;
        }

        public CheckBox getSelectAllBox() {
            return selectAllBox;
        }

        public LayoutInflater getInflater() {
            return inflater;
        }


        public TextView getSectionTitle() {
            return sectionTitle;
        }

        public TextView getSectionSubtitle() {
            return sectionSubtitle;
        }
    }
}
