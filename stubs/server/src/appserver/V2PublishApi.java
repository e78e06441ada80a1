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
                Rec cate = store.eventCates.first(c -> c.text("name").equals(name));
                if (cate != null) {
                    subs.add(Rec.of("id", cate.text("id"), "name", name));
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
        if (r.param("event_id").trim().isEmpty()) {
            e = store.events.first(x -> x.number("user_id") == u.id() && !x.is("published") && !x.is("deleted"));
            if (e == null) {
                return ok(null);
            }
        } else {
            e = myEvent(r);
        }
        List<Rec> items = new ArrayList<>();
        for (Rec item : costItems(e)) {
            items.add(Rec.of("id", item.text("id"), "name", item.text("name"), "cost", Store.money(item.decimal("cost")),
                    "people_number", item.text("people_number"), "remarks", item.text("remarks"), "full", full(e, item) ? "1" : "0"));
        }
        Rec cate = store.eventCates.get(e.get("cate_id"));
        long hours = (e.number("end_time") - e.number("start_time")) / 3600;
        return ok(Rec.of("main_picture", e.text("posters"), "title", e.text("title"),
                "start_time", e.number("start_time") > 0 ? Store.fmt(e.number("start_time")) : "",
                "hours", hours > 0 ? String.valueOf(hours) : "",
                "building", e.text("building").isEmpty() ? e.text("address") : e.text("building"), "room_number", e.text("room_number"),
                "province_id", e.text("province_id"), "city_id", e.text("city_id"), "area_id", e.text("area_id"),
                "longitude", e.text("longitude"), "latitude", e.text("latitude"), "content", e.text("content"),
                "tag_id", cate == null ? "" : cate.text("id"), "tag_name", cate == null ? "" : cate.text("name"),
                "refund_type", e.text("drawback"), "cost_item_array", items, "enrollment_phone", e.text("enrollment_phone").isEmpty() ? "1" : e.text("enrollment_phone"),
                "telephone", e.text("telephone"), "enrollment_time", e.number("deadline") > 0 ? Store.fmt(e.number("deadline")) : "",
                "enrollment_until_end", e.number("deadline") >= e.number("start_time") ? "1" : "0"));
    }

    /**
     * publish_type "1" publishes (every field needed), "2" keeps a draft (a title is enough). With
     * event_id the caller's event is changed; without, a new one is made and the caller's earlier
     * draft goes. EventSuccessBean.
     */
    private Object publish(Req r) {
        Rec u = me(r);
        String type = r.param("publish_type").trim();
        refuse(!type.equals("1") && !type.equals("2"), "参数错误");
        Rec old = r.param("event_id").trim().isEmpty() ? null : myEvent(r);
        refuse(old != null && old.is("published") && Store.now() >= old.number("start_time"), "活动已开始，不能修改");
        boolean publish = type.equals("1");
        String title = r.param("title").trim();
        long start = r.intParam("start_time", 0);
        long seconds = r.intParam("seconds", 0);
        refuse(title.isEmpty(), "活动主题不能为空");
        String picture = r.param("main_picture_url").trim();
        for (Req.Part p : r.files) {
            if (p.field.equals("main_picture") && p.data.length > 0) {
                picture = store.saveImage(p.data, p.contentType, p.filename);
            }
        }
        Rec cate = store.eventCates.get(r.param("tag_id"));
        List<Rec> items = costItems(r.param("cost_items"));
        if (publish) {
            refuse(picture.isEmpty(), "请上传封面图片");
            refuse(start <= Store.now(), "开始时间须晚于现在");
            refuse(seconds <= 0, "活动时长不能为空");
            refuse(r.param("building").trim().isEmpty() || r.param("room_number").trim().isEmpty(), "请填写举办地点");
            refuse(r.param("content").trim().isEmpty(), "活动内容不能为空");
            refuse(cate == null, "请选择活动类型");
            refuse(items == null, "请设置活动费用");
        }
        Rec e = old != null ? old : Rec.of("read_number", 0, "share_number", 0, "created", Store.now());
        long deadline = r.intParam("enrollment_time", 0);
        // the cheapest item is the event's cost; its places are the items' when every item has a limit
        double min = Double.MAX_VALUE;
        long places = 0;
        if (items != null) {
            for (Rec item : items) {
                min = Math.min(min, item.decimal("cost"));
                places = places < 0 || item.number("people_number") <= 0 ? -1 : places + item.number("people_number");
            }
            e.put("cost_items", items);
        }
        e.putAll(Rec.of("title", title, "posters", picture, "content", r.param("content").trim(),
                "start_time", start, "end_time", start + seconds, "deadline", deadline > 0 ? deadline : start,
                "province_id", r.param("province_id").trim(), "city_id", r.param("city_id").trim(), "area_id", r.param("area_id").trim(),
                "building", r.param("building").trim(), "room_number", r.param("room_number").trim(),
                "address", (r.param("building").trim() + " " + r.param("room_number").trim()).trim(),
                "latitude", r.decimalParam("latitude", 0), "longitude", r.decimalParam("longitude", 0),
                "cate_id", cate == null ? 0 : cate.id(), "tags", new ArrayList<>(cate == null ? List.of() : List.of(cate.text("name"))),
                "cost", min == Double.MAX_VALUE ? 0.0 : min, "people_number", Math.max(0, places), "drawback", r.param("refund_type", "1"),
                "telephone", r.param("telephone").trim(), "enrollment_phone", r.param("enrollment_phone", "1"),
                "published", publish || old != null && old.is("published") ? 1 : 0));
        if (old == null) {
            store.events.where(x -> x.number("user_id") == u.id() && !x.is("published")).forEach(x -> x.put("deleted", 1));
            e = store.addEvent(u, e);
        }
        Rec d = share(e);
        d.put("id", e.text("id"));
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
            refuse(raw.decimal("cost") < 0, "费用金额有误");
            items.add(Rec.of("id", items.size() + 1, "name", name, "cost", raw.decimal("cost") / 100.0,
                    "people_number", raw.number("people_number"),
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
            out.add(Rec.of("id", t.text("id"), "image", t.text("background"), "thumb", t.text("img")));
        }
        return out;
    }

    private Object invitationPreview(Req r) {
        Rec e = myEvent(r);
        return ok(Rec.of("title", e.text("title"), "start_time", Store.fmt(e.number("start_time")), "address", e.text("address"),
                "templates", templates()));
    }

    /** The invitation card of the event on a template: its image's URL. */
    private Object invitation(Req r) {
        Rec e = myEvent(r);
        refuse(store.templates.get(r.param("template_id")) == null, "请选择邀请函模板");
        return ok(Rec.of("url", Pages.qrcode("invitation/" + e.id() + "_" + r.param("template_id").trim(),
                Store.WEB_HOST + "/share/event/" + e.id())));
    }
}
