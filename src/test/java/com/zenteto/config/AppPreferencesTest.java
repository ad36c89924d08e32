/*
 * Saves a UserBean parsed from JSON and checks that the uid, the MyLoginInfo record and the stored
 * JSON all describe the same user. It then checks that saving uid 0 empties all of them.
 */
package com.zenteto.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenteto.bean.MyLoginInfo;
import com.zenteto.commonlib.bean.UserBean;
import com.zenteto.commonlib.cache.SPUtils;
import com.zenteto.commonlib.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The one stored user: the rx login's UserBean, the screens' MyLoginInfo and the uid agree. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void liveLoginFillsBothRecordsAndLogoutClearsThem() {
        UserBean user = GsonUtil.parseJsonToBean("{\"uid\":42,\"token\":\"t-42\",\"imAccount\":\"im42\",\"imToken\":\"it\","
                + "\"nickname\":\"小明\",\"gender\":\"1\",\"phone\":\"13800000042\"}", UserBean.class);

        AppPreferences.saveUser(user, 0);

        assertEquals(42, AppPreferences.getUserUid());
        // The uid is read again straight from SPUtils under "user_uid" to show that AppPreferences
        // keeps it there.
        assertEquals(42, (int) SPUtils.get("user_uid", 0));
        MyLoginInfo info = AppPreferences.getLoginInfo();
        assertEquals("im42", info.getImAccount());
        assertEquals("小明", info.getNickname());
        assertEquals("1", info.getGender());
        // The header interceptor's token source.
        assertEquals("t-42", GsonUtil.parseJsonToBean((String) SPUtils.get("userBeanJson", ""), UserBean.class).getToken());

        // A uid of 0 acts as a logout: login info and user become null, and the JSON is stored as
        // an empty string.
        AppPreferences.saveUserUid(0);

        assertNull(AppPreferences.getLoginInfo());
        assertNull(AppPreferences.getUser());
        assertEquals("", SPUtils.get("userBeanJson", ""));
    }
}
