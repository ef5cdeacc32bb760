/*
 * Registers request handlers on a BackendServer, through routes, for sign-in and accounts, users
 * and follows, notices, contacts, orders and payment, coupons, statistics and a daily-task service
 * under api/, each handler reading and changing the Store reached through its request. SMS codes
 * and access tokens sit in that Store's codes, tokens and taskTokens maps, so a code from
 * users/dynamiccode is needed before a code sign-in and is removed once used. Orders start unpaid
 * at status 0 unless free, and move to 1 through a coupon in payment or the webhooks/pingpp
 * notice. reward and streak turn the user's checks records into experience and coins.
 */
package com.evveria.server;

import static com.evveria.server.Store.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evveria.server.BackendServer.Fail;
import com.evveria.server.BackendServer.Req;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Accounts, users, notices, contacts, orders, payment, coupons, feedback, talent applications,
 * the try records, and the second service under /api/ (its own token, sign-in once a day,
 * share and read records, coins and experience).
 */
final class AccountApi {
    /** The notice sub-types of the "comments and praises" tab; every other common one is "other". */
    static final List<String> COMMENT_AND_PRAISE = List.of("praiseStrategyComment", "praisePhoto", "commentStrategy",
        "replyComment", "praiseArticle", "commentArticle", "commentPodcast", "commentPhoto", "commentEvent");
    /** What a question to a strategy's owner costs, in cents (MethodQuestionDialog shows 10). */
    static final long QUESTION_PRICE = 1000;

    private AccountApi() {}

