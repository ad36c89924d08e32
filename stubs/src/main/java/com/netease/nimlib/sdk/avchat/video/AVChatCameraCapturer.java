// Stand-in for the call SDK's camera capturer. The stand-in's calls carry no media; the app only
// keeps a field of this type.
package com.netease.nimlib.sdk.avchat.video;

public class AVChatCameraCapturer {
}
