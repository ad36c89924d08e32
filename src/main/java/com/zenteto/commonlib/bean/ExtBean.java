package com.zenteto.commonlib.bean;

import com.zenteto.commonlib.utils.GsonUtil;

/**
 * Server-side extension attached to an IM message (as its remote extension map).
 */
public class ExtBean {

    private boolean read;

    public boolean isRead() {
        return read;
    }

    /**
     * The bean as JSON (callers parse or send it as such).
     */
    @Override
    public String toString() {
        return GsonUtil.getBeanToJson(this);
    }
}
