/*
 * Builds the home-tab payloads from the store's events, goods, ads and articles, ranking events by
 * enrolment count and then reads and preferring the events of the city nearest the caller. It also
 * checks reminders, sign-in and arrival against each event's start and end times and the caller's
 * enrolment in it.
 */
package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home tabs of the older screens (精选, 趣约, 市集) and the event reminders on the home
 * screen's bell (sign in, confirm arrival, rate).
 */
public class HomeApi extends Api {

    /** How far before its start an enrolled user can sign in to an event. */
    static final long SIGN_IN_WINDOW = 2 * 3600;
    /** How near the venue (km) a sign-in with a position must be. */
    static final double SIGN_IN_RANGE_KM = 1.0;

    public HomeApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/chosen", this::chosen);
        s.route("/event", this::teaHome);
        s.route("/market/marketHome", this::marketHome);
        s.route("/events/checkEventInfo", this::checkEventInfo);
        s.route("/event/check", this::signIn);
        s.route("/events/attend", this::attend);
    }

    private List<Rec> adsAt(String place) {
        return store.ads.where(a -> a.text("place").equals(place));
    }

    /** Open events near the caller: those of the city nearest the point when it has any. */
    List<Rec> localEvents(double lat, double lng) {
        List<Rec> open = store.openEvents();
        Rec city = store.nearestCity(lat, lng);
        if (city != null) {
            List<Rec> inCity = new ArrayList<>();
            for (Rec e : open) {
                if (e.number("city_id") == city.id()) {
                    inCity.add(e);
                }
            }
            if (!inCity.isEmpty()) {
                return inCity;
            }
        }
        return open;
    }

    /** Most enrolled first, then most read. */
    List<Rec> popular(List<Rec> events) {
        List<Rec> l = new ArrayList<>(events);
        l.sort(Comparator.comparingInt((Rec e) -> store.enrolledPeople(e)).thenComparingLong(e -> e.number("read_number")).reversed());
        return l;
    }

    static <T> List<T> first(List<T> l, int n) {
        return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
    }

    private Object chosen(Req r) {
        double lat = r.decimalParam("latitude", 0);
        double lng = r.decimalParam("longitude", 0);
        List<Rec> dcj = new ArrayList<>();
        List<Rec> arts = store.articles.all();
        arts.sort(Comparator.comparingLong((Rec a) -> a.number("created")).reversed());
        for (Rec a : first(arts, 3)) {
            dcj.add(Rec.of("article_id", a.text("id"), "article_title", a.text("title"), "article_cover", a.text("cover"),
                    "article_excerpt", a.text("excerpt")));
        }
        List<Rec> goods = store.goods.where(g -> g.is("on_sale"));
        goods.sort(Comparator.comparingLong((Rec g) -> g.number("created")).reversed());
        List<Rec> promo = adsAt("promotion");
        Rec promotion = promo.isEmpty() ? null : promo.get(0);
        return ok(Rec.of("ads", Views.ads(adsAt("chosen")),
                "top", Views.chaYue(store, first(popular(localEvents(lat, lng)), 4), lat, lng),
                "dcj", dcj,
                "new_items", Views.goods(first(goods, 6)),
                "promotion_url", promotion == null ? "" : Store.WEB_HOST + "/share/ad/" + promotion.id(),
                "promotion", Views.ad(promotion)));
    }

    private Object teaHome(Req r) {
        double lat = r.decimalParam("latitude", 0);
        double lng = r.decimalParam("longitude", 0);
        List<Rec> local = localEvents(lat, lng);
        List<Rec> nearby = new ArrayList<>(local);
        if (lat != 0 || lng != 0) {
            nearby.sort(Comparator.comparingDouble(e -> Store.distanceKm(lat, lng, e.decimal("latitude"), e.decimal("longitude"))));
        }
        List<Rec> newest = new ArrayList<>(local);
        newest.sort(Comparator.comparingLong((Rec e) -> e.number("created")).reversed());
        // star hosts: the users with the most published events
        List<Rec> hosts = store.users.where(u -> store.events.count(e -> e.number("user_id") == u.id() && e.is("published")) > 0);
        hosts.sort(Comparator.comparingInt((Rec u) -> store.events.count(e -> e.number("user_id") == u.id() && e.is("published"))).reversed());
        List<Rec> stars = new ArrayList<>();
        for (Rec u : first(hosts, 8)) {
            stars.add(Rec.of("open_id", u.text("open_id"), "name", u.text("name"), "avatar", u.text("avatar")));
        }
        Rec res = ok(Rec.of("ads", Views.ads(adsAt("tea")), "cate", Views.cates(store.eventCates.all()),
                "top", Views.chaYue(store, first(popular(local), 4), lat, lng),
                "nearby", Views.chaYue(store, first(nearby, 4), lat, lng),
                "newest", Views.chaYue(store, first(newest, 4), lat, lng),
                "stars", stars,
                "urls", Rec.of("imgs", Rec.of("star", Store.IMG_HOST + "/assets/home/star.png"),
                        "cate", "events/list/theme", "hots", "events/list/top", "news", "events/list/newest")));
        res.put("share", Store.WEB_HOST + "/share/app/events");
        return res;
    }

    private Object marketHome(Req r) {
        List<Rec> onSale = store.goods.where(g -> g.is("on_sale"));
        List<Rec> hot = new ArrayList<>(onSale);
        hot.sort(Comparator.comparingLong((Rec g) -> g.number("sales")).reversed());
        List<Rec> news = new ArrayList<>(onSale);
        news.sort(Comparator.comparingLong((Rec g) -> g.number("created")).reversed());
        List<Rec> sell = new ArrayList<>(store.goods.where(g -> g.is("on_sale") && g.number("month_sales") > 0));
        sell.sort(Comparator.comparingLong((Rec g) -> g.number("month_sales")).reversed());
        long t = Store.now();
        Rec purchase = store.goods.first(g -> g.is("on_sale") && g.number("end_time") > t && g.decimal("purchase_price") > 0);
        Rec data = Rec.of("ads", Views.ads(adsAt("market")), "cate", Views.cates(store.goodsCates.all()),
                "hot", Views.goods(first(hot, 6)), "news", Views.goods(first(news, 6)), "sell", Views.goods(first(sell, 6)),
                "ShoppingNumber", store.cartCount(r.user()),
                "urls", Rec.of("imgs", Rec.of("hot", Store.IMG_HOST + "/assets/home/hot.png",
                                "news", Store.IMG_HOST + "/assets/home/news.png", "sell", Store.IMG_HOST + "/assets/home/sell.png"),
                        "cate", "market/category", "hots", "market/hot", "news", "market/news", "sells", "market/sells"),
                "purchase", purchase == null ? null : Views.goods(purchase));
        MarketApi.sections(store, data);
        Rec res = ok(data);
        res.put("share", Store.WEB_HOST + "/share/app/market");
        return res;
    }

    /**
     * The user's most pressing reminder: sign in to an event about to start (type 0), confirm
     * arrival at one under way (1), or rate one that ended (2); ret 1 when there is none.
     */
    private Object checkEventInfo(Req r) {
        Rec u = me(r);
        long t = Store.now();
        List<Rec> mine = store.enrolments.where(a -> a.number("user_id") == u.id() && a.text("status").equals("paid"));
        mine.sort(Comparator.comparingLong(a -> store.events.get(a.get("event_id")).number("start_time")));
        for (Rec a : mine) {
            Rec e = store.events.get(a.get("event_id"));
            if (e.is("closed")) {
                continue;
            }
            boolean arrived = a.is("checked") || a.is("attended");
            Rec data = Rec.of("event_id", e.text("id"), "open_id", store.host(e).text("open_id"));
            if (!arrived && t >= e.number("start_time") - SIGN_IN_WINDOW && t < e.number("start_time")) {
                return ok(data.with("type", 0).with("msg", "您报名的「" + e.text("title") + "」将于"
                        + Store.fmt(e.number("start_time"), "HH:mm") + "开始，到达后请签到"));
            }
            if (!arrived && t >= e.number("start_time") && t <= e.number("end_time")) {
                return ok(data.with("type", 1).with("msg", "「" + e.text("title") + "」已经开始，到达后请确认"));
            }
            if (arrived && t > e.number("end_time") && !a.is("commented")) {
                return ok(data.with("type", 2).with("msg", "「" + e.text("title") + "」已结束，请评价本次茶约"));
            }
        }
        return fail("暂无提醒");
    }

    /** The caller's place-holding enrolment in the event named by event_id. */
    private Rec myEnrolment(Req r, Rec u) {
        Rec e = store.events.get(r.param("event_id"));
        refuse(e == null, "茶约不存在");
        Rec a = store.enrolmentOf(u, e);
        refuse(a == null, "您没有报名这个茶约");
        long t = Store.now();
        refuse(t < e.number("start_time") - SIGN_IN_WINDOW, "茶约还没开始，开始前两小时内可以签到");
        refuse(t > e.number("end_time") || e.is("closed"), "茶约已结束");
        return a;
    }

    private Object signIn(Req r) {
        Rec u = me(r);
        Rec ev = store.events.get(r.param("event_id"));
        boolean isHost = ev != null && ev.number("user_id") == u.id();
        // the host checks in at their own event (茶约管理), an attendee through their enrolment:
        // a is the row that keeps the check-in
        Rec a = isHost ? ev : myEnrolment(r, u);
        Rec e = isHost ? ev : store.events.get(a.get("event_id"));
        if (isHost) {
            refuse(Store.now() < e.number("start_time") - SIGN_IN_WINDOW, "茶约还没开始，开始前两小时内可以签到");
            refuse(Store.now() > e.number("end_time") || e.is("closed"), "茶约已结束");
        }
        double lat = r.decimalParam("latitude", 0);
        double lng = r.decimalParam("longitude", 0);
        refuse(lat == 0 && lng == 0, "无法获取您的位置，签到失败");
        refuse(Store.distanceKm(lat, lng, e.decimal("latitude"), e.decimal("longitude")) > SIGN_IN_RANGE_KM, "您不在茶约地点附近，无法签到");
        refuse(a.is("checked"), "您已经签到过了");
        a.put("checked", 1);
        a.put("checked_time", Store.now());
        return done("签到成功");
    }

    private Object attend(Req r) {
        Rec u = me(r);
        Rec a = myEnrolment(r, u);
        refuse(a.is("attended"), "您已经确认过了");
        a.put("attended", 1);
        a.put("attended_time", Store.now());
        return done("确认到达成功");
    }
}
