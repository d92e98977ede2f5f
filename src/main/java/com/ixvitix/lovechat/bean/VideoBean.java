/*
 * Carries one video entry together with its uploader's display data so it can be passed between
 * Android components through a Parcel. The Parcel constructor and writeToParcel handle all twenty
 * fields in the same fixed order. id and userId travel as longs; every other field is an int or a
 * string.
 */
package com.ixvitix.lovechat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {
    public int auditState; // int
    public String avatar; // string
    public String city; // string
    public String createTime; // string
    public String fileId; // string
    public int gender; // int
    public long id; // long
    public String imUserMark; // string
    public int isLike; // int
    public int likeNum; // int
    public String name; // string
    public String nation; // string
    public String nationFlag; // string
    public long userId; // long
    public String videoContent; // string
    public String videoCover; // string
    public String videoUrl; // string
    public int videoPrice;
    public int sayHi;
    public int onlineState;

    /**
     * The only constructor reads from a parcel, so instances come from CREATOR. Reads must follow
     * the write order, and readLong for id and userId must stay paired with writeLong, because
     * mixing int and long calls would shift every following field.
     */
    protected VideoBean(Parcel in) {
        auditState = in.readInt();
        avatar = in.readString();
        city = in.readString();
        createTime = in.readString();
        fileId = in.readString();
        gender = in.readInt();
        id = in.readLong();
        imUserMark = in.readString();
        isLike = in.readInt();
        likeNum = in.readInt();
        name = in.readString();
        nation = in.readString();
        nationFlag = in.readString();
        userId = in.readLong();
        videoContent = in.readString();
        videoCover = in.readString();
        videoUrl = in.readString();
        videoPrice = in.readInt();
        sayHi = in.readInt();
        onlineState = in.readInt();
    }

    /**
     * Android requires this static CREATOR to rebuild VideoBean objects and arrays from a parcel.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order; null strings are allowed and come back null from
     * readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(auditState);
        dest.writeString(avatar);
        dest.writeString(city);
        dest.writeString(createTime);
        dest.writeString(fileId);
        dest.writeInt(gender);
        dest.writeLong(id);
        dest.writeString(imUserMark);
        dest.writeInt(isLike);
        dest.writeInt(likeNum);
        dest.writeString(name);
        dest.writeString(nation);
        dest.writeString(nationFlag);
        dest.writeLong(userId);
        dest.writeString(videoContent);
        dest.writeString(videoCover);
        dest.writeString(videoUrl);
        dest.writeInt(videoPrice);
        dest.writeInt(sayHi);
        dest.writeInt(onlineState);
    }
}
