package com.zenteto.bean.rp;

/**
 * Reply of /user/reset/verify_captcha: whether the forgot-password code is right.
 */
public class RpCheckForgetPwdPhoneCodeBean extends ResultObject<Object> {
}
