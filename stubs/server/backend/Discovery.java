// Part of the stand-in for the app's REST backend: discovery (home lists, nearby, visitors, search,
// random matching, the fake "MJ" video caller) and the social graph (say hi, follow, block, report).
package backend;

import static backend.BackendServer.RANDOM;
import static backend.BackendServer.SEED;
import static backend.BackendServer.fail;
import static backend.BackendServer.obj;
import static backend.BackendServer.rule;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.Users.Person;

final class Discovery {
    /** user id -> the ids they follow, block, greeted; and who visited them. Newest first. */
    private static final Map<Integer, List<Integer>> FOLLOWS = new HashMap<>(), BLOCKS = new HashMap<>(),
            GREETS = new HashMap<>(), VISITORS = new HashMap<>();
    /** "<user id>:<match type>" -> the users matched with them, newest first. */
    private static final Map<String, List<Integer>> MATCHES = new HashMap<>();
    private static final List<JsonObject> REPORTS = new ArrayList<>();
    /** "<user id>:<type>" -> how many recommended hosts they were shown. */
    private static final Map<String, Integer> SHOWN = new HashMap<>();
    private static final Comparator<Person> ONLINE_FIRST = Comparator.comparingInt(u -> u.onlineState == 1 ? 0 : 1);

    static void routes(Map<String, Handler> api) {
        api.put("users/userList/getUserList", Discovery::getUserList);
        api.put("users/userList/getRecommendAnchorList", Discovery::recommend);
        api.put("users/userList/getUserListForAnchor", c -> Users.details(c, people(c.me, u -> u.userRole == 0,
                c.i("type", 0) == 1 ? Comparator.comparingInt((Person u) -> -u.id) : ONLINE_FIRST)));
        api.put("users/user/searchUserInfo", Discovery::search);
        api.put("users/match/doMatch", Discovery::match);
        api.put("users/match/doVideoMatch", Discovery::match);
        api.put("users/user/getFakeGirl", c -> {
            List<Person> robots = Users.ALL.values().stream().filter(u -> u.userRole == 3 && u.videoUrl != null
                    && !blocked(c.me, u)).collect(Collectors.toList());
            return c.me.userRole == 1 || c.me.isNewOne == 0 || robots.isEmpty() ? null
                    : Users.detail(robots.get(RANDOM.nextInt(robots.size())), c.me);
        });
        api.put("users/user/updateContactType", c -> {
            int type = c.i("type", 0);
            if (c.me.userRole != 1 || type < -1 || type > 2) {
                return false;
            }
            c.me.openContactType = type;
            return true;
        });
        api.put("users/user/sayHi", Discovery::sayHi);
        api.put("users/user/collectionAnchor", c -> {
            Person u = c.user("toUserId");
            if (u == c.me) {
                return false;
            }
            edit(FOLLOWS, c.me, u, c.i("blackType", 0) == 0);
            return true;
        });
        api.put("users/userList/getUserCollectionList", c -> Users.details(c, ids(c.me, of(FOLLOWS, c.me))));
        api.put("users/blackList/submitBlack", c -> {
            Person u = c.user("toUserId");
            if (u == c.me) {
                throw fail("You can't block yourself");
            }
            edit(BLOCKS, c.me, u, c.i("blackType", 0) == 0);
            edit(FOLLOWS, c.me, u, false);
            return "success";
        });
        api.put("users/blackList/getBlackList", c -> c.page(of(BLOCKS, c.me)).stream().map(Users.ALL::get)
                .map(u -> obj("userId", u.id, "imUserMark", u.imUserMark, "avatar", u.avatar, "name", u.name,
                        "gender", u.gender, "age", u.age, "nation", u.nation)).collect(Collectors.toList()));
        api.put("commons/reportType/getReportTypeList", c -> {
            List<JsonElement> reasons = new ArrayList<>();
            SEED.getAsJsonArray("reportReasons").forEach(reasons::add);
            return c.page(reasons);
        });
        api.put("commons/reportType/submitReport", c -> {
            Person u = c.user("linkUid");
            if (c.s("reason") == null) {
                throw fail("Please choose a reason");
            }
            REPORTS.add(obj("fromUserId", c.me.id, "linkUid", u.id, "reason", c.s("reason"), "time", System.currentTimeMillis()));
            return "success";
        });
        api.put("users/user/sendMsgToRecommendAnchor", c -> {
            for (String id : c.list("anchorIds")) {
                Person u = Users.ALL.get(Integer.valueOf(id));
                if (u != null && u.userRole == 1 && !blocked(c.me, u)) {
                    edit(GREETS, c.me, u, true);
                }
            }
            return true;
        });
    }

    /** type 0 suggested, 1 nearby, 2 match history (matchType 1 video / 2 voice), 3 my visitors, 4 cards not greeted yet. */
    private static Object getUserList(Call c) {
        Person me = c.me;
        switch (c.i("type", 0)) {
            case 1:
                return Users.details(c, people(me, u -> Users.distance(u, me) > 0,
                        Comparator.comparingDouble(u -> Users.distance(u, me))));
            case 2:
                return Users.details(c, ids(me, MATCHES.getOrDefault(me.id + ":" + c.i("matchType", 1), new ArrayList<>())));
            case 3:
                return Users.details(c, ids(me, of(VISITORS, me)));
            case 4:
                return Users.details(c, people(me, u -> !greeted(me, u), ONLINE_FIRST));
            default:
                return Users.details(c, people(me, u -> true, ONLINE_FIRST));
        }
    }

