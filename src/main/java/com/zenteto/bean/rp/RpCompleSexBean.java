package com.zenteto.bean.rp;

/**
 * Reply of /user/sign_up when the chosen gender is reported.
 */
public class RpCompleSexBean extends ResultObject<Object> {
}
