// Stand-in for the IM UI kit's string helper.
package com.netease.nim.uikit.common.util.string;

import java.util.UUID;

public final class StringUtil {
    private StringUtil() {
    }

    /** A random UUID as 32 hex characters without dashes. */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
