/*
 * Carries end-of-call figures and passes them between Android components as a Parcelable: video,
 * audio and free call durations, a gift string, a record id and two strings. The constructor that
 * reads a Parcel and writeToParcel must handle the fields in exactly the same sequence.
 */
package com.ixvitix.lovechat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CallEndBean implements Parcelable {
    public int videoDuration;
    public int audioDuration;
    public int freeCallDuration;
    public String gift;
    public int recordId;
    public String video;//视频关于当前通话历史的头像、昵称、年龄、国籍和通话时的国旗。
    public String audio;// 语音关于当前通话历史的头像、昵称、年龄、国籍和通话时的国旗。


    /**
     * Reads fields in the order writeToParcel writes them. freeCallDuration comes last on both
     * sides even though it is declared third, so changing the order on one side alone shifts every
     * later value into the wrong field.
     */
    protected CallEndBean(Parcel in) {
        videoDuration = in.readInt();
        audioDuration = in.readInt();
        gift = in.readString();
        recordId = in.readInt();
        video = in.readString();
        audio = in.readString();
        freeCallDuration = in.readInt();
    }

    public static final Creator<CallEndBean> CREATOR = new Creator<CallEndBean>() {
        @Override
        public CallEndBean createFromParcel(Parcel in) {
            return new CallEndBean(in);
        }

        @Override
        public CallEndBean[] newArray(int size) {
            return new CallEndBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(videoDuration);
        parcel.writeInt(audioDuration);
        parcel.writeString(gift);
        parcel.writeInt(recordId);
        parcel.writeString(video);
        parcel.writeString(audio);
        parcel.writeInt(freeCallDuration);
    }
}
