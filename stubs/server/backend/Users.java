// Part of the stand-in for the app's REST backend: users, sign-in by phone code or by a Google or
// Facebook account, sessions, profiles, face verification, the users' short videos (uploads, likes)
// and the seeded catalogues (config, version, avatars, countries and cities, chat topics, banners).
package backend;

import static backend.BackendServer.GSON;
import static backend.BackendServer.RANDOM;
import static backend.BackendServer.SEED;
import static backend.BackendServer.SEED_GSON;
import static backend.BackendServer.fail;
import static backend.BackendServer.obj;
import static backend.BackendServer.rule;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMService;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import backend.BackendServer.Call;
import backend.BackendServer.Handler;

/**
 * Users, their videos and pending phone codes are held only in in-memory maps filled from the seed
 * data when the class loads, so sign-ups, profile edits, uploads and likes are lost when the
 * server stops, whereas a real backend would store them.
 */
final class Users {
    /** A user: the fields of the app's UserBaseInfoVo, and (transient) what the server keeps beside them. */
    static class Person {
        int id, age, gender, height, relationship, emotional, onlineState, createType, userState, userRole, coins,
                audioPrice, videoPrice, audioIntroSec, openContactType, os = 1;
        String avatar, name, nationFlag, nation, city, bornTime, profession, intro, audioIntro, imUserMark, phone,
                videoUrl, constellation;
        double longitude, latitude;
        transient List<String> photos = new ArrayList<>();
        /** Linked sign-in accounts, "<loginType>:<thirdAccount>". */
        transient List<String> accounts = new ArrayList<>();
        transient int isVip, isNewOne = 1;
        /** Dollars recharged in total. */
        transient double recharged;
        /** The customer-service account, kept out of every list. */
        transient boolean service;
        transient String sourceType, userSign;
        /** The photo of the last face verification. */
        transient String realPhoto;
    }

    static class Video {
        long id;
        int userId, likeNum;
        String videoCover, videoUrl, videoContent, fileId;
        /** Who likes it. */
        transient Set<Integer> likes = new HashSet<>();
    }

    private static final String IM_PREFIX = "LOVECHAT-im-user-sign-";
    private static final DateTimeFormatter BORN = DateTimeFormatter.ofPattern("MM-dd-yyyy");
    static final Map<Integer, Person> ALL = new LinkedHashMap<>();
    static final List<Video> VIDEOS = new ArrayList<>();
    /** Phone -> {code, expiry millis}. */
    private static final Map<String, long[]> CODES = new HashMap<>();

    static {
        for (JsonElement e : SEED.getAsJsonArray("users")) {
            Person u = SEED_GSON.fromJson(e, Person.class);
            u.imUserMark = IM_PREFIX + u.id;
            u.isNewOne = 0;
            born(u, u.bornTime);
            ALL.put(u.id, u);
        }
        SEED.getAsJsonArray("videos").forEach(e -> VIDEOS.add(SEED_GSON.fromJson(e, Video.class)));
    }

