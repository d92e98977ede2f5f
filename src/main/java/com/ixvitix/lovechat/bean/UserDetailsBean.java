/*
 * Holds a user's profile as one object that Android can pass between components through a Parcel:
 * a base-info block, an extra-info block, activity counts, profile media lists, a photo list, a
 * signature string and a selection flag. Each of the four nested types writes its own fields and
 * reads them back in the same order. The outer writeToParcel and Parcel constructor nest those
 * blocks by calling writeParcelable and readParcelable in a fixed sequence. The parcel layout is
 * positional, so in every class the write order in writeToParcel must match the read order in the
 * Parcel constructor field by field.
 */
package com.ixvitix.lovechat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 用户信息
 */
public class UserDetailsBean implements Parcelable {

    /**
     * The primary block; the public constructor sets only this field, leaving every other
     * reference null and isSelected at 0 until assigned.
     */
    public UserBaseInfoVo userBaseInfoVo;

    //额外信息
    public UserExtraInfo userExtraInfo;

    //动态的数量
    public MeInfo meInfo;

    //Me的具体内容
    public MeProfile meProfile;

    /**
     * Separate from meProfile.photos; the two lists are parceled independently, so filling one
     * does not fill the other.
     */
    public List<String> photos;
    public String userSign;

    // 其它
    public int isSelected = 0; // int, 0: normal 1: selected

    /**
     * Builds a details object from a base-info block alone; the other blocks stay null, which
     * writeToParcel handles because writeParcelable, writeStringList and writeString each accept
     * null.
     */
    public UserDetailsBean(UserBaseInfoVo userBaseInfoVo) {
        this.userBaseInfoVo = userBaseInfoVo;
    }

    /**
     * Rebuilds the object in exactly the order writeToParcel wrote it; each nested block is read
     * with its own class loader so readParcelable can find that block's CREATOR, and a block
     * written as null comes back null.
     */
    protected UserDetailsBean(Parcel in) {
        userBaseInfoVo = in.readParcelable(UserBaseInfoVo.class.getClassLoader());
        userExtraInfo = in.readParcelable(UserExtraInfo.class.getClassLoader());
        meInfo = in.readParcelable(MeInfo.class.getClassLoader());
        meProfile = in.readParcelable(MeProfile.class.getClassLoader());
        // createStringArrayList returns null when writeStringList was given a null list, so photos
        // round-trips as null rather than as an empty list.
        photos = in.createStringArrayList();
        userSign = in.readString();
        isSelected = in.readInt();
    }

