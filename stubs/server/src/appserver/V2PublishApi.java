package appserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The newer screens' publishing: event types, the form's data (an event, or the caller's draft),
 * publishing, modifying, copying or saving a draft (cost items arrive in fen), the cover library
 * and invitation cards.
 */
public class V2PublishApi extends V2Api {

    /** Event types: groups of the event categories (their ids are the tag ids). */
    static final String[][] TAG_GROUPS = {{"茶会", "品茶会", "读书会", "雅集"}, {"课程", "茶艺课"}, {"出行", "茶山行", "户外", "亲子"}};

    public V2PublishApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/api/v2/event/tag/list", r -> ok(tags()));
        s.route("/api/v2/event/info", this::info);
        s.route("/api/v2/event/publish", this::publish);
        s.route("/api/v2/event/photos", r -> ok(photos()));
        s.route("/api/v2/event/invitation/preview", this::invitationPreview);
        s.route("/api/v2/event/invitation", this::invitation);
    }

    private List<Rec> tags() {
        List<Rec> out = new ArrayList<>();
        for (int g = 0; g < TAG_GROUPS.length; g++) {
            List<Rec> subs = new ArrayList<>();
            for (int i = 1; i < TAG_GROUPS[g].length; i++) {
                String name = TAG_GROUPS[g][i];
                Rec cate = store.eventCates.first(c -> c.s("name").equals(name));
                if (cate != null) {
                    subs.add(Rec.of("id", cate.s("id"), "name", name));
                }
            }
            out.add(Rec.of("id", String.valueOf(g + 1), "name", TAG_GROUPS[g][0], "sub_tags", subs));
        }
        return out;
    }

    /** EventModifyBean of the caller's event, or of their draft when no event is named (null if none). */
    private Object info(Req r) {
        Rec u = me(r);
        Rec e;
        if (r.p("event_id").trim().isEmpty()) {
            e = store.events.first(x -> x.n("user_id") == u.id() && !x.is("published") && !x.is("deleted"));
            if (e == null) {
                return ok(null);
            }
        } else {
            e = myEvent(r);
        }
        List<Rec> items = new ArrayList<>();
        for (Rec item : costItems(e)) {
            items.add(Rec.of("id", item.s("id"), "name", item.s("name"), "cost", Store.money(item.d("cost")),
                    "people_number", item.s("people_number"), "remarks", item.s("remarks"), "full", full(e, item) ? "1" : "0"));
        }
        Rec cate = store.eventCates.get(e.get("cate_id"));
        long hours = (e.n("end_time") - e.n("start_time")) / 3600;
        return ok(Rec.of("main_picture", e.s("posters"), "title", e.s("title"),
                "start_time", e.n("start_time") > 0 ? Store.fmt(e.n("start_time")) : "",
                "hours", hours > 0 ? String.valueOf(hours) : "",
                "building", e.s("building").isEmpty() ? e.s("address") : e.s("building"), "room_number", e.s("room_number"),
                "province_id", e.s("province_id"), "city_id", e.s("city_id"), "area_id", e.s("area_id"),
                "longitude", e.s("longitude"), "latitude", e.s("latitude"), "content", e.s("content"),
                "tag_id", cate == null ? "" : cate.s("id"), "tag_name", cate == null ? "" : cate.s("name"),
                "refund_type", e.s("drawback"), "cost_item_array", items, "enrollment_phone", e.s("enrollment_phone").isEmpty() ? "1" : e.s("enrollment_phone"),
                "telephone", e.s("telephone"), "enrollment_time", e.n("deadline") > 0 ? Store.fmt(e.n("deadline")) : "",
                "enrollment_until_end", e.n("deadline") >= e.n("start_time") ? "1" : "0"));
    }

    /**
     * publish_type "1" publishes (every field needed), "2" keeps a draft (a title is enough). With
     * event_id the caller's event is changed; without, a new one is made and the caller's earlier
     * draft goes. EventSuccessBean.
     */
    private Object publish(Req r) {
        Rec u = me(r);
        String type = r.p("publish_type").trim();
        refuse(!type.equals("1") && !type.equals("2"), "参数错误");
        Rec old = r.p("event_id").trim().isEmpty() ? null : myEvent(r);
        refuse(old != null && old.is("published") && Store.now() >= old.n("start_time"), "活动已开始，不能修改");
        boolean publish = type.equals("1");
        String title = r.p("title").trim();
        long start = r.pInt("start_time", 0);
        long seconds = r.pInt("seconds", 0);
        refuse(title.isEmpty(), "活动主题不能为空");
        String picture = r.p("main_picture_url").trim();
        for (Req.Part p : r.files) {
            if (p.field.equals("main_picture") && p.data.length > 0) {
                picture = store.saveImage(p.data, p.contentType, p.filename);
            }
        }
        Rec cate = store.eventCates.get(r.p("tag_id"));
        List<Rec> items = costItems(r.p("cost_items"));
        if (publish) {
            refuse(picture.isEmpty(), "请上传封面图片");
            refuse(start <= Store.now(), "开始时间须晚于现在");
            refuse(seconds <= 0, "活动时长不能为空");
            refuse(r.p("building").trim().isEmpty() || r.p("room_number").trim().isEmpty(), "请填写举办地点");
            refuse(r.p("content").trim().isEmpty(), "活动内容不能为空");
            refuse(cate == null, "请选择活动类型");
            refuse(items == null, "请设置活动费用");
        }
        Rec e = old != null ? old : Rec.of("read_number", 0, "share_number", 0, "created", Store.now());
        long deadline = r.pInt("enrollment_time", 0);
        // the cheapest item is the event's cost; its places are the items' when every item has a limit
        double min = Double.MAX_VALUE;
        long places = 0;
        if (items != null) {
            for (Rec item : items) {
                min = Math.min(min, item.d("cost"));
                places = places < 0 || item.n("people_number") <= 0 ? -1 : places + item.n("people_number");
            }
            e.put("cost_items", items);
        }
        e.putAll(Rec.of("title", title, "posters", picture, "content", r.p("content").trim(),
                "start_time", start, "end_time", start + seconds, "deadline", deadline > 0 ? deadline : start,
                "province_id", r.p("province_id").trim(), "city_id", r.p("city_id").trim(), "area_id", r.p("area_id").trim(),
                "building", r.p("building").trim(), "room_number", r.p("room_number").trim(),
                "address", (r.p("building").trim() + " " + r.p("room_number").trim()).trim(),
                "latitude", r.pDouble("latitude", 0), "longitude", r.pDouble("longitude", 0),
                "cate_id", cate == null ? 0 : cate.id(), "tags", new ArrayList<>(cate == null ? List.of() : List.of(cate.s("name"))),
                "cost", min == Double.MAX_VALUE ? 0.0 : min, "people_number", Math.max(0, places), "drawback", r.p("refund_type", "1"),
                "telephone", r.p("telephone").trim(), "enrollment_phone", r.p("enrollment_phone", "1"),
                "published", publish || old != null && old.is("published") ? 1 : 0));
        if (old == null) {
            store.events.where(x -> x.n("user_id") == u.id() && !x.is("published")).forEach(x -> x.put("deleted", 1));
            e = store.addEvent(u, e);
        }
        Rec d = share(e);
        d.put("id", e.s("id"));
        return Rec.of("ret", RET_OK, "msg", publish ? "活动发布成功" : "草稿保存成功", "data", d);
    }

    /** The cost items sent as JSON (cost in fen), numbered afresh; null when none were sent. */
    private static List<Rec> costItems(String json) {
        if (json.trim().isEmpty()) {
            return null;
        }
        Object o;
        try {
            o = Json.parse(json);
        } catch (IllegalArgumentException ex) {
            o = null;
        }
        refuse(!(o instanceof List), "费用设置有误");
        List<Rec> items = new ArrayList<>();
        for (Object x : (List<?>) o) {
            refuse(!(x instanceof Map), "费用设置有误");
            Map<?, ?> m = (Map<?, ?>) x;
            String name = String.valueOf(m.get("name") == null ? "" : m.get("name")).trim();
            Rec raw = Rec.of("cost", m.get("cost"), "people_number", m.get("people_number"));
            refuse(name.isEmpty(), "费用名称不能为空");
            refuse(raw.d("cost") < 0, "费用金额有误");
            items.add(Rec.of("id", items.size() + 1, "name", name, "cost", raw.d("cost") / 100.0,
                    "people_number", raw.n("people_number"),
                    "remarks", m.get("remarks") == null ? "" : String.valueOf(m.get("remarks"))));
        }
        return items;
    }

    /** The cover library: the event pictures the server keeps. */
    private List<Rec> photos() {
        List<Rec> out = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            out.add(Rec.of("url", Seed.img("event" + i)));
        }
        return out;
    }

    private List<Rec> templates() {
        List<Rec> out = new ArrayList<>();
        for (Rec t : store.templates.all()) {
            out.add(Rec.of("id", t.s("id"), "image", t.s("background"), "thumb", t.s("img")));
        }
        return out;
    }

    private Object invitationPreview(Req r) {
        Rec e = myEvent(r);
        return ok(Rec.of("title", e.s("title"), "start_time", Store.fmt(e.n("start_time")), "address", e.s("address"),
                "templates", templates()));
    }

    /** The invitation card of the event on a template: its image's URL. */
    private Object invitation(Req r) {
        Rec e = myEvent(r);
        refuse(store.templates.get(r.p("template_id")) == null, "请选择邀请函模板");
        return ok(Rec.of("url", Pages.qrcode("invitation/" + e.id() + "_" + r.p("template_id").trim(),
                Store.WEB_HOST + "/share/event/" + e.id())));
    }
}
