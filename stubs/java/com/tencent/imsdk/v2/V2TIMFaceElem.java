// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a face (sticker) message's group index and name.
package com.tencent.imsdk.v2;

public class V2TIMFaceElem {
    private final int index;
    private final byte[] data;

    V2TIMFaceElem(int index, byte[] data) {
        this.index = index;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
