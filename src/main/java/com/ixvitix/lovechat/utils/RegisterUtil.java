/*
 * Static fields hold sign-up details shared across screens until clearInformation resets them to
 * null or zero.
 */
package com.ixvitix.lovechat.utils;

public class RegisterUtil {
    // 注册信息
    public static String sCountryCode = null;
    public static String sPhoneNumber = null;
    public static String sVerificationCode = null;
    public static int sGender = 0;
    public static String sBirthday = null;
    public static String sInvitationCode = null;
    public static String sNickname = null;
    public static long sTime = 0;

    /**
     * sTime is not reset and keeps its value.
     */
    public static void clearInformation() {
        sCountryCode = null;
        sPhoneNumber = null;
        sVerificationCode = null;
        sGender = 0;
        sBirthday = null;
        sInvitationCode = null;
        sNickname = null;
    }
}
