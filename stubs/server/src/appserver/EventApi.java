/*
 * Maps the older screens' URL paths to handlers that read request parameters, check them with
 * refuse, read or change the Store's tables, and answer with records. The event list routes share
 * ordered(), which sorts or filters the open events for both the array-shaped and the paged list
 * answers. event() is the shared lookup, and it refuses a missing or deleted event. Enrolment,
 * refund and favourite handlers first take the caller from me(r), then change the enrolments,
 * favourites or wallet rows in the Store.
 */
package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Events on the older screens: lists, search, detail, favourites, the message board, comments,
 * hosts' pages and follows, enrolment (payments through Alipay or WeChat stay unpaid), refunds,
 * reports, and articles.
 */
public class EventApi extends Api {

    public EventApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        // the lists that TeaListActivity opens (data is the array of events)
        s.route("/events/list/{kind}", r -> listScreen(r, r.var("kind"), 0));
        s.route("/events/list/theme/{id}", r -> listScreen(r, "theme", toInt(r.var("id"), -1)));
        // the paged lists of the event fragments (data.list); /events/top serves both kinds
        s.route("/events/top", r -> r.params.containsKey("longitude") ? listScreen(r, "top", 0) : pagedList(r, "top"));
        s.route("/events/newest", r -> pagedList(r, "newest"));
        s.route("/events/nearby", r -> pagedList(r, "nearby"));
        s.route("/events/theme", r -> pagedList(r, "theme"));
        s.route("/event/search", this::search);
        s.route("/event/detail/{id}", this::detail);
        s.route("/event/favorite/create", r -> favourite(r, true));
        s.route("/event/favorite/cancel", r -> favourite(r, false));
        s.route("/events/favorite", r -> favourites(r, null));
        s.route("/events/openning/favorite", r -> favourites(r, true));
        s.route("/events/closed/favorite", r -> favourites(r, false));
        s.route("/view/{open_id}/{state}", this::hostedBy);
        s.route("/event/word/{id}", this::words);
        s.route("/event/createWord", this::createWord);
        s.route("/user/{open_id}/{event_id}/allcomments", this::comments);
        s.route("/user/{open_id}/allcomments", this::comments);
        s.route("/event/comment/create", this::createComment);
        s.route("/event/user/{open_id}", this::hostPage);
        s.route("/user/follow/add/{open_id}", r -> follow(r, true));
        s.route("/user/follow/del/{open_id}", r -> follow(r, false));
        s.route("/user/show", r -> ok(userInfo(me(r))));
        s.route("/event/apply", this::apply);
        s.route("/event/applyCancel/{pay_id}", this::applyCancel);
        s.route("/event/apply/cancel/{event_id}", this::refund);
        s.route("/event/shareEvents", this::shareData);
        s.route("/user/report", this::report);
        s.route("/article", this::articles);
        s.route("/article/{id}", this::article);
    }

    static double lat(Req r) {
        return r.decimalParam("latitude", 0);
    }

    static double lng(Req r) {
        return r.decimalParam("longitude", 0);
    }

    private Rec event(String id) {
        Rec e = store.events.get(id);
        refuse(e == null || e.is("deleted"), "茶约不存在");
        return e;
    }

    /** Open events in the order a list names: top, newest, nearby (to the caller) or a theme. */
    private List<Rec> ordered(Req r, String kind, int cate) {
        List<Rec> l = new ArrayList<>(store.openEvents());
        double lat = lat(r);
        double lng = lng(r);
        switch (kind) {
            case "top":
                l.sort(Comparator.comparingInt((Rec e) -> store.enrolledPeople(e)).thenComparingLong(e -> e.number("read_number")).reversed());
                break;
            case "newest":
                l.sort(Comparator.comparingLong((Rec e) -> e.number("created")).reversed());
                break;
            case "nearby":
                if (lat != 0 || lng != 0) {
                    l.sort(Comparator.comparingDouble(e -> Store.distanceKm(lat, lng, e.decimal("latitude"), e.decimal("longitude"))));
                }
                break;
            case "theme":
                int c = cate != 0 ? cate : r.intParam("type_id", r.intParam("cate_id", 0));
                l.removeIf(e -> c != 0 ? e.number("cate_id") != c : e.number("cate_id") == 0);
                break;
            default:
                throw new Halt(fail(404, "没有这个列表"));
        }
        return l;
    }

    /** bean.TeaListBean: {ret, msg, share, data: [events]}. */
    private Object listScreen(Req r, String kind, int cate) {
        Rec res = ok(Views.chaYue(store, ordered(r, kind, cate), lat(r), lng(r)));
        res.put("share", Store.WEB_HOST + "/share/app/events");
        return res;
    }

    /** {ret, msg, share, data: {list: [TeaDatingDetailBean]}}, 20 from "pos". */
    private Object pagedList(Req r, String kind) {
        List<Rec> page = page(ordered(r, kind, 0), r);
        Rec res = ok(Rec.of("list", Views.teaDetails(store, page, r.user(), lat(r), lng(r))));
        res.put("share", Store.WEB_HOST + "/share/app/events");
        return res;
    }

    /** By keyword (title, content, address) or by city; "page" is an offset in steps of 20. */
    private Object search(Req r) {
        String kw = r.param("keyword").trim();
        String city = r.param("city_id").trim();
        refuse(kw.isEmpty() && city.isEmpty(), "请输入关键词");
        List<Rec> found = new ArrayList<>();
        for (Rec e : store.openEvents()) {
            boolean byKw = kw.isEmpty() || e.text("title").contains(kw) || e.text("content").contains(kw) || e.text("address").contains(kw);
            boolean byCity = city.isEmpty() || e.text("city_id").equals(city);
            if (byKw && byCity) {
                found.add(e);
            }
        }
        int from = Math.min(found.size(), Math.max(0, r.intParam("page", 0)));
        List<Rec> page = found.subList(from, Math.min(found.size(), from + 20));
        return ok(Rec.of("list", Views.chaYue(store, page, lat(r), lng(r)), "total", found.size()));
    }

    private Object detail(Req r) {
        Rec e = event(r.var("id"));
        Rec u = r.user();
        refuse(!e.is("published") && (u == null || e.number("user_id") != u.id()), "茶约不存在");
        e.put("read_number", e.number("read_number") + 1);
        return ok(Views.teaDetail(store, e, u, lat(r), lng(r)));
    }

    private Object favourite(Req r, boolean add) {
        Rec u = me(r);
        Rec e = event(r.param("project_id", r.param("event_id")));
        if (add) {
            refuse(store.isFavourite(u, e), "已经收藏过了");
            store.favourites.insert(Rec.of("user_id", u.id(), "event_id", e.id(), "created", Store.now()));
            return done("收藏成功");
        }
        refuse(!store.isFavourite(u, e), "还没有收藏");
        store.favourites.deleteWhere(f -> f.number("user_id") == u.id() && f.number("event_id") == e.id());
        return done("取消收藏成功");
    }

    /** The caller's favourite events: all, upcoming (open = true) or ended (false). */
    private Object favourites(Req r, Boolean open) {
        Rec u = me(r);
        List<Rec> l = new ArrayList<>();
        List<Rec> favs = store.favourites.where(f -> f.number("user_id") == u.id());
        favs.sort(Comparator.comparingLong((Rec f) -> f.number("created")).reversed());
        for (Rec f : favs) {
            Rec e = store.events.get(f.get("event_id"));
            if (e != null && !e.is("deleted") && (open == null || open == !store.eventStatus(e).equals("4"))) {
                l.add(e);
            }
        }
        return ok(Rec.of("list", Views.teaDetails(store, page(l, r), u, lat(r), lng(r))));
    }

    /** Another user's published events, upcoming ("openning") or ended ("closed"). */
    private Object hostedBy(Req r) {
        Rec host = store.userByOpenId(r.var("open_id"));
        refuse(host == null, "用户不存在");
        refuse(!r.var("state").equals("openning") && !r.var("state").equals("closed"), "没有这个列表");
        boolean open = r.var("state").equals("openning");
        List<Rec> l = store.events.where(e -> e.number("user_id") == host.id() && e.is("published") && !e.is("deleted")
                && open == !store.eventStatus(e).equals("4"));
        l.sort(Comparator.comparingLong((Rec e) -> e.number("start_time")).reversed());
        return ok(Rec.of("list", Views.teaDetails(store, page(l, r), r.user(), lat(r), lng(r))));
    }

    /** bean.MessageListBean: the event's message board, newest first. */
    private Object words(Req r) {
        Rec e = event(r.var("id"));
        List<Rec> l = store.messages.where(m -> m.number("event_id") == e.id());
        l.sort(Comparator.comparingLong((Rec m) -> m.number("created")).reversed());
        List<Rec> out = new ArrayList<>();
        for (Rec m : page(l, r)) {
            Rec u = store.user(m.get("user_id"));
            out.add(Rec.of("name", u.text("name"), "avatar", u.text("avatar"), "open_id", u.text("open_id"),
                    "content", m.text("content"), "create_time", m.text("created")));
        }
        return ok(out);
    }

    private Object createWord(Req r) {
        Rec u = me(r);
        Rec e = event(r.param("event_id"));
        String content = r.param("content").trim();
        refuse(content.isEmpty(), "留言内容不能为空");
        store.messages.insert(Rec.of("event_id", e.id(), "user_id", u.id(), "content", content, "created", Store.now()));
        return done("留言成功");
    }

    /** bean.TeaFriendCommentsBean list: comments on a user (optionally for one event). */
    private Object comments(Req r) {
        Rec about = store.userByOpenId(r.var("open_id"));
        refuse(about == null, "用户不存在");
        String ev = r.var("event_id");
        List<Rec> l = store.comments.where(c -> c.number("to") == about.id() && (ev.isEmpty() || c.text("event_id").equals(ev)));
        l.sort(Comparator.comparingLong((Rec c) -> c.number("created")).reversed());
        List<Rec> out = new ArrayList<>();
        for (Rec c : page(l, r)) {
            Rec from = store.user(c.get("from"));
            out.add(Rec.of("name", from.text("name"), "avatar", from.text("avatar"), "content", c.text("content"),
                    "time", c.text("created"), "star_1", c.text("star_1"), "star_2", c.text("star_2"), "star_3", c.text("star_3")));
        }
        return ok(Rec.of("list", out, "count", l.size()));
    }

    /**
     * A rating of an attended event: by an attendee of its host (recipient defaults to the host)
     * or by its host of an attendee; one per event and recipient.
     */
    private Object createComment(Req r) {
        Rec u = me(r);
        Rec e = event(r.param("project_id", r.param("event_id")));
        Rec to = r.param("recipient").isEmpty() ? store.host(e) : store.userByOpenId(r.param("recipient"));
        refuse(to == null, "用户不存在");
        refuse(to.id() == u.id(), "不能评价自己");
        String content = r.param("content").trim();
        refuse(content.length() < 15, "评价内容不能少于15个字");
        Rec mine = store.enrolmentOf(u, e);
        boolean isHost = e.number("user_id") == u.id();
        refuse(mine == null && !isHost, "只能评价参加过的茶约");
        refuse(isHost && store.enrolmentOf(to, e) == null, "对方没有参加这个茶约");
        refuse(Store.now() < e.number("start_time"), "茶约还没开始");
        refuse(store.comments.first(c -> c.number("from") == u.id() && c.number("to") == to.id() && c.number("event_id") == e.id()) != null,
                "已经评价过了");
        store.comments.insert(Rec.of("from", u.id(), "to", to.id(), "event_id", e.id(), "content", content,
                "star_1", stars(r, "star_1"), "star_2", stars(r, "star_2"), "star_3", stars(r, "star_3"),
                "star_4", stars(r, "star_4"), "created", Store.now()));
        if (mine != null && !isHost) {
            mine.put("commented", 1);
        }
        return done("评价成功");
    }

    /** A rating's stars, 1 to 5; 5 when not given. */
    private static String stars(Req r, String name) {
        return String.valueOf(Math.max(1, Math.min(5, r.intParam(name, 5))));
    }

    static Rec brief(Store st, Rec e) {
        return Rec.of("event_id", e.text("id"), "templet_id", e.number("templet_id"), "open_id", st.host(e).text("open_id"),
                "title", e.text("title"), "posters", e.text("posters"), "address", e.text("address"),
                "start_time", e.text("start_time"), "end_time", e.text("end_time"), "cost", Store.money(e.decimal("cost")));
    }

    /** bean.TeaFriendDetailBean: a user's page with their events, enrolments and comments. */
    private Object hostPage(Req r) {
        Rec u = store.userByOpenId(r.var("open_id"));
        refuse(u == null, "用户不存在");
        boolean followed = store.isFollowing(r.user(), u);
        List<Rec> hosted = store.events.where(e -> e.number("user_id") == u.id() && e.is("published") && !e.is("deleted"));
        hosted.sort(Comparator.comparingLong((Rec e) -> e.number("start_time")).reversed());
        List<Rec> events = new ArrayList<>();
        for (Rec e : hosted) {
            events.add(brief(store, e));
        }
        List<Rec> applied = new ArrayList<>();
        for (Rec a : store.enrolments.where(a -> a.number("user_id") == u.id() && a.text("status").equals("paid"))) {
            applied.add(brief(store, store.events.get(a.get("event_id"))));
        }
        List<Rec> about = store.comments.where(c -> c.number("to") == u.id());
        about.sort(Comparator.comparingLong((Rec c) -> c.number("created")).reversed());
        List<Rec> commentList = new ArrayList<>();
        for (Rec c : HomeApi.first(about, 3)) {
            Rec from = store.user(c.get("from"));
            commentList.add(Rec.of("author_name", from.text("name"), "avatar", from.text("avatar"), "content", c.text("content")));
        }
        return ok(Rec.of("open_id", u.text("open_id"), "name", u.text("name"), "avatar", u.text("avatar"),
                "birthday", u.text("birthday"), "work_name", u.text("work_name"), "hobbies", u.text("hobbies"),
                "introduction", u.text("introduction"), "create_time", u.text("created"),
                "followed", followed, "isFollowed", followed, "event_count", String.valueOf(hosted.size()),
                "comment_count", String.valueOf(about.size()), "comment_list", commentList,
                "user_cert", Rec.of("id_card_verify", u.text("id_card_verify"), "mobile_phone_verify", u.text("mobile_phone_verify")),
                "apply_list", applied, "events_list", events));
    }

    private Object follow(Req r, boolean add) {
        Rec u = me(r);
        Rec other = store.userByOpenId(r.var("open_id"));
        refuse(other == null, "用户不存在");
        refuse(other.id() == u.id(), "无法关注自己");
        if (add) {
            refuse(store.isFollowing(u, other), "已经关注过了");
            store.follow(u, other);
            return done("关注成功");
        }
        refuse(!store.isFollowing(u, other), "还没有关注");
        store.unfollow(u, other);
        return done("已取消关注");
    }

    /** bean.UserInfoBean and the other fields that /user/show's callers read. */
    static Rec userInfo(Rec u) {
        return Rec.of("open_id", u.text("open_id"), "name", u.text("name"), "avatar", u.text("avatar"), "gender", u.text("gender"),
                "birthday", u.text("birthday").isEmpty() ? "0000-00-00" : u.text("birthday"), "mobile_phone", u.text("mobile_phone"), "work_name", u.text("work_name"),
                "work", u.text("work_name"), "position_no", u.text("position_no"), "hobbies", u.text("hobbies"),
                "introduction", u.text("introduction"), "invite_code", u.text("user_code"), "cert_status", u.text("cert_status"),
                "id_card_verify", u.text("id_card_verify"), "mobile_phone_verify", u.text("mobile_phone_verify"),
                "wechat", u.text("wechat_openid").isEmpty() ? "0" : "1", "qq", u.text("qq_openid").isEmpty() ? "0" : "1",
                "weixin_bind", u.text("wechat_openid").isEmpty() ? 0 : 1, "qq_bind", u.text("qq_openid").isEmpty() ? 0 : 1);
    }

    /**
     * Enrols the caller. pay_gateway: "2" Alipay, "3" WeChat (both wait for a payment that the
     * stand-ins never make), "4" pay at the venue; a free event needs no payment.
     */
    private Object apply(Req r) {
        Rec u = me(r);
        Rec e = event(r.param("event_id"));
        String name = r.param("name").trim();
        String phone = r.param("mobile_phone").trim();
        int people = Math.max(1, r.intParam("people_number", 1));
        refuse(name.isEmpty(), "请输入姓名");
        refuse(!AuthApi.isPhone(phone), "请输入正确的手机号码");
        refuse(e.number("user_id") == u.id(), "不能报名自己发起的茶约");
        refuse(!e.is("published") || !store.eventStatus(e).equals("1") || e.is("enrol_closed")
                || Store.now() > e.number("deadline"), "茶约已停止报名");
        refuse(store.enrolmentOf(u, e) != null, "您已报名");
        refuse(e.number("people_number") > 0 && store.enrolledPeople(e) + people > e.number("people_number"), "名额已满");
        double amount = e.decimal("cost") * people;
        String gateway = amount <= 0 ? "4" : r.param("pay_gateway");
        refuse(!gateway.equals("2") && !gateway.equals("3") && !gateway.equals("4"), "请选择支付方式");
        Rec a = store.enrolments.insert(Rec.of("event_id", e.id(), "user_id", u.id(), "name", name, "phone", phone,
                "people", people, "amount", amount, "pay_gateway", gateway,
                "status", gateway.equals("4") ? "paid" : "pending", "created", Store.now()));
        Rec res = Rec.of("ret", RET_OK, "msg", gateway.equals("4") ? "报名成功" : "报名订单已提交，请支付", "pay_id", a.text("id"));
        if (gateway.equals("3")) {
            // The WeChat fields are made up here: prepayid, noncestr and sign are random hex and
            // appid and partnerid are fixed, so no WeChat Pay order stands behind them and the
            // enrolment stays pending.
            res.put("data", Rec.of("appid", "wx_app_stand_in", "partnerid", "1000000001",
                    "prepayid", "wx" + store.randomHex(12), "noncestr", store.randomHex(8),
                    "timestamp", String.valueOf(Store.now()), "package", "Sign=WXPay", "sign", store.randomHex(16)));
        } else if (gateway.equals("2")) {
            // The Alipay answer is a plain unsigned parameter string with the title inserted as it
            // is, unlike the signed order string that Alipay's SDK expects, so no Alipay payment
            // can complete and the enrolment stays pending.
            res.put("data", "out_trade_no=E" + a.id() + "&subject=" + e.text("title") + "&total_amount=" + Store.money(amount));
        } else {
            res.put("data", Rec.of("pay_id", a.text("id")));
        }
        return res;
    }

    /** Drops an enrolment whose payment was not made. */
    private Object applyCancel(Req r) {
        Rec u = me(r);
        Rec a = store.enrolments.get(r.var("pay_id"));
        refuse(a == null || a.number("user_id") != u.id(), "报名订单不存在");
        refuse(!a.text("status").equals("pending"), "订单已支付或已取消");
        a.put("status", "cancelled");
        return done("报名订单已取消");
    }

    /** Cancels the caller's paid enrolment when the event's refund rule allows. */
    private Object refund(Req r) {
        Rec u = me(r);
        Rec e = event(r.var("event_id"));
        Rec a = store.enrolmentOf(u, e);
        refuse(a == null, "您没有报名这个茶约");
        refuse(!store.canRefund(a, e), "该茶约不支持退款");
        a.put("status", "refunded");
        if (!a.text("pay_gateway").equals("4")) {
            Rec w = store.wallet(u);
            w.put("balance", w.decimal("balance") + a.decimal("amount"));
            store.walletHistory.insert(Rec.of("user_id", u.id(), "type", "refund", "title", "茶约退款：" + e.text("title"),
                    "amount", a.decimal("amount"), "status", "1", "created", Store.now()));
        }
        return done("退款成功，已取消报名");
    }

    private Object shareData(Req r) {
        Rec e = event(r.param("id"));
        return ok(Rec.of("event_id", e.text("id"), "templet_id", e.text("templet_id"), "title", e.text("title"),
                "avatar", e.text("posters"), "start_time", e.text("start_time"), "address", e.text("address"),
                "url", Store.WEB_HOST + "/share/event/" + e.id()));
    }

    private Object report(Req r) {
        Rec u = me(r);
        Rec e = event(r.param("event_id"));
        refuse(r.param("title").trim().isEmpty() || r.param("content").trim().isEmpty(), "请填写投诉标题和内容");
        store.reports.insert(Rec.of("user_id", u.id(), "event_id", e.id(), "title", r.param("title").trim(),
                "content", r.param("content").trim(), "created", Store.now()));
        return done("投诉成功");
    }

    /** bean.Home3Bean list by type (all types when none), with the types. */
    private Object articles(Req r) {
        int type = r.intParam("type_id", 0);
        List<Rec> l = store.articles.where(a -> type == 0 || a.number("type_id") == type);
        l.sort(Comparator.comparingLong((Rec a) -> a.number("created")).reversed());
        List<Rec> out = new ArrayList<>();
        for (Rec a : page(l, r)) {
            out.add(Rec.of("article_id", a.text("id"), "article_title", a.text("title"), "article_cover", a.text("cover"),
                    "article_excerpt", a.text("excerpt"), "create_time", a.text("created")));
        }
        return ok(Rec.of("list", out, "types", Views.cates(store.articleCates.all())));
    }

    /** Cards for the events (item_type "1") and goods ("2") that an article or ad promotes. */
    static List<Rec> items(Store st, Rec row) {
        List<Rec> items = new ArrayList<>();
        for (Object id : row.list("events")) {
            Rec e = st.events.get(id);
            if (e != null) {
                items.add(Rec.of("item_type", "1", "target_value", e.text("id"), "thumbnail", e.text("posters"),
                        "title", e.text("title"), "price", Store.money(e.decimal("cost")), "templet_id", e.text("templet_id")));
            }
        }
        for (Object id : row.list("goods")) {
            Rec g = st.goods.get(id);
            if (g != null) {
                items.add(Rec.of("item_type", "2", "target_value", g.text("id"), "thumbnail", g.text("pro_thumb"),
                        "title", g.text("pro_name"), "price", Store.money(g.decimal("pro_price"))));
            }
        }
        return items;
    }

    private Object article(Req r) {
        Rec a = store.articles.get(r.var("id"));
        refuse(a == null, "文章不存在");
        return ok(Rec.of("article_id", a.text("id"), "article_title", a.text("title"), "article_excerpt", a.text("excerpt"),
                "article_cover", a.text("cover"), "article_content", a.text("content"), "create_time", a.text("created"),
                "url", Store.WEB_HOST + "/share/article/" + a.id(), "items", items(store, a)));
    }
}
