// Part of the stand-in for the app's REST backend: video and voice calls. It hands out room names,
// charges the caller per started minute at the callee's price (or the match price), credits the
// callee when the call ends, and keeps the call history of both sides. The media itself is not here.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.obj;
import static backend.BackendServer.rule;
import static backend.BackendServer.time;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.Users.Person;

final class Calls {
    static class Room {
        String roomName;
        /** callType 0 video / 1 voice; callSource 0 direct / 1 match; matchType -1 for direct calls. */
        int id, caller, receiver, callType, callSource, matchType, price, paid, minutes, hangUpType, hangUpUser, gifts;
        /** A free match call of the day. */
        boolean free;
        long created, started, ended;
    }

    /** The fake "MJ" call plays a video and has no room. */
    private static final String FAKE_ROOM = "MJ";
    private static final Map<String, Room> ROOMS = new LinkedHashMap<>();

    static void routes(Map<String, Handler> api) {
        api.put("calls/call/getRoomName", Calls::getRoomName);
        api.put("calls/call/start", c -> {
            if (FAKE_ROOM.equals(c.s("roomName"))) {
                return "success";
            }
            Room r = room(c);
            if (r.ended > 0) {
                throw fail("The call has ended");
            }
            if (r.started == 0) {
                charge(r);
                r.started = System.currentTimeMillis();
                busy(r, true);
            }
            return "success";
        });
        api.put("calls/call/continue", c -> {
            Room r = room(c);
            if (r.started == 0 || r.ended > 0) {
                throw fail("The call has ended");
            }
            charge(r);
            return obj("roomName", r.roomName, "coins", String.valueOf(Users.ALL.get(r.caller).coins));
        });
        api.put("calls/call/leaveRoom", Calls::leaveRoom);
        api.put("calls/call/callList", Calls::callList);
    }

    private static Object getRoomName(Call c) {
        Person me = c.me, u = c.user("receiveUserId");
        if (u == me || Discovery.blocked(me, u)) {
            throw fail("You can't call this user");
        }
        Room r = new Room();
        r.callSource = c.i("callSource", 0);
        r.callType = r.callSource == 1 ? c.i("matchType", 0) : c.i("callType", 0);
        r.matchType = r.callSource == 1 ? r.callType : -1;
        if (r.callSource == 0 && !Discovery.allows(u, r.callType)) {
            throw fail("This user doesn't take " + (r.callType == 0 ? "video" : "voice") + " calls now");
        }
        if (me.userRole != 1 && u.userRole != 3) {
            if (r.callSource == 1 && Wallet.daily(me).freeCallTimes > 0) {
                Wallet.daily(me).freeCallTimes--;
                r.free = true;
            } else {
                r.price = r.callSource == 1 ? rule("MATCH_PRICE") : r.callType == 0 ? u.videoPrice : u.audioPrice;
                if (r.callSource == 0 && me.recharged < rule("minimum_charge")) {
                    throw new Fail(516, "Calls open once you have recharged $" + rule("minimum_charge") + " in total");
                }
                if (me.coins < r.price) {
                    throw new Fail(503, "Not enough coins");
                }
            }
        }
        r.id = ROOMS.size() + 1;
        r.roomName = "room" + r.id + "_" + BackendServer.rand().substring(0, 8);
        r.caller = me.id;
        r.receiver = u.id;
        r.created = System.currentTimeMillis();
        ROOMS.put(r.roomName, r);
        return obj("roomName", r.roomName);
    }

