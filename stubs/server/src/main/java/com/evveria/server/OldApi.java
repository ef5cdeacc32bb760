package com.evveria.server;

import static com.evveria.server.Store.obj;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evveria.server.BackendServer.Fail;
import com.evveria.server.BackendServer.Handler;
import com.evveria.server.BackendServer.Req;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The older API of the app's first screens (com.evveria.api.*) under v1/: cards (praises, shares,
 * plays, comments), topics and their comments, users (following, notices, the multipart profile
 * form), search and discovery. Users, tokens, follows, topics and comments are the current API's
 * own; cards and the coloured labels (cardLabels: the colours, the hot search keywords and the
 * discovery sections' headings) are kinds of their own.
 */
final class OldApi {
    /** The colour of a label that neither names one nor is in cardLabels. */
    static final String COLOR = "#4A90E2";
    /** A topic's or card's web page (the app's share link). */
    static final String PAGE = "https://share.app.example/%s/%s/view?version=v2";

    private OldApi() {}

    static void routes(BackendServer s) {
        on(s, "GET", "cards", OldApi::cards);
        on(s, "GET", "cards/*", r -> card(r.st, r.st.need("cards", r.s(1)), r.uid()));
        on(s, "GET", "cards/*/comments", r -> comments(r, "cards"));
        on(s, "POST", "cards/*/comments", r -> comment(r, "cards"));
        on(s, "POST", "cards/*/praises", r -> {
            String me = r.me(), id = r.s(1);
            r.st.need("cards", id);
            boolean on = !r.st.has("praise", "cards", id, me);
            r.st.mark("praise", "cards", id, me, on);
            return obj("message", on ? "点赞成功" : "已取消点赞", "isPraised", on, "praiseCount", r.st.count("praise", "cards", id));
        });
        on(s, "POST", "cards/*/share", r -> add(r, "sharedCount", "分享成功"));
        on(s, "POST", "cards/*/play", r -> add(r, "playCount", "开始播放"));

        on(s, "GET", "topics", r -> {
            String label = r.q("labelTitle");
            List<JSONObject> list = ContentApi.latest(r.q("owner") != null ? r.st.where("topics", "ownerId", r.q("owner")) : r.st.list("topics"));
            list.removeIf(t -> label != null && !label.isEmpty() && !ContentApi.labelled(t, label));
            List<Object> out = new ArrayList<>();
            for (JSONObject t : r.page(list)) out.add(topic(r.st, t));
            return obj("topics", out);
        });
        on(s, "GET", "topics/*/comments", r -> comments(r, "topics"));
        on(s, "POST", "topics/*/comments", r -> comment(r, "topics"));

        on(s, "GET", "users", r -> {
            String label = r.q("labelTitle");
            List<Object> out = new ArrayList<>();
            for (JSONObject u : r.st.list("users")) {
                JSONObject v = user(r.st, u, r.uid());
                if (label == null || label.isEmpty() || ContentApi.labelled(v, label)) out.add(v);
            }
            return obj("users", r.page(out));
        });
        on(s, "GET", "users/*", r -> user(r.st, r.st.need("users", r.userId(r.s(1))), r.uid()));
        on(s, "POST", "users/*/followed", r -> AccountApi.follow(r, true));
        on(s, "DELETE", "users/*/followed", r -> AccountApi.follow(r, false));
        on(s, "GET", "users/*/notices", OldApi::notices);
        on(s, "POST", "users/*/form", OldApi::form);

        on(s, "GET", "search/keywords", r -> {
            List<Object> out = new ArrayList<>();
            for (JSONObject l : r.st.list("cardLabels")) if (l.getBooleanValue("isHot")) out.add(label(r.st, l));
            return obj("labels", out);
        });
        on(s, "GET", "search", OldApi::search);
        on(s, "GET", "discovery", OldApi::discovery);
    }

    /** Registers a route under v1/; the handler sees the path without it, as the current API's do. */
    static void on(BackendServer s, String method, String pattern, Handler h) {
        s.on(method, "v1/" + pattern, r -> {
            r.seg = Arrays.copyOfRange(r.seg, 1, r.seg.length);
            return h.run(r);
        });
    }

    // ---- views -------------------------------------------------------------------------------

    /** {title, color}: the label's own colour, else that of the cardLabels entry of its title. */
    static JSONObject label(Store st, JSONObject l) {
        String title = l.getString("title"), color = l.getString("color");
        for (JSONObject k : st.list("cardLabels")) if (color == null && title != null && title.equals(k.getString("title"))) color = k.getString("color");
        return obj("title", title, "color", color == null ? COLOR : color);
    }

    static JSONArray labels(Store st, Object list) {
        JSONArray out = new JSONArray();
        for (Object l : Store.arr(list)) out.add(label(st, (JSONObject) l));
        return out;
    }

    /** Owner: the short user form of a card's or topic's author. */
    static JSONObject owner(Store st, String uid) {
        JSONObject u = st.get("users", uid);
        return u == null ? null : obj("userId", uid, "nickname", u.getString("nickname"), "avatar", u.getString("avatar"));
    }

    static JSONObject user(Store st, JSONObject u, String viewer) {
        String uid = u.getString("userId");
        JSONArray labels = labels(st, u.get("labels"));
        if (labels.isEmpty()) {
            // the labels of the user's cards, each title once
            List<String> titles = new ArrayList<>();
            for (JSONObject c : st.where("cards", "ownerId", uid)) {
                for (Object l : labels(st, c.get("labels"))) {
                    if (!titles.contains(((JSONObject) l).getString("title"))) {
                        titles.add(((JSONObject) l).getString("title"));
                        labels.add(l);
                    }
                }
            }
        }
        JSONObject baby = u.getJSONObject("baby") == null ? new JSONObject() : u.getJSONObject("baby");
        JSONObject theme = u.getJSONObject("themeStyle") == null ? new JSONObject() : u.getJSONObject("themeStyle");
        return obj("userId", uid, "nickname", u.getString("nickname"), "avatar", u.getString("avatar"),
            "gender", u.getString("gender") == null ? "n" : u.getString("gender"),
            "location", u.getString("location"), "description", u.getString("description"),
            "fansCount", st.count("follow", "users", uid), "followersCount", st.targets("follow", "users", uid).size(),
            "isfollowed", st.has("follow", "users", uid, viewer), "labels", labels,
            // an unknown birth date is taken as the day the user joined
            "baby", obj("birth", baby.getString("birth") != null ? baby.getString("birth") : u.getString("createdAt"),
                "gender", baby.getString("gender") == null ? "n" : baby.getString("gender")),
            "themeStyle", obj("avatarBgImg", theme.getString("avatarBgImg")));
    }

    static JSONObject card(Store st, JSONObject c, String viewer) {
        JSONObject o = Store.copy(c);
        String id = c.getString("cardId");
        if (o.getString("description") == null) o.put("description", String.format(PAGE, "cards", id));
        if (o.getString("updatedAt") == null) o.put("updatedAt", c.getString("createdAt"));
        o.put("steps", Store.arr(c.get("steps")));
        o.put("labels", labels(st, c.get("labels")));
        o.put("playCount", c.getIntValue("playCount"));
        o.put("sharedCount", c.getIntValue("sharedCount"));
        o.put("downloadCount", c.getIntValue("downloadCount"));
        o.put("praiseCount", st.count("praise", "cards", id));
        o.put("isPraised", st.has("praise", "cards", id, viewer));
        o.put("commentCount", st.where("comments", "cardId", id).size());
        o.put("owner", owner(st, c.getString("ownerId")));
        return o;
    }

    static JSONObject topic(Store st, JSONObject t) {
        String id = t.getString("topicId");
        JSONArray labels = labels(st, t.get("labels"));
        String color = t.getString("color") != null ? t.getString("color") : labels.isEmpty() ? COLOR : labels.getJSONObject(0).getString("color");
        return obj("topicId", id, "title", t.getString("title"), "subTitle", t.getString("subTitle"),
            "content", String.format(PAGE, "topics", id), "cover", t.getString("cover"), "color", color, "labels", labels,
            "owner", owner(st, t.getString("ownerId")), "commentCount", st.where("comments", "topicId", id).size(),
            "viewCount", t.getIntValue("viewCount"));
    }

    static JSONObject commentView(Store st, JSONObject c, String viewer) {
        JSONObject u = st.get("users", c.getString("userId"));
        return obj("commentId", c.getString("commentId"), "content", c.getString("content"), "createdAt", c.getString("createdAt"),
            "commentUser", u == null ? null : user(st, u, viewer));
    }

    // ---- requests ----------------------------------------------------------------------------

    static Object cards(Req r) {
        List<JSONObject> list;
        if ("true".equals(r.q("isPraised"))) {
            list = ContentApi.objects(r.st, "cards", r.st.targets("praise", "cards", r.me()));
        } else {
            String label = r.q("labelTitle"), owner = r.q("owner");
            list = ContentApi.latest(r.st.list("cards"));
            list.removeIf(c -> label != null && !label.isEmpty() && !ContentApi.labelled(c, label)
                || owner != null && !owner.equals(c.getString("ownerId")));
        }
        List<Object> out = new ArrayList<>();
        for (JSONObject c : r.page(list)) out.add(card(r.st, c, r.uid()));
        return obj("cards", out);
    }

    /** share or play: one more each time. */
    static Object add(Req r, String field, String message) {
        r.me();
        JSONObject c = r.st.need("cards", r.s(1));
        c.put(field, c.getIntValue(field) + 1);
        return obj("message", message, field, c.getIntValue(field));
    }

    static Object comments(Req r, String kind) {
        r.st.need(kind, r.s(1));
        List<JSONObject> all = ContentApi.latest(r.st.where("comments", Store.ID_KEYS.get(kind), r.s(1)));
        List<Object> out = new ArrayList<>();
        for (JSONObject c : r.page(all)) out.add(commentView(r.st, c, r.uid()));
        return obj("comments", out, "pageIndex", Math.max(1, r.page), "totalCount", all.size());
    }

    static Object comment(Req r, String kind) {
        String me = r.me();
        r.st.need(kind, r.s(1));
        String text = r.body.getString("content");
        if (text == null || text.isBlank()) throw new Fail(400, "请输入评论内容");
        JSONObject c = r.st.add("comments", obj("userId", me, "content", text, Store.ID_KEYS.get(kind), r.s(1)));
        return obj("comment", commentView(r.st, c, me));
    }

    static JSONObject notice(Store st, String type, String at, String actor, Object... more) {
        JSONObject n = obj("noticeType", "commonNotice", "subType", type, "createdAt", at, "noticeUser", owner(st, actor));
        for (int i = 0; i < more.length; i += 2) n.put((String) more[i], more[i + 1]);
        return n;
    }

    /**
     * The store's notices for the user (follows, the current API's ones, system notices), and
     * what others did to the user's cards and topics: praises and comments, newest first.
     */
    static Object notices(Req r) {
        String me = r.me();
        if (!me.equals(r.userId(r.s(1)))) throw new Fail(403, "不能查看他人的消息");
        Store st = r.st;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : st.list("notices")) {
            if (!AccountApi.visible(n, me, null)) continue;
            JSONObject v = notice(st, n.getString("subType"), n.getString("createdAt"), n.getString("actorId"),
                "noticeId", n.getString("noticeId"), "text", n.getString("text"), "url", n.getString("url"));
            v.put("noticeType", n.getString("noticeType"));
            out.add(v);
        }
        for (JSONObject c : st.where("cards", "ownerId", me)) {
            String id = c.getString("cardId");
            for (String u : st.users("praise", "cards", id)) {
                if (!u.equals(me)) out.add(notice(st, "praiseCard", st.when("praise", "cards", id, u), u, "card", card(st, c, me)));
            }
            for (JSONObject cm : st.where("comments", "cardId", id)) {
                if (!me.equals(cm.getString("userId"))) {
                    out.add(notice(st, "commentCard", cm.getString("createdAt"), cm.getString("userId"), "card", card(st, c, me), "comment", commentView(st, cm, me)));
                }
            }
        }
        for (JSONObject t : st.where("topics", "ownerId", me)) {
            for (JSONObject cm : st.where("comments", "topicId", t.getString("topicId"))) {
                if (!me.equals(cm.getString("userId"))) {
                    out.add(notice(st, "commentTopic", cm.getString("createdAt"), cm.getString("userId"), "topic", topic(st, t), "comment", commentView(st, cm, me)));
                }
            }
        }
        out.sort(Comparator.comparing((JSONObject n) -> String.valueOf(n.getString("createdAt"))).reversed());
        return obj("notices", r.page(out));
    }

    /** The profile form: nickname, gender, birth, babyGender, location and the avatar picture. */
    static Object form(Req r) {
        String id = r.userId(r.s(1));
        if (!id.equals(r.me())) throw new Fail(403, "不能修改他人的资料");
        JSONObject u = r.st.need("users", id);
        Map<String, Object[]> parts = multipart(r.type, r.in);
        for (String k : new String[] {"nickname", "gender", "location"}) if (parts.containsKey(k)) u.put(k, text(parts.get(k)));
        JSONObject baby = u.getJSONObject("baby") == null ? new JSONObject() : u.getJSONObject("baby");
        if (parts.containsKey("birth")) baby.put("birth", text(parts.get("birth")));
        if (parts.containsKey("babyGender")) baby.put("gender", text(parts.get("babyGender")));
        u.put("baby", baby);
        Object[] avatar = parts.get("avatar");
        if (avatar != null && ((byte[]) avatar[2]).length > 0) {
            String key = "userAvatar/" + id + "-" + r.st.newId() + ".jpg";
            r.st.objects.put(key, (byte[]) avatar[2]);
            r.st.objectTypes.put(key, avatar[1] == null ? "image/jpeg" : (String) avatar[1]);
            u.put("avatar", "http://assets.example/" + key);
        }
        return user(r.st, u, id);
    }

    static String text(Object[] part) {
        return new String((byte[]) part[2], UTF_8);
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    /** The parts of a multipart/form-data body: name to {file name, Content-Type, bytes}. */
    static Map<String, Object[]> multipart(String type, byte[] in) {
        Matcher b = BOUNDARY.matcher(String.valueOf(type));
        if (!String.valueOf(type).startsWith("multipart/form-data") || !b.find()) throw new Fail(400, "请以multipart/form-data提交");
        byte[] delim = ("--" + b.group(1)).getBytes(ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(ISO_8859_1);
        Map<String, Object[]> parts = new LinkedHashMap<>();
        int pos = indexOf(in, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < in.length && in[start] == '-' && in[start + 1] == '-') break;
            start += 2;
            int next = indexOf(in, delim, start);
            int head = indexOf(in, blank, start);
            if (next < 0 || head < 0 || head > next) throw new Fail(400, "表单格式错误");
            String headers = new String(in, start, head - start, UTF_8);
            Matcher name = NAME.matcher(headers), file = FILE.matcher(headers), ct = TYPE.matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), new Object[] {file.find() ? file.group(1) : null, ct.find() ? ct.group(1) : null,
                    Arrays.copyOfRange(in, head + blank.length, Math.max(head + blank.length, next - 2))});
            }
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Cards, then topics, whose title (or a label's title) contains the keyword. */
    static Object search(Req r) {
        String k = r.q("keyword") == null ? "" : r.q("keyword").toLowerCase();
        List<Object> found = new ArrayList<>();
        for (JSONObject c : ContentApi.latest(r.st.list("cards"))) {
            if (matches(c, k)) found.add(obj("type", "card", "title", c.getString("title"), "card", card(r.st, c, r.uid())));
        }
        for (JSONObject t : ContentApi.latest(r.st.list("topics"))) {
            if (matches(t, k)) found.add(obj("type", "topic", "title", t.getString("title"), "topic", topic(r.st, t)));
        }
        return obj("data", r.page(found));
    }

    static boolean matches(JSONObject o, String keyword) {
        if (String.valueOf(o.getString("title")).toLowerCase().contains(keyword)) return true;
        for (Object l : Store.arr(o.get("labels"))) if (String.valueOf(((JSONObject) l).getString("title")).toLowerCase().equals(keyword)) return true;
        return false;
    }

    /** A few topics, users and cards, each with the heading of its section (cardLabels' section). */
    static Object discovery(Req r) {
        Store st = r.st;
        String me = r.uid();
        Map<String, JSONObject> heads = new LinkedHashMap<>();
        heads.put("topics", obj("title", "话题", "color", COLOR));
        heads.put("users", obj("title", "达人", "color", COLOR));
        heads.put("cards", obj("title", "卡片", "color", COLOR));
        for (JSONObject l : st.list("cardLabels")) if (heads.containsKey(l.getString("section"))) heads.put(l.getString("section"), label(st, l));
        List<Object> topics = new ArrayList<>(), users = new ArrayList<>(), cards = new ArrayList<>();
        for (JSONObject t : ContentApi.latest(st.list("topics"))) if (topics.size() < 6) topics.add(topic(st, t));
        List<JSONObject> people = new ArrayList<>();
        for (JSONObject u : st.list("users")) if (u.get("isRecommended") != null && !u.getString("userId").equals(me)) people.add(u);
        if (people.isEmpty()) people = st.list("users");
        for (JSONObject u : people) if (users.size() < 6) users.add(user(st, u, me));
        List<JSONObject> hot = ContentApi.latest(st.list("cards"));
        hot.sort(Comparator.comparingInt((JSONObject c) -> -st.count("praise", "cards", c.getString("cardId"))));
        for (JSONObject c : hot) if (cards.size() < 6) cards.add(card(st, c, me));
        return obj("topicLabel", heads.get("topics"), "topics", topics, "userLabel", heads.get("users"), "users", users,
            "cardLabel", heads.get("cards"), "cards", cards);
    }
}
