// Part of the stand-in for the app's REST backend: coins and their ledger, daily rights, gifts, the
// coin store, purchases (Google Play and the PayerMax checkout page), withdrawals and task rewards. The payment
// providers can't be reached, so a purchase or checkout answers unpaid unless a test sets it to paid.
package backend;

import static backend.BackendServer.GSON;
import static backend.BackendServer.SEED;
import static backend.BackendServer.fail;
import static backend.BackendServer.obj;
import static backend.BackendServer.rule;
import static backend.BackendServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.Users.Person;

final class Wallet {
    /** A ledger useWay the app titles "other" (search filter, withdrawal, sign-up coins). */
    static final int OTHER = 99;

    /** A user's rights of one day, in the shape of the app's DailyGiftBean. */
    static class Daily {
        int freeCallTimes, freeSayHiTimes, dailyCoins, isReceive;
        transient String day;
        transient boolean opened, credited;
    }

    private static final Map<Integer, Daily> DAILY = new HashMap<>();
    /** user id -> ledger records and withdrawals, newest first. */
    private static final Map<Integer, List<JsonObject>> RECORDS = new HashMap<>(), WITHDRAWS = new HashMap<>();
    /** PayerMax order id -> {userId, product, paid}. */
    private static final Map<String, JsonObject> ORDERS = new HashMap<>();
    /** Purchase tokens already credited. */
    private static final Set<String> PURCHASES = new HashSet<>();
    /** Task rewards paid (see award). */
    private static final Set<String> AWARDS = new HashSet<>();
    private static int sLastId;

