/*
 * Describes a gift and carries it across Android components as a Parcelable. It holds the id,
 * image, name, effect, price, discount, effect duration, tab size, type and sender details, plus a
 * selection flag. The Parcel constructor and writeToParcel must list fields in one matching order.
 * toString prints every field with its value, quoting the string fields.
 */
package com.ixvitix.lovechat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftDataBean implements Parcelable{
    public long id;// 礼物id
    public String image;// 礼物图片
    public String name;//礼物名称
    public String effect;//礼物效果
    /**
     * The price is kept as a String, so it must be parsed before it is compared or summed.
     */
    public String coins;//礼物价格
    public int discount;//礼物优惠
    public int effectTime;//特效时长
    public boolean checked; // 是否选中
    public int num;//礼物选项卡 1 或 8
    public int giftType; //礼物类型
    public int userId;//礼物发送人id
    public String userName;//礼物发送人名字
    public String userAvatar;//礼物发送人头像

    /**
     * Fields are read in declaration order, which is the same order writeToParcel writes them.
     * Inserting a field on only one side shifts every later value.
     */
    protected GiftDataBean(Parcel in) {
        id = in.readLong();
        image = in.readString();
        name = in.readString();
        effect = in.readString();
        coins = in.readString();
        discount = in.readInt();
        effectTime = in.readInt();
        // The boolean is stored as a single byte: writeToParcel writes 1 or 0, and any nonzero
        // byte is read back as true.
        checked = in.readByte() != 0;
        num = in.readInt();
        giftType = in.readInt();
        userId = in.readInt();
        userName = in.readString();
        userAvatar = in.readString();
    }

    public static final Creator<GiftDataBean> CREATOR = new Creator<GiftDataBean>() {
        @Override
        public GiftDataBean createFromParcel(Parcel in) {
            return new GiftDataBean(in);
        }

        @Override
        public GiftDataBean[] newArray(int size) {
            return new GiftDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(image);
        parcel.writeString(name);
        parcel.writeString(effect);
        parcel.writeString(coins);
        parcel.writeInt(discount);
        parcel.writeInt(effectTime);
        parcel.writeByte((byte) (checked ? 1 : 0));
        parcel.writeInt(num);
        parcel.writeInt(giftType);
        parcel.writeInt(userId);
        parcel.writeString(userName);
        parcel.writeString(userAvatar);
    }

    @Override
    public String toString() {
        return "GiftDataBean{" +
                "id=" + id +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", effect='" + effect + '\'' +
                ", coins='" + coins + '\'' +
                ", discount=" + discount +
                ", effectTime=" + effectTime +
                ", checked=" + checked +
                ", num=" + num +
                ", giftType=" + giftType +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }
}
