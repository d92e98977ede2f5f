/*
 * Pairs an integer account type with an account string and lets Android pass the pair through a
 * Parcel. The int is written first and the string second, and they are read back in the same
 * order.
 */
package com.ixvitix.lovechat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawAccountBean implements Parcelable {


    /**
     * Builds a pair directly; unparceling uses the protected Parcel constructor instead.
     */
    public WithdrawAccountBean(int accountType, String account) {
        this.accountType = accountType;
        this.account = account;
    }

    public int accountType; // int
    public String account; // string

    protected WithdrawAccountBean(Parcel in) {
        accountType = in.readInt();
        account = in.readString();
    }

    public static final Creator<WithdrawAccountBean> CREATOR = new Creator<WithdrawAccountBean>() {
        @Override
        public WithdrawAccountBean createFromParcel(Parcel in) {
            return new WithdrawAccountBean(in);
        }

        @Override
        public WithdrawAccountBean[] newArray(int size) {
            return new WithdrawAccountBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Int first, then string; reversing the order on one side alone would misread both values.
        dest.writeInt(accountType);
        dest.writeString(account);
    }
}
