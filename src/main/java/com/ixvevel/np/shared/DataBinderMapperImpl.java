/*
 * Resolves data-binding layouts for this module in two directions. getDataBinder turns an R.layout
 * id plus an inflated view into the matching binding class, and getLayoutId turns a view tag
 * string back into its R.layout id. Both rest on parallel tables that are kept in step by hand:
 * INTERNAL_LAYOUT_ID_LOOKUP maps layout ids to local switch indices, and InnerLayoutIdLookup maps
 * tag strings to the same layout ids. A view of one of these layouts is bound only when its tag
 * matches the expected string, so a missing or mismatched tag throws instead of producing a
 * binding.
 */
package com.ixvevel.np.shared;

import app.view.binding.AccountPageItemPublicationBindingImpl;
import app.view.binding.BottomNavViewBindingImpl;
import app.view.binding.BottomNavViewSingleItemBindingImpl;
import app.view.binding.BottomSheetFormatPickerBindingImpl;
import app.view.binding.BriefEmptyViewBindingImpl;
import app.view.binding.AdSectionBindingImpl;
import app.view.binding.NewsCardBindingImpl;
import app.view.binding.ImageTextBindingImpl;
import app.view.binding.PublicationItemBindingImpl;
import app.view.binding.ThumbTextBindingImpl;
import app.view.binding.ChipGroupBindingImpl;
import app.view.binding.ChipBindingImpl;
import app.view.binding.ChipListBindingImpl;
import app.view.binding.ChipTagBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds binding objects for this module's fourteen layouts; for any other layout it returns null,
 * so the mappers listed in collectDependencies can handle it instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices serve only as case labels in getDataBinder; each must be unique and paired with
   * one put in the static block below.
   */
  private static final int LAYOUT_ACCOUNTPAGEITEMPUBLICATION = 1;

  private static final int LAYOUT_BOTTOMNAVVIEW = 2;

  private static final int LAYOUT_BOTTOMNAVVIEWSINGLEITEM = 3;

  private static final int LAYOUT_BOTTOMSHEETFORMATPICKER = 4;

  private static final int LAYOUT_BRIEFEMPTYVIEW = 5;

  private static final int LAYOUT_BRIEFLISTINGADITEM = 6;

  private static final int LAYOUT_BRIEFLISTINGNEWSITEM = 7;

  private static final int LAYOUT_HOMESECTIONITEM = 8;

  private static final int LAYOUT_ITEMFORMATOPTION = 9;

  private static final int LAYOUT_RECENTSEARCHADAPTER = 10;

  private static final int LAYOUT_RECENTSEARCHCHIPITEM = 11;

  private static final int LAYOUT_TRENDINGSEARCHADAPTER = 12;

  private static final int LAYOUT_TRENDINGSEARCHCHIPITEM = 13;

  private static final int LAYOUT_PUBLICATIONITEM = 14;

  /**
   * Maps each R.layout id to a local index from 1 to 14. SparseIntArray.get returns 0 for an
   * absent key, so 0 means "not ours", which is why the indices start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Adding a layout needs a new constant, an entry here, a case in getDataBinder and a tag entry
    // in InnerLayoutIdLookup; if the entry here is missing, getDataBinder returns null for that
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.account_page_item_publication, LAYOUT_ACCOUNTPAGEITEMPUBLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.bottom_nav_view, LAYOUT_BOTTOMNAVVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.bottom_nav_view_single_item, LAYOUT_BOTTOMNAVVIEWSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.bottom_sheet_format_picker, LAYOUT_BOTTOMSHEETFORMATPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.brief_empty_view, LAYOUT_BRIEFEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.brief_listing_ad_item, LAYOUT_BRIEFLISTINGADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.brief_listing_news_item, LAYOUT_BRIEFLISTINGNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.home_section_item, LAYOUT_HOMESECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.item_format_option, LAYOUT_ITEMFORMATOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.recent_search_adapter, LAYOUT_RECENTSEARCHADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.recent_search_chip_item, LAYOUT_RECENTSEARCHCHIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.trending_search_adapter, LAYOUT_TRENDINGSEARCHADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.trending_search_chip_item, LAYOUT_TRENDINGSEARCHCHIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fentatro.dorlavia.R.layout.publication_item, LAYOUT_PUBLICATIONITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // For example, R.layout.brief_listing_news_item yields 7 and leads to NewsCardBindingImpl,
    // while a layout from another module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for this module's layouts, and for them a view without a tag is an
      // error rather than a reason to defer to other mappers.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one layout with one binding class; a mismatched tag raises
      // IllegalArgumentException, which differs from the RuntimeException thrown above for a
      // missing tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTPAGEITEMPUBLICATION: {
          // The tag must equal the layout's path string with the _0 suffix exactly; any other
          // value throws an IllegalArgumentException that quotes the received tag.
          if ("layout/account_page_item_publication_0".equals(tag)) {
            return new AccountPageItemPublicationBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for account_page_item_publication is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMNAVVIEW: {
          if ("layout/bottom_nav_view_0".equals(tag)) {
            return new BottomNavViewBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for bottom_nav_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMNAVVIEWSINGLEITEM: {
          if ("layout/bottom_nav_view_single_item_0".equals(tag)) {
            return new BottomNavViewSingleItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for bottom_nav_view_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFORMATPICKER: {
          if ("layout/bottom_sheet_format_picker_0".equals(tag)) {
            return new BottomSheetFormatPickerBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_format_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFEMPTYVIEW: {
          if ("layout/brief_empty_view_0".equals(tag)) {
            return new BriefEmptyViewBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for brief_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFLISTINGADITEM: {
          if ("layout/brief_listing_ad_item_0".equals(tag)) {
            // Binding class names need not echo the layout name: the ad item layout is bound by
            // AdSectionBindingImpl.
            return new AdSectionBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for brief_listing_ad_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFLISTINGNEWSITEM: {
          if ("layout/brief_listing_news_item_0".equals(tag)) {
            return new NewsCardBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for brief_listing_news_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESECTIONITEM: {
          if ("layout/home_section_item_0".equals(tag)) {
            return new ImageTextBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for home_section_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMATOPTION: {
          if ("layout/item_format_option_0".equals(tag)) {
            return new ThumbTextBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_format_option is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTSEARCHADAPTER: {
          if ("layout/recent_search_adapter_0".equals(tag)) {
            return new ChipGroupBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for recent_search_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTSEARCHCHIPITEM: {
          if ("layout/recent_search_chip_item_0".equals(tag)) {
            return new ChipBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for recent_search_chip_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRENDINGSEARCHADAPTER: {
          if ("layout/trending_search_adapter_0".equals(tag)) {
            return new ChipListBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for trending_search_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_TRENDINGSEARCHCHIPITEM: {
          if ("layout/trending_search_chip_item_0".equals(tag)) {
            return new ChipTagBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for trending_search_chip_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICATIONITEM: {
          if ("layout/publication_item_0".equals(tag)) {
            return new PublicationItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for publication_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the lookup table, since every known index returns or throws
    // inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers see a single "not found"
    // value.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/publication_item_0" returns R.layout.publication_item; the null check
    // on the boxed Integer keeps an unknown tag from unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapped to "_all"; SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added, and the list order is the order in which they
    // are returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fentatro.dorlavia.viewbinder.DataBinderMapperImpl());
    result.add(new com.login.nativesso.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // Check for a valid array of views
    if (views == null || views.length == 0) {
      // A null or empty array returns here before any lookup, so views[0] below always exists.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is examined, and for this module's layouts a missing tag throws.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Held in a nested class, so the JVM builds this table on first use in convertBrIdToString
   * rather than when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string; like InnerBrLookup it is
   * initialised on first access, here from getLayoutId. Its keys must match the literals compared
   * in getDataBinder, or a tag accepted here would be rejected there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/account_page_item_publication_0", com.fentatro.dorlavia.R.layout.account_page_item_publication);
      sKeys.put("layout/bottom_nav_view_0", com.fentatro.dorlavia.R.layout.bottom_nav_view);
      sKeys.put("layout/bottom_nav_view_single_item_0", com.fentatro.dorlavia.R.layout.bottom_nav_view_single_item);
      sKeys.put("layout/bottom_sheet_format_picker_0", com.fentatro.dorlavia.R.layout.bottom_sheet_format_picker);
      sKeys.put("layout/brief_empty_view_0", com.fentatro.dorlavia.R.layout.brief_empty_view);
      sKeys.put("layout/brief_listing_ad_item_0", com.fentatro.dorlavia.R.layout.brief_listing_ad_item);
      sKeys.put("layout/brief_listing_news_item_0", com.fentatro.dorlavia.R.layout.brief_listing_news_item);
      sKeys.put("layout/home_section_item_0", com.fentatro.dorlavia.R.layout.home_section_item);
      sKeys.put("layout/item_format_option_0", com.fentatro.dorlavia.R.layout.item_format_option);
      sKeys.put("layout/recent_search_adapter_0", com.fentatro.dorlavia.R.layout.recent_search_adapter);
      sKeys.put("layout/recent_search_chip_item_0", com.fentatro.dorlavia.R.layout.recent_search_chip_item);
      sKeys.put("layout/trending_search_adapter_0", com.fentatro.dorlavia.R.layout.trending_search_adapter);
      sKeys.put("layout/trending_search_chip_item_0", com.fentatro.dorlavia.R.layout.trending_search_chip_item);
      sKeys.put("layout/publication_item_0", com.fentatro.dorlavia.R.layout.publication_item);
    }
  }
}
