package com.zenteto.bean.rp;

/**
 * Reply of /user/sign_up step 1 (send the SMS code). Status 400 with message code 10001 means
 * the phone already has an account.
 */
public class RpVerfyCode extends ResultObject<Object> {
}
