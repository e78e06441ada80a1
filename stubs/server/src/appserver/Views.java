package appserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shapes in which stored rows go out, named by the app's beans that read them. The older
 * screens (com.pridato.ut.bean) name users by open_id and events by event_id, with times as
 * epoch-second text; the newer ones (app.bean, /api/v2) use id and formatted times.
 */
public final class Views {

    private Views() {
    }

    public static final String[] ROLE_CODES = {"doyen", "merchant", "city_partner", "new_media"};

    // ---------------------------------------------------------------- users

    /** bean.UserBean: the older sign-in and "me" pages. */
    public static Rec oldUser(Store st, Rec u) {
        return Rec.of("open_id", u.text("open_id"), "name", u.text("name"), "avatar", u.text("avatar"),
                "mobile_phone", u.text("mobile_phone"), "cert_status", u.text("cert_status"),
                "follow", st.following(u).size(), "invited", st.invitees(u).size(), "fan", st.followers(u).size(),
                "invite_code", u.text("user_code"),
                "invitePage", Rec.of("title", u.text("name") + "邀请你一起来喝茶",
                        "content", "注册时填写邀请码 " + u.text("user_code") + "，一起参加身边的茶约。",
                        "url", Store.WEB_HOST + "/share/user/" + u.text("open_id")));
    }

    /** The icons of the roles the user holds (role status "2"). */
    public static List<String> roleIcons(Rec u) {
        List<String> l = new ArrayList<>();
        Object roles = u.get("roles");
        for (String code : ROLE_CODES) {
            if (roles instanceof Map && "2".equals(String.valueOf(((Map<?, ?>) roles).get(code)))) {
                l.add(Store.IMG_HOST + "/assets/role/" + code + ".png");
            }
        }
        return l;
    }

    /** app.bean.UserBean: the newer screens. */
    public static Rec user(Rec u) {
        return Rec.of("id", u.text("id"), "name", u.text("name"), "avatar", u.text("avatar"), "gender", u.text("gender"),
                "job", u.text("work_name"), "introduction", u.text("introduction"), "user_code", u.text("user_code"),
                "role_array", roleIcons(u),
                "share_title", u.text("name") + "邀请你一起来喝茶",
                "share_content", "注册时填写邀请码 " + u.text("user_code") + "，一起参加身边的活动。",
                "share_icon", u.text("avatar"),
                "share_url", Store.WEB_HOST + "/share/user/" + u.text("open_id"));
    }

    // ---------------------------------------------------------------- events

    /** bean.ChaYueBean: one event in the older lists. */
    public static Rec chaYue(Store st, Rec e, double lat, double lng) {
        Rec host = st.host(e);
        return Rec.of("event_id", e.text("id"), "templet_id", e.number("templet_id"), "open_id", host.text("open_id"),
                "title", e.text("title"), "posters", e.text("posters"), "start_time", e.text("start_time"),
                "end_time", e.text("end_time"), "address", e.text("address"), "cost", Store.money(e.decimal("cost")),
                "people_number", e.text("people_number"), "apply_number", String.valueOf(st.enrolledPeople(e)),
                "status", st.eventStatus(e), "avatar", host.text("avatar"), "name", host.text("name"),
                "distance", Store.distanceText(lat, lng, e));
    }

    public static List<Rec> chaYue(Store st, List<Rec> events, double lat, double lng) {
        List<Rec> l = new ArrayList<>();
        for (Rec e : events) {
            l.add(chaYue(st, e, lat, lng));
        }
        return l;
    }

    /** "3天" / "5小时" / "20分钟" until the start, or the state once it has begun. */
    public static String remain(Store st, Rec e) {
        long left = e.number("start_time") - Store.now();
        if (left <= 0) {
            return st.eventStatus(e).equals("4") ? "已结束" : "进行中";
        }
        if (left >= 86400) {
            return left / 86400 + "天";
        }
        if (left >= 3600) {
            return left / 3600 + "小时";
        }
        return Math.max(1, left / 60) + "分钟";
    }

    public static String statusName(Store st, Rec e) {
        switch (st.eventStatus(e)) {
            case "2": return "名额已满";
            case "3": return "进行中";
            case "4": return "已结束";
            default: return e.is("enrol_closed") ? "报名截止" : "报名中";
        }
    }

    /** app.bean.EventBean: one event in the newer lists. */
    public static Rec event(Store st, Rec e, double lat, double lng) {
        Rec host = st.host(e);
        double cost = e.decimal("cost");
        return Rec.of("id", e.text("id"), "title", e.text("title"), "main_picture", e.text("posters"),
                "start_time", Store.fmt(e.number("start_time")), "address", e.text("address"),
                "cost", cost == 0 ? "免费" : "￥" + Store.money(cost),
                "avatar", host.text("avatar"), "name", host.text("name"), "status_name", statusName(st, e),
                "enrollment_number", String.valueOf(st.enrolledPeople(e)), "read_number", e.text("read_number"),
                "share_number", e.text("share_number"),
                "followers_number", String.valueOf(st.favourites.count(f -> f.number("event_id") == e.id())),
                "initiator_avatar", host.text("avatar"), "initiator_name", host.text("name"),
                "remain", remain(st, e), "distance", Store.distanceText(lat, lng, e), "tag_array", e.list("tags"));
    }

    public static List<Rec> events(Store st, List<Rec> events, double lat, double lng) {
        List<Rec> l = new ArrayList<>();
        for (Rec e : events) {
            l.add(event(st, e, lat, lng));
        }
        return l;
    }

