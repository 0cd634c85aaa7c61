/*
 * Resolves this module's layouts to their data binding classes and back again. A layout resource
 * ID is first reduced through INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 11.
 * getDataBinder then checks the root view's tag against the single accepted "layout/<name>_0"
 * string and builds the matching binding. getLayoutId goes the other way, from a tag to a resource
 * ID, and convertBrIdToString turns a binding variable ID into its name; both of those reverse
 * tables sit in nested holder classes. collectDependencies returns the base adapters mapper and
 * the commonlib mapper alongside this one.
 */
package com.garratro.billet.clientv2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.clientv2.databinding.BannerListBinding;
import com.garratro.billet.clientv2.databinding.ButtonTextBinding2;
import com.garratro.billet.clientv2.databinding.CardListBinding;
import com.garratro.billet.clientv2.databinding.FeedbackFragmentBinding2;
import com.garratro.billet.clientv2.databinding.ItemDetailBinding;
import com.garratro.billet.clientv2.databinding.ItemTicketStatusBindingImpl;
import com.garratro.billet.clientv2.databinding.LabeledTextBinding2;
import com.garratro.billet.clientv2.databinding.MapPanelBinding;
import com.garratro.billet.clientv2.databinding.TicketDetailBinding;
import com.garratro.billet.clientv2.databinding.TicketItemBinding;
import com.garratro.billet.clientv2.databinding.TripStatusBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats 0 as "not a layout of this module", so no layout may be given 0.
   */
  private static final int LAYOUT_CONTENT_HOLDER_CARD_MASAAR = 1;

  private static final int LAYOUT_CONTENT_HOLDER_EVENT_MASAAR = 2;

  private static final int LAYOUT_DIALOG_FEEDBACK_MASAAR = 3;

  private static final int LAYOUT_FRAGMENT_ACTIVITIES_MASAAR = 4;

  private static final int LAYOUT_FRAGMENT_CARDS_MASAAR = 5;

  private static final int LAYOUT_FRAGMENT_MAP_MASAAR = 6;

  private static final int LAYOUT_ITEMDRIVERSHIFT = 7;

  private static final int LAYOUT_ITEMDRIVERSUMMARYDAY = 8;

  private static final int LAYOUT_ITEMDRIVERSUMMARYSHIFTSDAY = 9;

  private static final int LAYOUT_ITEMDRIVERSUMMARYSHIFTSONE = 10;

  private static final int LAYOUT_ITEMHOLDERCHECKLIST = 11;

  /**
   * Keyed by R.layout resource ID and valued by the local constants above; the initial capacity of
   * 11 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Each layout must appear in three places: here, as a case in getDataBinder, and as a tag in
    // InnerLayoutIdLookup. An entry missing from any one of them makes the matching lookup return
    // null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garratro.billet.clientv2.R.layout.content_holder_card_masaar, LAYOUT_CONTENT_HOLDER_CARD_MASAAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garratro.billet.clientv2.R.layout.content_holder_event_masaar, LAYOUT_CONTENT_HOLDER_EVENT_MASAAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garratro.billet.clientv2.R.layout.dialog_feedback_masaar, LAYOUT_DIALOG_FEEDBACK_MASAAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garratro.billet.clientv2.R.layout.fragment_activities_masaar, LAYOUT_FRAGMENT_ACTIVITIES_MASAAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garratro.billet.clientv2.R.layout.fragment_cards_masaar, LAYOUT_FRAGMENT_CARDS_MASAAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garratro.billet.clientv2.R.layout.fragment_map_masaar, LAYOUT_FRAGMENT_MAP_MASAAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garratro.billet.clientv2.R.layout.item_driver_shift, LAYOUT_ITEMDRIVERSHIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garratro.billet.clientv2.R.layout.item_driver_summary_day, LAYOUT_ITEMDRIVERSUMMARYDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garratro.billet.clientv2.R.layout.item_driver_summary_shifts_day, LAYOUT_ITEMDRIVERSUMMARYSHIFTSDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garratro.billet.clientv2.R.layout.item_driver_summary_shifts_one, LAYOUT_ITEMDRIVERSUMMARYSHIFTSONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garratro.billet.clientv2.R.layout.item_holder_checklist, LAYOUT_ITEMHOLDERCHECKLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table, such as one owned by another module, yields 0, skips
    // the whole block and ends in the null at the bottom.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout variant was inflated. Without a tag the view
      // cannot be matched, so the method throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name with the "_0" suffix, and throws
      // IllegalArgumentException naming any other tag. Example: R.layout.fragment_map_masaar maps
      // to 6, the tag must equal "layout/fragment_map_masaar_0", and a MapPanelBinding is built
      // over the view. The binding class names do not follow the layout names, so this switch is
      // where each pairing is fixed.
      switch(localizedLayoutId) {
        case  LAYOUT_CONTENT_HOLDER_CARD_MASAAR: {
          if ("layout/content_holder_card_masaar_0".equals(tag)) {
            return new TicketItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_holder_card_masaar is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENT_HOLDER_EVENT_MASAAR: {
          if ("layout/content_holder_event_masaar_0".equals(tag)) {
            return new LabeledTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for content_holder_event_masaar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_FEEDBACK_MASAAR: {
          if ("layout/dialog_feedback_masaar_0".equals(tag)) {
            return new FeedbackFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback_masaar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ACTIVITIES_MASAAR: {
          if ("layout/fragment_activities_masaar_0".equals(tag)) {
            return new BannerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activities_masaar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_CARDS_MASAAR: {
          if ("layout/fragment_cards_masaar_0".equals(tag)) {
            return new CardListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cards_masaar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_MAP_MASAAR: {
          if ("layout/fragment_map_masaar_0".equals(tag)) {
            return new MapPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_masaar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERSHIFT: {
          if ("layout/item_driver_shift_0".equals(tag)) {
            return new TripStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_shift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERSUMMARYDAY: {
          if ("layout/item_driver_summary_day_0".equals(tag)) {
            return new ButtonTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_summary_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERSUMMARYSHIFTSDAY: {
          if ("layout/item_driver_summary_shifts_day_0".equals(tag)) {
            return new ItemTicketStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_summary_shifts_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERSUMMARYSHIFTSONE: {
          if ("layout/item_driver_summary_shifts_one_0".equals(tag)) {
            return new ItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_summary_shifts_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOLDERCHECKLIST: {
          if ("layout/item_holder_checklist_0".equals(tag)) {
            return new TicketDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_holder_checklist is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of this module's layouts; every known constant returns
    // or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup and tag check as the single-view overload, but no layout gets a binding here. A
    // known layout whose first view has no tag throws, and every other input returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag, and the ternary maps that to 0 rather than
    // unboxing null. Example: "layout/item_driver_shift_0" gives R.layout.item_driver_shift, while
    // "layout/item_driver_shift_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any ID outside 0 to 9, so an unknown ID yields null rather
    // than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added, and each call builds new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garratro.billet.commonlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its table is built when the class is first used, on the first
   * convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // IDs run from 0 to 9, with "_all" at 0 and the remaining names in alphabetical order; for
      // example, 9 maps to "viewModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "bgColor");
      sKeys.put(2, "checklist");
      sKeys.put(3, "dateColor");
      sKeys.put(4, "dayShifts");
      sKeys.put(5, "event");
      sKeys.put(6, "shift");
      sKeys.put(7, "summary");
      sKeys.put(8, "textColor");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP's keys: maps each "_0" tag to its R.layout ID. It is
   * loaded on the first getLayoutId call, and its capacity of 11 matches the entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/content_holder_card_masaar_0", com.garratro.billet.clientv2.R.layout.content_holder_card_masaar);
      sKeys.put("layout/content_holder_event_masaar_0", com.garratro.billet.clientv2.R.layout.content_holder_event_masaar);
      sKeys.put("layout/dialog_feedback_masaar_0", com.garratro.billet.clientv2.R.layout.dialog_feedback_masaar);
      sKeys.put("layout/fragment_activities_masaar_0", com.garratro.billet.clientv2.R.layout.fragment_activities_masaar);
      sKeys.put("layout/fragment_cards_masaar_0", com.garratro.billet.clientv2.R.layout.fragment_cards_masaar);
      sKeys.put("layout/fragment_map_masaar_0", com.garratro.billet.clientv2.R.layout.fragment_map_masaar);
      sKeys.put("layout/item_driver_shift_0", com.garratro.billet.clientv2.R.layout.item_driver_shift);
      sKeys.put("layout/item_driver_summary_day_0", com.garratro.billet.clientv2.R.layout.item_driver_summary_day);
      sKeys.put("layout/item_driver_summary_shifts_day_0", com.garratro.billet.clientv2.R.layout.item_driver_summary_shifts_day);
      sKeys.put("layout/item_driver_summary_shifts_one_0", com.garratro.billet.clientv2.R.layout.item_driver_summary_shifts_one);
      sKeys.put("layout/item_holder_checklist_0", com.garratro.billet.clientv2.R.layout.item_holder_checklist);
    }
  }
}
