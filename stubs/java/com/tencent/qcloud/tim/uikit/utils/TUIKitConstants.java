// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the version that the app writes into its
// call signaling data.
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    public static final int version = 4;
}
