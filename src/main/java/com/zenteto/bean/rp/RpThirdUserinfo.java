package com.zenteto.bean.rp;

import com.zenteto.bean.MyLoginInfo;

/**
 * Reply of /user/get_third_userinfo: the user behind a WeChat or QQ identity in data; uid 0 when
 * that identity has no account yet.
 */
public class RpThirdUserinfo extends ResultObject<MyLoginInfo> {
}
