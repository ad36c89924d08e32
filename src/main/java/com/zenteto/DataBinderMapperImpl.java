/*
 * Maps the layout resources of this package to their generated binding classes for the data
 * binding library. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a
 * small local id. The root view's tag is then checked against the expected "layout/<name>_0"
 * string before the matching BindingImpl is built, and unknown layouts yield null. getLayoutId
 * runs the reverse lookup from tag to resource id, and convertBrIdToString maps BR ids to names.
 * collectDependencies returns mapper instances from five other packages.
 */
package com.zenteto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenteto.databinding.ActivityEditnicknameBindingImpl;
import com.zenteto.databinding.ActivityFriendsBindingImpl;
import com.zenteto.databinding.ActivityImprovePersonalDataBindingImpl;
import com.zenteto.databinding.ActivityInputPasswordBindingImpl;
import com.zenteto.databinding.ActivityRxCodeBindingImpl;
import com.zenteto.databinding.ActivityRxLoginBindingImpl;
import com.zenteto.databinding.ActivitySettingPasswordBindingImpl;
import com.zenteto.databinding.FragmentChatListBindingImpl;
import com.zenteto.databinding.HeadviewChatlistfragmentBindingImpl;
import com.zenteto.databinding.ItemChatlistfragmentBindingImpl;
import com.zenteto.databinding.RxToolbarBindingImpl;
import com.zenteto.databinding.TitleTopbarTextBindingImpl;
import com.zenteto.databinding.ViewZoomLabelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means a
   * layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYEDITNICKNAME = 1;

  private static final int LAYOUT_ACTIVITYFRIENDS = 2;

  private static final int LAYOUT_ACTIVITYIMPROVEPERSONALDATA = 3;

  private static final int LAYOUT_ACTIVITYINPUTPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYRXCODE = 5;

  private static final int LAYOUT_ACTIVITYRXLOGIN = 6;

  private static final int LAYOUT_ACTIVITYSETTINGPASSWORD = 7;

  private static final int LAYOUT_FRAGMENTCHATLIST = 8;

  private static final int LAYOUT_HEADVIEWCHATLISTFRAGMENT = 9;

  private static final int LAYOUT_ITEMCHATLISTFRAGMENT = 10;

  private static final int LAYOUT_RXTOOLBAR = 11;

  private static final int LAYOUT_TITLETOPBARTEXT = 12;

  private static final int LAYOUT_VIEWZOOMLABEL = 13;

  /**
   * Filled once in the static block below, with R.layout ids as keys and the local ids above as
   * values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editnickname, LAYOUT_ACTIVITYEDITNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friends, LAYOUT_ACTIVITYFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_improve_personal_data, LAYOUT_ACTIVITYIMPROVEPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_password, LAYOUT_ACTIVITYINPUTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rx_code, LAYOUT_ACTIVITYRXCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rx_login, LAYOUT_ACTIVITYRXLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_password, LAYOUT_ACTIVITYSETTINGPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_list, LAYOUT_FRAGMENTCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.headview_chatlistfragment, LAYOUT_HEADVIEWCHATLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chatlistfragment, LAYOUT_ITEMCHATLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rx_toolbar, LAYOUT_RXTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_topbar_text, LAYOUT_TITLETOPBARTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_zoom_label, LAYOUT_VIEWZOOMLABEL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.rx_toolbar maps to 11 and, with tag "layout/rx_toolbar_0", yields
    // RxToolbarBindingImpl; a layout id not in the table maps to 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the single tag ending in _0; any other tag for that layout throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITNICKNAME: {
          if("layout/activity_editnickname_0".equals(tag)) {
            return new ActivityEditnicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editnickname is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDS: {
          if("layout/activity_friends_0".equals(tag)) {
            return new ActivityFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPROVEPERSONALDATA: {
          if("layout/activity_improve_personal_data_0".equals(tag)) {
            return new ActivityImprovePersonalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_improve_personal_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTPASSWORD: {
          if("layout/activity_input_password_0".equals(tag)) {
            return new ActivityInputPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRXCODE: {
          if("layout/activity_rx_code_0".equals(tag)) {
            return new ActivityRxCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rx_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRXLOGIN: {
          if("layout/activity_rx_login_0".equals(tag)) {
            return new ActivityRxLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rx_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGPASSWORD: {
          if("layout/activity_setting_password_0".equals(tag)) {
            return new ActivitySettingPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATLIST: {
          if("layout/fragment_chat_list_0".equals(tag)) {
            return new FragmentChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADVIEWCHATLISTFRAGMENT: {
          if("layout/headview_chatlistfragment_0".equals(tag)) {
            return new HeadviewChatlistfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headview_chatlistfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATLISTFRAGMENT: {
          if("layout/item_chatlistfragment_0".equals(tag)) {
            return new ItemChatlistfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chatlistfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RXTOOLBAR: {
          if("layout/rx_toolbar_0".equals(tag)) {
            return new RxToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rx_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLETOPBARTEXT: {
          if("layout/title_topbar_text_0".equals(tag)) {
            return new TitleTopbarTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_topbar_text is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWZOOMLABEL: {
          if("layout/view_zoom_label_0".equals(tag)) {
            return new ViewZoomLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_zoom_label is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases, so for a known layout id this overload only checks the first view's
      // tag and then returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag: "layout/activity_friends_0" gives
    // R.layout.activity_friends, and any unlisted tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not registered in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with new mapper instances is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.nim.avchatkit.DataBinderMapperImpl());
    result.add(new com.netease.nim.uikit.DataBinderMapperImpl());
    result.add(new com.zenteto.commonlib.DataBinderMapperImpl());
    result.add(new com.zenteto.yunxin.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder whose map is filled the first time InnerBrLookup is accessed; its keys match the
   * values of the BR fields, 0 to 2.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "viewModle");
    }
  }

  /**
   * Nested holder whose map is filled only when getLayoutId first touches it; it holds the same
   * thirteen layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_editnickname_0", R.layout.activity_editnickname);
      sKeys.put("layout/activity_friends_0", R.layout.activity_friends);
      sKeys.put("layout/activity_improve_personal_data_0", R.layout.activity_improve_personal_data);
      sKeys.put("layout/activity_input_password_0", R.layout.activity_input_password);
      sKeys.put("layout/activity_rx_code_0", R.layout.activity_rx_code);
      sKeys.put("layout/activity_rx_login_0", R.layout.activity_rx_login);
      sKeys.put("layout/activity_setting_password_0", R.layout.activity_setting_password);
      sKeys.put("layout/fragment_chat_list_0", R.layout.fragment_chat_list);
      sKeys.put("layout/headview_chatlistfragment_0", R.layout.headview_chatlistfragment);
      sKeys.put("layout/item_chatlistfragment_0", R.layout.item_chatlistfragment);
      sKeys.put("layout/rx_toolbar_0", R.layout.rx_toolbar);
      sKeys.put("layout/title_topbar_text_0", R.layout.title_topbar_text);
      sKeys.put("layout/view_zoom_label_0", R.layout.view_zoom_label);
    }
  }
}
