/*
 * Registers the content routes and answers them from the shared store, turning stored records into
 * views for the signed-in user and recording marks, comments, scores and notices.
 */
package com.evveria.server;

import static com.evveria.server.Store.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evveria.server.BackendServer.Fail;
import com.evveria.server.BackendServer.Req;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Strategies, folders, questions, comments, topics, banners, photos, circles, labels, articles,
 * events and podcasts, and search over them.
 */
final class ContentApi {
    private ContentApi() {}

    static void routes(BackendServer s) {
        s.on("GET", "strategies", ContentApi::strategies);
        s.on("POST", "strategies", r -> {
            JSONObject o = fields(r, "title", "label", "labels", "scope", "steps", "tools", "cover", "degree", "consumingTime", "video", "url", "good");
            if (o.getString("title") == null || o.getString("title").isBlank()) throw new Fail(400, "请填写妙招标题");
            o.put("ownerId", r.me());
            return r.st.strategy(r.st.add("strategies", o), r.uid());
        });
        s.on("GET", "strategies/*", r -> r.st.strategy(r.st.need("strategies", r.s(1)), r.uid()));
        s.on("DELETE", "strategies/*", r -> delete(r, "strategies"));
        s.on("POST", "strategies/*/collect", ContentApi::collectStrategy);
        s.on("DELETE", "strategies/*/collect", r -> {
            String me = r.me();
            JSONObject o = r.st.need("strategies", r.s(1));
            unfile(r.st, me, r.s(1));
            r.st.mark("collect", "strategies", r.s(1), me, false);
            return r.st.strategy(o, me);
        });
        s.on("POST", "strategies/*/score", r -> {
            String me = r.me();
            JSONObject o = r.st.need("strategies", r.s(1));
            String score = r.body.getString("score");
            if (score == null || !score.matches("level[1-5]")) throw new Fail(400, "请选择评分");
            JSONObject sc = score(r.st, "strategyId", r.s(1), me);
            sc.put("score", score);
            sc.put("scoreComment", r.body.getString("scoreComment"));
            return r.st.strategy(o, me);
        });
        s.on("POST", "strategies/*/questions", r -> {
            String me = r.me();
            r.st.need("strategies", r.s(1));
            String content = r.body.getString("content");
            if (content == null || content.isBlank()) throw new Fail(400, "请输入问题");
            JSONObject q = obj("strategyId", r.s(1), "ownerId", me, "content", content, "answers", new JSONArray(), "isSpam", false);
            return r.st.question(r.st.add("questions", q), me);
        });
        s.on("POST", "strategies/*/questions/*/answers", r -> {
            String me = r.me();
            JSONObject st = r.st.need("strategies", r.s(1));
            JSONObject q = r.st.need("questions", r.s(3));
            if (!me.equals(st.getString("ownerId")) || !r.s(1).equals(q.getString("strategyId"))) throw new Fail(403, "只有妙招作者可以回答");
            if (r.body.getString("audio") == null) throw new Fail(400, "请录制回答");
            q.getJSONArray("answers").add(obj("audio", r.body.getString("audio"), "createdAt", Store.now(), "owner", r.st.owner(me, me)));
            return r.st.strategy(st, me);
        });
        s.on("POST", "comments/*/praises", r -> {
            String me = r.me();
            JSONObject c = r.st.need("comments", r.s(1));
            if (!r.st.has("praise", "comments", r.s(1), me)) r.st.notify(c.getString("userId"), me, "praiseStrategyComment", "comments", c, c);
            r.st.mark("praise", "comments", r.s(1), me, true);
            return r.st.comment(c, me);
        });
        s.on("DELETE", "comments/*/praises", r -> mark(r, "praise", "comments", false));
        s.on("POST", "comments/*/reports", r -> report(r, "comments"));
        s.on("POST", "folders", r -> {
            String me = r.me(), title = r.body.getString("folderTitle");
            if (title == null || title.isBlank()) throw new Fail(400, "请输入收藏夹名称");
            if (folder(r.st, me, title) != null) throw new Fail(400, "收藏夹已存在");
            return r.st.folder(r.st.add("folders", obj("userId", me, "title", title)), false, me);
        });
        s.on("PUT", "folders/*", r -> {
            JSONObject f = AccountApi.mine(r, "folders", r.s(1));
            String title = r.body.getString("folderTitle");
            if (title == null || title.isBlank()) throw new Fail(400, "请输入收藏夹名称");
            f.put("title", title);
            return r.st.folder(f, false, r.uid());
        });
        s.on("DELETE", "folders/*", r -> {
            JSONObject f = AccountApi.mine(r, "folders", r.s(1));
            String p = "file|folders|" + r.s(1) + "|";
            for (String k : new ArrayList<>(r.st.rel.keySet())) {
                if (!k.startsWith(p)) continue;
                r.st.rel.remove(k);
                r.st.mark("collect", "strategies", k.substring(p.length()), r.me(), false);
            }
            r.st.remove("folders", r.s(1));
            return f;
        });

        s.on("GET", "topics", r -> {
            List<JSONObject> list = r.q("collectUser") != null ? objects(r.st, "topics", r.st.targets("collect", "topics", r.q("collectUser")))
                : latest(r.q("owner") != null ? r.st.where("topics", "ownerId", r.q("owner")) : r.st.list("topics"));
            List<Object> out = new ArrayList<>();
            for (JSONObject t : r.page(list)) out.add(r.st.topic(t, r.uid(), false));
            return obj("topics", out);
        });
        s.on("GET", "topics/recommend", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : r.st.list("topics")) if (t.getBooleanValue("isRecommended")) list.add(t);
            if (list.isEmpty()) list = r.st.list("topics");
            if (list.isEmpty()) throw new Fail(404, "没有推荐专题");
            return r.st.topic(list.get(LocalDate.now(ZoneOffset.UTC).getDayOfYear() % list.size()), r.uid(), false);
        });
        s.on("GET", "topics/*", r -> {
            JSONObject t = r.st.need("topics", r.s(1));
            t.put("viewCount", t.getIntValue("viewCount") + 1);
            return r.st.topic(t, r.uid(), true);
        });
        s.on("POST", "topics/*/collect", r -> mark(r, "collect", "topics", true));
        s.on("DELETE", "topics/*/collect", r -> mark(r, "collect", "topics", false));
        s.on("POST", "topics/*/share", r -> mark(r, "share", "topics", true));
        s.on("GET", "banners", r -> {
            List<Object> users = new ArrayList<>(), topics = new ArrayList<>();
            for (JSONObject u : r.st.list("users")) {
                if (u.get("isRecommended") != null && !u.getString("userId").equals(r.uid()) && users.size() < 10) users.add(r.st.user(u, r.uid()));
            }
            for (JSONObject t : latest(r.st.list("topics"))) if (topics.size() < 5) topics.add(r.st.topic(t, r.uid(), false));
            return obj("banners", banners(r.st, "main"), "users", users, "topics", topics);
        });

        s.on("GET", "photos", r -> {
            List<JSONObject> list = r.q("strategy") != null ? r.st.where("photos", "strategyId", r.q("strategy"))
                : r.q("owner") != null ? r.st.where("photos", "ownerId", r.q("owner")) : r.st.list("photos");
            return obj("photos", views(r, "photos", latest(list)));
        });
        s.on("POST", "photos", r -> {
            JSONObject p = fields(r, "img", "desc", "strategyId");
            if (p.getString("img") == null) throw new Fail(400, "请上传图片");
            r.st.need("strategies", p.getString("strategyId"));
            p.put("ownerId", r.me());
            return obj("photo", r.st.photo(r.st.add("photos", p), r.uid()));
        });
        s.on("GET", "photos/*", r -> {
            JSONObject v = r.st.photo(r.st.need("photos", r.s(1)), r.uid());
            v.put("comments", r.page(v.getJSONArray("comments")));
            return v;
        });
        s.on("DELETE", "photos/*", r -> delete(r, "photos"));
        s.on("POST", "photos/*/praises", r -> mark(r, "praise", "photos", true));
        s.on("DELETE", "photos/*/praises", r -> mark(r, "praise", "photos", false));

        s.on("GET", "circles", r -> {
            if ("true".equals(r.q("isBanner"))) {
                return obj("banners", banners(r.st, "circle"), "circles", views(r, "circles", r.st.list("circles")), "hotCircles", hotCircles(r));
            }
            List<JSONObject> list = r.q("userId") != null ? objects(r.st, "circles", r.st.targets("join", "circles", r.q("userId"))) : r.st.list("circles");
            return obj("circles", views(r, "circles", list));
        });
        s.on("GET", "circles/*", r -> {
            JSONObject v = r.st.circle(r.st.need("circles", r.s(1)), r.uid());
            v.put("articles", views(r, "articles", latest(r.st.where("articles", "circleId", r.s(1)))));
            return v;
        });
        s.on("POST", "circles/*/follow", r -> mark(r, "join", "circles", true));
        s.on("DELETE", "circles/*/follow", r -> mark(r, "join", "circles", false));
        s.on("POST", "circles/*/articles", r -> {
            r.st.need("circles", r.s(1));
            JSONObject a = fields(r, "title", "labels", "location", "additional");
            if (a.getString("title") == null || a.getString("title").isBlank()) throw new Fail(400, "请输入内容");
            a.put("photos", images(r.body));
            a.put("circleId", r.s(1));
            a.put("ownerId", r.me());
            return obj("article", r.st.article(r.st.add("articles", a), r.uid()));
        });
        s.on("GET", "labels", r -> obj("labels", r.page(r.q("circleId") != null ? r.st.where("labels", "circleId", r.q("circleId")) : r.st.list("labels"))));
        s.on("GET", "articles", ContentApi::articles);
        s.on("GET", "articles/*", r -> r.st.article(r.st.need("articles", r.s(1)), r.uid()));
        s.on("DELETE", "articles/*", r -> delete(r, "articles"));
        s.on("POST", "articles/*/praises", r -> mark(r, "praise", "articles", true));
        s.on("DELETE", "articles/*/praises", r -> mark(r, "praise", "articles", false));
        s.on("POST", "articles/*/collect", r -> mark(r, "collect", "articles", true));
        s.on("DELETE", "articles/*/collect", r -> mark(r, "collect", "articles", false));

        s.on("GET", "events", ContentApi::events);
        s.on("POST", "events", r -> {
            JSONObject e = fields(r, "title", "strategyId", "cover", "startDate", "endDate", "minNumber", "number", "price",
                "minAge", "maxAge", "location", "content", "contactId");
            if (e.getString("title") == null || e.getString("title").isBlank()) throw new Fail(400, "请填写活动标题");
            if (e.getIntValue("number") <= 0) throw new Fail(400, "请填写活动人数");
            if (e.getString("contactId") != null) AccountApi.mine(r, "contacts", e.getString("contactId"));
            if (e.get("price") == null) e.put("price", "0");
            e.put("ownerId", r.me());
            e.put("status", 1);
            return r.st.event(r.st.add("events", e), r.uid());
        });
        s.on("GET", "events/*", r -> r.st.event(r.st.need("events", r.s(1)), r.uid()));
        s.on("DELETE", "events/*", r -> {
            JSONObject e = r.st.need("events", r.s(1));
            if (!r.me().equals(e.getString("ownerId"))) throw new Fail(403, "只有发起人可以取消活动");
            if (!r.st.event(e, r.uid()).getBooleanValue("isCancellable")) throw new Fail(400, "活动不能取消");
            e.put("status", 4);
            e.put("refundReason", r.body.getString("refundReason"));
            for (JSONObject o : r.st.where("orders", "eventId", r.s(1))) {
                int st = o.getIntValue("orderStatus");
                o.put("orderStatus", st == 0 ? 2 : st == 1 || st == -1 ? -3 : st);
            }
            return r.st.event(e, r.uid());
        });
        s.on("GET", "events/*/participants", r -> {
            r.st.need("events", r.s(1));
            String me = r.uid();
            List<Object> out = new ArrayList<>();
            for (JSONObject o : r.page(r.st.paidOrders("eventId", r.s(1)))) {
                out.add(obj("participant", r.st.owner(o.getString("userId"), me), "contact", r.st.get("contacts", o.getString("contactId")),
                    "appliedAt", o.getString("createdAt"), "orderCount", o.getIntValue("orderCount"),
                    "relationship", r.st.relationship(me, o.getString("userId"))));
            }
            return obj("participants", out);
        });

        s.on("GET", "podcasts", ContentApi::podcasts);
        s.on("GET", "podcasts/*", r -> {
            JSONObject v = r.st.podcast(r.st.need("podcasts", r.s(1)), r.uid(), true);
            v.put("comments", r.page(v.getJSONArray("comments")));
            return v;
        });
        s.on("POST", "podcasts/*/score", r -> {
            String me = r.me();
            JSONObject p = r.st.need("podcasts", r.s(1));
            int score = r.body.getIntValue("score");
            if (score < 1 || score > 5) throw new Fail(400, "请选择评分");
            score(r.st, "podcastId", r.s(1), me).put("score", score);
            return r.st.podcast(p, me, false);
        });
        s.on("POST", "podcasts/*/collect", r -> mark(r, "collect", "podcasts", true));
        s.on("DELETE", "podcasts/*/collect", r -> mark(r, "collect", "podcasts", false));
        s.on("DELETE", "podcasts/*/participant", r -> {
            String me = r.me();
            JSONObject p = r.st.need("podcasts", r.s(1));
            boolean found = false;
            for (JSONObject o : r.st.paidOrders("podcastId", r.s(1))) {
                if (me.equals(o.getString("userId"))) {
                    o.put("orderStatus", 2);
                    found = true;
                }
            }
            if (!found) throw new Fail(404, "没有参加这个微课");
            return r.st.podcast(p, me, false);
        });

        // the same share, report and comment requests for each kind of content
        for (String kind : new String[] {"strategies", "photos", "articles", "events", "podcasts"}) {
            s.on("POST", kind + "/*/share", r -> mark(r, "share", kind, true));
            s.on("POST", kind + "/*/report", r -> report(r, kind));
            s.on("POST", kind + "/*/comments", r -> addComment(r, kind));
            s.on("GET", kind + "/*/comments", r -> {
                r.st.need(kind, r.s(1));
                return obj("comments", r.page(r.st.comments(Store.ID_KEYS.get(kind), r.s(1), r.uid())));
            });
        }
        s.on("GET", "search", ContentApi::search);
    }

    // ---- helpers -----------------------------------------------------------------------------

    static String ownerKey(String kind) {
        return kind.equals("podcasts") ? "lecturerId" : kind.equals("comments") ? "userId" : "ownerId";
    }

    /** The kind's name in the app's notice types: praisePhoto, collectStrategy, commentArticle... */
    static String noticeName(String kind) {
        return switch (kind) {
            case "strategies" -> "Strategy";
            case "photos" -> "Photo";
            case "articles" -> "Article";
            case "events" -> "Event";
            case "podcasts" -> "Podcast";
            default -> null;
        };
    }

    static JSONObject view(Req r, String kind, JSONObject o) {
        String v = r.uid();
        return switch (kind) {
            case "strategies" -> r.st.strategy(o, v);
            case "topics" -> r.st.topic(o, v, true);
            case "photos" -> r.st.photo(o, v);
            case "articles" -> r.st.article(o, v);
            case "events" -> r.st.event(o, v);
            case "podcasts" -> r.st.podcast(o, v, false);
            case "circles" -> r.st.circle(o, v);
            case "comments" -> r.st.comment(o, v);
            default -> o;
        };
    }

    /** One page of views of the list. */
    static List<Object> views(Req r, String kind, List<JSONObject> list) {
        List<Object> out = new ArrayList<>();
        for (JSONObject o : r.page(list)) out.add(view(r, kind, o));
        return out;
    }

    static List<JSONObject> latest(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    static List<JSONObject> objects(Store st, String kind, List<String> ids) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids) if (st.get(kind, id) != null) out.add(st.get(kind, id));
        return out;
    }

    static JSONObject fields(Req r, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) if (r.body.get(k) != null) o.put(k, r.body.get(k));
        return o;
    }

    /** The image URLs of a post or comment body. */
    static JSONArray images(JSONObject body) {
        return Store.arr(body.get("images") != null ? body.get("images") : body.get("photos"));
    }

    static List<Object> banners(Store st, String place) {
        List<Object> out = new ArrayList<>();
        for (JSONObject b : st.list("banners")) if (place.equals(b.getString("place") == null ? "main" : b.getString("place"))) out.add(b);
        return out;
    }

    static List<Object> hotCircles(Req r) {
        List<JSONObject> list = r.st.list("circles");
        list.sort(Comparator.comparingInt((JSONObject c) -> -r.st.count("join", "circles", c.getString("circleId"))));
        List<Object> out = new ArrayList<>();
        for (JSONObject c : list.subList(0, Math.min(5, list.size()))) out.add(r.st.circle(c, r.uid()));
        return out;
    }

    /** praise, collect, share or join on (or off) by the signed-in user, telling the owner. */
    static Object mark(Req r, String verb, String kind, boolean on) {
        String me = r.me(), id = r.s(1);
        JSONObject o = r.st.need(kind, id);
        boolean tell = on && !r.st.has(verb, kind, id, me) && noticeName(kind) != null && !verb.equals("join");
        if (tell) r.st.notify(o.getString(ownerKey(kind)), me, verb + noticeName(kind), kind, o, null);
        r.st.mark(verb, kind, id, me, on);
        return view(r, kind, o);
    }

    static Object report(Req r, String kind) {
        String me = r.me();
        JSONObject o = r.st.need(kind, r.s(1));
        r.st.mark("report", kind, r.s(1), me, true);
        r.st.add("reports", obj("kind", kind, "targetId", r.s(1), "userId", me, "reason", r.body.getString("reason")));
        return view(r, kind, o);
    }

    static Object delete(Req r, String kind) {
        JSONObject o = r.st.need(kind, r.s(1));
        if (!r.me().equals(o.getString(ownerKey(kind)))) throw new Fail(403, "只能删除自己的内容");
        r.st.remove(kind, r.s(1));
        return obj(Store.ID_KEYS.get(kind), r.s(1));
    }

    static Object addComment(Req r, String kind) {
        String me = r.me(), id = r.s(1);
        JSONObject target = r.st.need(kind, id);
        String text = r.body.getString("comment") != null ? r.body.getString("comment") : r.body.getString("content");
        JSONArray images = images(r.body);
        if ((text == null || text.isBlank()) && images.isEmpty()) throw new Fail(400, "请输入评论内容");
        JSONObject c = obj("userId", me, "content", text, Store.ID_KEYS.get(kind), id, "images", images);
        JSONObject replyTo = r.st.get("comments", r.body.getString("commentId"));
        if (replyTo != null) {
            c.put("targetCommentId", replyTo.getString("commentId"));
            c.put("targetUserId", replyTo.getString("userId"));
        } else if (r.body.getString("targetUserId") != null) {
            c.put("targetUserId", r.body.getString("targetUserId"));
        }
        r.st.add("comments", c);
        r.st.notify(target.getString(ownerKey(kind)), me, "comment" + noticeName(kind), kind, target, c);
        if (c.getString("targetUserId") != null && !c.getString("targetUserId").equals(target.getString(ownerKey(kind)))) {
            r.st.notify(c.getString("targetUserId"), me, "replyComment", kind, target, c);
        }
        return obj("comment", r.st.comment(c, me));
    }

    static JSONObject score(Store st, String field, String id, String me) {
        for (JSONObject sc : st.where("scores", field, id)) if (me.equals(sc.getString("userId"))) return sc;
        return st.add("scores", obj(field, id, "userId", me));
    }

    static JSONObject folder(Store st, String uid, String title) {
        for (JSONObject f : st.where("folders", "userId", uid)) if (title.equals(f.getString("title"))) return f;
        return null;
    }

    /** Takes a strategy out of every folder of this user. */
    static void unfile(Store st, String uid, String strategyId) {
        for (JSONObject f : st.where("folders", "userId", uid)) st.rel.remove(Store.key("file", "folders", f.getString("folderId"), strategyId));
    }

    static Object collectStrategy(Req r) {
        String me = r.me(), id = r.s(1), title = r.body.getString("folderTitle");
        JSONObject s = r.st.need("strategies", id);
        if (title == null || title.isBlank()) throw new Fail(400, "请选择收藏夹");
        JSONObject f = folder(r.st, me, title);
        if (f == null) f = r.st.add("folders", obj("userId", me, "title", title));
        unfile(r.st, me, id);
        r.st.mark("file", "folders", f.getString("folderId"), id, true);
        if (!r.st.has("collect", "strategies", id, me)) r.st.notify(s.getString("ownerId"), me, "collectStrategy", "strategies", s, null);
        r.st.mark("collect", "strategies", id, me, true);
        return r.st.strategy(s, me);
    }

    static boolean labelled(JSONObject o, String title) {
        if (title.equals(o.getString("label"))) return true;
        for (Object l : Store.arr(o.get("labels"))) if (l instanceof JSONObject && title.equals(((JSONObject) l).getString("title"))) return true;
        return false;
    }

    static Object strategies(Req r) {
        String collectUser = r.q("collectUser");
        if (collectUser != null && r.q("folder") != null) {
            JSONObject f = r.st.need("folders", r.q("folder"));
            if (!collectUser.equals(f.getString("userId"))) throw new Fail(404, "收藏夹不存在");
            JSONObject v = r.st.folder(f, true, r.uid());
            v.put("strategies", r.page(v.getJSONArray("strategies")));
            return v;
        }
        if (collectUser != null) {
            List<Object> out = new ArrayList<>();
            for (JSONObject f : r.page(r.st.where("folders", "userId", collectUser))) out.add(r.st.folder(f, false, r.uid()));
            return obj("folders", out);
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : latest(r.st.list("strategies"))) {
            if (r.q("owner") != null && !r.q("owner").equals(o.getString("ownerId"))) continue;
            if (r.q("labelTitle") != null && !r.q("labelTitle").isEmpty() && !labelled(o, r.q("labelTitle"))) continue;
            if (r.q("scope") != null && !r.q("scope").equals(o.getString("scope"))) continue;
            list.add(o);
        }
        return obj("strategies", views(r, "strategies", list));
    }

    static Object articles(Req r) {
        String label = r.q("labelTitle"), loc = r.q("loc");
        List<JSONObject> list;
        if (r.q("collectUser") != null) {
            list = objects(r.st, "articles", r.st.targets("collect", "articles", r.q("collectUser")));
        } else if (r.q("userId") != null) {
            list = latest(r.st.where("articles", "ownerId", r.q("userId")));
        } else {
            list = latest(r.st.list("articles"));
            if ("热门帖子".equals(label) || label == null || label.isEmpty()) {
                list.sort(Comparator.comparingInt((JSONObject a) -> -r.st.count("praise", "articles", a.getString("articleId"))));
            } else {
                list.removeIf(a -> !labelled(a, label));
            }
        }
        if (loc != null && loc.contains(",")) {
            double lng = Double.parseDouble(loc.split(",")[0]), lat = Double.parseDouble(loc.split(",")[1]);
            list.removeIf(a -> a.getJSONObject("location") == null || a.getJSONObject("location").get("lat") == null);
            list.sort(Comparator.comparingDouble((JSONObject a) -> {
                JSONObject l = a.getJSONObject("location");
                return Math.hypot(l.getDoubleValue("lat") - lat, l.getDoubleValue("long") - lng);
            }));
        }
        JSONObject out = obj("articles", views(r, "articles", list));
        if (label != null) {
            out.put("banners", banners(r.st, "circle"));
            out.put("hotCircles", hotCircles(r));
            for (JSONObject l : r.st.list("labels")) {
                JSONObject c = label.equals(l.getString("title")) ? r.st.get("circles", l.getString("circleId")) : null;
                if (c != null && !out.containsKey("circle")) out.put("circle", r.st.circle(c, r.uid()));
            }
        }
        return out;
    }

    static Object events(Req r) {
        List<JSONObject> list = new ArrayList<>();
        String uid = r.q("userId"), type = r.q("type");
        for (JSONObject e : latest(r.st.list("events"))) {
            String id = e.getString("eventId");
            boolean keep;
            if ("true".equals(r.q("isBanner"))) {
                keep = e.getBooleanValue("isBanner");
            } else if (uid != null) {
                boolean created = uid.equals(e.getString("ownerId"));
                boolean joined = r.st.paidOrders("eventId", id).stream().anyMatch(o -> uid.equals(o.getString("userId")));
                keep = "created".equals(type) ? created : "joined".equals(type) ? joined : created || joined;
            } else {
                keep = r.q("strategyId") == null || r.q("strategyId").equals(e.getString("strategyId"));
            }
            if (keep) list.add(e);
        }
        return obj("events", views(r, "events", list), "eventsTotalCount", list.size());
    }

    static Object podcasts(Req r) {
        String me = r.uid();
        if ("true".equals(r.q("isBanner"))) {
            List<JSONObject> hot = r.st.list("podcasts");
            hot.sort(Comparator.comparingInt((JSONObject p) -> -r.st.paidOrders("podcastId", p.getString("podcastId")).size()));
            List<Object> hotViews = new ArrayList<>(), recommend = new ArrayList<>();
            for (JSONObject p : hot.subList(0, Math.min(5, hot.size()))) hotViews.add(r.st.podcast(p, me, false));
            for (JSONObject p : r.st.list("podcasts")) if (p.getBooleanValue("isRecommended")) recommend.add(r.st.podcast(p, me, false));
            Map<String, Object> labels = new LinkedHashMap<>();
            for (JSONObject p : r.st.list("podcasts")) {
                for (Object l : Store.arr(p.get("labels"))) labels.putIfAbsent(String.valueOf(((JSONObject) l).get("title")), l);
            }
            return obj("banners", banners(r.st, "podcast"), "hotPodcasts", hotViews, "recommendPodcasts", recommend,
                "labels", new ArrayList<>(labels.values()));
        }
        List<JSONObject> list;
        if (r.q("userId") != null) {
            list = new ArrayList<>();
            for (JSONObject o : latest(r.st.where("orders", "userId", r.q("userId")))) {
                int st = o.getIntValue("orderStatus");
                JSONObject p = r.st.get("podcasts", o.getString("podcastId"));
                if (p != null && (st == 1 || st == 3) && !list.contains(p)) list.add(p);
            }
        } else if (r.q("collectUser") != null) {
            list = objects(r.st, "podcasts", r.st.targets("collect", "podcasts", r.q("collectUser")));
        } else {
            list = latest(r.st.list("podcasts"));
            list.removeIf(p -> r.q("labelTitle") != null && !r.q("labelTitle").isEmpty() && !labelled(p, r.q("labelTitle"))
                || r.q("scope") != null && !r.q("scope").equals(p.getString("scope"))
                || r.q("lecturerId") != null && !r.q("lecturerId").equals(p.getString("lecturerId")));
        }
        List<Object> out = views(r, "podcasts", list);
        for (Object o : out) {
            // a collection's row shows when it was collected
            if (r.q("collectUser") != null) ((JSONObject) o).put("operatedAt", r.st.when("collect", "podcasts", ((JSONObject) o).getString("podcastId"), r.q("collectUser")));
        }
        return obj("podcasts", out);
    }

    static Object search(Req r) {
        String q = r.q("q") == null ? "" : r.q("q").toLowerCase();
        List<String> types = List.of(String.valueOf(r.q("type")).split(","));
        JSONObject results = new JSONObject(true);
        String[][] kinds = {{"strategies", "strategies", "title"}, {"events", "events", "title"}, {"topics", "topics", "title"},
            {"users", "users", "nickname"}, {"podcasts", "podcastses", "title"}};
        for (String[] k : kinds) {
            List<JSONObject> found = new ArrayList<>();
            if (types.contains(k[0])) {
                for (JSONObject o : latest(r.st.list(k[0]))) if (String.valueOf(o.getString(k[2])).toLowerCase().contains(q)) found.add(o);
            }
            List<Object> page = new ArrayList<>();
            for (JSONObject o : r.page(found)) page.add(k[0].equals("users") ? r.st.user(o, r.uid()) : k[0].equals("topics") ? r.st.topic(o, r.uid(), false) : view(r, k[0], o));
            results.put(k[1], page);
            results.put(k[1] + "Count", found.size());
        }
        return obj("results", results);
    }
}
