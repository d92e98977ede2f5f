// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): SDK settings; the in-process service needs none.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
