/*
 * Shows a drill-down list of sections with a breadcrumb bar of up to three labels: the root, the
 * first level and the second level. A stack of (key, URL) entries records the path taken. Tapping
 * a section that has subsections pushes an entry and requests that URL; back navigation pops an
 * entry and reloads either the new top URL or, when the stack is empty, the publication's root
 * list. The stack can arrive as a JSON argument and is written back to JSON when a leaf section is
 * opened by deeplink. sectionPath mirrors the stack's names for screen analytics, and two flags
 * limit those events to one of each kind per visible period.
 */
package app.sections3;

import app.fragment.BundleArgs;
import app.lifecycle2.ActivityStateManager;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.resources2.ColorIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import app.segment.BaseActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SectionsManager;

import network.json.RawJsonPostRequest;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionFragment extends BaseRecyclerFragment implements PublicationsManager.PublicationListener, SectionsManager.SectionsListener {
    /**
     * Root breadcrumb text, taken from the publication's translations in onPublicationReady.
     */
    private String title3;
    private PublicationsManager.PubLang lang;
    /**
     * Created eagerly; onCreate casts it to SectionAdapter to set the language before attaching
     * it.
     */
    private ItemListAdapter<SECTION> adapter11 = new SectionAdapter(ResourceIds.po_breadcrumb_section_item);
    /**
     * Prefix of every analytics path; the visible root label uses title3 instead.
     */
    private String rootSectionName="All Section";
    private ManagersHub pubManager;
    /**
     * Slash-separated names of the levels below the root, for example "Sports/Cricket"; empty at
     * the root.
     */
    private String sectionPath="";
    private String pathSuffix ="";
    private boolean fromMainHome;
    /**
     * Index 0 is the first level and the size is the current depth. Each key is "<section
     * name>:<first-level uid>", and each value is the URL that lists that level's children. Only
     * the first two entries appear in the breadcrumb.
     */
    private Stack<Map.Entry<String,String>> moreStack=new Stack<>();
    /**
     * Both flags are cleared in onStop and when the fragment becomes hidden, so the next visible
     * period sends events again.
     */
    boolean pageLoaded;
    boolean analyticsSent;


    /**
     * Append the name of a section to the path
     * if the more stack is empty, the path is reset to an empty string
     * @param section
     */
    private void appendSectionToPath(SECTION section) {
        // Called just after a push in onItemClick, so the else branch is the one normally taken:
        // "" becomes "Sports", then "Sports/Cricket".
        if(moreStack==null || moreStack.size()==0)
            sectionPath ="";
        else {
            if(TextUtils.isEmpty(sectionPath)) sectionPath=section.getSectionName();
            else
                sectionPath+="/"+section.getSectionName();
        }
    }


    @Override
    protected Request<?> retryRequest(Request request) {
        // The retried request goes through loadSections, so it is sent and tracked the same way as
        // the first one.
        return loadSections(request.getUrl());
    }

    @Override
    protected boolean shouldRetry(VolleyResponse response) {
        return false;
    }

    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        // An error replaces the list only when nothing is shown; rows already listed stay visible.
        return adapter11.getItemCount()==0;
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry masterFeedCacheEntry, TranslationsCache translationsCache) {

        // The lang parameter shadows the field here. A non-empty stack, whether restored from
        // arguments or built by the user, reloads the deepest level; an empty one asks the manager
        // for the root list from the master feed, with this fragment as listener.
        title3 =pubManager.getTranslationsById(lang.languageId).getAllSections();
        bindBreadcrumbs();
        if(moreStack!=null && moreStack.size()>0){
            loadSections(moreStack.peek().getValue());
            trackIfVisible(false);
        }else {
            pubManager.loadMasterFeedOnce(masterFeedCacheEntry.getFeed(), this, true);
        }

    }

    @Override
    public void onFeedAvailable(String feedUrl, MasterFeedCacheEntry masterfeed) {

    }

    @Override
    public void onConfigLoaded(String s, TranslationsCache translationsCache) {

    }

    @Override
    public void onPublicationError(String lang, VolleyError error) {

    }

    @Override
    public void onItemClick(int pos, RecyclerView.ViewHolder holder, View view, RecyclerView recyclerView) {
        // Ignores positions outside the adapter's current range, such as a click on a row that has
        // just been cleared.
        if(recyclerView.getAdapter().getItemCount()>pos && pos>=0){
            SECTION section = ((ItemListAdapter<SECTION>) recyclerView.getAdapter()).getItemAt(pos);
            // Three cases: a section with children is drilled into, the "Home-01" uid leaves for
            // home, and any other section is opened by deeplink.
            if(section.hasSubsections()){
                // makeStackEntryKey runs before the push, so getStackKey still sees the previous
                // depth: at the root, tapping "Sports" (uid S1) pushes "Sports:S1", and a later
                // "Cricket" pushes "Cricket:S1". The push must come before bindBreadcrumbs and
                // appendSectionToPath, because both read the stack.
                adapter11.clearItems();
                moreStack.push(new AbstractMap.SimpleImmutableEntry<>(makeStackEntryKey(section), section.getSectionUrl()));
                bindBreadcrumbs();
                appendSectionToPath(section);
                trackCurrentPath();


                loadSections(section.getSectionUrl());
            }else if(section.getUid().equalsIgnoreCase("Home-01")){
                // If the host is the app's main activity class, a back press returns there;
                // otherwise the state manager routes to home.
                if(ComponentHolder.fromContext(getActivity()).getActivityClass().isInstance(getActivity()))
                    getActivity().onBackPressed();
                else {
                    ActivityStateManager.getInstance(getActivity()).returnToHome(getActivity());
                }
            }else {
                // The deeplink path is "All Section" at the root, or for example "All
                // Section/Sports/Cricket" deeper down.
                String path=sectionPath;
                if(TextUtils.isEmpty(path)) path=rootSectionName;
                else path=rootSectionName+"/"+path;

                DeeplinkLauncher.openSectionWithAds((BaseActivity) getActivity(),section,getStackKey(section),null, buildMoreStackJson(),lang,path,"webviewother");
                // Once the leaf is launched the fragment unwinds: popToLevel(1) leaves one entry
                // and goBack pops it, so the root list reloads. With an empty stack nothing
                // changes.
                popToLevel(1);
            }
        }

    }

    /**
     * Pops the moreStack down to the given level and then
     * goes back one more level
     * @param level
     */
    private void popToLevel(int level){
        // A level deeper than the current size is a no-op, so clicking the label of the current
        // level does nothing. The loop trims one path segment per pop. goBack then removes one
        // more entry, so the target label's level stays on top. For example, with [A,B,C] and
        // level 2, the loop pops C and goBack pops B, leaving A's children listed.
        if(moreStack!=null && moreStack.size()>=level ){
            if(level==1){
                getHolder().secondSeparator.setVisibility(View.INVISIBLE);
                getHolder().secondLevelLabel.setVisibility(View.INVISIBLE);
            }
            while (moreStack.size()>level){
                moreStack.pop();
                if(!TextUtils.isEmpty(sectionPath) && sectionPath.contains("/"))
                    sectionPath = sectionPath.substring(0, sectionPath.lastIndexOf("/"));
            }
            goBack();
        }
    }

    @Override
    public void onSectionError(VolleyError error) {

    }

    @Override
    public void onSectionLoaded(ALLSECTION sections) {
        // LinkedHashMap keeps the sections in their insertion order.
        LinkedHashMap<String,SECTION> secs=sections.getSections();
        setSections(new ArrayList<SECTION>(secs.values()));
        // Passes false, so a screen event may be sent but no search event.
        trackIfVisible(false);
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View rootView) {
        return new SectionFragment.BreadcrumbHolder(rootView, ViewIds.list);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.po_breadcrumb_recycler;
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder h, Bundle state) {
        super.bindViews(h, state);
        // Starts loading the publication; onPublicationReady continues the setup when it is ready.
        pubManager.loadPublication(lang,this);
        SectionFragment.BreadcrumbHolder holder=(SectionFragment.BreadcrumbHolder)h;
        holder.rootLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popToLevel(1);
            }
        });
        holder.firstLevelLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popToLevel(2);
            }
        });
        hideEmptyMessage();
        bindBreadcrumbs();
    }

    public String getScreenPath() {
        // Returns "" for a null path as well as an empty one.
        if(TextUtils.isEmpty(sectionPath)) return "";
        return sectionPath;
    }

    private void hideEmptyMessage() {
        if(getHolder()!=null)
            getHolder().emptyView.setVisibility(View.GONE);
    }

    private class BreadcrumbHolder extends BaseRecyclerFragment.BaseRecyclerHolder{

        public final View emptyView;
        public final LanguageFontTextView rootLabel;
        public final LanguageFontTextView secondLevelLabel;
        public final LanguageFontTextView firstLevelLabel;
        public final View rootSeparator;
        public final View firstSeparator;
        public final View secondSeparator;

        /**
         * Non-static so it can read the fragment's lang, which onCreate sets; the holder must
         * therefore be built after onCreate.
         */
        public BreadcrumbHolder(View rootView, int rcycId) {
            super(rootView, rcycId);
            rootLabel = ((LanguageFontTextView)rootView.findViewById(ViewIds.rootLabel));
            firstLevelLabel = ((LanguageFontTextView)rootView.findViewById(ViewIds.firstLevelLabel));
            secondLevelLabel = ((LanguageFontTextView)rootView.findViewById(ViewIds.secondLevelLabel));
            rootLabel.setLanguage(lang.languageId);
            firstLevelLabel.setLanguage(lang.languageId);
            secondLevelLabel.setLanguage(lang.languageId);
            rootSeparator = rootView.findViewById(ViewIds.rootSeparator);
            firstSeparator = rootView.findViewById(ViewIds.firstSeparator);
            secondSeparator = rootView.findViewById(ViewIds.secondSeparator);
            emptyView =(rootView.findViewById(ViewIds.emptySub));

        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // A vertical, non-reversed linear list.
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getRootView().getContext(), RecyclerView.VERTICAL, false);
            return gridLayoutManager;
        }


    }
    @Override
    public BreadcrumbHolder getHolder(){
        return (BreadcrumbHolder)super.getHolder();
    }
    private void restoreMoreStack(String decodedString) {
        // Expects {"list":[{"key":...,"url":...},...]}, the shape written by buildMoreStackJson,
        // and pushes in array order so index 0 stays the first level. An empty array keeps the
        // existing stack; any JSONException discards partial work and leaves an empty stack.
        if (!TextUtils.isEmpty(decodedString)) {

            try {
                JSONObject object = new JSONObject(decodedString);
                JSONArray array = object.getJSONArray("list");
                if (array != null && array.length() > 0) {
                    moreStack = new Stack<>();
                    for (int i = 0; i < array.length(); i++) {
                        moreStack.push(new AbstractMap.SimpleImmutableEntry<>(array.optJSONObject(i).getString("key"), array.optJSONObject(i).getString("url")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                moreStack = new Stack<>();
            }
        } else
            moreStack = new Stack<>();

        // Rebuilds sectionPath from the names in the first two keys: "Sports:S1" and "Cricket:S1"
        // give "Sports/Cricket". Entries beyond the second are not included.
        if (moreStack != null && moreStack.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = moreStack.iterator();
            String firstLevelText = null;
            String secondLevelText = null;
            if (iterator.hasNext())
                firstLevelText = iterator.next().getKey();
            if (iterator.hasNext())
                secondLevelText = iterator.next().getKey();
            if (!TextUtils.isEmpty(firstLevelText))
                firstLevelText = nameOfKey(firstLevelText);
            if (!TextUtils.isEmpty(secondLevelText))
                secondLevelText = nameOfKey(secondLevelText);


            {

                String slash = "";
                if (!TextUtils.isEmpty(firstLevelText)) {
                    sectionPath = sectionPath + firstLevelText;
                    slash = "/";
                }

                if (!TextUtils.isEmpty(secondLevelText)) {
                    sectionPath = sectionPath + slash + secondLevelText;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs non-null arguments. The stack is restored before lang is read, and the adapter's
        // language is set before the adapter is attached.
        fromMainHome =getArguments().getBoolean("isFromMainHome",false);
        restoreMoreStack(getArguments().getString("moreStack"));
        lang= BundleArgs.readPubLang(getArguments());
        ((SectionAdapter)adapter11).setLanguageId(lang.languageId);

        pubManager= ManagersHub.getInstance(getActivity());
        attachAdapter(adapter11);
    }

    @Override
    public void onResume() {
        super.onResume();
        // true allows the search event as well as the screen event, each once per visible period.
        trackIfVisible(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        pageLoaded=false;
        analyticsSent=false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser)trackIfVisible(true);
        else {
            pageLoaded=false;
            analyticsSent=false;
        }
    }


    private void setSections(List<SECTION> sections){
        // The empty message and the loading view are hidden only after the new rows are in place.
        adapter11.replaceItems(sections);
        hideEmptyMessage();
        hideLoadingView();

    }

    @Override
    protected void onRequestError(VolleyError e) {
        super.onRequestError(e);
        // The loading view is shown only when no rows are listed; the empty message is hidden in
        // either case.
        if(adapter11.getItemCount()==0)showLoadingView();
        hideEmptyMessage();
    }

    @Override
    protected void onRequestSuccess(VolleyResponse request, Object data) {
        super.onRequestSuccess(request, data);

        if(data instanceof ALLSECTION ){

            Collection<SECTION> secs= ((ALLSECTION) data).getSections().values();
            // Responses are applied only while their URL matches the top entry's URL, so a reply
            // for a level the user has already left is dropped. Root-level replies, with an empty
            // stack, are ignored here; the root list arrives through onSectionLoaded.
            if(moreStack==null || moreStack.size()==0) return;
            Map.Entry<String,String> stackEntry=moreStack.peek();
            if(stackEntry==null) return;
            if(stackEntry.getValue().equals(request.networkResponse.request.getUrl())){
                setSections(new ArrayList<SECTION>(secs));
            }
        }

    }

    private JSONObject buildMoreStackJson()
    {
        // Writes entries from the bottom (index 0) up, matching what restoreMoreStack reads.
        // Returns null for a null stack or a JSON failure.
        if(moreStack==null) return null;
        try {
            JSONObject stack=new JSONObject();
            JSONArray array=new JSONArray();
            for(Map.Entry<String,String> e:moreStack){
                JSONObject item=new JSONObject();
                item.put("key",e.getKey());
                item.put("url",e.getValue());
                array.put(item);
            }
            stack.put("list",array);
            return stack;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    private String getStackKey(SECTION section) {
        // Returns the text after the last colon of the first entry's key ("Sports:S1" gives "S1"),
        // so every deeper level shares the first level's uid. A key without a colon is returned
        // whole, and an empty stack falls back to the section's own uid.
        if(moreStack!=null && moreStack.size()>0){
            String first=moreStack.get(0).getKey();
            return first.substring(first.lastIndexOf(':')+1);
        }else return section.getUid();
    }
    // Stack keys have the form "<section name>:<uid of the first level section>"
    private String makeStackEntryKey(SECTION section) {
        return section.getSectionName()+":"+getStackKey(section);

    }
    // Name part of a stack key; the uid follows the last colon.
    private static String nameOfKey(String key) {
        // "Cricket:S1" gives "Cricket"; only the last colon splits, so earlier colons stay in the
        // name.
        int i=key.lastIndexOf(':');
        return i<0?key:key.substring(0,i);
    }
    @Override
    public boolean isNavigationLocked() {
        // Runs goBack on every call: while a level can be popped, the back press is consumed, and
        // only at the root does the decision pass to the parent class.
        boolean onBakd=goBack();
        return onBakd ||super.isNavigationLocked();
    }

    private boolean goBack()
    {
        if(moreStack==null) return false;
        // Before popping, updates the breadcrumb for the level being left. At size 2 the second
        // label is hidden and the first becomes active; at size 1 the first label is hidden and
        // the root becomes active.
        if(moreStack.size()==2){getHolder().secondSeparator.setVisibility(View.INVISIBLE);
        getHolder().secondLevelLabel.setVisibility(View.INVISIBLE);
        getHolder().firstLevelLabel.setTextColor(ResourcesCompat.getColor(getResources(),ColorIds.breadcrumbActive,null));
        }
        else if(moreStack.size()==1){getHolder().firstSeparator.setVisibility(View.INVISIBLE);
            getHolder().firstLevelLabel.setVisibility(View.INVISIBLE);
        getHolder().rootLabel.setTextColor(ResourcesCompat.getColor(getResources(),ColorIds.breadcrumbActive,null));}
        boolean onbackD=false;
        // Leaving the last entry returns to the root, so the path is cleared without a screen
        // event. Deeper levels trim one segment and report the new path.
        if(moreStack.size()==1){
            sectionPath = "";
        }else {
            if(!TextUtils.isEmpty(sectionPath) && sectionPath.contains("/"))
            {
                sectionPath  = sectionPath.substring(0, sectionPath.lastIndexOf("/")) ;
            }
            trackCurrentPath();
        }
        // Returns true only when an entry was popped. The list is cleared before reloading either
        // the new top URL or, once the stack is empty, the publication root.
        if(!moreStack.isEmpty()){
            onbackD=true;
            moreStack.pop();


            adapter11.clearItems();
            if(!moreStack.isEmpty())
                loadSections(moreStack.peek().getValue());
            else pubManager.loadPublication(lang,this);
        }
        return onbackD;

    }
    public void trackScreen(String name3)
    {
        // Every screen event here uses the OTHERS template.
        DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS,name3,lang);

    }

    /**
     * Set the current breadcrumbs, according to the moreStack
     */
    private void bindBreadcrumbs()
    {
        // A no-op until the view holder exists; bindViews calls it again once it does.
        if(getHolder()==null)return;
        String secondText=null;
        String firstText=null;
        // Stack iteration runs from index 0, so the first two entries become the first and second
        // labels.
        Iterator<Map.Entry<String,String>> iterator=moreStack.iterator();
        if(iterator.hasNext())firstText=iterator.next().getKey();
        if(iterator.hasNext())secondText=iterator.next().getKey();
        if(!TextUtils.isEmpty(firstText))firstText=nameOfKey(firstText);
        if(!TextUtils.isEmpty(secondText))secondText=nameOfKey(secondText);


        // All labels start out inactive, and then the deepest visible one is made active.
        getHolder().rootLabel.setText(title3);
        getHolder().rootLabel.setVisibility(View.VISIBLE);
        getHolder().rootSeparator.setVisibility(View.VISIBLE);
        getHolder().rootLabel.setTextColor(ResourcesCompat.getColor(getResources(),ColorIds.breadcrumbInactive,null));
        // A label and its separator disappear together when there is no text for that level.
        int visibility = TextUtils.isEmpty(firstText)? View.GONE:View.VISIBLE;

        getHolder().firstLevelLabel.setText(firstText);
        getHolder().firstLevelLabel.setVisibility(visibility);
        getHolder().firstSeparator.setVisibility(visibility);
        getHolder().firstLevelLabel.setTextColor(ResourcesCompat.getColor(getResources(),ColorIds.breadcrumbInactive,null));

        visibility = TextUtils.isEmpty(secondText)? View.GONE:View.VISIBLE;
        getHolder().secondLevelLabel.setText(secondText);
        getHolder().secondLevelLabel.setVisibility(visibility);
        getHolder().secondSeparator.setVisibility(visibility);
        getHolder().secondLevelLabel.setTextColor(ResourcesCompat.getColor(getResources(),ColorIds.breadcrumbInactive,null));


        // An empty stack makes the root active, size 1 the first label, and any larger size the
        // second label.
        if(moreStack==null || moreStack.size()==0){
            getHolder().rootLabel.setTextColor(ResourcesCompat.getColor(getResources(),ColorIds.breadcrumbActive,null));
        }else if(moreStack.size()==1){
            getHolder().firstLevelLabel.setTextColor(ResourcesCompat.getColor(getResources(),ColorIds.breadcrumbActive,null));
        }else {
            getHolder().secondLevelLabel.setTextColor(ResourcesCompat.getColor(getResources(),ColorIds.breadcrumbActive,null));
        }


    }

    /**
     * Shows the empty view while the adapter
     * has no items
     */
    private void showEmptyIfNoItems(){
        // Runs before each section request, so after clearItems the empty view stays up until
        // setSections hides it.
        if(getHolder()!=null && adapter11.getItemCount()==0)
            getHolder().emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the child sections from the given url
     * @param url: url of the webservice
     * @return the request that was sent
     */
    private Request<?> loadSections(String url) {
        showEmptyIfNoItems();
        // A POST request parsed into ALLSECTION, with this fragment passed for both callbacks; a
        // successful reply reaches onRequestSuccess.
        Request r=new RawJsonPostRequest<ALLSECTION>(ALLSECTION.class,url, this, this);
        sendRequest(r);
        return r;
    }

    private void trackCurrentPath() {
        // Gives "All Section" at the root and, for example, "All Section/Sports" below it.
        String fullPath=rootSectionName;
        String path=sectionPath;
        if (!TextUtils.isEmpty(path)) {
            fullPath+='/'+path;
        }
        trackScreen(fullPath);
    }
    private void trackIfVisible(boolean ifFirstTime) {
        // Sends nothing while the fragment is detached, hidden or has no view holder.
        if(getActivity()==null || !this.getUserVisibleHint() || getHolder()==null ) return;

        String fullPath=rootSectionName;
        String path=sectionPath;
        if (!TextUtils.isEmpty(path)) {
            fullPath+='/'+path;
        }

        // A screen event is sent at most once until onStop or hiding clears pageLoaded.
        if(!pageLoaded) {
            pageLoaded=true;

            trackScreen(fullPath);
        }
        // The search event needs true from onResume or from becoming visible, and is also sent
        // only once per visible period.
        if(ifFirstTime && !analyticsSent){
            analyticsSent=true;


            DmpAnalytics.sendSearchEventAsync(getActivity(),lang,fullPath, true,false);
        }


    }
}
