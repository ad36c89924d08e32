package com.zenteto.bean;

import com.zenteto.bean.rp.ResultObject;

/**
 * Reply of the system-version form post (index.php?m=system_version): the usual envelope; callers
 * read its status and message.
 */
public class SystemVersionBean extends ResultObject<Object> {
}