    static void routes(Map<String, Handler> api) {
        api.put("users/sendPhoneCode", Users::sendPhoneCode);
        api.put("users/login", Users::login);
        api.put("users/verifyPhoneCode", Users::verifyPhoneCode);
        api.put("users/user/getUserInfo", Users::getUserInfo);
        api.put("users/user/updateUserInfo", Users::updateUserInfo);
        api.put("users/user/changeOnlineState", c -> {
            c.me.onlineState = c.i("onlineState", 0);
            return "success";
        });
        api.put("commons/appVersion/getAppVersionData", c -> SEED.get("version"));
        api.put("commons/common/getCommonData", c -> SEED.get("config"));
        api.put("commons/commonLanguage/getTipData", c -> obj("bothCost",
                String.format(SEED.getAsJsonObject("rules").get("minimumChargeTip").getAsString(), rule("minimum_charge"))));
        api.put("commons/avatar/getAvatarList", c -> c.page(strings(SEED.getAsJsonObject("avatars").getAsJsonArray(c.i("gender", 0) == 1 ? "1" : "0"))));
        api.put("commons/city/getCntyList", c -> cities(c).stream().map(city -> city.get("cnty").getAsString()).distinct().collect(Collectors.toList()));
        api.put("commons/city/getCityList", c -> c.page(cities(c)));
        api.put("commons/banner/getBannerList", c -> {
            List<JsonElement> out = new ArrayList<>();
            SEED.getAsJsonArray("banners").forEach(b -> {
                if (b.getAsJsonObject().get("bannerType").getAsInt() == c.i("bannerType", 0)) {
                    out.add(b);
                }
            });
            return c.page(out);
        });
        api.put("commons/systemMessageInfo/getMessageList", c -> c.page(strings(SEED.getAsJsonArray("topics"))));
        api.put("users/video/getVideoList", Users::getVideoList);
        api.put("users/video/getVideoSignature", c -> "upload-" + c.me.id + "-" + BackendServer.rand());
        api.put("users/video/uploadVideo", c -> {
            Video v = new Video();
            v.id = VIDEOS.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
            v.userId = c.me.id;
            v.fileId = c.s("fileId");
            v.videoUrl = c.s("videoUrl");
            if (v.fileId == null || v.videoUrl == null) {
                throw fail("The video was not uploaded");
            }
            v.videoCover = c.s("coverImage");
            v.videoContent = c.s("videoContent");
            VIDEOS.add(v);
            return "success";
        });
        api.put("users/video/likeVideo", c -> {
            Video v = VIDEOS.stream().filter(x -> x.id == c.l("videoId", 0)).findFirst().orElseThrow(() -> fail("Video not found"));
            if (c.i("type", 0) == 0 ? v.likes.add(c.me.id) : v.likes.remove(c.me.id)) {
                v.likeNum += c.i("type", 0) == 0 ? 1 : -1;
            }
            return "success";
        });
        api.put("users/user/verifyRealPerson", c -> {
            if (c.s("photo") == null) {
                throw fail("Please take a photo of your face");
            }
            c.me.realPhoto = c.s("photo");
            return "success";
        });
        api.put("users/video/deleteVideo", c -> {
            if (!VIDEOS.removeIf(v -> v.userId == c.me.id && v.id == c.l("videoId", 0))) {
                throw fail("Video not found");
            }
            return "success";
        });
    }

    private static Object sendPhoneCode(Call c) {
        String phone = c.s("phone");
        if (phone == null || !phone.matches("\\+?\\d{6,16}")) {
            throw fail("Please enter a valid phone number");
        }
        long code = 100000 + RANDOM.nextInt(900000);
        CODES.put(phone, new long[]{code, System.currentTimeMillis() + rule("codeMinutes") * 60_000L});
        // The code is not sent by SMS: it is printed to the server's console, and code(phone) can
        // read it back.
        System.out.println("[backend] verification code for " + phone + ": " + code);
        return "success";
    }

    static String code(String phone) {
        return CODES.containsKey(phone) ? String.valueOf(CODES.get(phone)[0]) : null;
    }

    /** loginType 5 phone and code, 4 Google, 2 Facebook (the account's token is trusted, not verified). */
    private static Object login(Call c) {
        int type = c.i("loginType", 0);
        Person u;
        if (type == 5) {
            String phone = c.s("phone");
            long[] code = phone == null ? null : CODES.get(phone);
            if (code == null || code[1] < System.currentTimeMillis() || !String.valueOf(code[0]).equals(c.s("phoneVerifyCode"))) {
                throw fail("The verification code is wrong or has expired");
            }
            CODES.remove(phone);
            u = find(x -> phone.equals(x.phone));
            if (u == null) {
                u = create(c);
                u.phone = phone;
            }
        } else if (type == 2 || type == 4) {
            String account = type + ":" + c.s("thirdAccount");
            if (c.s("thirdAccount") == null || c.s("identityToken") == null) {
                throw fail("Sign-in failed, please try again");
            }
            u = find(x -> x.accounts.contains(account));
            if (u == null) {
                u = create(c);
                u.accounts.add(account);
            }
        } else {
            throw fail("Unsupported sign-in type");
        }
        c.session = BackendServer.rand();
        BackendServer.SESSIONS.put(c.session, u.id);
        u.onlineState = 1;
        return obj("firstLogin", done(u) ? 1 : 0, "name", u.name, "avatar", u.avatar, "imUserMark", u.imUserMark,
                "userSign", sign(u), "userRole", u.userRole);
    }

    /** Phone verification of the signed-in user: the code sent to the phone binds it to them. */
    private static Object verifyPhoneCode(Call c) {
        String phone = c.s("phone");
        long[] code = phone == null ? null : CODES.get(phone);
        if (code == null || code[1] < System.currentTimeMillis() || !String.valueOf(code[0]).equals(c.s("verificationCode"))) {
            throw fail("The verification code is wrong or has expired");
        }
        if (find(x -> x != c.me && phone.equals(x.phone)) != null) {
            throw fail("This phone number is already in use");
        }
        CODES.remove(phone);
        c.me.phone = phone;
        return "success";
    }