    /** Ends the call once, whichever side leaves first: settles the minutes used and writes both wallets. */
    private static Object leaveRoom(Call c) {
        if (FAKE_ROOM.equals(c.s("roomName"))) {
            return obj("recordId", 0, "videoDuration", 0, "audioDuration", 0, "freeCallDuration", 0, "gift", "0");
        }
        Room r = room(c);
        Person caller = Users.ALL.get(r.caller), receiver = Users.ALL.get(r.receiver);
        if (r.ended == 0) {
            r.ended = System.currentTimeMillis();
            r.hangUpType = c.i("callHungUpType", 0);
            r.hangUpUser = c.me.id;
            if (r.started > 0) {
                long due = Math.max(1, (r.ended - r.started + 59_999) / 60_000);
                while (r.minutes < due && r.price > 0 && caller.coins >= r.price) {
                    charge(r);
                }
                busy(r, false);
            }
            if (r.paid > 0) {
                int video = r.callType == 0 ? 1 : 0, match = r.callSource == 1 ? 1 : 2;
                Wallet.record(caller, video == 1 ? 2 : 16, -r.paid, receiver).addProperty("isMatchCall", match);
                Wallet.ledger(receiver, video == 1 ? 8 : 26, r.paid, caller).addProperty("isMatchCall", match);
            }
        }
        int seconds = r.started == 0 ? 0 : (int) ((r.ended - r.started) / 1000);
        return obj("recordId", r.id, "videoDuration", r.callType == 0 ? seconds : 0, "audioDuration", r.callType == 1 ? seconds : 0,
                "freeCallDuration", r.free ? seconds : 0, "gift", String.valueOf(r.gifts));
    }

    /** The ended calls of me, newest first; -1 in a filter means any. */
    private static Object callList(Call c) {
        int me = c.me.id, source = c.i("callSource", -1), type = c.i("callType", -1), match = c.i("matchType", -1);
        List<Room> rooms = new ArrayList<>(ROOMS.values());
        Collections.reverse(rooms);
        rooms = rooms.stream().filter(r -> r.ended > 0 && (r.caller == me || r.receiver == me) && (source < 0 || r.callSource == source)
                && (type < 0 || r.callType == type) && (match < 0 || r.matchType == match)).collect(Collectors.toList());
        List<JsonObject> out = new ArrayList<>();
        for (Room r : c.page(rooms)) {
            Person from = Users.ALL.get(r.caller), to = Users.ALL.get(r.receiver);
            out.add(obj("id", r.id, "callType", r.callType, "inOutType", r.caller == me ? 0 : 1, "callSource", r.callSource,
                    "matchType", r.matchType, "callUserId", from.id, "callUserName", from.name, "callUserAvatar", from.avatar,
                    "receiveUserId", to.id, "receiveUserName", to.name, "receiveUserAvatar", to.avatar,
                    "hangUpUser", r.hangUpUser, "hangUpType", r.hangUpType,
                    "callTimeCount", r.started == 0 ? 0 : (r.ended - r.started) / 1000,
                    "startTime", r.started == 0 ? "" : time(r.started), "endTime", time(r.ended), "hangUpTime", time(r.ended),
                    "creatTime", time(r.created).substring(0, 10)));
        }
        return out;
    }

    /** Charges the caller one more minute; 503 when the coins are short. */
    private static void charge(Room r) {
        Person payer = Users.ALL.get(r.caller);
        if (payer.coins < r.price) {
            throw new Fail(503, "Not enough coins");
        }
        payer.coins -= r.price;
        r.paid += r.price;
        r.minutes++;
    }

    /** Both sides show busy (2) while the call runs, online (1) after. */
    private static void busy(Room r, boolean inCall) {
        for (Person u : new Person[]{Users.ALL.get(r.caller), Users.ALL.get(r.receiver)}) {
            if (inCall || u.onlineState == 2) {
                u.onlineState = inCall ? 2 : 1;
            }
        }
    }

    private static Room room(Call c) {
        Room r = ROOMS.get(String.valueOf(c.s("roomName")));
        if (r == null || r.caller != c.me.id && r.receiver != c.me.id) {
            throw fail("Call not found");
        }
        return r;
    }

    /** A gift sent in the call of that room. */
    static void gift(String roomName, int coins) {
        if (roomName != null && ROOMS.containsKey(roomName)) {
            ROOMS.get(roomName).gifts += coins;
        }
    }
}
