/*
 * Turns an Android layout resource id plus an inflated root view into the matching data-binding
 * object, and turns a root view's tag string back into that layout id. INTERNAL_LAYOUT_ID_LOOKUP
 * first maps each resource id to a small local constant. getDataBinder switches on that constant,
 * checks the root view's tag and constructs the binding class, while getLayoutId goes the other
 * way through InnerLayoutIdLookup. The two lookup tables and the switch must stay in step: a
 * layout added to one but not the others either gets null back or throws. collectDependencies
 * lists the data-binding library's own base-adapters mapper alongside this one.
 */
package com.aldaza.conocecuba;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldaza.conocecuba.databinding.HomeDistributorBindingImpl;
import com.aldaza.conocecuba.databinding.ItemCardBindingImpl;
import com.aldaza.conocecuba.databinding.ItemCarouselBindingImpl;
import com.aldaza.conocecuba.databinding.ItemCategoryCardBindingImpl;
import com.aldaza.conocecuba.databinding.ItemExpandableHeaderBindingImpl;
import com.aldaza.conocecuba.databinding.ItemHeaderBindingImpl;
import com.aldaza.conocecuba.databinding.ItemHeartCardBindingImpl;
import com.aldaza.conocecuba.databinding.ItemHomeFavoriteBindingImpl;
import com.aldaza.conocecuba.databinding.ItemHomeOptionsBindingImpl;
import com.aldaza.conocecuba.databinding.ItemHomeRegionBindingImpl;
import com.aldaza.conocecuba.databinding.ItemRegionBindingImpl;
import com.aldaza.conocecuba.databinding.ItemSliderBindingImpl;
import com.aldaza.conocecuba.databinding.ItemSquareCardBindingImpl;
import com.aldaza.conocecuba.databinding.ItemUpdateOptionBindingImpl;
import com.aldaza.conocecuba.databinding.ListItemCategoryHeaderBindingImpl;
import com.aldaza.conocecuba.databinding.ListItemPlaceBindingImpl;
import com.aldaza.conocecuba.databinding.ListItemPostalCodeBindingImpl;
import com.aldaza.conocecuba.databinding.ListItemStateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once when the class or its nested
 * holder is first initialized, so any instance answers the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 18 without gaps; 0 is kept free because a missing key in
   * INTERNAL_LAYOUT_ID_LOOKUP reads back as 0, which getDataBinder treats as a layout it does not
   * know.
   */
  private static final int LAYOUT_HOMEDISTRIBUTOR = 1;

  private static final int LAYOUT_ITEMCARD = 2;

  private static final int LAYOUT_ITEMCAROUSEL = 3;

  private static final int LAYOUT_ITEMCATEGORYCARD = 4;

  private static final int LAYOUT_ITEMEXPANDABLEHEADER = 5;

  private static final int LAYOUT_ITEMHEADER = 6;

  private static final int LAYOUT_ITEMHEARTCARD = 7;

  private static final int LAYOUT_ITEMHOMEFAVORITE = 8;

  private static final int LAYOUT_ITEMHOMEOPTIONS = 9;

  private static final int LAYOUT_ITEMHOMEREGION = 10;

  private static final int LAYOUT_ITEMREGION = 11;

  private static final int LAYOUT_ITEMSLIDER = 12;

  private static final int LAYOUT_ITEMSQUARECARD = 13;

  private static final int LAYOUT_ITEMUPDATEOPTION = 14;

  private static final int LAYOUT_LISTITEMCATEGORYHEADER = 15;

  private static final int LAYOUT_LISTITEMPLACE = 16;

  private static final int LAYOUT_LISTITEMPOSTALCODE = 17;

  private static final int LAYOUT_LISTITEMSTATE = 18;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; the capacity of 18
   * matches the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each put pairs one layout resource with its local constant; a layout missing here never
    // reaches its switch case, even if that case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_distributor, LAYOUT_HOMEDISTRIBUTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card, LAYOUT_ITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_carousel, LAYOUT_ITEMCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_card, LAYOUT_ITEMCATEGORYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expandable_header, LAYOUT_ITEMEXPANDABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heart_card, LAYOUT_ITEMHEARTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_favorite, LAYOUT_ITEMHOMEFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_options, LAYOUT_ITEMHOMEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_region, LAYOUT_ITEMHOMEREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_region, LAYOUT_ITEMREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slider, LAYOUT_ITEMSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_card, LAYOUT_ITEMSQUARECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_update_option, LAYOUT_ITEMUPDATEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_category_header, LAYOUT_LISTITEMCATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_place, LAYOUT_LISTITEMPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_postal_code, LAYOUT_LISTITEMPOSTALCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_state, LAYOUT_LISTITEMSTATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that is not in the table, such as a layout that has
    // no entry here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag check; anything else drops to the final return null
    // rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked, so this is a hard error
      // rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string for its layout. For example, R.layout.item_card
      // maps to 2, a root tagged "layout/item_card_0" yields a new ItemCardBindingImpl, and any
      // other tag throws.
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEDISTRIBUTOR: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison instead of causing a cast error.
          if ("layout/home_distributor_0".equals(tag)) {
            return new HomeDistributorBindingImpl(component, view);
          }
          // The message names the layout and echoes the tag that was received, so a mismatch
          // between the inflated view and the requested layout id shows both values.
          throw new IllegalArgumentException("The tag for home_distributor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARD: {
          if ("layout/item_card_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAROUSEL: {
          if ("layout/item_carousel_0".equals(tag)) {
            return new ItemCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYCARD: {
          if ("layout/item_category_card_0".equals(tag)) {
            return new ItemCategoryCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPANDABLEHEADER: {
          if ("layout/item_expandable_header_0".equals(tag)) {
            return new ItemExpandableHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expandable_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEARTCARD: {
          if ("layout/item_heart_card_0".equals(tag)) {
            return new ItemHeartCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heart_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFAVORITE: {
          if ("layout/item_home_favorite_0".equals(tag)) {
            return new ItemHomeFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEOPTIONS: {
          if ("layout/item_home_options_0".equals(tag)) {
            return new ItemHomeOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEREGION: {
          if ("layout/item_home_region_0".equals(tag)) {
            return new ItemHomeRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREGION: {
          if ("layout/item_region_0".equals(tag)) {
            return new ItemRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLIDER: {
          if ("layout/item_slider_0".equals(tag)) {
            return new ItemSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSQUARECARD: {
          if ("layout/item_square_card_0".equals(tag)) {
            return new ItemSquareCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_square_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPDATEOPTION: {
          if ("layout/item_update_option_0".equals(tag)) {
            return new ItemUpdateOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_update_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORYHEADER: {
          if ("layout/list_item_category_header_0".equals(tag)) {
            return new ListItemCategoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPLACE: {
          if ("layout/list_item_place_0".equals(tag)) {
            return new ListItemPlaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_place is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPOSTALCODE: {
          if ("layout/list_item_postal_code_0".equals(tag)) {
            return new ListItemPostalCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_postal_code is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTATE: {
          if ("layout/list_item_state_0".equals(tag)) {
            return new ListItemStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_state is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local translation as the single-view overload, with 0 for unknown layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and it must be non-null for a known layout, or this
      // throws just as the single-view form does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every call that passes the tag check still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers see one answer
    // for both cases.
    if (tag == null) {
      return 0;
    }
    // The first read of this table triggers InnerLayoutIdLookup's static initializer. For example,
    // "layout/item_card_0" returns R.layout.item_card, while "layout/item_card_1" returns 0.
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
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the data-binding library's base-adapters mapper is the sole dependency
    // listed, created anew on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table read by convertBrIdToString; the JVM initializes it on first
   * access, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table read only by getLayoutId; as a nested static class it is
   * filled lazily, on the first call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings checked in getDataBinder's switch, and values are the R.layout
     * ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP, so both directions must list the same 18
     * layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key is "layout/" plus the layout file name plus "_0", exactly the string that the
      // matching switch case in getDataBinder accepts.
      sKeys.put("layout/home_distributor_0", com.aldaza.conocecuba.R.layout.home_distributor);
      sKeys.put("layout/item_card_0", com.aldaza.conocecuba.R.layout.item_card);
      sKeys.put("layout/item_carousel_0", com.aldaza.conocecuba.R.layout.item_carousel);
      sKeys.put("layout/item_category_card_0", com.aldaza.conocecuba.R.layout.item_category_card);
      sKeys.put("layout/item_expandable_header_0", com.aldaza.conocecuba.R.layout.item_expandable_header);
      sKeys.put("layout/item_header_0", com.aldaza.conocecuba.R.layout.item_header);
      sKeys.put("layout/item_heart_card_0", com.aldaza.conocecuba.R.layout.item_heart_card);
      sKeys.put("layout/item_home_favorite_0", com.aldaza.conocecuba.R.layout.item_home_favorite);
      sKeys.put("layout/item_home_options_0", com.aldaza.conocecuba.R.layout.item_home_options);
      sKeys.put("layout/item_home_region_0", com.aldaza.conocecuba.R.layout.item_home_region);
      sKeys.put("layout/item_region_0", com.aldaza.conocecuba.R.layout.item_region);
      sKeys.put("layout/item_slider_0", com.aldaza.conocecuba.R.layout.item_slider);
      sKeys.put("layout/item_square_card_0", com.aldaza.conocecuba.R.layout.item_square_card);
      sKeys.put("layout/item_update_option_0", com.aldaza.conocecuba.R.layout.item_update_option);
      sKeys.put("layout/list_item_category_header_0", com.aldaza.conocecuba.R.layout.list_item_category_header);
      sKeys.put("layout/list_item_place_0", com.aldaza.conocecuba.R.layout.list_item_place);
      sKeys.put("layout/list_item_postal_code_0", com.aldaza.conocecuba.R.layout.list_item_postal_code);
      sKeys.put("layout/list_item_state_0", com.aldaza.conocecuba.R.layout.list_item_state);
    }
  }
}
