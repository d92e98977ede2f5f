/*
 * Groups two lists of GiftDataBean, one for each gift tab. Each list is parcelled by delegating
 * every element to GiftDataBean's CREATOR.
 */
package com.ixvitix.lovechat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GiftDataWrapBean implements Parcelable{
    public List<GiftDataBean> gift1;//礼物选项卡8 个礼物
    public List<GiftDataBean> gift2;//礼物选项卡1 个礼物

    /**
     * gift1 is read before gift2, matching writeToParcel. A list written as null is restored as
     * null rather than as an empty list.
     */
    protected GiftDataWrapBean(Parcel in) {
        gift1 = in.createTypedArrayList(GiftDataBean.CREATOR);
        gift2 = in.createTypedArrayList(GiftDataBean.CREATOR);
    }

    public static final Creator<GiftDataWrapBean> CREATOR = new Creator<GiftDataWrapBean>() {
        @Override
        public GiftDataWrapBean createFromParcel(Parcel in) {
            return new GiftDataWrapBean(in);
        }

        @Override
        public GiftDataWrapBean[] newArray(int size) {
            return new GiftDataWrapBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(gift1);
        parcel.writeTypedList(gift2);
    }
}
