// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): an image message's picture. The service runs
// in process, so both parties read the same file path.
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
