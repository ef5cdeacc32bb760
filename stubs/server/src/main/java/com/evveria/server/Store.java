/*
 * Keeps all state in plain maps, with nothing persisted. load and add file each JSON object under
 * its kind's id key; add gives a missing id the next number from a counter that starts after 1000
 * (1001, 1002, …) and gives a missing createdAt the current UTC time. mark records each user
 * action once under a joined "verb|kind|id|user" string, along with when it was first done. has,
 * users, targets and count answer by scanning those strings by prefix and suffix. Each view method
 * shallow-copies a stored object, then fills in counts and flags by scanning whole kinds with
 * where, for the given viewer. notify never creates a notice for an actor's own action.
 */
package com.evveria.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend replacement's in-memory data: entities by kind (each a JSON object kept under the
 * field names the app reads, linked by ids such as ownerId), who did what to which entity
 * (follow, collect, praise, join, report, share), tokens, SMS codes and uploaded objects. The
 * view methods at the end turn a stored entity into the JSON the app reads for a given viewer;
 * every derived key the app reads is named there.
 */
final class Store {
    /** The id key of each kind; also the kinds a data file may hold. */
    static final Map<String, String> ID_KEYS = new LinkedHashMap<>();
    static {
        String[][] keys = {{"users", "userId"}, {"labels", "labelId"}, {"circles", "circleId"},
            {"topics", "topicId"}, {"strategies", "strategyId"}, {"banners", "bannerId"},
            {"podcasts", "podcastId"}, {"events", "eventId"}, {"coupons", "couponId"},
            {"notices", "noticeId"}, {"photos", "photoId"}, {"comments", "commentId"},
            {"articles", "articleId"}, {"contacts", "contactId"}, {"orders", "orderId"},
            {"folders", "folderId"}, {"questions", "questionId"}, {"scores", "scoreId"},
            {"checks", "recordId"}, {"feedbacks", "feedbackId"}, {"talents", "applyId"},
            {"reports", "reportId"}, {"charges", "id"}, {"cards", "cardId"}, {"cardLabels", "labelId"}};
        for (String[] k : keys) ID_KEYS.put(k[0], k[1]);
    }

    final Map<String, Map<String, JSONObject>> kinds = new LinkedHashMap<>();
    /** "verb|kind|id|userId" (or "file|folders|folderId|strategyId") to the ISO time it was done. */
    final Map<String, String> rel = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, String> taskTokens = new LinkedHashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    final Map<String, String> objectTypes = new LinkedHashMap<>();
    final Map<String, Map<Integer, byte[]>> uploads = new LinkedHashMap<>();
    private int mSeq = 1000;

    Store() {
        for (String k : ID_KEYS.keySet()) kinds.put(k, new LinkedHashMap<>());
    }

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** The time as the app writes and parses it: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. */
    static String now() {
        return ISO.format(Instant.now());
    }

    static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    String newId() {
        return String.valueOf(++mSeq);
    }

    /** Loads a data file: one array per kind, each object keeping its id if it has one. */
    void load(String json) {
        JSONObject data = JSON.parseObject(json);
        for (String kind : data.keySet()) {
            if (!ID_KEYS.containsKey(kind)) throw new IllegalArgumentException("unknown kind " + kind);
            for (Object o : data.getJSONArray(kind)) add(kind, (JSONObject) o);
        }
    }

    Map<String, JSONObject> all(String kind) {
        return kinds.get(kind);
    }

    List<JSONObject> list(String kind) {
        return new ArrayList<>(kinds.get(kind).values());
    }

    JSONObject get(String kind, String id) {
        return id == null ? null : kinds.get(kind).get(id);
    }

    /** The entity, or a 404 failure. */
    JSONObject need(String kind, String id) {
        JSONObject o = get(kind, id);
        if (o == null) throw new BackendServer.Fail(404, "内容不存在");
        return o;
    }

    JSONObject add(String kind, JSONObject o) {
        String key = ID_KEYS.get(kind);
        if (o.getString(key) == null) o.put(key, newId());
        if (o.getString("createdAt") == null) o.put("createdAt", now());
        kinds.get(kind).put(o.getString(key), o);
        return o;
    }

    void remove(String kind, String id) {
        kinds.get(kind).remove(id);
    }

    // ---- who did what -------------------------------------------------------------------

    static String key(String verb, String kind, String id, String uid) {
        return verb + "|" + kind + "|" + id + "|" + uid;
    }

