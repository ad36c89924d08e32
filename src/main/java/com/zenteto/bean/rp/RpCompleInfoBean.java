package com.zenteto.bean.rp;

/**
 * Reply of /user/sign_up when nickname, birthday and location are reported.
 */
public class RpCompleInfoBean extends ResultObject<Object> {
}
