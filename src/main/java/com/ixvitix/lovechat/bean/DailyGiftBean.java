/*
 * Holds a daily gift's free call count, free say-hi count, daily coin amount and received flag,
 * and passes them through a Parcel as four ints.
 */
package com.ixvitix.lovechat.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 每日礼物
public class DailyGiftBean implements Parcelable {
    public int freeCallTimes; // 可拨打免费电话次数
    public int freeSayHiTimes; // 可发送free-say-hi
    public int dailyCoins; // 每日赠送金额
    public int isReceive; // 是否已领取(1已领取0未领取)

    /**
     * The parcel order is dailyCoins, freeCallTimes, freeSayHiTimes, isReceive, which differs from
     * the declaration order. Reading and writing must keep this same sequence, or values land in
     * the wrong fields.
     */
    protected DailyGiftBean(Parcel in) {
        dailyCoins = in.readInt();
        freeCallTimes = in.readInt();
        freeSayHiTimes = in.readInt();
        isReceive = in.readInt();
    }

    public static final Creator<DailyGiftBean> CREATOR = new Creator<DailyGiftBean>() {
        @Override
        public DailyGiftBean createFromParcel(Parcel in) {
            return new DailyGiftBean(in);
        }

        @Override
        public DailyGiftBean[] newArray(int size) {
            return new DailyGiftBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dailyCoins);
        dest.writeInt(freeCallTimes);
        dest.writeInt(freeSayHiTimes);
        dest.writeInt(isReceive);
    }
}