    boolean has(String verb, String kind, String id, String uid) {
        return uid != null && rel.containsKey(key(verb, kind, id, uid));
    }

    String when(String verb, String kind, String id, String uid) {
        return rel.get(key(verb, kind, id, uid));
    }

    void mark(String verb, String kind, String id, String uid, boolean on) {
        if (on) rel.putIfAbsent(key(verb, kind, id, uid), now());
        else rel.remove(key(verb, kind, id, uid));
    }

    /** The users (last part) who did verb to kind/id, in order. */
    List<String> users(String verb, String kind, String id) {
        String p = verb + "|" + kind + "|" + id + "|";
        List<String> out = new ArrayList<>();
        for (String k : rel.keySet()) if (k.startsWith(p)) out.add(k.substring(p.length()));
        return out;
    }

    /** The ids of kind that uid did verb to, latest first. */
    List<String> targets(String verb, String kind, String uid) {
        String p = verb + "|" + kind + "|", s = "|" + uid;
        List<String> out = new ArrayList<>();
        for (String k : rel.keySet()) {
            if (k.startsWith(p) && k.endsWith(s)) out.add(0, k.substring(p.length(), k.length() - s.length()));
        }
        return out;
    }

    int count(String verb, String kind, String id) {
        return users(verb, kind, id).size();
    }

    /** 0 none, 1 they follow the viewer, 2 the viewer follows them, 3 both. */
    int relationship(String viewer, String uid) {
        return (has("follow", "users", uid, viewer) ? 2 : 0) + (has("follow", "users", viewer, uid) ? 1 : 0);
    }