    static void routes(BackendServer s) {
        s.on("POST", "oauth/register", AccountApi::register);
        s.on("GET", "oauth/ismobileexists", r -> {
            JSONObject u = byUsername(r.st, r.q("mobile"), "mobile");
            return obj("isExists", u != null, "userId", u == null ? null : u.getString("userId"));
        });
        s.on("GET", "users/dynamiccode", r -> {
            String mobile = r.q("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(400, "手机号码格式不正确");
            r.st.codes.put(mobile, String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
            return obj("mobile", mobile);
        });
        s.on("POST", "users/checkdynamic", r -> {
            JSONObject u = r.st.need("users", r.me());
            String phone = u.getJSONObject("account").getString("username");
            String code = r.st.codes.get(phone);
            if (code == null || !code.equals(r.body.getString("dynamicCode"))) throw new Fail(400, "动态密码错误");
            r.st.codes.remove(phone);
            return obj("mobile", phone);
        });
        s.on("PUT", "users/password", r -> {
            String id = r.body.getString("userId") != null ? r.body.getString("userId") : r.me();
            if (r.uid() != null && !r.uid().equals(id)) throw new Fail(403, "不能修改他人的密码");
            String pw = r.body.getString("password");
            if (pw == null || pw.length() < 6) throw new Fail(400, "密码需大于六位");
            r.st.need("users", id).getJSONObject("account").put("password", pw);
            return obj("userId", id);
        });
        s.on("GET", "users/username", r -> {
            JSONObject u = byUsername(r.st, r.q("username"), "mobile");
            if (u == null) throw new Fail(404, "用户不存在");
            return obj("userId", u.getString("userId"));
        });
        s.on("GET", "users", r -> {
            String state = r.q("stateType");
            List<Object> out = new ArrayList<>();
            for (JSONObject u : r.st.list("users")) {
                JSONObject rec = u.getJSONObject("isRecommended");
                if (state == null || state.equals(u.getString("stateType")) || rec != null && state.equals(rec.getString("stateType"))) {
                    out.add(r.st.user(u, r.uid()));
                }
            }
            return obj("users", r.page(out));
        });
        s.on("POST", "users", r -> {
            JSONArray data = new JSONArray();
            for (String id : String.valueOf(r.body.getString("ids")).split(",")) {
                JSONObject o = r.st.owner(id.trim(), r.uid());
                if (o != null) data.add(o);
            }
            return obj("data", data);
        });
        s.on("GET", "users/*", r -> r.st.user(r.st.need("users", r.userId(r.s(1))), r.uid()));
        s.on("PUT", "users/*", r -> {
            String id = r.userId(r.s(1));
            if (!id.equals(r.me())) throw new Fail(403, "不能修改他人的资料");
            JSONObject u = r.st.need("users", id);
            for (String k : new String[] {"nickname", "avatar", "gender", "description", "location", "baby", "themeStyle"}) {
                if (r.body.containsKey(k)) u.put(k, r.body.get(k));
            }
            return r.st.user(u, id);
        });
        s.on("GET", "users/*/followers", r -> {
            String id = r.st.need("users", r.userId(r.s(1))).getString("userId");
            return obj("followers", owners(r, r.st.targets("follow", "users", id)));
        });
        s.on("GET", "users/*/fans", r -> {
            String id = r.st.need("users", r.userId(r.s(1))).getString("userId");
            List<String> fans = r.st.users("follow", "users", id);
            java.util.Collections.reverse(fans);
            return obj("fans", owners(r, fans));
        });
        s.on("PUT", "users/*/followed", r -> follow(r, true));
        s.on("DELETE", "users/*/followed", r -> follow(r, false));
        s.on("GET", "users/*/notices", AccountApi::notices);
        s.on("GET", "notices/read", AccountApi::unread);
        s.on("GET", "users/*/communions", AccountApi::communions);
        s.on("GET", "users/*/analyses", AccountApi::analyses);
        s.on("GET", "users/*/income", AccountApi::income);
        s.on("POST", "talents/apply", r -> {
            String me = r.me();
            JSONObject a = Store.copy(r.body);
            a.put("userId", me);
            r.st.add("talents", a);
            r.st.need("users", me).put("talentStatus", "waitting");
            return a;
        });
        s.on("POST", "feedbacks", r -> {
            JSONObject f = Store.copy(r.body);
            f.put("userId", r.uid());
            return r.st.add("feedbacks", f);
        });
        s.on("GET", "contacts", r -> obj("contacts", r.page(r.st.where("contacts", "userId", r.me()))));
        s.on("POST", "contacts", r -> {
            JSONObject c = contactFields(r, new JSONObject());
            c.put("userId", r.me());
            if (r.st.where("contacts", "userId", r.me()).isEmpty()) c.put("isDefault", true);
            r.st.add("contacts", c);
            return defaults(r, c);
        });
        s.on("PUT", "contacts/*", r -> defaults(r, contactFields(r, mine(r, "contacts", r.s(1)))));
        s.on("DELETE", "contacts/*", r -> {
            JSONObject c = mine(r, "contacts", r.s(1));
            r.st.remove("contacts", r.s(1));
            return c;
        });
        s.on("GET", "orders", r -> {
            String me = r.me(), status = r.q("orderStatus");
            List<Object> out = new ArrayList<>();
            for (JSONObject o : r.st.where("orders", "userId", me)) {
                JSONObject v = order(r, o);
                if (status == null || status.equals(v.getString("orderStatus"))) out.add(0, v);
            }
            return obj("orders", r.page(out));
        });
        s.on("POST", "orders", AccountApi::createOrder);
        s.on("GET", "orders/*", r -> order(r, mine(r, "orders", r.s(1))));
        s.on("DELETE", "orders/*", r -> {
            JSONObject o = mine(r, "orders", r.s(1));
            if ("2".equals(r.q("orderStatus")) || "2".equals(r.body.getString("orderStatus"))) {
                if (o.getIntValue("orderStatus") != 0) throw new Fail(400, "订单不能取消");
                o.put("orderStatus", 2);
                return order(r, o);
            }
            int st = order(r, o).getIntValue("orderStatus");
            if (st == 1 || st == -1) throw new Fail(400, "订单进行中，不能删除");
            r.st.remove("orders", r.s(1));
            return obj("orderId", r.s(1));
        });
        s.on("PUT", "orders/*/refund", r -> {
            JSONObject o = mine(r, "orders", r.s(1));
            if (!order(r, o).getBooleanValue("isRefundable")) throw new Fail(400, "订单不能退款");
            o.put("orderStatus", -1);
            o.put("refundReason", r.body.getString("reason"));
            return order(r, o);
        });
        s.on("POST", "payment", AccountApi::pay);
        s.on("POST", "webhooks/pingpp", r -> {
            // Ping++'s notice (its webhook) that a charge was paid: the charge's order is paid.
            if (!"charge.succeeded".equals(r.body.getString("type"))) throw new Fail(400, "未知的通知");
            JSONObject ch = r.st.need("charges", r.body.getJSONObject("data").getJSONObject("object").getString("id"));
            ch.put("paid", true);
            JSONObject o = r.st.need("orders", ch.getJSONObject("metadata").getString("orderId"));
            if (o.getIntValue("orderStatus") == 0) o.put("orderStatus", 1);
            return obj("orderId", o.getString("orderId"));
        });
        s.on("GET", "coupons", r -> {
            String used = r.q("used");
            List<Object> out = new ArrayList<>();
            for (JSONObject c : r.st.where("coupons", "userId", r.me())) {
                if (used == null || used.equals(String.valueOf(c.getBooleanValue("used")))) out.add(c);
            }
            return obj("coupons", r.page(out));
        });
        s.on("POST", "coupons", r -> {
            String code = r.body.getString("coupon") != null ? r.body.getString("coupon") : r.body.getString("couponCode");
            List<JSONObject> found = r.st.where("coupons", "coupon", code);
            if (found.isEmpty()) throw new Fail(400, "优惠券不存在");
            JSONObject c = found.get(0);
            if (c.getString("userId") != null) throw new Fail(400, "优惠券已被领取");
            c.put("userId", r.me());
            return c;
        });
        s.on("GET", "records", AccountApi::tryRecords);
        // the second service
        s.on("POST", "api/auth", r -> {
            if (r.body.getString("secret") == null || r.body.getString("secret").isEmpty()) throw new Fail(400, "secret错误");
            String uid = r.st.need("users", r.body.getString("userId")).getString("userId");
            String token = "K" + UUID.randomUUID().toString().replace("-", "");
            r.st.taskTokens.put(token, uid);
            return obj("token", token, "userId", uid);
        });
        s.on("GET", "api/tasks", AccountApi::tasks);
        s.on("GET", "api/records", r -> {
            String uid = r.taskUser();
            JSONArray records = new JSONArray();
            for (JSONObject c : r.st.where("checks", "userId", uid)) records.add(0, c);
            return obj("user", points(r.st, uid), "records", r.page(records));
        });
        s.on("POST", "api/records", AccountApi::record);
    }

    static JSONObject byUsername(Store st, String username, String platform) {
        for (JSONObject u : st.list("users")) {
            JSONObject a = u.getJSONObject("account");
            if (a != null && Objects.equals(username, a.getString("username"))
                && platform.equals(a.getString("platform") == null ? "mobile" : a.getString("platform"))) return u;
        }
        return null;
    }

    /** Every sign-in and sign-up: a phone with its password or SMS code, or a third-party id. */
    static Object register(Req r) {
        JSONObject acc = r.body.getJSONObject("account");
        if (acc == null || acc.getString("username") == null) throw new Fail(400, "账号不能为空");
        String username = acc.getString("username");
        String platform = acc.getString("platform") == null || acc.getString("platform").isEmpty() ? "mobile" : acc.getString("platform");
        boolean mobile = platform.equals("mobile");
        String code = r.st.codes.get(username);
        boolean codeOk = mobile && code != null && (code.equals(acc.getString("dynamicCode")) || code.equals(acc.getString("password")));
        JSONObject u = byUsername(r.st, username, platform);
        boolean isNew = u == null;
        if (isNew) {
            if (mobile && acc.containsKey("dynamicCode") && !codeOk) throw new Fail(400, "动态密码错误");
            if (mobile && !codeOk && (acc.getString("password") == null || acc.getString("password").length() < 6)) throw new Fail(400, "密码需大于六位");
            u = new JSONObject();
            for (String k : new String[] {"nickname", "avatar", "gender", "description", "location", "baby"}) u.put(k, r.body.get(k));
            JSONObject account = obj("username", username, "platform", platform, "password", codeOk ? null : acc.getString("password"));
            if (!mobile) account.put("ThirdPartyId", acc.getString("ThirdPartyId"));
            u.put("account", account);
            u.put("level", 1);
            u.put("talentStatus", "undone");
            r.st.add("users", u);
        } else if (mobile && !codeOk && !Objects.equals(acc.getString("password"), u.getJSONObject("account").getString("password"))) {
            throw new Fail(400, "账号或密码错误");
        }
        if (codeOk) r.st.codes.remove(username);
        String token = UUID.randomUUID().toString().replace("-", "");
        r.st.tokens.put(token, u.getString("userId"));
        return obj("access_token", token, "token_type", "Bearer", "expires_in", 30 * 24 * 3600,
            "accessToken", token, "tokenType", "Bearer", "authorization", "Bearer " + token,
            "isNewUser", isNew, "newUser", isNew, "userId", u.getString("userId"));
    }

    static List<Object> owners(Req r, List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : r.page(ids)) {
            JSONObject o = r.st.owner(id, r.uid());
            if (o != null) out.add(o);
        }
        return out;
    }

    static Object follow(Req r, boolean on) {
        String me = r.me(), id = r.st.need("users", r.s(1)).getString("userId");
        if (id.equals(me)) throw new Fail(400, "不能关注自己");
        if (on && !r.st.has("follow", "users", id, me)) r.st.notify(id, me, "followUser", "users", null, null);
        r.st.mark("follow", "users", id, me, on);
        return r.st.owner(id, me);
    }

    static boolean visible(JSONObject n, String me, String type) {
        boolean mine = me.equals(n.getString("userId")) || n.getString("userId") == null && "systemNotice".equals(n.getString("noticeType"));
        return mine && (type == null || type.equals(n.getString("noticeType")));
    }

    static boolean isRead(Store st, JSONObject n, String me) {
        return n.getIntValue("readStatus") == 1 || st.has("read", "notices", n.getString("noticeId"), me);
    }

    static Object notices(Req r) {
        String me = r.me();
        if (!me.equals(r.userId(r.s(1)))) throw new Fail(403, "不能查看他人的消息");
        List<String> sub = r.q("subType") == null ? null : Arrays.asList(r.q("subType").split("_"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject n : r.st.list("notices")) {
            if (visible(n, me, r.q("type")) && (sub == null || sub.contains(n.getString("subType")))) found.add(0, n);
        }
        List<Object> out = new ArrayList<>();
        for (JSONObject n : r.page(found)) {
            JSONObject v = r.st.notice(n, me);
            v.put("readStatus", isRead(r.st, n, me) ? 1 : 0);
            out.add(v);
            r.st.mark("read", "notices", n.getString("noticeId"), me, true);
        }
        return obj("notices", out);
    }

    static Object unread(Req r) {
        String me = r.me();
        int praise = 0, other = 0, system = 0;
        for (JSONObject n : r.st.list("notices")) {
            if (!visible(n, me, null) || isRead(r.st, n, me)) continue;
            if ("systemNotice".equals(n.getString("noticeType"))) system++;
            else if (COMMENT_AND_PRAISE.contains(n.getString("subType"))) praise++;
            else other++;
        }
        return obj("unread", praise + other + system, "commentAndPraiseCount", praise, "otherNoticeCount", other, "systemNoticeCount", system);
    }

    /** What a user has published: strategies (1), podcasts given (2), events (3). */
    static Object communions(Req r) {
        String uid = r.st.need("users", r.userId(r.s(1))).getString("userId");
        List<JSONObject> out = new ArrayList<>();
        String[][] kinds = {{"strategies", "ownerId", "1"}, {"podcasts", "lecturerId", "2"}, {"events", "ownerId", "3"}};
        for (String[] k : kinds) {
            for (JSONObject o : r.st.where(k[0], k[1], uid)) {
                String id = o.getString(Store.ID_KEYS.get(k[0]));
                out.add(obj("type", Integer.parseInt(k[2]), "additionalId", id, "title", o.getString("title"),
                    "cover", o.getString("cover"), "createdAt", o.getString("createdAt"), "url", "evveria://" + k[0] + "/" + id));
            }
        }
        out.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("createdAt"))).reversed());
        return obj("data", r.page(out));
    }

    static boolean since(String time, Instant from) {
        return time != null && Instant.parse(time).isAfter(from);
    }

    /** A talent's statistics over the last `scope` days, from what others did to their content. */
    static Object analyses(Req r) {
        String uid = r.st.need("users", r.userId(r.s(1))).getString("userId");
        int scope = r.q("scope") == null ? 7 : Integer.parseInt(r.q("scope"));
        Instant from = Instant.now().minus(scope, ChronoUnit.DAYS);
        Store st = r.st;
        // fans gained, per day
        TreeMap<String, Integer> perDay = new TreeMap<>();
        for (int i = scope - 1; i >= 0; i--) perDay.put(LocalDate.now(ZoneOffset.UTC).minusDays(i).toString(), 0);
        int fans = 0;
        for (String f : st.users("follow", "users", uid)) {
            String t = st.when("follow", "users", uid, f);
            if (since(t, from)) {
                fans++;
                perDay.merge(t.substring(0, 10), 1, Integer::sum);
            }
        }
        JSONArray days = new JSONArray();
        perDay.forEach((d, n) -> days.add(obj("dateStamp", d + "T00:00:00.000Z", "number", n)));
        // content published and shared
        String[][] kinds = {{"strategies", "ownerId", "1"}, {"articles", "ownerId", "3"}, {"podcasts", "lecturerId", "4"}};
        int[] published = new int[3];
        int shared = 0;
        JSONObject[] best = new JSONObject[7];
        for (int k = 0; k < kinds.length; k++) {
            for (JSONObject o : st.where(kinds[k][0], kinds[k][1], uid)) {
                String kind = kinds[k][0], id = o.getString(Store.ID_KEYS.get(kind));
                if (since(o.getString("createdAt"), from)) published[k]++;
                for (String who : st.users("share", kind, id)) if (since(st.when("share", kind, id, who), from)) shared++;
                int[] counts = {0, st.count("read", kind, id), st.count("share", kind, id), st.count("praise", kind, id),
                    st.where("comments", Store.ID_KEYS.get(kind), id).size(), st.count("collect", kind, id),
                    kind.equals("podcasts") ? st.paidOrders("podcastId", id).size() : 0};
                for (int t = 1; t <= 6; t++) {
                    if (counts[t] > 0 && (best[t] == null || best[t].getIntValue("count") < counts[t])) {
                        best[t] = obj("analysisType", t, "count", counts[t], "title", o.getString("title"),
                            "images", new JSONArray(o.getString("cover") == null ? List.of() : List.of(o.getString("cover"))),
                            "additionalType", Integer.parseInt(kinds[k][2]), "additionalId", id);
                    }
                }
            }
        }
        JSONArray analyses = new JSONArray();
        for (int t = 1; t <= 6; t++) if (best[t] != null) analyses.add(best[t]);
        // how many users shared less than this one over the same days
        int mine = sharesBy(st, uid, from), below = 0, others = 0;
        for (JSONObject u : st.list("users")) {
            if (u.getString("userId").equals(uid)) continue;
            others++;
            if (sharesBy(st, u.getString("userId"), from) < mine) below++;
        }
        return obj("percent", others == 0 ? 0 : below * 100 / others, "sharedGrowth", shared,
            "fansGrowth", obj("count", fans, "data", days),
            "communionsGrowth", obj("count", published[0] + published[1] + published[2],
                "data", obj("strategiesCount", published[0], "aritclesCount", published[1], "articlesCount", published[1], "podcastsCount", published[2])),
            "analyses", analyses);
    }

    static int sharesBy(Store st, String uid, Instant from) {
        int n = 0;
        for (Map.Entry<String, String> e : st.rel.entrySet()) {
            if (e.getKey().startsWith("share|") && e.getKey().endsWith("|" + uid) && since(e.getValue(), from)) n++;
        }
        return n;
    }

    /** Paid questions to this user's strategies. */
    static Object income(Req r) {
        String uid = r.userId(r.s(1));
        if (!uid.equals(r.me())) throw new Fail(403, "不能查看他人的收益");
        long sum = 0;
        JSONArray incomes = new JSONArray();
        for (JSONObject o : r.st.list("orders")) {
            JSONObject q = r.st.get("questions", o.getString("questionId"));
            JSONObject s = q == null ? null : r.st.get("strategies", q.getString("strategyId"));
            int status = o.getIntValue("orderStatus");
            if (s == null || !uid.equals(s.getString("ownerId")) || (status != 1 && status != 3)) continue;
            sum += o.getLongValue("totalInt");
            incomes.add(0, obj("income", o.getLongValue("totalInt"), "createdAt", o.getString("createdAt"),
                "strategy", obj("strategyId", s.getString("strategyId"), "title", s.getString("title"), "cover", s.getString("cover"))));
        }
        // incomeState 0 means a withdrawal is pending; none is ever requested here
        return obj("incomeSummary", sum, "incomeState", 1, "incomes", r.page(incomes));
    }

    static JSONObject mine(Req r, String kind, String id) {
        JSONObject o = r.st.get(kind, id);
        if (o == null || !r.me().equals(o.getString("userId"))) throw new Fail(404, "内容不存在");
        return o;
    }

    static JSONObject contactFields(Req r, JSONObject c) {
        for (String k : new String[] {"name", "phone", "isDefault"}) if (r.body.containsKey(k)) c.put(k, r.body.get(k));
        if (c.getString("name") == null || c.getString("phone") == null) throw new Fail(400, "请填写联系人和电话");
        return c;
    }

    /** Keeps one default contact per user: the one just saved if it says so. */
    static JSONObject defaults(Req r, JSONObject c) {
        if (c.getBooleanValue("isDefault")) {
            for (JSONObject o : r.st.where("contacts", "userId", c.getString("userId"))) if (o != c) o.put("isDefault", false);
        }
        return c;
    }

    /** The order as the app reads it; a paid order whose event has ended, or a paid podcast or question, is done (3). */
    static JSONObject order(Req r, JSONObject o) {
        JSONObject v = r.st.order(o, r.uid());
        if (o.getIntValue("orderStatus") == 1) {
            JSONObject e = v.getJSONObject("event");
            if (e == null || e.getIntValue("status") == 3) v.put("orderStatus", 3);
            if (e == null) v.put("isRefundable", false);
        }
        return v;
    }

    static Object createOrder(Req r) {
        String me = r.me();
        int count = Math.max(1, r.body.getIntValue("orderCount"));
        JSONObject o = obj("userId", me, "orderCount", count);
        long price;
        if (r.body.getString("eventId") != null) {
            JSONObject e = r.st.event(r.st.need("events", r.body.getString("eventId")), me);
            if (!e.getBooleanValue("isEventStatus")) throw new Fail(400, "活动已结束");
            if (e.getIntValue("participantCount") + count > e.getIntValue("number")) throw new Fail(400, "活动报名人数已满");
            if (r.body.getString("contactId") != null) mine(r, "contacts", r.body.getString("contactId"));
            o.put("orderType", "event");
            o.put("eventId", e.getString("eventId"));
            o.put("contactId", r.body.getString("contactId"));
            price = Store.cents(e.get("price"));
        } else if (r.body.getString("podcastId") != null) {
            JSONObject p = r.st.podcast(r.st.need("podcasts", r.body.getString("podcastId")), me, false);
            if (p.getBooleanValue("isJoined")) throw new Fail(400, "已经报名");
            o.put("orderType", "podcast");
            o.put("podcastId", p.getString("podcastId"));
            price = Store.cents(p.get("price"));
        } else if (r.body.getString("questionId") != null) {
            o.put("orderType", "question");
            o.put("questionId", r.st.need("questions", r.body.getString("questionId")).getString("questionId"));
            price = QUESTION_PRICE;
        } else {
            throw new Fail(400, "订单内容不能为空");
        }
        o.put("totalInt", price * count);
        o.put("orderStatus", price == 0 ? 1 : 0);
        r.st.add("orders", o);
        o.put("orderCode", LocalDate.now(ZoneOffset.UTC).toString().replace("-", "") + o.getString("orderId"));
        return order(r, o);
    }

    /** With a coupon the order is paid here; otherwise a charge for the payment SDK, order still unpaid. */
    static Object pay(Req r) {
        JSONObject o = mine(r, "orders", r.body.getString("orderId"));
        if (o.getIntValue("orderStatus") != 0) throw new Fail(400, "订单状态错误");
        String code = r.body.getString("couponCode");
        if (code != null) {
            JSONObject c = r.st.where("coupons", "coupon", code).stream().filter(x -> r.me().equals(x.getString("userId"))).findFirst().orElse(null);
            if (c == null || c.getBooleanValue("used")) throw new Fail(400, "优惠券不可用");
            if (c.getString("expiredTime") != null && Store.past(c.getString("expiredTime"))) throw new Fail(400, "优惠券已过期");
            c.put("used", true);
            o.put("couponCode", code);
            o.put("orderStatus", 1);
            return obj("orderId", o.getString("orderId"), "paid", true);
        }
        String channel = r.body.getString("channel");
        if (channel == null) throw new Fail(400, "支付渠道不能为空");
        JSONObject charge = obj("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24), "object", "charge",
            "livemode", false, "paid", false, "channel", channel, "order_no", o.getString("orderCode"),
            "amount", o.getLongValue("totalInt"), "currency", "cny", "subject", o.getString("orderType"),
            "body", o.getString("orderType"), "created", Instant.now().getEpochSecond(),
            "credential", obj("object", "credential", channel, new JSONObject()),
            "metadata", obj("orderId", o.getString("orderId")));
        r.st.add("charges", charge);
        return obj("charge", charge);
    }

    /** The strategies this user tried (scored), by day: the last 7 days and the last 30. */
    static Object tryRecords(Req r) {
        String me = r.me();
        TreeMap<String, JSONArray> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (JSONObject sc : r.st.where("scores", "userId", me)) {
            JSONObject s = r.st.get("strategies", sc.getString("strategyId"));
            if (s == null) continue;
            byDay.computeIfAbsent(sc.getString("createdAt").substring(0, 10), d -> new JSONArray())
                .add(obj("strategyId", s.getString("strategyId"), "title", s.getString("title"), "cover", s.getString("cover"),
                    "score", sc.get("score"), "createdAt", sc.getString("createdAt")));
        }
        JSONArray week = new JSONArray(), month = new JSONArray();
        byDay.forEach((d, list) -> {
            JSONObject rec = obj("recordDate", d, "strategies", list);
            long age = ChronoUnit.DAYS.between(LocalDate.parse(d), LocalDate.now(ZoneOffset.UTC));
            if (age < 7) week.add(rec);
            if (age < 30) month.add(rec);
        });
        return obj("weekData", week, "monthData", month);
    }

    // ---- the second service: sign-in, shares, reads -----------------------------------------

    /**
     * Rewards, as the daily tasks screen tells them: the sign-in on day N of a streak gives N
     * experience (at most 15) and 1 coin from day 8, 2 from day 15; the day's first share 3
     * experience and 1 coin, 2 from day 7 of a streak; the day's first read 2 experience.
     */
    static int[] reward(int actionType, int days, boolean firstToday) {
        if (actionType == 1) return new int[] {Math.max(1, Math.min(days, 15)), days < 8 ? 0 : days < 15 ? 1 : 2};
        if (!firstToday) return new int[] {0, 0};
        return actionType == 2 ? new int[] {3, days < 7 ? 1 : 2} : new int[] {2, 0};
    }

    static JSONObject points(Store st, String uid) {
        int exp = 0, coin = 0;
        for (JSONObject c : st.where("checks", "userId", uid)) {
            exp += c.getIntValue("exp");
            coin += c.getIntValue("coin");
        }
        return obj("userId", uid, "exp", exp, "coin", coin);
    }

    static JSONObject lastToday(Store st, String uid, int type) {
        JSONObject last = null;
        for (JSONObject c : st.where("checks", "userId", uid)) {
            if (c.getIntValue("type") == type && c.getString("createdAt").startsWith(Store.today())) last = c;
        }
        return last;
    }

    /** The day of the streak of this action that today's record is (or would be). */
    static int streak(Store st, String uid, int type) {
        JSONObject last = null;
        for (JSONObject c : st.where("checks", "userId", uid)) if (c.getIntValue("type") == type) last = c;
        if (last == null) return 1;
        long age = ChronoUnit.DAYS.between(LocalDate.parse(last.getString("createdAt").substring(0, 10)), LocalDate.now(ZoneOffset.UTC));
        return age == 0 ? last.getIntValue("days") : age == 1 ? last.getIntValue("days") + 1 : 1;
    }

    static Object tasks(Req r) {
        String uid = r.taskUser();
        JSONObject result = obj("user", points(r.st, uid));
        String[] names = {"checkin", "share", "read"};
        for (int type = 1; type <= 3; type++) {
            JSONObject today = lastToday(r.st, uid, type);
            int days = streak(r.st, uid, type);
            int[] next = reward(type, days, true);
            result.put(names[type - 1], obj("completed", today != null, "days", days,
                "exp", today == null ? next[0] : today.getIntValue("exp"), "coin", today == null ? next[1] : today.getIntValue("coin")));
        }
        return result;
    }

    static Object record(Req r) {
        String uid = r.taskUser();
        int type = r.body.getIntValue("actionType");
        if (type < 1 || type > 3) throw new Fail(400, "actionType错误");
        JSONObject today = lastToday(r.st, uid, type);
        if (type == 1 && today != null) throw new Fail(400, "今天已经签到");
        int days = streak(r.st, uid, type);
        int[] pts = reward(type, days, today == null);
        JSONObject field = r.body.getJSONObject("sharedField");
        // shares are marked by the main API's <type>/{id}/share (with the owner's notice); reads only here
        if (type == 3 && field != null && field.getString("contentId") != null) {
            String kind = switch (field.getIntValue("contentType")) {
                case 1 -> "strategies";
                case 2 -> "events";
                case 3 -> "articles";
                case 4 -> "podcasts";
                default -> "topics";
            };
            r.st.mark("read", kind, field.getString("contentId"), uid, true);
        }
        JSONObject c = obj("userId", uid, "type", type, "actionType", type, "days", days, "exp", pts[0], "coin", pts[1], "sharedField", field);
        r.st.add("checks", c);
        return c;
    }
}
