// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): custom sticker groups; the app adds none,
// so the face panel shows the built-in emoji only.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
