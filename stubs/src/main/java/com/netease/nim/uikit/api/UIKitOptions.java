// Stand-in for the IM UI kit's options: the message bubble backgrounds (drawable ids) of received
// (left) and sent (right) messages. The stand-in has no resources of its own, so they default to
// the platform's light and dark frames.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public int messageLeftBackground = android.R.drawable.dialog_holo_light_frame;

    public int messageRightBackground = android.R.drawable.dialog_holo_dark_frame;
}
