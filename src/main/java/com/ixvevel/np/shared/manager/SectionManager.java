/*
 * Builds the navigation section lists from a map of SECTION objects combined with the user's
 * stored choices, and saves edited choices back to preferences. With all=false, loadSections reads
 * the stored display and removed id sets, places those sections via applyUserPrefs, and then sorts
 * the remaining navigation-enabled sections by type in buildSectionLists. With all=true, it only
 * builds orderedIds over every enabled section. The getters read the fields those passes fill, so
 * loadSections must run first in the matching mode. saveSections rebuilds the lists from an edited
 * list and writes preferences only when the ordered display ids change.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.sections.SECTION;

import app.prefs.PreferenceStore2;

import app.model.StringArrayHolder;

import news.app.SharedCacheHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class SectionManager {

    /**
     * Copy of the loaded sections in map order, walked by buildSectionLists.
     */
    private ArrayList<SECTION> sourceSections;
    /**
     * Type 1 sections, which are shown regardless of user choice.
     */
    private ArrayList<SECTION> fixedSections;
    /**
     * Sections to show in order, with hidden ones appended at the end by buildSectionLists and
     * saveSections.
     */
    private ArrayList<SECTION> visibleSections;
    /**
     * Type 2 sections that were selected but not yet in either stored set; getSelectedSections
     * puts them before visibleSections.
     */
    private ArrayList<SECTION> selectedSections;
    /**
     * Working list that is null after buildSectionLists until the next loadSections with
     * all=false.
     */
    private ArrayList<SECTION> hiddenSections;
    /**
     * Ordered ids the user shows; LinkedHashSet order is the display order.
     */
    private Set<String> displaySectionIds;
    private Set<String> removedSectionIds;
    private Set<String> fixedIds;
    private Context appContext;
    /**
     * Used only by the all=true path, together with orderedIds.
     */
    private ArrayList<SECTION> allSections;
    private Set<String> orderedIds;

    protected SectionManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The application object supplies the instance, which is cast unchecked to whatever subtype
     * the caller assigns it to; a mismatched target type fails with ClassCastException at the call
     * site.
     */
    public static <T extends SectionManager> T getInstance(Context context) {
        return (T) ((ManagerApplication) ComponentHolder.fromContext(context)).getDeepLinkManager();
    }

    /**
     * True only when the uid is in neither stored set; both sets must have been loaded by
     * loadSections first.
     */
    private boolean isUnassigned(SECTION sec) {
        boolean al1 = displaySectionIds.contains(sec.getUid());
        boolean al2 = removedSectionIds.contains(sec.getUid());
        return !(al1 || al2);
    }

    /**
     * Compares element by element in iteration order, so the same ids in a new order count as a
     * change, and a pure reorder is still saved.
     */
    private boolean isSameSet(Set<String> s1, Set<String> s2) {
        return Arrays.deepEquals(s1.toArray(), s2.toArray());
    }

    /**
     * Walks the stored ids in their stored order, so saved sections keep the user's order. Type 1
     * is skipped because buildSectionLists always puts it in fixedSections. Removed sections go to
     * hiddenSections and later end up at the tail of visibleSections.
     */
    private void applyUserPrefs(LinkedHashMap<String, SECTION> sections) {
        if (displaySectionIds != null && displaySectionIds.size() > 0) {
            for (String s1 : displaySectionIds) {

                if (sections.containsKey(s1)) {
                    SECTION sec = sections.get(s1);
                    if (sec.getType() != 1) {
                        sec.setUserSelected(true);
                        visibleSections.add(sec);
                    }
                }
            }
        }

        if (removedSectionIds != null && removedSectionIds.size() > 0) {
            for (String sectionId : removedSectionIds) {

                if (sections.containsKey(sectionId)) {
                    SECTION sec = sections.get(sectionId);
                    if (sec.getType() != 1) {
                        sec.setUserSelected(false);
                        hiddenSections.add(sections.get(sectionId));
                    }
                }
            }
        }
    }

    /**
     * Orders enabled sections by type: 1, then 2, then 3. For example, enabled A(type 3), B(type
     * 1), C(type 2) gives B, C, A; other types are left out.
     */
    private void buildOrderedIds() {
        Set<String> fixedIds = new LinkedHashSet<>();
        Set<String> recIds = new LinkedHashSet<>();
        Set<String> opionalIds = new LinkedHashSet<>();
        for (SECTION sec : allSections) {
            if (sec.isNavigationEnabled()) {
                switch (sec.getType()) {
                    case 1:
                        fixedIds.add(sec.getUid());
                        break;
                    case 2:
                        recIds.add(sec.getUid());
                        break;
                    case 3:
                        opionalIds.add(sec.getUid());
                        break;
                }
            }
        }
        LinkedHashSet<String> mixIds = new LinkedHashSet<>();
        mixIds.addAll(fixedIds);
        mixIds.addAll(recIds);
        mixIds.addAll(opionalIds);
        this.orderedIds = mixIds;
    }

    /**
     * Sections already placed from stored prefs are skipped through isUnassigned, so only new
     * sections fall back to their own isUserSelected flag.
     */
    private void buildSectionLists() {
        fixedIds = new LinkedHashSet<>();
        Set<String> recIds = new LinkedHashSet<>();
        Set<String> opionalIds = new LinkedHashSet<>();
        for (SECTION sec : sourceSections) {
            if (sec.isNavigationEnabled()) {
                // type 1 is always shown; types 2 and 3 follow the user's choice unless already stored
                switch (sec.getType()) {
                    case 1:
                        fixedSections.add(sec);
                        fixedIds.add(sec.getUid());
                        break;
                    case 3:
                        if (isUnassigned(sec)) {
                            if (sec.isUserSelected()) {
                                visibleSections.add(sec);
                                opionalIds.add(sec.getUid());

                            } else {
                                hiddenSections.add(sec);
                            }
                        }
                        break;

                    case 2:
                        if (isUnassigned(sec)) {
                            if (sec.isUserSelected()) {
                                selectedSections.add(sec);
                                recIds.add(sec.getUid());
                            } else {
                                hiddenSections.add(sec);
                            }
                        }
                        break;

                }
            }
        }

        // Hidden sections go after the visible ones, which is why getSelectedSections also returns
        // them, last.
        visibleSections.addAll(new ArrayList<SECTION>(hiddenSections));
        hiddenSections = null;

        // The new display order is newly selected type 2 ids, then stored ids, then newly selected
        // type 3 ids. For example, {R} + {A, B} + {C} gives R, A, B, C; a duplicate keeps its
        // first position.
        LinkedHashSet<String> mixIds = new LinkedHashSet<>();
        mixIds.addAll(recIds);
        mixIds.addAll(this.displaySectionIds);
        mixIds.addAll(opionalIds);
        displaySectionIds = mixIds;
    }

    /**
     * Returns clone() copies, selected sections first and then visibleSections (hidden ones
     * included), so edits by the caller go through saveSections.
     */
    public ArrayList<SECTION> getSelectedSections() {

        ArrayList<SECTION> result = new ArrayList<>();
        for (SECTION sec : selectedSections) {
            result.add(sec.clone());
        }
        for (SECTION sec : visibleSections) {
            result.add(sec.clone());
        }

        return result;
    }

    public StringArrayHolder getDefaultSectionIds() {

        return getSectionIds(false);
    }

    /**
     * all=false joins fixedIds before displaySectionIds; all=true uses orderedIds alone, which
     * already lists fixed ids first. If nothing joins, the holder gets a one-element array holding
     * null.
     */
    public StringArrayHolder getSectionIds(boolean all) {

        StringArrayHolder sectionIdsHolder = new StringArrayHolder();
        String sectionIds = joinIds(all ? null : fixedIds, all ? orderedIds : displaySectionIds);
        if (!TextUtils.isEmpty(sectionIds)) {
            sectionIdsHolder.setValues(sectionIds.split(","));
        } else {
            sectionIdsHolder.setValues(new String[1]);
        }

        return sectionIdsHolder;
    }

    public ArrayList<SECTION> getFixedSections() {
        return fixedSections;
    }

    /**
     * For example, fixed {F1} and opIds {A, B} give "F1,A,B"; when either side is null or empty,
     * only the other is joined.
     */
    private String joinIds(Set<String> fixedIds, Set<String> opIds) {

        String result = "";
        if (fixedIds != null && fixedIds.size() > 0) {
            result = TextUtils.join(",", fixedIds);
        }
        if (opIds != null && opIds.size() > 0) {
            result = result.isEmpty() ? TextUtils.join(",", opIds) : result + "," + TextUtils.join(",", opIds);
        }
        return result;
    }


    private PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(appContext);
    }


    /**
     * The map is copied so the two removed keys stay in the caller's map. applyUserPrefs must run
     * before buildSectionLists so stored sections are placed first and then skipped by
     * isUnassigned.
     */
    public void loadSections(LinkedHashMap<String, SECTION> sectionMap, boolean all) {

        LinkedHashMap<String, SECTION> sections = new LinkedHashMap<String, SECTION>(sectionMap);
        if (sections.containsKey("More-01")) {
            sections.remove("More-01");
        }
        if (sections.containsKey("RCMD-01")) {
            sections.remove("RCMD-01");
        }

        if (all) {
            orderedIds = new LinkedHashSet<>();
            allSections = new ArrayList<>(sections.values());
            buildOrderedIds();
        } else {
            PreferenceStore2 prefs = getPrefs();

            // Missing keys default to empty sets, so on first use every section falls back to its
            // own isUserSelected flag.
            displaySectionIds = prefs.getStringSet("key_user_display_sections", new LinkedHashSet<String>());
            removedSectionIds = prefs.getStringSet("key_user_removed_sections", new LinkedHashSet<String>());
            visibleSections = new ArrayList<>();
            selectedSections = new ArrayList<>();
            hiddenSections = new ArrayList<>();
            fixedSections = new ArrayList<>();
            applyUserPrefs(sections);
            sourceSections = new ArrayList<>(sections.values());
            buildSectionLists();
        }
    }

    /**
     * Selected sections keep the given order, and unselected ones are appended after them. When
     * the display ids are unchanged, nothing is written and null is returned. Otherwise, for fixed
     * [Home] and selected [Sports, Tech], the result is "Home,Sports, Tech", and with no selected
     * sections it is the fixed names alone. fixedSections must be loaded first.
     */
    public String saveSections(ArrayList<SECTION> sections) {

        Set<String> oldDisplayIds = new LinkedHashSet<>(displaySectionIds);
        ArrayList<SECTION> selectList = new ArrayList<>();
        visibleSections = new ArrayList<>();
        selectedSections = new ArrayList<>();

        displaySectionIds = new LinkedHashSet<>();
        removedSectionIds = new LinkedHashSet<>();
        String fixedSectionsName = null;
        String selectedSectionsName = null;
        for (SECTION sec : sections) {
            if (sec.isUserSelected()) {
                displaySectionIds.add(sec.getUid());
                visibleSections.add(sec);
                if (TextUtils.isEmpty(selectedSectionsName)) {
                    selectedSectionsName = sec.getSectionName();
                } else {
                    selectedSectionsName = selectedSectionsName + ", " + sec.getSectionName();
                }
            } else {
                removedSectionIds.add(sec.getUid());
                selectList.add(sec);
            }
        }

        visibleSections.addAll(selectList);
        if (!isSameSet(oldDisplayIds, displaySectionIds)) {
            PreferenceStore2 prefs = getPrefs();

            prefs.putStringSet("key_user_display_sections", displaySectionIds);
            prefs.putStringSet("key_user_removed_sections", removedSectionIds);

            for (SECTION sec : fixedSections) {

                fixedSectionsName = TextUtils.isEmpty(fixedSectionsName) ? sec.getSectionName() : fixedSectionsName + ", " + sec.getSectionName();
            }
            if (!TextUtils.isEmpty(selectedSectionsName)) {
                return fixedSectionsName + "," + selectedSectionsName;
            }
        }

        return fixedSectionsName;
    }

}
