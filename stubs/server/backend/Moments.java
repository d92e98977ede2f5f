// Part of the stand-in for the app's REST backend: moments (posts with text, photos or audio),
// their views, likes and comments, the count of comments the owner hasn't seen yet and the list of
// others' comments on the owner's moments (the moment notifications).
package backend;

import static backend.BackendServer.SEED;
import static backend.BackendServer.SEED_GSON;
import static backend.BackendServer.fail;
import static backend.BackendServer.obj;
import static backend.BackendServer.time;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import backend.BackendServer.Call;
import backend.BackendServer.Handler;
import backend.Users.Person;

/**
 * Moments, with their likes, comments and view counts, are held only in an in-memory list filled
 * from the seed data when the class loads, so anything posted or changed is lost when the server
 * stops, whereas a real backend would store it.
 */
final class Moments {
    static class Moment {
        long id, time;
        int userId, audioTime, views;
        String content, audio, city, nation;
        double latitude, longitude;
        List<String> imageArr = new ArrayList<>();
        Set<Integer> likes = new HashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        long id, time;
        int userId;
        String comment;
        /** Not yet seen by the moment's owner. */
        boolean unread;
    }

    /** Newest first. */
    private static final List<Moment> MOMENTS = new ArrayList<>();
    private static long sLastId;

    static {
        SEED.getAsJsonArray("moments").forEach(e -> {
            Moment m = SEED_GSON.fromJson(e, Moment.class);
            // Seeded moments get invented times, counted back from when the class loads at one
            // hour per id: the moment with id 3 shows as posted three hours earlier.
            m.time = System.currentTimeMillis() - m.id * 3_600_000;
            MOMENTS.add(m);
            sLastId = Math.max(sLastId, m.id);
        });
    }

    static void routes(Map<String, Handler> api) {
        api.put("users/moment/getMomentList", Moments::getMomentList);
        api.put("users/moment/postMoment", Moments::postMoment);
        api.put("users/moment/likeMoment", c -> {
            Moment m = find(c);
            if (c.i("type", 0) == 0) {
                m.likes.add(c.me.id);
            } else {
                m.likes.remove(c.me.id);
            }
            return "success";
        });
        api.put("users/moment/deleteMoment", c -> {
            if (find(c).userId != c.me.id) {
                throw fail("You can only delete your own moments");
            }
            MOMENTS.remove(find(c));
            return "success";
        });
        api.put("users/moment/commentMoment", c -> {
            Moment m = find(c);
            if (c.s("comment") == null) {
                return false;
            }
            Comment comment = new Comment();
            comment.id = ++sLastId;
            comment.time = System.currentTimeMillis();
            comment.userId = c.me.id;
            comment.comment = c.s("comment");
            comment.unread = m.userId != c.me.id;
            m.comments.add(0, comment);
            return true;
        });
        api.put("users/moment/getMomentCommentList", c -> {
            Moment m = find(c);
            return c.page(m.comments).stream().map(comment -> view(m, comment)).collect(Collectors.toList());
        });
        api.put("users/moment/commentCount", c -> {
            List<JsonObject> unread = MOMENTS.stream().filter(m -> m.userId == c.me.id)
                    .flatMap(m -> m.comments.stream().filter(comment -> comment.unread).map(comment -> view(m, comment)))
                    .collect(Collectors.toList());
            return obj("commentCount", unread.size(), "momentCommentVos", unread);
        });
        api.put("users/moment/getMomentNotificationList", c -> {
            Map<Comment, Moment> on = new HashMap<>();
            MOMENTS.stream().filter(m -> m.userId == c.me.id).forEach(m -> m.comments.stream()
                    .filter(comment -> comment.userId != c.me.id).forEach(comment -> on.put(comment, m)));
            List<Comment> others = new ArrayList<>(on.keySet());
            others.sort(Comparator.comparingLong((Comment comment) -> comment.time).reversed());
            return c.page(others).stream().map(comment -> obj("momentInfoVos", obj("id", on.get(comment).id,
                    "content", on.get(comment).content, "imageArr", on.get(comment).imageArr,
                    "creatTimeStr", new SimpleDateFormat("MM-dd HH:mm").format(new Date(comment.time))),
                    "userBaseInfoVo", Users.base(Users.ALL.get(comment.userId), c.me))).collect(Collectors.toList());
        });
    }

