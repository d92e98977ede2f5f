/*
 * Models a coin store page as a nested Parcelable tree, so a whole page can travel in one Parcel.
 * CoinsStoreBean holds a newcomer flag and a ChargePageListVoBean, which holds two lists of
 * CoinsInfoBean products. Each level writes its own fields and hands its children to their
 * CREATOR. Nullable Integer fields are written as a presence byte followed by the value. Every
 * reading constructor must consume fields in the order its writeToParcel produced them.
 */
package com.ixvitix.lovechat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CoinsStoreBean implements Parcelable {
    /**
     * Boxed, so a null value survives a parcel round trip through the presence byte that
     * writeToParcel writes.
     */
    public Integer isNewOne;//是否新人充值活动 0 否 1是
    public ChargePageListVoBean chargePageListVo;


    public static class ChargePageListVoBean implements Parcelable {
        public List<CoinsInfoBean> newcomerList;//新人充值选项 根据sort排序
        public List<CoinsInfoBean> normalList;//普通充值选项 按照sort排序


        public static class CoinsInfoBean implements Parcelable {
            public String appleGoodsId;//应用商店产品id
            public int coins;//金币数
            public int discount;//优惠价格
            public String discountAmount;//按阿拉伯方式排列的美元
            public double dollar;//美元价格
            public String dollarStr;//按阿拉伯方式排列的美元
            public long id;//	产品在充值活动中的id
            public Integer plusCoins;//加赠金币,可能为0
            public int showState;//展示状态:0.不展示,1.展示
            public int sortNum;//排序(0到n的排序)
            public int type;//	0.普通商品,1.会员商品
            public int recommend;  //是否推荐0否1是


            /**
             * Reads in the same order writeToParcel writes. The four vip fields come last on both
             * sides although they are declared after the methods, so any new field must be added
             * at the same point in both.
             */
            protected CoinsInfoBean(Parcel in) {
                appleGoodsId = in.readString();
                coins = in.readInt();
                discount = in.readInt();
                discountAmount = in.readString();
                dollar = in.readDouble();
                dollarStr = in.readString();
                id = in.readLong();
                // A zero flag byte means plusCoins was null and no int follows. Otherwise the next
                // int is the value: for example, 5 is stored as byte 1 followed by int 5.
                if (in.readByte() == 0) {
                    plusCoins = null;
                } else {
                    plusCoins = in.readInt();
                }
                showState = in.readInt();
                sortNum = in.readInt();
                type = in.readInt();
                recommend = in.readInt();
                vipState = in.readInt();
                vipReward = in.readInt();
                vipCharge = in.readInt();
                vipExpire = in.readInt();
            }

            public static final Creator<CoinsInfoBean> CREATOR = new Creator<CoinsInfoBean>() {
                @Override
                public CoinsInfoBean createFromParcel(Parcel in) {
                    return new CoinsInfoBean(in);
                }

                @Override
                public CoinsInfoBean[] newArray(int size) {
                    return new CoinsInfoBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(appleGoodsId);
                dest.writeInt(coins);
                dest.writeInt(discount);
                dest.writeString(discountAmount);
                dest.writeDouble(dollar);
                dest.writeString(dollarStr);
                dest.writeLong(id);
                if (plusCoins == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(plusCoins);
                }
                dest.writeInt(showState);
                dest.writeInt(sortNum);
                dest.writeInt(type);
                dest.writeInt(recommend);
                dest.writeInt(vipState);
                dest.writeInt(vipReward);
                dest.writeInt(vipCharge);
                dest.writeInt(vipExpire);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public int vipState;  //是否是vip产品0否1是
            public int vipReward;  //	vip加赠金币时,额外加赠vip时长
            public int vipCharge;  //	vip充值金额
            public int vipExpire;  //	vip过期时长
        }

        protected ChargePageListVoBean(Parcel in) {
            // Both lists are rebuilt through CoinsInfoBean.CREATOR in the order they were written,
            // newcomerList first and then normalList. A list written as null comes back as null,
            // not as an empty list.
            newcomerList = in.createTypedArrayList(CoinsInfoBean.CREATOR);
            normalList = in.createTypedArrayList(CoinsInfoBean.CREATOR);
        }

        public static final Creator<ChargePageListVoBean> CREATOR = new Creator<ChargePageListVoBean>() {
            @Override
            public ChargePageListVoBean createFromParcel(Parcel in) {
                return new ChargePageListVoBean(in);
            }

            @Override
            public ChargePageListVoBean[] newArray(int size) {
                return new ChargePageListVoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(newcomerList);
            dest.writeTypedList(normalList);
        }
    }

    protected CoinsStoreBean(Parcel in) {
        // The nested object is read first and the isNewOne flag second, mirroring writeToParcel.
        // The class loader of ChargePageListVoBean is passed so the nested type can be resolved
        // when unparcelling.
        chargePageListVo = in.readParcelable(ChargePageListVoBean.class.getClassLoader());
        if (in.readByte() == 0) {
            isNewOne = null;
        } else {
            isNewOne = in.readInt();
        }
    }

    public static final Creator<CoinsStoreBean> CREATOR = new Creator<CoinsStoreBean>() {
        @Override
        public CoinsStoreBean createFromParcel(Parcel in) {
            return new CoinsStoreBean(in);
        }

        @Override
        public CoinsStoreBean[] newArray(int size) {
            return new CoinsStoreBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's type along with its contents, so that
        // readParcelable can find the matching CREATOR.
        dest.writeParcelable(chargePageListVo, flags);
        if (isNewOne == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isNewOne);
        }
    }
}
