package com.zenteto.bean.rp;

import com.zenteto.bean.MyLoginInfo;

/**
 * Reply of /user/sign_in: the signed-in user in data.
 */
public class RpPhoneLoginBean extends ResultObject<MyLoginInfo> {
}