    static void routes(Map<String, Handler> api) {
        api.put("users/user/getDailyRightsInfo", c -> {
            Daily d = daily(c.me);
            JsonElement out = GSON.toJsonTree(d);
            d.isReceive = 1;
            dailyCoins(c.me);
            return out;
        });
        api.put("users/user/openIndex", c -> {
            boolean first = !daily(c.me).opened;
            daily(c.me).opened = true;
            return first;
        });
        api.put("users/user/walletRecord", c -> c.page(of(RECORDS, c.me)));
        api.put("commons/gift/getGiftList", c -> obj("gift1", gifts(8), "gift2", gifts(1)));
        api.put("users/user/sendGift", Wallet::sendGift);
        api.put("commons/charge/getChargePageInfoV3", c -> obj("isNewOne", c.me.isNewOne, "chargePageListVo",
                obj("normalList", store().get("normalList"),
                        "newcomerList", c.me.isNewOne == 1 ? store().get("newcomerList") : new JsonArray())));
        api.put("users/pay/googlePay", Wallet::googlePay);
        api.put("users/pay/payerMaxPay", c -> {
            JsonObject product = product(c.s("chargeId"));
            String order = "PM" + (++sLastId) + BackendServer.rand().substring(0, 8);
            ORDERS.put(order, obj("userId", c.me.id, "product", product, "paid", false));
            return obj("requestUrl", c.base + "pay/checkout?order=" + order, "token", order, "merchantOrderId", order,
                    "merchantId", "local", "notifyUrl", c.base + "pay/checkout", "price", product.get("dollar").getAsString());
        });
        api.put("users/withdraw/submitWithdraw", Wallet::submitWithdraw);
        api.put("users/withdraw/getWithdrawRecord", c -> c.page(of(WITHDRAWS, c.me)));
        api.put("users/user/getTaskInfo", c -> {
            JsonArray all = new JsonArray();
            all.addAll(tasks(c.me, "newUserTask"));
            all.addAll(tasks(c.me, "dailyTask"));
            int done = 0;
            for (JsonElement t : all) {
                done += t.getAsJsonObject().get("isComplete").getAsInt();
            }
            return obj("userId", c.me.id, "completeNum", done, "needCompleteNum", all.size() - done, "totalNum", all.size(),
                    "newUserTask", tasks(c.me, "newUserTask"), "dailyTask", tasks(c.me, "dailyTask"));
        });
        api.put("users/user/receiveTaskAward", c -> {
            for (String list : new String[]{"newUserTask", "dailyTask"}) {
                for (JsonElement e : tasks(c.me, list)) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("id").getAsString().equals(c.s("taskId"))) {
                        if (t.get("isComplete").getAsInt() == 0 || !AWARDS.add(award(c.me, t, list))) {
                            throw fail("This reward can't be claimed");
                        }
                        ledger(c.me, OTHER, t.get("taskAward").getAsInt(), null);
                        return "success";
                    }
                }
            }
            throw fail("Task not found");
        });
    }

    /** The tasks of one list of seed.json, with whether u has done each (isComplete) and been paid for it (isAward). */
    private static JsonArray tasks(Person u, String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : SEED.getAsJsonObject("tasks").getAsJsonArray(list)) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String done = t.remove("done").getAsString();
            t.addProperty("isComplete", (done.equals("audioIntro") ? u.audioIntro != null : daily(u).opened) ? 1 : 0);
            t.addProperty("isAward", AWARDS.contains(award(u, t, list)) ? 1 : 0);
            out.add(t);
        }
        return out;
    }

    /** The key of a paid reward: once for a new user's task, once a day for a daily one. */
    private static String award(Person u, JsonObject task, String list) {
        return u.id + ":" + task.get("id").getAsString() + (list.equals("dailyTask") ? ":" + daily(u).day : "");
    }

    /** Today's rights of u: free calls and greetings, and daily coins for men. */
    static Daily daily(Person u) {
        String today = LocalDate.now().toString();
        Daily d = DAILY.get(u.id);
        if (d == null || !d.day.equals(today)) {
            d = new Daily();
            d.day = today;
            d.freeCallTimes = rule("freeCallTimes");
            d.freeSayHiTimes = rule("freeSayHiTimes");
            d.dailyCoins = u.gender == 0 && u.userRole != 1 ? rule("dailyCoins") : 0;
            DAILY.put(u.id, d);
        }
        return d;
    }

    /** Credits today's daily coins once: when the signed-in user first reads their account, else at the rights call. */
    static void dailyCoins(Person u) {
        Daily d = daily(u);
        if (!d.credited && d.dailyCoins > 0) {
            ledger(u, 23, d.dailyCoins, null);
        }
        d.credited = true;
    }

    /** Writes a ledger record of a change of delta coins (useType 0 spent, 1 received) and returns it. */
    static JsonObject record(Person u, int useWay, int delta, Person link) {
        JsonObject r = obj("id", ++sLastId, "userId", u.id, "coins", String.valueOf(Math.abs(delta)),
                "createTime", time(System.currentTimeMillis()), "useType", delta < 0 ? 0 : 1, "useWay", useWay, "isMatchCall", 2);
        if (link != null) {
            r.addProperty("linkUserId", String.valueOf(link.id));
            r.addProperty("linkUserName", link.name);
            r.addProperty("linkUserAvatar", link.avatar);
        }
        of(RECORDS, u).add(0, r);
        return r;
    }

    /** Changes u's coins by delta and records it. */
    static JsonObject ledger(Person u, int useWay, int delta, Person link) {
        u.coins += delta;
        return record(u, useWay, delta, link);
    }

    /** Spends coins, or fails with 503 when they are short. */
    static JsonObject pay(Person u, int coins, int useWay, Person link) {
        if (u.coins < coins) {
            throw new Fail(503, "Not enough coins");
        }
        return ledger(u, useWay, -coins, link);
    }

    private static Object sendGift(Call c) {
        JsonObject gift = null;
        for (JsonElement e : SEED.getAsJsonArray("gifts")) {
            gift = e.getAsJsonObject().get("id").getAsString().equals(c.s("giftId")) ? e.getAsJsonObject() : gift;
        }
        Person u = c.user("toUserId");
        int count = c.i("giftNum", 1);
        if (gift == null || u == c.me || count < 1) {
            throw fail("This gift can't be sent");
        }
        int coins = gift.get("coins").getAsInt() * count;
        for (JsonObject r : new JsonObject[]{pay(c.me, coins, 1, u), ledger(u, 27, coins, c.me)}) {
            r.add("giftId", gift.get("id"));
            r.add("giftName", gift.get("name"));
            r.add("giftImage", gift.get("image"));
            r.addProperty("giftNum", count);
        }
        if (c.i("sendLocation", 0) == 1) {
            Calls.gift(c.s("locationId"), coins);
        }
        return "success";
    }

    /** Credits a Play purchase once per token, when its purchase data names the product and the token. */
    private static Object googlePay(Call c) {
        JsonObject product = product(c.s("chargeId"));
        String token = c.s("token");
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(String.valueOf(c.s("purchaseData"))).getAsJsonObject();
            // The app sends its Purchase object as JSON, which holds the store's record as originalJson.
            purchase = purchase.has("originalJson") ? JsonParser.parseString(purchase.get("originalJson").getAsString()).getAsJsonObject() : purchase;
        } catch (RuntimeException e) {
            throw fail("The purchase could not be verified");
        }
        String productId = purchase.has("productId") ? purchase.get("productId").getAsString()
                : purchase.has("productIds") ? purchase.getAsJsonArray("productIds").get(0).getAsString() : null;
        if (!BackendServer.sPaid || token == null || !c.s("chargeId").equals(productId)
                || purchase.has("purchaseToken") && !token.equals(purchase.get("purchaseToken").getAsString())) {
            throw fail("The purchase could not be verified");
        }
        if (PURCHASES.add(token)) {
            credit(c.me, product);
        }
        return "success";
    }

    /** The PayerMax checkout page: credits its order once and sends the WebView to app://pay?status=1 (0 unpaid, 2 unknown). */
    static String checkout(String orderId) {
        JsonObject order = orderId == null ? null : ORDERS.get(orderId);
        if (order == null) {
            return "app://pay?status=2";
        }
        if (!BackendServer.sPaid) {
            return "app://pay?status=0";
        }
        if (!order.get("paid").getAsBoolean()) {
            order.addProperty("paid", true);
            credit(Users.ALL.get(order.get("userId").getAsInt()), order.getAsJsonObject("product"));
        }
        return "app://pay?status=1";
    }

    private static void credit(Person u, JsonObject product) {
        u.recharged += product.get("dollar").getAsDouble();
        u.isNewOne = 0;
        ledger(u, 0, product.get("coins").getAsInt() + product.get("plusCoins").getAsInt(), null);
    }

    /** Hosts only: at least withdrawMin coins, in steps of withdrawStep, no more than the balance. */
    private static Object submitWithdraw(Call c) {
        Person me = c.me;
        int coins = c.i("coins", 0);
        if (me.userRole != 1) {
            throw fail("Only hosts can withdraw");
        }
        if (c.s("account") == null) {
            throw fail("Please enter your account");
        }
        if (coins < rule("withdrawMin") || coins % rule("withdrawStep") != 0 || coins > me.coins) {
            throw fail("Withdraw at least " + rule("withdrawMin") + " coins, in steps of " + rule("withdrawStep") + ", within your balance");
        }
        ledger(me, OTHER, -coins, null);
        of(WITHDRAWS, me).add(0, obj("id", ++sLastId, "userId", me.id, "realName", "", "account", c.s("account"), "whatsapp", "",
                "withdrawType", c.i("withdrawType", 0), "coins", coins, "dollar", coins / (double) rule("coinsPerDollar"),
                "payTime", "", "payState", 0, "auditTime", "", "auditState", 0, "createTime", time(System.currentTimeMillis())));
        return "success";
    }

    private static JsonObject store() {
        return SEED.getAsJsonObject("charge");
    }

    private static JsonObject product(String chargeId) {
        for (String list : new String[]{"normalList", "newcomerList"}) {
            for (JsonElement e : store().getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("appleGoodsId").getAsString().equals(chargeId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw fail("This product is not on sale");
    }

    private static List<JsonElement> gifts(int tab) {
        List<JsonElement> out = new ArrayList<>();
        SEED.getAsJsonArray("gifts").forEach(g -> {
            if (g.getAsJsonObject().get("num").getAsInt() == tab) {
                out.add(g);
            }
        });
        return out;
    }

    private static List<JsonObject> of(Map<Integer, List<JsonObject>> table, Person u) {
        return table.computeIfAbsent(u.id, k -> new ArrayList<>());
    }
}
