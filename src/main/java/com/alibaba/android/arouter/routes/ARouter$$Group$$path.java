/*
 * Registers one activity route, "/path/userHomeActivity", in the "path" group, with two named
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenteto.activity.UserHomeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$path implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the "app" group, the key is camel-case while the stored path is lowercase.
    atlas.put("/path/userHomeActivity", RouteMeta.build(RouteType.ACTIVITY, UserHomeActivity.class, "/path/userhomeactivity", "path", new HashMap<String, Integer>() {{put("mARoutIsMineHome", 0); put("aRoutTargetUserId", 8); }}, -1, -2147483648));
  }
}
