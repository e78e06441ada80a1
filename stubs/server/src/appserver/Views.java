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
        return Rec.of("open_id", u.s("open_id"), "name", u.s("name"), "avatar", u.s("avatar"),
                "mobile_phone", u.s("mobile_phone"), "cert_status", u.s("cert_status"),
                "follow", st.following(u).size(), "invited", st.invitees(u).size(), "fan", st.followers(u).size(),
                "invite_code", u.s("user_code"),
                "invitePage", Rec.of("title", u.s("name") + "邀请你一起来喝茶",
                        "content", "注册时填写邀请码 " + u.s("user_code") + "，一起参加身边的茶约。",
                        "url", Store.WEB_HOST + "/share/user/" + u.s("open_id")));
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
        return Rec.of("id", u.s("id"), "name", u.s("name"), "avatar", u.s("avatar"), "gender", u.s("gender"),
                "job", u.s("work_name"), "introduction", u.s("introduction"), "user_code", u.s("user_code"),
                "role_array", roleIcons(u),
                "share_title", u.s("name") + "邀请你一起来喝茶",
                "share_content", "注册时填写邀请码 " + u.s("user_code") + "，一起参加身边的活动。",
                "share_icon", u.s("avatar"),
                "share_url", Store.WEB_HOST + "/share/user/" + u.s("open_id"));
    }

    // ---------------------------------------------------------------- events

    /** bean.ChaYueBean: one event in the older lists. */
    public static Rec chaYue(Store st, Rec e, double lat, double lng) {
        Rec host = st.host(e);
        return Rec.of("event_id", e.s("id"), "templet_id", e.n("templet_id"), "open_id", host.s("open_id"),
                "title", e.s("title"), "posters", e.s("posters"), "start_time", e.s("start_time"),
                "end_time", e.s("end_time"), "address", e.s("address"), "cost", Store.money(e.d("cost")),
                "people_number", e.s("people_number"), "apply_number", String.valueOf(st.enrolledPeople(e)),
                "status", st.eventStatus(e), "avatar", host.s("avatar"), "name", host.s("name"),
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
        long left = e.n("start_time") - Store.now();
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
        double cost = e.d("cost");
        return Rec.of("id", e.s("id"), "title", e.s("title"), "main_picture", e.s("posters"),
                "start_time", Store.fmt(e.n("start_time")), "address", e.s("address"),
                "cost", cost == 0 ? "免费" : "￥" + Store.money(cost),
                "avatar", host.s("avatar"), "name", host.s("name"), "status_name", statusName(st, e),
                "enrollment_number", String.valueOf(st.enrolledPeople(e)), "read_number", e.s("read_number"),
                "share_number", e.s("share_number"),
                "followers_number", String.valueOf(st.favourites.count(f -> f.n("event_id") == e.id())),
                "initiator_avatar", host.s("avatar"), "initiator_name", host.s("name"),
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
        return Rec.of("pro_id", g.s("id"), "pro_name", g.s("pro_name"), "pro_thumb", g.s("pro_thumb"),
                "pro_price", Store.money(g.d("pro_price")), "market_price", Store.money(g.d("market_price")),
                "purchase_price", Store.money(g.d("purchase_price")), "start_time", g.s("start_time"),
                "end_time", g.s("end_time"), "sales", g.s("sales"), "stock", g.s("stock"));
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
        return a == null ? null : Rec.of("ad_id", a.s("id"), "ad_type", a.s("ad_type"), "ad_poster", a.s("ad_poster"),
                "ad_title", a.s("ad_title"), "ad_excerpt", a.s("ad_excerpt"));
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
        return Rec.of("category_id", c.s("id"), "category_name", c.s("name"), "category_img", c.s("image"));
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
            avatars.add(st.user(a.get("user_id")).s("avatar"));
        }
        Rec mine = st.enrolmentOf(viewer, e);
        return Rec.of("event_id", e.s("id"), "open_id", host.s("open_id"), "templet_id", e.n("templet_id"),
                "type_id", e.n("cate_id"), "title", e.s("title"),
                "name", e.s("name").isEmpty() ? host.s("name") : e.s("name"), "avatar", host.s("avatar"),
                "mobile_phone", host.s("mobile_phone"), "posters", e.s("posters"), "albums", new ArrayList<>(e.list("albums")),
                "start_time", e.s("start_time"), "end_time", e.s("end_time"), "deadline", e.s("deadline"),
                "province_id", e.s("province_id"), "province_name", province == null ? "" : province.s("name"),
                "city_id", e.s("city_id"), "city_name", city == null ? "" : city.s("name"),
                "area_id", e.s("area_id"), "area_name", area == null ? "" : area.s("name"),
                "district", area == null ? "" : area.s("name"), "address", e.s("address"),
                "latitude", e.s("latitude"), "longitude", e.s("longitude"), "distance", metres(lat, lng, e),
                "people_number", e.s("people_number"), "reg_number", String.valueOf(st.enrolledPeople(e)),
                "cost", Store.money(e.d("cost")), "drawback", e.s("drawback"),
                "facilities", String.join(",", e.<String>list("facilities")), "tags", String.join(",", e.<String>list("tags")),
                "event_content", e.s("content"), "status", st.eventStatus(e), "published", e.s("published"),
                "is_favorite", st.isFavourite(viewer, e) ? "1" : "0", "is_apply_i", mine != null ? "1" : "0",
                "canRefund", mine != null && st.canRefund(mine, e) ? 1 : 0,
                "comment", mine != null && mine.is("commented") ? 1 : 0, "apply_avatar", avatars,
                "detail_pic", tpl == null ? e.s("posters") : tpl.s("img"),
                "detail_pic_marked", tpl == null ? e.s("posters") : tpl.s("img"),
                "background", tpl == null ? "" : tpl.s("background"),
                "url", Store.WEB_HOST + "/share/event/" + e.id());
    }

    /** Whole metres from the caller's point as plain digits (the older lists format them), "" without one. */
    static String metres(double lat, double lng, Rec place) {
        if (lat == 0 && lng == 0) {
            return "";
        }
        return String.valueOf(Math.round(Store.distanceKm(lat, lng, place.d("latitude"), place.d("longitude")) * 1000));
    }

    public static List<Rec> teaDetails(Store st, List<Rec> events, Rec viewer, double lat, double lng) {
        List<Rec> l = new ArrayList<>();
        for (Rec e : events) {
            l.add(teaDetail(st, e, viewer, lat, lng));
        }
        return l;
    }
}
