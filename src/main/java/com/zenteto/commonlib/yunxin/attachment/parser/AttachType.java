/*
 * Integer type codes carried by custom message attachments; the speed-dating holder matches
 * SPEED_DATING against them.
 */
package com.zenteto.commonlib.yunxin.attachment.parser;

public class AttachType {
    public static final int LITTLE_SECRETARY = 10000;

    public static final int GIFT = 300;
    public static final int PRIVATE_PHOTOS = 400;
    public static final int SPEED_DATING = 500;
}