    private static Person create(Call c) {
        Person u = new Person();
        u.id = ALL.keySet().stream().mapToInt(Integer::intValue).max().orElse(100000) + 1;
        u.imUserMark = IM_PREFIX + u.id;
        u.gender = c.i("gender", 0);
        u.avatar = c.s("avatar");
        u.createType = c.i("createType", 0);
        u.sourceType = c.s("sourceType");
        u.videoPrice = rule("VIDEO_PRICE");
        u.audioPrice = rule("audioPrice");
        ALL.put(u.id, u);
        im(u, c.base);
        if (rule("NEW_USER_COINS") > 0) {
            Wallet.ledger(u, Wallet.OTHER, rule("NEW_USER_COINS"), null);
        }
        return u;
    }

    /** The sign-up profile is filled: until then login reports firstLogin 0. */
    static boolean done(Person u) {
        return u.name != null && u.avatar != null && u.bornTime != null;
    }

    private static Object getUserInfo(Call c) {
        if (c.i("queryType", 0) == 0) {
            if (done(c.me)) {
                Wallet.dailyCoins(c.me);
            }
            return detail(c.me, c.me);
        }
        String mark = c.s("imUserMark");
        Person u = mark == null ? c.user("otherUserId") : find(x -> mark.equals(x.imUserMark));
        if (u == null) {
            throw fail("User not found");
        }
        if (u != c.me) {
            Discovery.visit(c.me, u);
        }
        return detail(u, c.me);
    }

    private static Object updateUserInfo(Call c) {
        Person u = c.me;
        String phone = c.s("phone");
        if (phone != null && find(x -> x != u && phone.equals(x.phone)) != null) {
            throw fail("This phone number is already in use");
        }
        int gender = c.i("gender", u.gender), emotional = c.i("emotional", u.emotional), relationship = c.i("relationship", u.relationship);
        if (gender < 0 || gender > 1 || emotional < 0 || emotional > 3 || relationship < 0 || relationship > 2) {
            throw fail("Invalid profile value");
        }
        if (c.s("bornTime") != null) {
            born(u, c.s("bornTime"));
        }
        u.gender = gender;
        u.emotional = emotional;
        u.relationship = relationship;
        u.phone = phone == null ? u.phone : phone;
        u.avatar = or(c.s("avatar"), u.avatar);
        u.name = or(c.s("name"), u.name);
        u.audioIntro = or(c.s("audioIntro"), u.audioIntro);
        u.audioIntroSec = c.i("audioIntroSec", u.audioIntroSec);
        u.height = c.i("height", u.height);
        u.age = c.i("age", u.age);
        u.profession = or(c.s("profession"), u.profession);
        u.intro = or(c.s("intro"), u.intro);
        u.nation = or(c.s("nation"), u.nation);
        u.city = or(c.s("city"), u.city);
        u.latitude = c.d("latitude", u.latitude);
        u.longitude = c.d("longitude", u.longitude);
        if (c.p.has("photos")) {
            u.photos = c.list("photos");
        }
        im(u, c.base);
        return "success";
    }

    /** Registers u's nickname and avatar with the IM service, which shows them on u's messages and conversation. */
    static void im(Person u, String base) {
        V2TIMService.setProfile(u.imUserMark, u.name, u.avatar == null ? null : u.avatar.replace(BackendServer.CDN, base));
    }

