/*
 * Describes an uploaded file by access path, name, save path and size.
 */
package com.ixvitix.lovechat.bean;

public class UploadFileBean {
    public String accessPath;
    public String fileName;
    public String savePath;
    public long size;

    /**
     * Prints every field, and a null path appears as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "UploadFileBean{" +
                "accessPath='" + accessPath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", savePath='" + savePath + '\'' +
                ", size=" + size +
                '}';
    }
}