    // ---------------------------------------------------------------- shop, ads, articles

    /** bean.GoodsBean. */
    public static Rec goods(Rec g) {
        return Rec.of("pro_id", g.text("id"), "pro_name", g.text("pro_name"), "pro_thumb", g.text("pro_thumb"),
                "pro_price", Store.money(g.decimal("pro_price")), "market_price", Store.money(g.decimal("market_price")),
                "purchase_price", Store.money(g.decimal("purchase_price")), "start_time", g.text("start_time"),
                "end_time", g.text("end_time"), "sales", g.text("sales"), "stock", g.text("stock"));
    }

    public static List<Rec> goods(List<Rec> rows) {
        List<Rec> l = new ArrayList<>();
        for (Rec g : rows) {
            l.add(goods(g));
        }
        return l;
    }

    /** bean.AdsBean. */
    public static Rec ad(Rec a) {
        return a == null ? null : Rec.of("ad_id", a.text("id"), "ad_type", a.text("ad_type"), "ad_poster", a.text("ad_poster"),
                "ad_title", a.text("ad_title"), "ad_excerpt", a.text("ad_excerpt"));
    }

    public static List<Rec> ads(List<Rec> rows) {
        List<Rec> l = new ArrayList<>();
        for (Rec a : rows) {
            l.add(ad(a));
        }
        return l;
    }

    /** bean.CateBean. */
    public static Rec cate(Rec c) {
        return Rec.of("category_id", c.text("id"), "category_name", c.text("name"), "category_img", c.text("image"));
    }

    public static List<Rec> cates(List<Rec> rows) {
        List<Rec> l = new ArrayList<>();
        for (Rec c : rows) {
            l.add(cate(c));
        }
        return l;
    }

    /**
     * bean.TeaDatingDetailBean: one event in full, as the older detail and list screens read it
     * (viewer may be null).
     */
    public static Rec teaDetail(Store st, Rec e, Rec viewer, double lat, double lng) {
        Rec host = st.host(e);
        Rec city = st.city(e.get("city_id"));
        Rec province = st.provinces.get(e.get("province_id"));
        Rec area = st.areas.get(e.get("area_id"));
        Rec tpl = st.templates.get(e.get("templet_id"));
        List<String> avatars = new ArrayList<>();
        for (Rec a : st.enrolled(e)) {
            avatars.add(st.user(a.get("user_id")).text("avatar"));
        }
        Rec mine = st.enrolmentOf(viewer, e);
        return Rec.of("event_id", e.text("id"), "open_id", host.text("open_id"), "templet_id", e.number("templet_id"),
                "type_id", e.number("cate_id"), "title", e.text("title"),
                "name", e.text("name").isEmpty() ? host.text("name") : e.text("name"), "avatar", host.text("avatar"),
                "mobile_phone", host.text("mobile_phone"), "posters", e.text("posters"), "albums", new ArrayList<>(e.list("albums")),
                "start_time", e.text("start_time"), "end_time", e.text("end_time"), "deadline", e.text("deadline"),
                "province_id", e.text("province_id"), "province_name", province == null ? "" : province.text("name"),
                "city_id", e.text("city_id"), "city_name", city == null ? "" : city.text("name"),
                "area_id", e.text("area_id"), "area_name", area == null ? "" : area.text("name"),
                "district", street(e.text("address"), province, city, area), "address", e.text("address"),
                "latitude", e.text("latitude"), "longitude", e.text("longitude"), "distance", metres(lat, lng, e),
                "people_number", e.text("people_number"), "reg_number", String.valueOf(st.enrolledPeople(e)),
                "cost", Store.money(e.decimal("cost")), "drawback", e.text("drawback"),
                "facilities", String.join(",", e.<String>list("facilities")), "tags", String.join(",", e.<String>list("tags")),
                "event_content", e.text("content"), "status", st.eventStatus(e), "published", e.text("published"),
                "is_favorite", st.isFavourite(viewer, e) ? "1" : "0", "is_apply_i", mine != null ? "1" : "0",
                "canRefund", mine != null && st.canRefund(mine, e) ? 1 : 0,
                "comment", mine != null && mine.is("commented") ? 1 : 0, "apply_avatar", avatars,
                "detail_pic", tpl == null ? e.text("posters") : tpl.text("img"),
                "detail_pic_marked", tpl == null ? e.text("posters") : tpl.text("img"),
                "background", tpl == null ? "" : tpl.text("background"),
                "url", Store.WEB_HOST + "/share/event/" + e.id());
    }

    /** The address without the region names it starts with: what the address screens call the district. */
    static String street(String address, Rec... regions) {
        String s = address;
        for (Rec r : regions) {
            if (r != null && !r.text("name").isEmpty() && s.startsWith(r.text("name"))) {
                s = s.substring(r.text("name").length());
            }
        }
        return s;
    }

    /** Whole metres from the caller's point as plain digits (the older lists format them), "" without one. */
    static String metres(double lat, double lng, Rec place) {
        if (lat == 0 && lng == 0) {
            return "";
        }
        return String.valueOf(Math.round(Store.distanceKm(lat, lng, place.decimal("latitude"), place.decimal("longitude")) * 1000));
    }

    public static List<Rec> teaDetails(Store st, List<Rec> events, Rec viewer, double lat, double lng) {
        List<Rec> l = new ArrayList<>();
        for (Rec e : events) {
            l.add(teaDetail(st, e, viewer, lat, lng));
        }
        return l;
    }
}