    /** Hosts, online first; each new first page (the home "change" button) starts after the last batch. */
    private static Object recommend(Call c) {
        List<Person> list = people(c.me, u -> u.userRole == 1 && (c.i("type", 0) == 0 || allows(u, c.i("type", 0) - 1)), ONLINE_FIRST);
        if (c.i("page", 1) == 1 && !list.isEmpty()) {
            int shown = SHOWN.merge(c.me.id + ":" + c.i("type", 0), c.i("rows", 0), Integer::sum) - c.i("rows", 0);
            Collections.rotate(list, -(shown % list.size()));
        }
        return Users.details(c, list);
    }

    /** By name or id, or by a filter; a filter on location, height, emotional or relationship costs coins. */
    private static Object search(Call c) {
        String text = c.s("searchContent");
        if (c.s("location") != null || c.s("heightMin") != null || c.s("emotional") != null || c.s("relationship") != null) {
            if (c.me.userRole != 1) {
                Wallet.pay(c.me, rule("filterPrice"), Wallet.OTHER, null);
            }
        }
        return Users.details(c, people(c.me, u -> (text == null || u.name.toLowerCase().contains(text.toLowerCase())
                || text.equals(String.valueOf(u.id)))
                && u.age >= c.i("ageMin", 0) && u.age <= c.i("ageMax", 200) && u.gender == c.i("gender", u.gender)
                && (c.s("location") == null || c.s("location").equalsIgnoreCase(u.city))
                && u.height >= c.i("heightMin", 0) && u.emotional == c.i("emotional", u.emotional)
                && u.relationship == c.i("relationship", u.relationship), ONLINE_FIRST));
    }

    /** type 1 video / 2 voice: an online host (a user, for hosts) who takes such calls, or null for none yet. */
    private static Object match(Call c) {
        Person me = c.me;
        int callType = c.i("type", 1) - 1;
        if (me.userRole != 1 && Wallet.daily(me).freeCallTimes == 0 && me.coins < rule("MATCH_PRICE")) {
            throw new Fail(503, "Not enough coins");
        }
        List<Person> pool = people(me, u -> u.onlineState == 1 && u.userRole == (me.userRole == 1 ? 0 : 1)
                && allows(u, callType), ONLINE_FIRST);
        if (pool.isEmpty()) {
            return null;
        }
        Person u = pool.get(RANDOM.nextInt(pool.size()));
        push(MATCHES.computeIfAbsent(me.id + ":" + (callType + 1), k -> new ArrayList<>()), u.id);
        push(MATCHES.computeIfAbsent(u.id + ":" + (callType + 1), k -> new ArrayList<>()), me.id);
        return Users.detail(u, me);
    }

    /** Free greetings of the day first, then coins. Hosts greet for free. */
    private static Object sayHi(Call c) {
        Person u = c.user("receiveUserId");
        if (u == c.me || blocked(c.me, u)) {
            throw fail("You can't say hi to this user");
        }
        if (!greeted(c.me, u) && c.me.userRole != 1) {
            Wallet.Daily daily = Wallet.daily(c.me);
            if (daily.freeSayHiTimes > 0) {
                daily.freeSayHiTimes--;
            } else {
                Wallet.pay(c.me, rule("sayHiPrice"), 20, u);
            }
        }
        edit(GREETS, c.me, u, true);
        return "success";
    }

    /** The users that me may see in lists: signed up, not blocked either way, no service or robot account. */
    private static List<Person> people(Person me, Predicate<Person> test, Comparator<Person> order) {
        return Users.ALL.values().stream().filter(u -> u != me && Users.done(u) && !u.service && u.userRole != 3
                && !blocked(me, u) && test.test(u)).sorted(order).collect(Collectors.toList());
    }

    private static List<Person> ids(Person me, List<Integer> ids) {
        return ids.stream().map(Users.ALL::get).filter(Objects::nonNull).filter(u -> !blocked(me, u)).collect(Collectors.toList());
    }

    /** callType 0 video / 1 voice against openContactType -1 none, 0 both, 1 video, 2 voice. */
    static boolean allows(Person u, int callType) {
        return u.openContactType == 0 || u.openContactType == callType + 1;
    }

    static boolean greeted(Person from, Person to) {
        return from != null && of(GREETS, from).contains(to.id);
    }

    static boolean follows(Person from, Person to) {
        return from != null && of(FOLLOWS, from).contains(to.id);
    }

    static boolean blocked(Person a, Person b) {
        return of(BLOCKS, a).contains(b.id) || of(BLOCKS, b).contains(a.id);
    }

    static void visit(Person viewer, Person u) {
        push(of(VISITORS, u), viewer.id);
    }

    private static List<Integer> of(Map<Integer, List<Integer>> table, Person u) {
        return table.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private static void edit(Map<Integer, List<Integer>> table, Person from, Person to, boolean add) {
        of(table, from).remove((Integer) to.id);
        if (add) {
            of(table, from).add(0, to.id);
        }
    }

    private static void push(List<Integer> list, int id) {
        list.remove((Integer) id);
        list.add(0, id);
    }
}
