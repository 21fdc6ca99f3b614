/*
 * Maps layout resource ids and view tags to the generated binding class for each of the fifteen
 * layouts listed here, and names the base adapters mapper as its one dependency through
 * collectDependencies. getDataBinder first turns a layout id into a small local index through
 * layoutIds. It then checks the root view's tag against the exact expected tag string before it
 * builds the binding, so a view whose tag does not match throws instead of being bound.
 * getLayoutId does the reverse lookup from tag to layout id, and convertBrIdToString turns a
 * binding variable id into its name. All tables are filled once in static initializers and only
 * read afterwards.
 */
package co.tallato;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tallato.databinding.CardViewProductsBindingImpl;
import co.tallato.databinding.FragmentBuyTicketsBindingImpl;
import co.tallato.databinding.FragmentCardActionBindingImpl;
import co.tallato.databinding.FragmentFareCappingBindingImpl;
import co.tallato.databinding.FragmentNotificationDetailBindingImpl;
import co.tallato.databinding.FragmentRemoveVirtualFaremediumBindingImpl;
import co.tallato.databinding.FragmentSelectAgencyBindingImpl;
import co.tallato.databinding.FragmentSignInBindingImpl;
import co.tallato.databinding.FragmentTicketStorageBindingImpl;
import co.tallato.databinding.FragmentUpassBindingImpl;
import co.tallato.databinding.ItemAgencyBindingImpl;
import co.tallato.databinding.ItemFareCapInProgressBindingImpl;
import co.tallato.databinding.ItemFareCapStateCompleteBindingImpl;
import co.tallato.databinding.ItemFareCapStateNoProgressBindingImpl;
import co.tallato.databinding.TicketStorageItemViewBindingImpl;
import co.tallato.nywaterway.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Turns app layout resource ids into local indexes 1 to 15 for the switch in getDataBinder.
   * Index 0 is never used, because SparseIntArray.get returns 0 for a missing key.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(15);

  static {
    layoutIds.put(R.layout.card_view_products, 1);
    layoutIds.put(R.layout.fragment_buy_tickets, 2);
    layoutIds.put(R.layout.fragment_card_action, 3);
    layoutIds.put(R.layout.fragment_fare_capping, 4);
    layoutIds.put(R.layout.fragment_notification_detail, 5);
    layoutIds.put(R.layout.fragment_remove_virtual_faremedium, 6);
    layoutIds.put(R.layout.fragment_select_agency, 7);
    layoutIds.put(R.layout.fragment_sign_in, 8);
    layoutIds.put(R.layout.fragment_ticket_storage, 9);
    layoutIds.put(R.layout.fragment_upass, 10);
    layoutIds.put(R.layout.item_agency, 11);
    layoutIds.put(R.layout.item_fare_cap_in_progress, 12);
    layoutIds.put(R.layout.item_fare_cap_state_complete, 13);
    layoutIds.put(R.layout.item_fare_cap_state_no_progress, 14);
    layoutIds.put(R.layout.ticket_storage_item_view, 15);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A result of 0 means the layout id is not in layoutIds, so the method goes straight to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error here, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the tag ending in _0 is accepted; any other tag throws an exception that includes
          // the value received.
          if("layout/card_view_products_0".equals(tag)) {
            return new CardViewProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_view_products is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_buy_tickets_0".equals(tag)) {
            return new FragmentBuyTicketsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_tickets is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_card_action_0".equals(tag)) {
            return new FragmentCardActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_action is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_fare_capping_0".equals(tag)) {
            return new FragmentFareCappingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fare_capping is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_notification_detail_0".equals(tag)) {
            return new FragmentNotificationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_detail is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_remove_virtual_faremedium_0".equals(tag)) {
            return new FragmentRemoveVirtualFaremediumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remove_virtual_faremedium is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_select_agency_0".equals(tag)) {
            return new FragmentSelectAgencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_agency is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_ticket_storage_0".equals(tag)) {
            return new FragmentTicketStorageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket_storage is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_upass_0".equals(tag)) {
            return new FragmentUpassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upass is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/item_agency_0".equals(tag)) {
            return new ItemAgencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agency is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/item_fare_cap_in_progress_0".equals(tag)) {
            return new ItemFareCapInProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fare_cap_in_progress is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/item_fare_cap_state_complete_0".equals(tag)) {
            return new ItemFareCapStateCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fare_cap_state_complete is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/item_fare_cap_state_no_progress_0".equals(tag)) {
            return new ItemFareCapStateNoProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fare_cap_state_no_progress is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/ticket_storage_item_view_0".equals(tag)) {
            return new TicketStorageItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_storage_item_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so after the tag check every id falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holding the table in a nested class means it is built only when convertBrIdToString first
   * runs.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 17 are binding variable ids, and id 0 is named _all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "agency");
      sKeys.put(3, "alphaValue");
      sKeys.put(4, "cloudPassAdapter");
      sKeys.put(5, "confHelper");
      sKeys.put(6, "config");
      sKeys.put(7, "data");
      sKeys.put(8, "devicePassAdapter");
      sKeys.put(9, "emailError");
      sKeys.put(10, "fareCapping");
      sKeys.put(11, "handler");
      sKeys.put(12, "model");
      sKeys.put(13, "notification");
      sKeys.put(14, "passwordError");
      sKeys.put(15, "uiConfig");
      sKeys.put(16, "valid");
      sKeys.put(17, "viewModel");
    }
  }

  /**
   * This nested class is loaded, and its table built, on the first getLayoutId call with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Each tag here must equal the string that getDataBinder checks for the same layout; otherwise
     * the two lookups disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/card_view_products_0", co.tallato.nywaterway.R.layout.card_view_products);
      sKeys.put("layout/fragment_buy_tickets_0", co.tallato.nywaterway.R.layout.fragment_buy_tickets);
      sKeys.put("layout/fragment_card_action_0", co.tallato.nywaterway.R.layout.fragment_card_action);
      sKeys.put("layout/fragment_fare_capping_0", co.tallato.nywaterway.R.layout.fragment_fare_capping);
      sKeys.put("layout/fragment_notification_detail_0", co.tallato.nywaterway.R.layout.fragment_notification_detail);
      sKeys.put("layout/fragment_remove_virtual_faremedium_0", co.tallato.nywaterway.R.layout.fragment_remove_virtual_faremedium);
      sKeys.put("layout/fragment_select_agency_0", co.tallato.nywaterway.R.layout.fragment_select_agency);
      sKeys.put("layout/fragment_sign_in_0", co.tallato.nywaterway.R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_ticket_storage_0", co.tallato.nywaterway.R.layout.fragment_ticket_storage);
      sKeys.put("layout/fragment_upass_0", co.tallato.nywaterway.R.layout.fragment_upass);
      sKeys.put("layout/item_agency_0", co.tallato.nywaterway.R.layout.item_agency);
      sKeys.put("layout/item_fare_cap_in_progress_0", co.tallato.nywaterway.R.layout.item_fare_cap_in_progress);
      sKeys.put("layout/item_fare_cap_state_complete_0", co.tallato.nywaterway.R.layout.item_fare_cap_state_complete);
      sKeys.put("layout/item_fare_cap_state_no_progress_0", co.tallato.nywaterway.R.layout.item_fare_cap_state_no_progress);
      sKeys.put("layout/ticket_storage_item_view_0", co.tallato.nywaterway.R.layout.ticket_storage_item_view);
    }
  }
}
