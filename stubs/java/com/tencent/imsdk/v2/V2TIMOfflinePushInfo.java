// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): offline push settings; the in-process service
// pushes nothing offline.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
