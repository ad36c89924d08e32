// Stand-in for the IM SDK's start-up options. The in-memory IM needs none; the type is what
// NIMClient.init takes.
package com.netease.nimlib.sdk;

public class SDKOptions {
}