    List<JSONObject> where(String kind, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : kinds.get(kind).values()) if (value != null && value.equals(o.getString(field))) out.add(o);
        return out;
    }

    /** Adds a notice for uid about what actor did ("subType" is the app's notice type name). */
    void notify(String uid, String actor, String subType, String kind, JSONObject target, JSONObject comment) {
        if (uid == null || uid.equals(actor)) return;
        JSONObject n = new JSONObject();
        n.put("userId", uid);
        n.put("actorId", actor);
        n.put("noticeType", "commonNotice");
        n.put("subType", subType);
        n.put("targetKind", kind);
        n.put("targetId", target == null ? null : target.getString(ID_KEYS.get(kind)));
        n.put("commentId", comment == null ? null : comment.getString("commentId"));
        n.put("readStatus", 0);
        add("notices", n);
    }

    // ---- views: every key the app reads -------------------------------------------------

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject copy(JSONObject o) {
        return (JSONObject) o.clone(); // a new map; nested values are shared
    }

    static JSONArray arr(Object v) {
        return v instanceof JSONArray ? (JSONArray) v : new JSONArray();
    }

    /** The short user form (Owner, Noticer, Fan, LetterUser). */
    JSONObject owner(String uid, String viewer) {
        JSONObject u = get("users", uid);
        if (u == null) return null;
        JSONObject o = new JSONObject();
        for (String k : new String[] {"userId", "nickname", "avatar", "level", "experienceValue", "gender"}) o.put(k, u.get(k));
        o.put("isTalent", u.getBooleanValue("isTalent"));
        o.put("talent", u.getBooleanValue("isTalent"));
        o.put("relationship", relationship(viewer, uid));
        o.put("isFollowed", has("follow", "users", uid, viewer));
        o.put("fansCount", count("follow", "users", uid));
        o.put("followersCount", targets("follow", "users", uid).size());
        return o;
    }

    JSONObject user(JSONObject u, String viewer) {
        JSONObject o = copy(u);
        String uid = u.getString("userId");
        o.putAll(owner(uid, viewer));
        o.put("topicsCount", where("topics", "ownerId", uid).size());
        o.put("podcastCount", where("podcasts", "lecturerId", uid).size());
        if (o.get("talentStatus") == null) o.put("talentStatus", "undone");
        if (o.get("level") == null) o.put("level", 1);
        o.put("labels", arr(u.get("labels")));
        if (uid.equals(viewer)) {
            o.put("orderCount", where("orders", "userId", uid).size());
        } else {
            o.remove("account");
        }
        return o;
    }

    JSONObject strategy(JSONObject s, String viewer) {
        JSONObject o = copy(s);
        String id = s.getString("strategyId");
        o.put("owner", owner(s.getString("ownerId"), viewer));
        o.put("coverThumb", s.get("cover"));
        // the review state of the owner's list (MyMethodAdapter shades "rejected")
        if (o.get("isRecommended") == null) o.put("isRecommended", obj("stateType", "publish"));
        o.put("title", s.getString("title") == null ? "" : s.getString("title"));
        o.put("collectCount", count("collect", "strategies", id));
        o.put("isCollected", has("collect", "strategies", id, viewer));
        List<JSONObject> scores = where("scores", "strategyId", id);
        o.put("tryCount", scores.size());
        JSONArray mine = new JSONArray();
        for (JSONObject sc : scores) if (sc.getString("userId").equals(viewer)) mine.add(sc);
        o.put("userScores", mine);
        o.put("commentsCount", where("comments", "strategyId", id).size());
        o.put("photosCount", where("photos", "strategyId", id).size());
        if (o.get("labels") == null) {
            JSONArray labels = new JSONArray();
            if (s.getString("label") != null) labels.add(obj("title", s.getString("label")));
            o.put("labels", labels);
        }
        JSONArray questions = new JSONArray();
        for (JSONObject q : where("questions", "strategyId", id)) questions.add(question(q, viewer));
        o.put("questions", questions);
        return o;
    }

    JSONObject question(JSONObject q, String viewer) {
        JSONObject o = copy(q);
        o.put("owner", owner(q.getString("ownerId"), viewer));
        o.put("answers", arr(q.get("answers")));
        o.put("subscribed", q.getString("ownerId").equals(viewer) || has("subscribe", "questions", q.getString("questionId"), viewer));
        JSONObject s = get("strategies", q.getString("strategyId"));
        o.put("answerable", s != null && s.getString("ownerId").equals(viewer));
        return o;
    }

    JSONObject topic(JSONObject t, String viewer, boolean withStrategies) {
        JSONObject o = copy(t);
        String id = t.getString("topicId");
        o.put("owner", owner(t.getString("ownerId"), viewer));
        o.put("coverThumb", t.get("cover"));
        o.put("collectCount", count("collect", "topics", id));
        JSONArray collectUsers = new JSONArray();
        if (has("collect", "topics", id, viewer)) {
            collectUsers.add(obj("userId", viewer, "operatedAt", when("collect", "topics", id, viewer)));
        }
        o.put("collectUsers", collectUsers);
        o.put("isCollected", !collectUsers.isEmpty());
        o.put("labels", arr(t.get("labels")));
        JSONArray ids = arr(t.get("strategyIds"));
        o.put("cardsCount", ids.size());
        if (withStrategies) {
            JSONArray list = new JSONArray();
            for (Object sid : ids) {
                JSONObject s = get("strategies", String.valueOf(sid));
                if (s != null) list.add(strategy(s, viewer));
            }
            o.put("strategies", list);
        }
        return o;
    }

    JSONObject comment(JSONObject c, String viewer) {
        JSONObject o = copy(c);
        String id = c.getString("commentId");
        o.put("commentUser", owner(c.getString("userId"), viewer));
        o.put("images", arr(c.get("images")));
        o.put("praiseCount", count("praise", "comments", id));
        o.put("isPraised", has("praise", "comments", id, viewer));
        o.put("isReported", has("report", "comments", id, viewer));
        JSONObject target = get("comments", c.getString("targetCommentId"));
        if (target != null) o.put("targetComment", obj("commentId", target.getString("commentId"), "content", target.getString("content")));
        if (c.getString("targetUserId") != null) o.put("targetUser", owner(c.getString("targetUserId"), viewer));
        return o;
    }

    JSONArray comments(String field, String id, String viewer) {
        JSONArray out = new JSONArray();
        for (JSONObject c : where("comments", field, id)) out.add(0, comment(c, viewer));
        return out;
    }

    JSONObject photo(JSONObject p, String viewer) {
        JSONObject o = copy(p);
        String id = p.getString("photoId");
        o.put("owner", owner(p.getString("ownerId"), viewer));
        JSONObject img = new JSONObject();
        img.put("img", p.get("img"));
        img.put("desc", p.get("desc"));
        o.put("content", new JSONArray(List.of(img)));
        o.put("praiseCount", count("praise", "photos", id));
        o.put("isPraised", has("praise", "photos", id, viewer));
        o.put("isReported", has("report", "photos", id, viewer));
        JSONArray comments = comments("photoId", id, viewer);
        o.put("commentCount", comments.size());
        o.put("comments", comments);
        return o;
    }

    JSONObject circle(JSONObject c, String viewer) {
        JSONObject o = copy(c);
        String id = c.getString("circleId");
        o.put("owner", owner(c.getString("ownerId"), viewer));
        o.put("membersCount", count("join", "circles", id));
        o.put("articlesCount", where("articles", "circleId", id).size());
        boolean joined = has("join", "circles", id, viewer);
        o.put("isJoined", joined);
        o.put("joined", joined);
        boolean labels = !where("labels", "circleId", id).isEmpty();
        o.put("isHaveLabel", labels);
        o.put("haveLabel", labels);
        return o;
    }

    JSONObject article(JSONObject a, String viewer) {
        JSONObject o = copy(a);
        String id = a.getString("articleId");
        o.put("owner", owner(a.getString("ownerId"), viewer));
        JSONObject c = get("circles", a.getString("circleId"));
        if (c != null) {
            JSONObject cv = circle(c, viewer);
            cv.remove("owner");
            o.put("circle", cv);
        }
        o.put("photos", arr(a.get("photos")));
        o.put("labels", arr(a.get("labels")));
        o.putIfAbsent("additional", new JSONObject()); // the notices read it unchecked
        o.put("operatedAt", a.getString("createdAt"));
        JSONArray comments = comments("articleId", id, viewer);
        o.put("comments", comments);
        o.put("commentsCount", comments.size());
        o.put("praisesCount", count("praise", "articles", id));
        o.put("isPraised", has("praise", "articles", id, viewer));
        o.put("isCollected", has("collect", "articles", id, viewer));
        o.put("isReported", has("report", "articles", id, viewer));
        return o;
    }

    /** Paid (1) or done (3) orders for an event or podcast: its participants. */
    List<JSONObject> paidOrders(String field, String id) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : where("orders", field, id)) {
            int st = o.getIntValue("orderStatus");
            if (st == 1 || st == 3) out.add(o);
        }
        return out;
    }

    static long cents(Object price) {
        try {
            return price == null ? 0 : Math.round(Double.parseDouble(price.toString()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    static boolean past(String date) {
        try {
            return date != null && LocalDate.parse(date.substring(0, 10)).isBefore(LocalDate.now(ZoneOffset.UTC));
        } catch (RuntimeException e) {
            return false;
        }
    }

    JSONObject event(JSONObject e, String viewer) {
        JSONObject o = copy(e);
        String id = e.getString("eventId");
        o.put("owner", owner(e.getString("ownerId"), viewer));
        int count = 0;
        for (JSONObject p : paidOrders("eventId", id)) count += Math.max(1, p.getIntValue("orderCount"));
        o.put("participantCount", count);
        int status = e.getIntValue("status");
        if (status == 1 && past(e.getString("endDate"))) status = 3;
        else if (status == 1 && past(e.getString("startDate"))) status = 2;
        o.put("status", status);
        boolean open = status == 1 || status == 2;
        o.put("isEventStatus", open);
        o.put("eventStatus", open);
        boolean cancellable = viewer != null && viewer.equals(e.getString("ownerId")) && (status == 0 || status == 1);
        o.put("isCancellable", cancellable);
        o.put("cancellable", cancellable);
        o.put("isReported", has("report", "events", id, viewer));
        o.put("reported", has("report", "events", id, viewer));
        o.put("priceString", yuan(cents(e.get("price"))));
        o.put("isJoined", viewer != null && paidOrders("eventId", id).stream().anyMatch(p -> viewer.equals(p.getString("userId"))));
        o.put("comments", comments("eventId", id, viewer));
        return o;
    }

    JSONObject podcast(JSONObject p, String viewer, boolean full) {
        JSONObject o = copy(p);
        String id = p.getString("podcastId");
        o.put("user", owner(p.getString("lecturerId"), viewer));
        o.put("enrollCount", paidOrders("podcastId", id).size());
        boolean joined = viewer != null && paidOrders("podcastId", id).stream().anyMatch(x -> viewer.equals(x.getString("userId")));
        o.put("isJoined", joined);
        o.put("joined", joined);
        o.put("collectCount", count("collect", "podcasts", id));
        o.put("isCollected", has("collect", "podcasts", id, viewer));
        o.put("collected", has("collect", "podcasts", id, viewer));
        List<JSONObject> scores = where("scores", "podcastId", id);
        int sum = 0, mine = 0;
        for (JSONObject s : scores) {
            sum += s.getIntValue("score");
            if (s.getString("userId").equals(viewer)) mine = s.getIntValue("score");
        }
        o.put("score", scores.isEmpty() ? 0 : sum / scores.size());
        o.put("userScore", mine);
        o.put("labels", arr(p.get("labels")));
        JSONArray comments = comments("podcastId", id, viewer);
        o.put("commentCount", comments.size());
        if (full) {
            o.put("comments", comments);
            JSONArray relevant = new JSONArray();
            for (JSONObject q : list("podcasts")) {
                if (q != p && relevant.size() < 3 && sharesLabel(p, q)) {
                    JSONObject r = new JSONObject();
                    for (String k : new String[] {"podcastId", "title", "cover", "price", "createdAt"}) r.put(k, q.get(k));
                    r.put("user", owner(q.getString("lecturerId"), viewer));
                    relevant.add(r);
                }
            }
            o.put("relevantPodcasts", relevant);
        }
        return o;
    }

    static boolean sharesLabel(JSONObject a, JSONObject b) {
        for (Object x : arr(a.get("labels"))) {
            for (Object y : arr(b.get("labels"))) {
                if (String.valueOf(((JSONObject) x).get("title")).equals(String.valueOf(((JSONObject) y).get("title")))) return true;
            }
        }
        return false;
    }

    JSONObject order(JSONObject r, String viewer) {
        JSONObject o = copy(r);
        long total = r.getLongValue("totalInt");
        o.put("payment", yuan(total));
        o.put("paymentInt", total);
        o.put("total", yuan(total));
        JSONObject e = get("events", r.getString("eventId"));
        if (e != null) o.put("event", event(e, viewer));
        JSONObject p = get("podcasts", r.getString("podcastId"));
        if (p != null) o.put("podcast", podcast(p, viewer, false));
        JSONObject q = get("questions", r.getString("questionId"));
        JSONObject s = q == null ? null : get("strategies", q.getString("strategyId"));
        if (s != null) o.put("strategy", strategy(s, viewer));
        o.put("contact", get("contacts", r.getString("contactId")));
        int st = r.getIntValue("orderStatus");
        o.put("isRefundable", e != null && st == 1);
        o.put("refundable", e != null && st == 1);
        return o;
    }

    JSONObject folder(JSONObject f, boolean withStrategies, String viewer) {
        JSONObject o = copy(f);
        String p = "file|folders|" + f.getString("folderId") + "|";
        JSONArray list = new JSONArray();
        String updated = f.getString("createdAt");
        for (Map.Entry<String, String> en : rel.entrySet()) {
            if (!en.getKey().startsWith(p)) continue;
            JSONObject s = get("strategies", en.getKey().substring(p.length()));
            if (s == null) continue;
            updated = en.getValue();
            JSONObject item = new JSONObject();
            item.put("operatedAt", en.getValue());
            item.put("strategy", strategy(s, viewer));
            list.add(0, item);
        }
        o.put("strategiesCount", list.size());
        o.put("updatedAt", updated);
        if (withStrategies) o.put("strategies", list);
        return o;
    }

    JSONObject notice(JSONObject n, String viewer) {
        JSONObject o = copy(n);
        JSONObject author = owner(n.getString("actorId"), viewer);
        JSONObject master = owner(n.getString("userId"), viewer);
        JSONObject content = new JSONObject();
        content.put("type", n.getString("subType"));
        content.put("noticeAuthor", author);
        content.put("noticeMaster", master);
        String kind = n.getString("targetKind");
        JSONObject t = kind == null ? null : get(kind, n.getString("targetId"));
        if (t != null) {
            switch (kind) {
                case "strategies" -> content.put("strategy", strategy(t, viewer));
                case "articles" -> content.put("article", article(t, viewer));
                case "photos" -> content.put("photo", photo(t, viewer));
                case "events" -> content.put("event", event(t, viewer));
                case "podcasts" -> content.put("podcasts", podcast(t, viewer, false));
                default -> { }
            }
        }
        JSONObject c = get("comments", n.getString("commentId"));
        if (c != null) {
            content.put("comment", comment(c, viewer));
            JSONObject tc = get("comments", c.getString("targetCommentId"));
            if (tc != null) content.put("replyComment", comment(tc, viewer));
        }
        o.put("content", new JSONArray(List.of(content)));
        JSONObject system = new JSONObject();
        system.put("noticeId", n.getString("noticeId"));
        system.put("type", n.getString("subType"));
        for (String k : new String[] {"url", "text", "desc"}) system.put(k, n.get(k));
        system.put("noticeAuthor", author);
        system.put("noticeMaster", master);
        o.put("system", new JSONArray(List.of(system)));
        o.put("isReported", false);
        return o;
    }
}
