package com.ixvitix.lovechat.bean;

/**
 * One album photo: a file path while local (picked and not yet uploaded), an URL once uploaded.
 */
public class ProfilePhotoBean {
    public String path;
    public boolean local;

    public ProfilePhotoBean(String path, boolean local) {
        this.path = path;
        this.local = local;
    }

    public boolean isLocal() {
        return local;
    }
}
