/*
 * Registers eleven activity routes of the "app" group into a caller-supplied map. Each entry is
 * keyed by its mixed-case path and holds a RouteMeta built from the route type, the target
 * activity class, a lowercased copy of the path, the group name, an optional map from parameter
 * name to integer code, and two fixed integers, -1 and -2147483648 (Integer.MIN_VALUE).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenteto.activity.MainActivity;
import com.zenteto.activity.PersonalInfoActivity;
import com.zenteto.activity.RechargeActivity;
import com.zenteto.activity.VerifyRealNameActivity;
import com.zenteto.activity.WebPointsIncomeActivity;
import com.zenteto.activity.WebReportActivity;
import com.zenteto.rxlogin.ImprovePersonalDataActivity;
import com.zenteto.rxlogin.InputPasswordActivity;
import com.zenteto.rxlogin.RxCodeActivity;
import com.zenteto.rxlogin.RxLoginActivity;
import com.zenteto.rxlogin.SettingPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Only adds entries, and other keys already in the map are left alone. An entry already stored
   * under one of these keys is replaced, as the Map.put contract requires.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the camel-case path, but the path stored in the RouteMeta is all lowercase, so
    // renaming a route means editing both strings. Each double-brace HashMap is an anonymous
    // subclass filled in its instance initializer.
    atlas.put("/app/improvePersonalDataActivity", RouteMeta.build(RouteType.ACTIVITY, ImprovePersonalDataActivity.class, "/app/improvepersonaldataactivity", "app", new HashMap<String, Integer>() {{put("thirdLoginInforBeanJson", 8); put("phone", 8); put("signUpType", 3); put("registCodeBeanJson", 8); }}, -1, -2147483648));
    atlas.put("/app/inputPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, InputPasswordActivity.class, "/app/inputpasswordactivity", "app", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, -2147483648));
    // Routes with no declared parameters pass null here instead of an empty map.
    atlas.put("/app/mainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, -2147483648));
    atlas.put("/app/personalInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/app/personalinfoactivity", "app", null, -1, -2147483648));
    atlas.put("/app/rechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/app/rechargeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/rxCodeActivity", RouteMeta.build(RouteType.ACTIVITY, RxCodeActivity.class, "/app/rxcodeactivity", "app", new HashMap<String, Integer>() {{put("phone", 8); put("where", 3); }}, -1, -2147483648));
    atlas.put("/app/rxLoginActivity", RouteMeta.build(RouteType.ACTIVITY, RxLoginActivity.class, "/app/rxloginactivity", "app", null, -1, -2147483648));
    atlas.put("/app/settingPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SettingPasswordActivity.class, "/app/settingpasswordactivity", "app", new HashMap<String, Integer>() {{put("resetPasswordToken", 8); put("code", 8); put("phone", 8); }}, -1, -2147483648));
    atlas.put("/app/verifyRealNameActivity", RouteMeta.build(RouteType.ACTIVITY, VerifyRealNameActivity.class, "/app/verifyrealnameactivity", "app", null, -1, -2147483648));
    atlas.put("/app/webPointsIncomeActivity", RouteMeta.build(RouteType.ACTIVITY, WebPointsIncomeActivity.class, "/app/webpointsincomeactivity", "app", new HashMap<String, Integer>() {{put("web_url", 8); }}, -1, -2147483648));
    // The last argument is the same Integer.MIN_VALUE on every route in this group.
    atlas.put("/app/webReportActivity", RouteMeta.build(RouteType.ACTIVITY, WebReportActivity.class, "/app/webreportactivity", "app", new HashMap<String, Integer>() {{put("aRoutWebUrl", 8); }}, -1, -2147483648));
  }
}