    /** Sets bornTime ("MM-dd-yyyy") and the age and star sign that follow from it. */
    private static void born(Person u, String bornTime) {
        LocalDate date;
        try {
            date = LocalDate.parse(bornTime, BORN);
        } catch (DateTimeParseException e) {
            throw fail("Invalid birthday");
        }
        if (date.isAfter(LocalDate.now())) {
            throw fail("Invalid birthday");
        }
        String[] signs = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
                "Libra", "Scorpio", "Sagittarius", "Capricorn"};
        int[] firstDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 22, 22};
        int m = date.getMonthValue();
        u.bornTime = bornTime;
        u.age = Period.between(date, LocalDate.now()).getYears();
        u.constellation = signs[date.getDayOfMonth() < firstDay[m - 1] ? m - 1 : m];
    }

    /** queryType 0 my videos, 1 those of toUserId; 2 recommended, 3 nearby (nearest first), 4 new (newest first): the others'. */
    private static Object getVideoList(Call c) {
        int type = c.i("queryType", 0);
        Stream<Video> videos = VIDEOS.stream();
        if (type == 0 || type == 1) {
            int ownerId = type == 0 ? c.me.id : c.user("toUserId").id;
            videos = videos.filter(v -> v.userId == ownerId);
        } else {
            videos = videos.filter(v -> v.userId != c.me.id && !Discovery.blocked(c.me, ALL.get(v.userId)));
            if (type == 3) {
                videos = videos.filter(v -> ALL.get(v.userId).latitude != 0 || ALL.get(v.userId).longitude != 0)
                        .sorted(Comparator.comparingDouble(v -> distance(ALL.get(v.userId), c.me)));
            } else if (type == 4) {
                videos = videos.sorted(Comparator.comparingLong((Video v) -> v.id).reversed());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Video v : c.page(videos.collect(Collectors.toList()))) {
            Person u = ALL.get(v.userId);
            JsonObject o = GSON.toJsonTree(v).getAsJsonObject(), owner = GSON.toJsonTree(u).getAsJsonObject();
            for (String key : new String[]{"avatar", "name", "city", "nation", "nationFlag", "gender", "imUserMark", "videoPrice", "onlineState"}) {
                o.add(key, owner.get(key));
            }
            o.addProperty("auditState", 1);
            o.addProperty("isLike", v.likes.contains(c.me.id) ? 1 : 0);
            o.addProperty("sayHi", Discovery.greeted(c.me, u) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** The UserBaseInfoVo of u as the viewer sees it. */
    static JsonObject base(Person u, Person viewer) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        if (viewer != u) {
            o.remove("phone");
            o.remove("coins");
        }
        o.addProperty("distance", distance(u, viewer));
        o.addProperty("sayHi", Discovery.greeted(viewer, u) ? 1 : 0);
        o.addProperty("isSendSayHi", Discovery.greeted(u, viewer) ? 1 : 0);
        o.addProperty("isCollected", Discovery.follows(viewer, u) ? 1 : 0);
        return o;
    }

    /** The UserDetailsBean of u as the viewer sees it. */
    static JsonObject detail(Person u, Person viewer) {
        List<String> covers = VIDEOS.stream().filter(v -> v.userId == u.id).map(v -> v.videoCover).collect(Collectors.toList());
        return obj("userBaseInfoVo", base(u, viewer),
                "userExtraInfo", obj("isNewOne", u.isNewOne, "isVip", u.isVip, "vipMark", "", "firstLogin", done(u) ? 1 : 0),
                "meInfo", obj("album", u.photos.size(), "moment", Moments.count(u), "video", covers.size(), "task", 0),
                "meProfile", obj("photos", u.photos, "moments", Moments.images(u), "videos", covers),
                "photos", u.photos, "userSign", viewer == u ? sign(u) : null);
    }

    static List<JsonObject> details(Call c, List<Person> list) {
        return c.page(list).stream().map(u -> detail(u, c.me)).collect(Collectors.toList());
    }

    /** Metres between two users, 0 when either has no location. */
    static double distance(Person a, Person b) {
        return b == null ? 0 : metres(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    static double metres(double aLat, double aLon, double bLat, double bLon) {
        if (aLat == 0 && aLon == 0 || bLat == 0 && bLon == 0) {
            return 0;
        }
        double h = Math.pow(Math.sin(Math.toRadians(bLat - aLat) / 2), 2) + Math.cos(Math.toRadians(aLat))
                * Math.cos(Math.toRadians(bLat)) * Math.pow(Math.sin(Math.toRadians(bLon - aLon) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    static Person find(Predicate<Person> test) {
        return ALL.values().stream().filter(test).findFirst().orElse(null);
    }

    /** The IM UserSig: the IM service only needs one the server made. */
    private static String sign(Person u) {
        // A real Tencent IM UserSig is signed with the app's secret key and expires; here it is a
        // random string, made on first use and then kept for the user.
        if (u.userSign == null) {
            u.userSign = BackendServer.rand();
        }
        return u.userSign;
    }

    private static List<JsonObject> cities(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("cities")) {
            if (c.s("cnty") == null || e.getAsJsonObject().get("cnty").getAsString().equalsIgnoreCase(c.s("cnty"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static String or(String value, String old) {
        return value == null ? old : value;
    }
}
