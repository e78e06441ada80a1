package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The newer home by city and its "more" lists (hot and new events, experts, merchants), the
 * search by keyword or category, a merchant's page, and the app-update check.
 */
public class V2HomeApi extends V2Api {

    static final String BASE = "https://www.app.example/api/v2";

    public V2HomeApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/api/v2/event/index", this::index);
        s.route("/api/v2/event/list/hot", r -> ok(page(r, hot(r))));
        s.route("/api/v2/event/list/new", r -> ok(page(r, newest(r))));
        s.route("/api/v2/role/doyen/list", r -> ok(users(v2page(doyens(r), r))));
        s.route("/api/v2/role/merchant/list", r -> ok(merchants(v2page(merchants(r), r), r)));
        s.route("/api/v2/role/merchant/detail", this::merchant);
        s.route("/api/v2/event/showSearch", r -> ok(searchTypes()));
        s.route("/api/v2/event/eventSearch", this::search);
        s.route("/api/v2/event/listByTag", r -> ok(page(r, inCity(r, e -> e.number("cate_id") == r.intParam("tag_id", -1)))));
        s.route("/api/v2/support/app/update", r -> ok(Rec.of("version", "2.0.0", "download_uri", "",
                "description", "", "platform", r.param("platform"))));
    }

    private List<Rec> page(Req r, List<Rec> events) {
        return Views.events(store, v2page(events, r), r.decimalParam("latitude", 0), r.decimalParam("longitude", 0));
    }

    /** Open events of the city ("0" or none: every city) that pass the test. */
    private List<Rec> inCity(Req r, java.util.function.Predicate<Rec> test) {
        String city = r.param("city_id").trim();
        List<Rec> l = store.openEvents();
        l.removeIf(e -> !(city.isEmpty() || city.equals("0") || e.text("city_id").equals(city)) || !test.test(e));
        return l;
    }

    private List<Rec> hot(Req r) {
        List<Rec> l = inCity(r, e -> true);
        l.sort(Comparator.comparingInt((Rec e) -> store.enrolledPeople(e)).thenComparingLong(e -> e.number("read_number")).reversed());
        return l;
    }

    private List<Rec> newest(Req r) {
        List<Rec> l = inCity(r, e -> true);
        l.sort(Comparator.comparingLong((Rec e) -> e.number("created")).reversed());
        return l;
    }

    static boolean holds(Rec u, String code) {
        return "2".equals(V2RoleApi.status(u, code));
    }

    /** Experts who host open events in the city first, then the others. */
    private List<Rec> doyens(Req r) {
        List<Rec> l = store.users.where(u -> holds(u, "doyen"));
        List<Rec> here = inCity(r, e -> true);
        l.sort(Comparator.comparingInt((Rec u) -> here.stream().anyMatch(e -> e.number("user_id") == u.id()) ? 0 : 1));
        return l;
    }

    private static List<Rec> users(List<Rec> rows) {
        List<Rec> out = new ArrayList<>();
        for (Rec u : rows) {
            out.add(Views.user(u));
        }
        return out;
    }

    /** Merchants of the city (by the venue they applied with), nearest first. */
    private List<Rec> merchants(Req r) {
        String city = r.param("city_id").trim();
        double lat = r.decimalParam("latitude", 0);
        double lng = r.decimalParam("longitude", 0);
        List<Rec> l = store.users.where(u -> holds(u, "merchant")
                && (city.isEmpty() || city.equals("0") || venue(u).text("city_id").equals(city)));
        if (lat != 0 || lng != 0) {
            l.sort(Comparator.comparingDouble(u -> Store.distanceKm(lat, lng, venue(u).decimal("latitude"), venue(u).decimal("longitude"))));
        }
        return l;
    }

    /** The merchant's venue: their merchant application. */
    static Rec venue(Rec u) {
        Object a = V2RoleApi.map(u, "role_applications").get("merchant");
        return a instanceof Rec ? (Rec) a : new Rec();
    }

    /** BusinessBean per merchant. */
    private List<Rec> merchants(List<Rec> rows, Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec u : rows) {
            Rec v = venue(u);
            out.add(Rec.of("id", u.text("id"), "photo", v.text("photo_1"), "name", v.text("name"),
                    "address", (v.text("building") + " " + v.text("room_number")).trim(), "phone", v.text("phone"),
                    "distance", Store.distanceText(r.decimalParam("latitude", 0), r.decimalParam("longitude", 0), v)));
        }
        return out;
    }

    /** HomeBean of a city. */
    private Object index(Req r) {
        List<String> ads = new ArrayList<>();
        List<Rec> adRows = store.ads.where(a -> a.text("place").equals("chosen") || a.text("place").equals("tea"));
        Rec urls = Rec.of("hotEventMore", BASE + "/event/list/hot", "newEventMore", BASE + "/event/list/new",
                "doyenMore", BASE + "/role/doyen/list", "merchantMore", BASE + "/role/merchant/list");
        Rec imgs = Rec.of("event_hot_img", Seed.img("home_hot"), "event_new_img", Seed.img("home_new"),
                "event_doyen_img", Seed.img("home_doyen"), "event_merchant_img", Seed.img("home_merchant"));
        return ok(Rec.of("urls", urls, "imgs", imgs, "ads", Views.ads(adRows),
                "hotEvents", page(r, HomeApi.first(hot(r), 4)), "newEvents", page(r, HomeApi.first(newest(r), 4)),
                "hotDoyens", users(HomeApi.first(doyens(r), 8)), "hotMerchants", merchants(HomeApi.first(merchants(r), 4), r)));
    }

    private List<Rec> searchTypes() {
        List<Rec> out = new ArrayList<>();
        for (Rec c : store.eventCates.all()) {
            out.add(Rec.of("id", c.text("id"), "name", c.text("name"), "image", c.text("image")));
        }
        return out;
    }

    private Object search(Req r) {
        String kw = r.param("keyword").trim();
        refuse(kw.isEmpty(), "请输入感兴趣的活动关键词");
        return ok(page(r, inCity(r, e -> e.text("title").contains(kw) || e.text("content").contains(kw)
                || e.text("address").contains(kw) || e.<String>list("tags").contains(kw))));
    }

    /** BusinessDetailBean: the venue, its photos, and the open events its owner hosts. */
    private Object merchant(Req r) {
        Rec u = store.user(r.param("merchant_id"));
        refuse(u == null || !holds(u, "merchant"), "商户不存在");
        Rec v = venue(u);
        List<String> photos = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            if (!v.text("photo_" + i).isEmpty()) {
                photos.add(v.text("photo_" + i));
            }
        }
        List<Rec> events = store.openEvents();
        events.removeIf(e -> e.number("user_id") != u.id());
        String address = (v.text("building") + " " + v.text("room_number")).trim();
        return ok(Rec.of("photos", photos, "name", v.text("name"), "address", address, "phone", v.text("phone"),
                "latitude", v.text("latitude"), "longitude", v.text("longitude"), "share_title", v.text("name"),
                "share_content", address, "share_icon", photos.isEmpty() ? "" : photos.get(0),
                "share_url", Store.WEB_HOST + "/share/user/" + u.text("open_id"),
                "events", Views.events(store, events, 0, 0)));
    }
}
