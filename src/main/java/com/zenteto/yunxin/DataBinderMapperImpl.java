/*
 * Maps layout resource ids to this module's generated binding classes. A layout id is first turned
 * into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked
 * against the expected tag string before the matching binding is constructed. getLayoutId goes the
 * other way, from tag string to layout id, and convertBrIdToString turns a bindable-field id into
 * its name. collectDependencies lists the mappers of other modules so that ids this mapper doesn't
 * know can be resolved by them.
 */
package com.zenteto.yunxin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenteto.yunxin.databinding.ActivityRecentContactsBindingImpl;
import com.zenteto.yunxin.databinding.ActivityYunXinTestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYRECENTCONTACTS = 1;

  private static final int LAYOUT_ACTIVITYYUNXINTEST = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_contacts, LAYOUT_ACTIVITYRECENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yun_xin_test, LAYOUT_ACTIVITYYUNXINTEST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_yun_xin_test gives 2, and the tag is then checked against
    // "layout/activity_yun_xin_test_0"; a layout from another module gives 0, and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYRECENTCONTACTS: {
          if ("layout/activity_recent_contacts_0".equals(tag)) {
            return new ActivityRecentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recent_contacts is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYYUNXINTEST: {
          if ("layout/activity_yun_xin_test_0".equals(tag)) {
            return new ActivityYunXinTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yun_xin_test is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is only read when it
    // exists.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same value the binder lookups use for "not this module's
    // layout".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.nim.avchatkit.DataBinderMapperImpl());
    result.add(new com.netease.nim.uikit.DataBinderMapperImpl());
    result.add(new com.zenteto.commonlib.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_recent_contacts_0", R.layout.activity_recent_contacts);
      sKeys.put("layout/activity_yun_xin_test_0", R.layout.activity_yun_xin_test);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "yunXianTestVM");
    }
  }
}