    /** type 0 all, 1 nearby, 2 own (which marks their comments seen), 3 another user's (otherUserId), 4 of the users followed. */
    private static Object getMomentList(Call c) {
        Person me = c.me;
        int type = c.i("type", 0);
        int owner = type == 2 ? me.id : c.i("otherUserId", 0);
        Stream<Moment> moments = MOMENTS.stream().filter(m -> Users.ALL.containsKey(m.userId)
                && !Discovery.blocked(me, Users.ALL.get(m.userId)));
        if (type == 1) {
            double lat = c.d("latitude", me.latitude), lon = c.d("longitude", me.longitude);
            moments = moments.filter(m -> m.latitude != 0 || m.longitude != 0)
                    .sorted(Comparator.comparingDouble(m -> Users.metres(m.latitude, m.longitude, lat, lon)));
        } else if (type == 2 || type == 3) {
            moments = moments.filter(m -> m.userId == owner);
        } else if (type == 4) {
            moments = moments.filter(m -> Discovery.follows(me, Users.ALL.get(m.userId)));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Moment m : c.page(moments.collect(Collectors.toList()))) {
            if (type == 2) {
                m.comments.forEach(comment -> comment.unread = false);
            } else if (m.userId != me.id) {
                m.views++;
            }
            out.add(obj("momentInfoVos", obj("id", m.id, "content", m.content, "imageArr", m.imageArr, "audio", m.audio,
                    "audioTime", m.audioTime, "commentTimes", m.comments.size(), "countLike", m.likes.size(),
                    "countView", m.views, "isLike", m.likes.contains(me.id) ? 1 : 0, "creatTime", time(m.time),
                    "creatTimeStr", new SimpleDateFormat("MM-dd HH:mm").format(new Date(m.time)), "city", m.city,
                    "nation", m.nation, "latitude", m.latitude, "longitude", m.longitude),
                    "userBaseInfoVo", Users.base(Users.ALL.get(m.userId), me),
                    "momentCommentVos", m.comments.stream().map(comment -> view(m, comment)).collect(Collectors.toList())));
        }
        return out;
    }

    private static Object postMoment(Call c) {
        Moment m = new Moment();
        m.content = c.s("content");
        m.audio = c.s("audio");
        m.imageArr = c.list("imageArr");
        if (m.content == null && m.audio == null && m.imageArr.isEmpty()) {
            throw fail("Write something or add a photo");
        }
        m.id = ++sLastId;
        m.time = System.currentTimeMillis();
        m.userId = c.me.id;
        m.audioTime = c.i("audioTime", 0);
        m.city = c.s("city");
        m.nation = c.s("nation");
        m.latitude = c.d("latitude", 0);
        m.longitude = c.d("longitude", 0);
        MOMENTS.add(0, m);
        return "success";
    }

    private static Moment find(Call c) {
        long id = c.l("momentId", 0);
        return MOMENTS.stream().filter(m -> m.id == id).findFirst().orElseThrow(() -> fail("This moment was deleted"));
    }

    private static JsonObject view(Moment m, Comment comment) {
        Person u = Users.ALL.get(comment.userId);
        return obj("id", comment.id, "comment", comment.comment, "userAvatar", u.avatar, "userName", u.name,
                "userId", u.id, "momentUserId", m.userId, "momentId", m.id, "createTime", time(comment.time));
    }

    static int count(Person u) {
        return (int) MOMENTS.stream().filter(m -> m.userId == u.id).count();
    }

    /** The photos of u's moments. */
    static List<String> images(Person u) {
        return MOMENTS.stream().filter(m -> m.userId == u.id).flatMap(m -> m.imageArr.stream()).collect(Collectors.toList());
    }
}