    /**
     * Android looks up this static field by reflection when unparceling, so it must stay public,
     * static and named exactly CREATOR.
     */
    public static final Creator<UserDetailsBean> CREATOR = new Creator<UserDetailsBean>() {
        @Override
        public UserDetailsBean createFromParcel(Parcel in) {
            return new UserDetailsBean(in);
        }

        @Override
        public UserDetailsBean[] newArray(int size) {
            // Gives the framework a correctly typed array, every slot null, when unparceling
            // arrays of this type.
            return new UserDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that no field holds a file descriptor; every field here is a primitive, a
        // string, a string list or a nested parcelable of the same kind.
        return 0;
    }

    /**
     * Writes the four nested blocks first, then the list, the signature and the flag, passing
     * flags through unchanged to each block. Adding a field means adding a write here and the
     * matching read in the Parcel constructor at the same position; otherwise every later read
     * picks up the wrong data, for example reading userSign where the photos list was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userBaseInfoVo, flags);
        dest.writeParcelable(userExtraInfo, flags);
        dest.writeParcelable(meInfo, flags);
        dest.writeParcelable(meProfile, flags);
        dest.writeStringList(photos);
        dest.writeString(userSign);
        dest.writeInt(isSelected);
    }


    /**
     * 个人界面显示内容
     */
    public static class MeProfile implements Parcelable {

        /**
         * Three independent string lists, written and read in the order photos, moments, videos;
         * any of them comes back null if it was null when written.
         */
        public List<String> photos;
        public List<String> moments;
        public List<String> videos;

        /**
         * The sole constructor reads from a Parcel, so CREATOR is how instances of this class are
         * made here.
         */
        protected MeProfile(Parcel in) {
            photos = in.createStringArrayList();
            moments = in.createStringArrayList();
            videos = in.createStringArrayList();
        }

        public static final Creator<MeProfile> CREATOR = new Creator<MeProfile>() {
            @Override
            public MeProfile createFromParcel(Parcel in) {
                return new MeProfile(in);
            }

            @Override
            public MeProfile[] newArray(int size) {
                return new MeProfile[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order must mirror the constructor: photos, then moments, then videos.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(photos);
            dest.writeStringList(moments);
            dest.writeStringList(videos);
        }
    }

    /**
     * 个人动态个数显示
     */
    public static class MeInfo implements Parcelable {

        //相册
        public int album;
        //动态
        public int moment;
        //视频
        public int video;
        //任务
        public int task;

        /**
         * Reads the four counts as ints in the fixed order album, moment, video, task, matching
         * writeToParcel.
         */
        protected MeInfo(Parcel in) {
            album = in.readInt();
            moment = in.readInt();
            video = in.readInt();
            task = in.readInt();
        }

        public static final Creator<MeInfo> CREATOR = new Creator<MeInfo>() {
            @Override
            public MeInfo createFromParcel(Parcel in) {
                return new MeInfo(in);
            }

            @Override
            public MeInfo[] newArray(int size) {
                return new MeInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Plain ints with no null case, so a count that was never assigned is written and read
            // back as 0.
            dest.writeInt(album);
            dest.writeInt(moment);
            dest.writeInt(video);
            dest.writeInt(task);
        }
    }

    /**
     * UserExtraInfo, 用户的额外信息(是否为新用户/是否为VIP/第一次登陆/VIP标记)
     */
    public static class UserExtraInfo implements Parcelable {

        public int isNewOne; // int, 是否为新用户. 0: 否, 1: 是
        public int isVip; // int, 是否为VIP. 0: 否, 1: 是
        public String vipMark;
        public int firstLogin; // int: 第一次登陆. 0: 否, 1: 是

        /**
         * Mixes three ints with one string; vipMark sits between isVip and firstLogin on both
         * sides, so moving it on one side alone would misassign the ints around it.
         */
        protected UserExtraInfo(Parcel in) {
            isNewOne = in.readInt();
            isVip = in.readInt();
            vipMark = in.readString();
            firstLogin = in.readInt();
        }

        public static final Creator<UserExtraInfo> CREATOR = new Creator<UserExtraInfo>() {
            @Override
            public UserExtraInfo createFromParcel(Parcel in) {
                return new UserExtraInfo(in);
            }

            @Override
            public UserExtraInfo[] newArray(int size) {
                return new UserExtraInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same sequence as the constructor: isNewOne, isVip, vipMark, firstLogin.
            dest.writeInt(isNewOne);
            dest.writeInt(isVip);
            dest.writeString(vipMark);
            dest.writeInt(firstLogin);
        }
    }


    /**
     * 用户基本资料信息
     */
    public static class UserBaseInfoVo implements Parcelable {

        /**
         * Forty fields are parceled one by one, with ints, strings and doubles interleaved, so the
         * write sequence and the read sequence in the constructor must stay aligned member by
         * member.
         */
        public int id; // int
        public String avatar; // string
        public int age; // int
        public int gender; // int
        public int height; // int
        public String name; // string
        public String nationFlag; // string
        public String nation; // string
        public String city; // string
        public String bornTime; // string
        public String profession; // string
        public int relationship; // int
        public int emotional; // int
        public int onlineState;
        public int createType; // int 创建类型 1:安卓  2:IOS
        public String intro; // string
        public String audioIntro; // string
        public int userState; // int
        public int userRole; // int
        public String imUserMark; // string
        public String app; // string
        public String appVersion; // string
        public String osVersion; // string
        public int os; // 1:Android 2:IOS
        /**
         * longitude, latitude and distance go through writeDouble and readDouble; reading any of
         * them with readInt would shift every field after it.
         */
        public double longitude; // number
        public double latitude; // number
        public String deviceToken; // string
        public double distance; // number
        public int sayHi; // int
        public int coins;
        public String phone;
        public String videoUrl;
        public int audioPrice;
        public int videoPrice;
        public int audioIntroSec;
        public String constellation;
        public int callCondition; // int
        public int isSendSayHi; // int 是否要主动打招呼 1:是  2:否
        public int openContactType; // int 开放联系方式选择 1:whatsapp  2:LINE
        public int isCollected; // int 是否收藏



        /**
         * Reads fields in declaration order, which is also the order writeToParcel writes them.
         */
        protected UserBaseInfoVo(Parcel in) {
            id = in.readInt();
            avatar = in.readString();
            age = in.readInt();
            gender = in.readInt();
            height = in.readInt();
            name = in.readString();
            nationFlag = in.readString();
            nation = in.readString();
            city = in.readString();
            bornTime = in.readString();
            profession = in.readString();
            relationship = in.readInt();
            emotional = in.readInt();
            onlineState = in.readInt();
            createType = in.readInt();
            intro = in.readString();
            audioIntro = in.readString();
            userState = in.readInt();
            userRole = in.readInt();
            imUserMark = in.readString();
            app = in.readString();
            appVersion = in.readString();
            osVersion = in.readString();
            os = in.readInt();
            longitude = in.readDouble();
            latitude = in.readDouble();
            deviceToken = in.readString();
            distance = in.readDouble();
            sayHi = in.readInt();
            coins = in.readInt();
            phone = in.readString();
            videoUrl = in.readString();
            audioPrice = in.readInt();
            videoPrice = in.readInt();
            audioIntroSec = in.readInt();
            constellation = in.readString();
            callCondition = in.readInt();
            isSendSayHi = in.readInt();
            openContactType = in.readInt();
            isCollected = in.readInt();
        }

        /**
         * The outer class's readParcelable call reaches this field through the class loader passed
         * for UserBaseInfoVo.
         */
        public static final Creator<UserBaseInfoVo> CREATOR = new Creator<UserBaseInfoVo>() {
            @Override
            public UserBaseInfoVo createFromParcel(Parcel in) {
                return new UserBaseInfoVo(in);
            }

            @Override
            public UserBaseInfoVo[] newArray(int size) {
                return new UserBaseInfoVo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * When adding a field, append the write here and the read in the constructor at the same
         * spot; appending at the end of both leaves every earlier field's position unchanged.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(avatar);
            dest.writeInt(age);
            dest.writeInt(gender);
            dest.writeInt(height);
            dest.writeString(name);
            dest.writeString(nationFlag);
            dest.writeString(nation);
            dest.writeString(city);
            dest.writeString(bornTime);
            dest.writeString(profession);
            dest.writeInt(relationship);
            dest.writeInt(emotional);
            dest.writeInt(onlineState);
            dest.writeInt(createType);
            dest.writeString(intro);
            dest.writeString(audioIntro);
            dest.writeInt(userState);
            dest.writeInt(userRole);
            dest.writeString(imUserMark);
            dest.writeString(app);
            dest.writeString(appVersion);
            dest.writeString(osVersion);
            dest.writeInt(os);
            dest.writeDouble(longitude);
            dest.writeDouble(latitude);
            dest.writeString(deviceToken);
            dest.writeDouble(distance);
            dest.writeInt(sayHi);
            dest.writeInt(coins);
            dest.writeString(phone);
            dest.writeString(videoUrl);
            dest.writeInt(audioPrice);
            dest.writeInt(videoPrice);
            dest.writeInt(audioIntroSec);
            dest.writeString(constellation);
            dest.writeInt(callCondition);
            dest.writeInt(isSendSayHi);
            dest.writeInt(openContactType);
            dest.writeInt(isCollected);
        }
    }
}
