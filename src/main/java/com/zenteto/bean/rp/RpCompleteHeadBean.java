package com.zenteto.bean.rp;

import com.zenteto.bean.MyLoginInfo;

/**
 * Reply of /user/sign_up when the avatar is reported, the last step: the new user in data.
 */
public class RpCompleteHeadBean extends ResultObject<MyLoginInfo> {
}
