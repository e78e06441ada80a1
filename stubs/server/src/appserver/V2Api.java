package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The newer screens (app.bean, /api/v2): an event's page and who enrolled, enrolment orders and
 * their payment (balance; Alipay and WeChat stay unpaid), vouchers, collecting events, following
 * users, profiles, the user's lists, events and wallet. Lists page by "pos" (an offset) and
 * "perPageNum".
 */
public class V2Api extends Api {

    public V2Api(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/api/v2/event/view", this::view);
        s.route("/api/v2/event/enrolled/users", this::enrolledUsers);
        s.route("/api/v2/event/on/share", this::onShare);
        s.route("/api/v2/event/follow", this::collect);
        s.route("/api/v2/user/userFollow", this::follow);
        s.route("/api/v2/event/make/enrollment/order", this::order);
        s.route("/api/v2/event/enrollment/pay", this::pay);
        s.route("/api/v2/event/enrollment/certificate", this::certificate);
        s.route("/api/v2/user/detail", this::userDetail);
        s.route("/api/v2/eventmanage/published", r -> myEvents(r, "published"));
        s.route("/api/v2/eventmanage/enrolled", r -> myEvents(r, "enrolled"));
        s.route("/api/v2/eventmanage/followed", r -> myEvents(r, "followed"));
        s.route("/api/v2/eventmanage/event/info", this::manageInfo);
        s.route("/api/v2/eventmanage/event/close/enrollment", this::closeEnrolment);
        s.route("/api/v2/user/myFollow", r -> myUsers(r, "follow"));
        s.route("/api/v2/user/myFans", r -> myUsers(r, "fans"));
        s.route("/api/v2/user/myFriends", r -> myUsers(r, "friends"));
        s.route("/api/v2/user/myRelationship", r -> myUsers(r, "relationship"));
        s.route("/api/v2/user/profile", r -> ok(Views.user(me(r))));
        s.route("/api/v2/user/profile/update", this::updateProfile);
        s.route("/api/v2/wallet/myWallet", this::wallet);
    }

    // ---------------------------------------------------------------- shared

    /** One page: "perPageNum" rows (default 10) from offset "pos". */
    static <T> List<T> v2page(List<T> all, Req r) {
        int from = Math.min(all.size(), Math.max(0, r.intParam("pos", 0)));
        int size = Math.max(1, r.intParam("perPageNum", 10));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    Rec event(Req r) {
        Rec e = store.events.get(r.param("event_id"));
        refuse(e == null || e.is("deleted"), "活动不存在");
        return e;
    }

    /**
     * The event's fee items: those it was published with, or for an event with only a cost one
     * item of that cost; none for a free event.
     */
    static List<Rec> costItems(Rec e) {
        if (e.get("cost_items") instanceof List) {
            return e.list("cost_items");
        }
        List<Rec> l = new ArrayList<>();
        if (e.decimal("cost") > 0) {
            l.add(Rec.of("id", 1, "name", "报名费", "cost", e.decimal("cost"), "people_number", 0, "remarks", ""));
        }
        return l;
    }

    static boolean isFree(Rec e) {
        for (Rec item : costItems(e)) {
            if (item.decimal("cost") > 0) {
                return false;
            }
        }
        return true;
    }

    /** Places taken on one fee item (paid enrolments, or free ones, that chose it). */
    int taken(Rec e, Rec item) {
        int n = 0;
        for (Rec a : store.enrolled(e)) {
            if (a.text("cost_item_id").equals(item.text("id"))) {
                n += Math.max(1, a.number("people"));
            }
        }
        return n;
    }

    boolean full(Rec e, Rec item) {
        return item.number("people_number") > 0 && taken(e, item) >= item.number("people_number");
    }

    /** The event's time span: "2024-05-01 14:00 - 17:00" (the end's date when it ends another day). */
    static String eventTime(Rec e) {
        String start = Store.fmt(e.number("start_time"));
        String end = Store.fmt(e.number("end_time"));
        return start + " - " + (end.substring(0, 10).equals(start.substring(0, 10)) ? end.substring(11) : end);
    }

    static Rec share(Rec e) {
        return Rec.of("share_title", e.text("title"),
                "share_content", Store.fmt(e.number("start_time")) + " " + e.text("address"),
                "share_icon", e.text("posters"), "share_url", Store.WEB_HOST + "/share/event/" + e.id());
    }

    /** An enrolment's user: AppleUserBean (id is the user's, for their profile). */
    Rec appleUser(Rec a) {
        Rec u = store.user(a.get("user_id"));
        return Rec.of("id", u.text("id"), "user_id", u.text("id"), "name", u.text("name"), "avatar", u.text("avatar"),
                "mobile_phone", a.text("phone"), "enrollment_time", Store.fmt(a.number("created")),
                "pay_amount", Store.money(a.decimal("amount")));
    }

    /** Whether the event takes enrolments now: published, enrolling, open and before its deadline. */
    boolean enrolling(Rec e) {
        return e.is("published") && store.eventStatus(e).equals("1") && !e.is("enrol_closed")
                && Store.now() <= e.number("deadline");
    }

    // ---------------------------------------------------------------- events

    /** EventDetailBean; the my_* fields and flags only for a signed-in caller. */
    private Object view(Req r) {
        Rec e = event(r);
        Rec u = r.user();
        refuse(!e.is("published") && (u == null || e.number("user_id") != u.id()), "活动不存在");
        e.put("read_number", e.number("read_number") + 1);
        Rec host = store.host(e);
        List<Rec> avatars = new ArrayList<>();
        for (Rec a : store.enrolled(e)) {
            avatars.add(appleUser(a));
        }
        List<Rec> items = new ArrayList<>();
        for (Rec item : costItems(e)) {
            items.add(Rec.of("id", item.text("id"), "name", item.text("name"), "cost", Store.money(item.decimal("cost")),
                    "amount", item.decimal("cost") > 0 ? Store.money(item.decimal("cost")) : "0",
                    "people_number", item.text("people_number"), "remarks", item.text("remarks"),
                    "full", full(e, item) ? "1" : "0"));
        }
        Rec d = share(e);
        d.putAll(Rec.of("title", e.text("title"), "main_picture", e.text("posters"),
                "read_number", e.text("read_number"), "share_number", e.text("share_number"), "event_time", eventTime(e),
                "address", e.text("address"), "latitude", e.text("latitude"), "longitude", e.text("longitude"),
                "enrollment_number", e.number("people_number") > 0 ? "限" + e.number("people_number") + "人" : "不限人数",
                "cost", Views.event(store, e, 0, 0).text("cost"),
                "enrolled_number", String.valueOf(store.enrolledPeople(e)), "avatar_array", avatars,
                "content", e.text("content"), "initiator_id", host.text("id"), "initiator_avatar", host.text("avatar"),
                "initiator_name", host.text("name"), "initiator_introduction", host.text("introduction"),
                "initiator_phone", e.text("telephone").isEmpty() ? host.text("mobile_phone") : e.text("telephone"),
                "user_follow", store.isFollowing(u, host) ? "1" : "0", "event_follow", store.isFavourite(u, e) ? "1" : "0",
                "cost_item_array", items, "my_id", u == null ? "" : u.text("id"), "my_name", u == null ? "" : u.text("name"),
                "my_phone", u == null ? "" : u.text("mobile_phone"), "enrollment_flag", "0",
                "enrolled", store.enrolmentOf(u, e) != null ? "1" : "0",
                "enrollment_phone", e.text("enrollment_phone").isEmpty() ? "1" : e.text("enrollment_phone")));
        return ok(d);
    }

    private Object enrolledUsers(Req r) {
        Rec e = event(r);
        List<Rec> out = new ArrayList<>();
        for (Rec a : v2page(store.enrolled(e), r)) {
            out.add(appleUser(a));
        }
        return ok(out);
    }

    private Object onShare(Req r) {
        Rec e = event(r);
        e.put("share_number", e.number("share_number") + 1);
        return done("分享成功");
    }

    /** Collects the event, or drops it when collected: {follow_flag}. */
    private Object collect(Req r) {
        Rec u = me(r);
        Rec e = event(r);
        boolean had = store.isFavourite(u, e);
        if (had) {
            store.favourites.deleteWhere(f -> f.number("user_id") == u.id() && f.number("event_id") == e.id());
        } else {
            store.favourites.insert(Rec.of("user_id", u.id(), "event_id", e.id(), "created", Store.now()));
        }
        return ok(Rec.of("follow_flag", had ? "0" : "1"));
    }

    /** Follows the user, or unfollows when followed: {follow_flag}. */
    private Object follow(Req r) {
        Rec u = me(r);
        Rec other = store.user(r.param("target_user_id"));
        refuse(other == null, "用户不存在");
        refuse(other.id() == u.id(), "无法关注自己");
        boolean had = store.isFollowing(u, other);
        if (had) {
            store.unfollow(u, other);
        } else {
            store.follow(u, other);
        }
        return ok(Rec.of("follow_flag", had ? "0" : "1"));
    }

    // ---------------------------------------------------------------- enrolment

    /** ApplyOrderSuccessBean / ApplyOrderPayBean: the order with its event. */
    Rec orderView(Rec a, Rec e) {
        Rec d = share(e);
        d.putAll(Rec.of("id", a.text("id"), "order_no", a.text("order_no"), "amount", Store.money(a.decimal("amount")),
                "remarks", a.text("remarks"), "event_id", e.text("id"), "title", e.text("title"), "main_picture", e.text("posters"),
                "start_time", Store.fmt(e.number("start_time")), "address", e.text("address")));
        return d;
    }

    /**
     * Places an enrolment order for one fee item. pay_type: 0 nothing to pay (free item), 1
     * balance, 2 Alipay, 3 WeChat. A free order holds its place at once; a paid one waits for
     * /event/enrollment/pay. An unpaid earlier order of the caller for the event is replaced.
     */
    private Object order(Req r) {
        Rec u = me(r);
        Rec e = event(r);
        String name = r.param("name").trim();
        String phone = r.param("mobile_phone").trim();
        refuse(e.number("user_id") == u.id(), "不能报名自己发布的活动");
        refuse(!enrolling(e), "活动已停止报名");
        refuse(store.enrolmentOf(u, e) != null, "您已报名");
        refuse(name.isEmpty(), "姓名不能为空");
        refuse(!e.text("enrollment_phone").equals("0") && !AuthApi.isPhone(phone), "请输入正确的手机号码");
        refuse(e.number("people_number") > 0 && store.enrolledPeople(e) >= e.number("people_number"), "名额已满");
        List<Rec> items = costItems(e);
        Rec item = null;
        for (Rec i : items) {
            if (i.text("id").equals(r.param("cost_item_id").trim())) {
                item = i;
            }
        }
        refuse(!items.isEmpty() && item == null, "请选择收费项目");
        refuse(item != null && full(e, item), "该收费项已报满");
        double amount = item == null ? 0 : item.decimal("cost");
        String payType = amount > 0 ? r.param("pay_type").trim() : "0";
        refuse(!payType.equals("0") && !payType.equals("1") && !payType.equals("2") && !payType.equals("3"), "请选择支付方式");
        store.enrolments.where(a -> a.number("event_id") == e.id() && a.number("user_id") == u.id() && a.text("status").equals("pending"))
                .forEach(a -> a.put("status", "cancelled"));
        Rec a = store.enrolments.insert(Rec.of("event_id", e.id(), "user_id", u.id(), "name", name, "phone", phone,
                "people", 1, "amount", amount, "pay_gateway", payType, "cost_item_id", item == null ? "" : item.text("id"),
                "remarks", item == null ? "免费报名" : item.text("name"), "status", amount > 0 ? "pending" : "paid",
                "sign_in_code", signInCode(), "created", Store.now()));
        a.put("order_no", Store.fmt(Store.now(), "yyyyMMddHHmmss") + String.format("%04d", a.id()));
        return ok(orderView(a, e));
    }

    /** A new 6-digit code that signs an enrolment in at the event. */
    String signInCode() {
        return String.format("%06d", Integer.parseInt(store.randomHex(3), 16) % 1000000);
    }

    /** Pays an order the way it was placed: from the balance at once, or through Alipay/WeChat. */
    private Object pay(Req r) {
        Rec u = me(r);
        Rec a = store.enrolments.get(r.param("enrollment_id"));
        refuse(a == null || a.number("user_id") != u.id(), "报名订单不存在");
        refuse(!a.text("status").equals("pending"), "订单已支付或已取消");
        Rec e = store.events.get(a.get("event_id"));
        refuse(!enrolling(e), "活动已停止报名");
        Rec d = orderView(a, e);
        switch (a.text("pay_gateway")) {
            case "1":
                Rec w = store.wallet(u);
                refuse(w.decimal("balance") < a.decimal("amount"), "余额不足");
                w.put("balance", w.decimal("balance") - a.decimal("amount"));
                store.walletHistory.insert(Rec.of("user_id", u.id(), "type", "pay", "title", "活动报名：" + e.text("title"),
                        "amount", -a.decimal("amount"), "status", "1", "created", Store.now()));
                a.put("status", "paid");
                return ok(d);
            // Only the Alipay branch's three fields are sent here: the order string carries no app
            // id and no signature, and nothing is sent to Alipay. Alipay's app payment, by
            // contrast, expects a signed order string from the merchant's server. This order
            // therefore stays "pending".
            case "2":
                d.put("alipay_order", "out_trade_no=" + a.text("order_no") + "&subject=" + e.text("title")
                        + "&total_amount=" + Store.money(a.decimal("amount")));
                return ok(d);
            // The WeChat fields are a fixed app id and partner id plus random hex for the prepay
            // id, nonce and sign; no order is placed with WeChat Pay. WeChat Pay, by contrast,
            // issues the prepay id through its unified order call and checks a sign computed from
            // these fields with the merchant key. The enrolment is left "pending", as it is for
            // Alipay.
            default:
                d.putAll(Rec.of("appid", "wx_app_stand_in", "partnerid", "1000000001", "prepayid", "wx" + store.randomHex(12),
                        "noncestr", store.randomHex(8), "timestamp", String.valueOf(Store.now()),
                        "package_string", "Sign=WXPay", "sign", store.randomHex(16)));
                return ok(d);
        }
    }

    /** The caller's voucher for an event: its QR code and sign-in code. */
    private Object certificate(Req r) {
        Rec u = me(r);
        Rec e = event(r);
        Rec a = store.enrolmentOf(u, e);
        refuse(a == null, "您没有报名这个活动");
        if (a.text("sign_in_code").isEmpty()) {
            a.put("sign_in_code", signInCode());
        }
        Rec ev = Views.event(store, e, 0, 0);
        return ok(Rec.of("main_picture", e.text("posters"), "title", e.text("title"), "start_time", ev.text("start_time"),
                "address", e.text("address"), "enrollment_number", ev.text("enrollment_number"), "read_number", e.text("read_number"),
                "share_number", e.text("share_number"), "followers_number", ev.text("followers_number"),
                "sign_in_qrcode", Pages.qrcode("enrolment/" + a.id(), a.id() + "|" + a.text("sign_in_code")),
                "sign_in_code", a.text("sign_in_code")));
    }

    // ---------------------------------------------------------------- users

    /** ProfileInfoBean: a user's page (followed is the caller's view). */
    private Object userDetail(Req r) {
        Rec other = store.user(r.param("id"));
        refuse(other == null, "用户不存在");
        List<Rec> hosted = store.events.where(e -> e.number("user_id") == other.id() && e.is("published") && !e.is("deleted"));
        hosted.sort(Comparator.comparingLong((Rec e) -> e.number("start_time")).reversed());
        List<Rec> comments = new ArrayList<>();
        for (Rec c : store.comments.where(c -> c.number("to") == other.id())) {
            comments.add(Rec.of("content", c.text("content")));
        }
        return ok(Rec.of("name", other.text("name"), "avatar", other.text("avatar"), "gender", other.text("gender"),
                "followed", store.isFollowing(r.user(), other) ? "1" : "0", "introduction", other.text("introduction"),
                "event_num", String.valueOf(hosted.size()), "roles", Views.roleIcons(other), "comment", comments,
                "events", Views.events(store, hosted, 0, 0)));
    }

    /** The caller's events: published (newest first), enrolled in, or collected. */
    private Object myEvents(Req r, String kind) {
        Rec u = me(r);
        List<Rec> l = new ArrayList<>();
        if (kind.equals("published")) {
            // the list knows no draft state: published events only
            l = store.events.where(e -> e.number("user_id") == u.id() && e.is("published") && !e.is("deleted"));
            l.sort(Comparator.comparingLong((Rec e) -> e.number("created")).reversed());
        } else {
            List<Rec> rows = kind.equals("enrolled")
                    ? store.enrolments.where(a -> a.number("user_id") == u.id() && a.text("status").equals("paid"))
                    : store.favourites.where(f -> f.number("user_id") == u.id());
            rows.sort(Comparator.comparingLong((Rec a) -> a.number("created")).reversed());
            for (Rec a : rows) {
                Rec e = store.events.get(a.get("event_id"));
                if (e != null && !e.is("deleted")) {
                    l.add(e);
                }
            }
        }
        return ok(Views.events(store, v2page(l, r), 0, 0));
    }

    /** The caller's own event (the host's tools refuse anyone else). */
    Rec myEvent(Req r) {
        Rec u = me(r);
        Rec e = event(r);
        refuse(e.number("user_id") != u.id(), "只能管理自己发布的活动");
        return e;
    }

    static double income(Store st, Rec e) {
        double sum = 0;
        for (Rec a : st.enrolled(e)) {
            sum += a.decimal("amount");
        }
        return sum;
    }

    /** EventManageInfoBean: the host's counts, income and which tools are open ("1"). */
    private Object manageInfo(Req r) {
        Rec e = myEvent(r);
        boolean ended = store.eventStatus(e).equals("4");
        double income = income(store, e);
        Rec d = share(e);
        d.putAll(Rec.of("enrollment_number", String.valueOf(store.enrolledPeople(e)), "read_number", e.text("read_number"),
                "share_number", e.text("share_number"),
                "followers_number", String.valueOf(store.favourites.count(f -> f.number("event_id") == e.id())),
                "free", isFree(e) ? "1" : "0", "income", Store.money(income),
                "enrollment_button", e.is("published") && !e.is("enrol_closed") && !ended ? "1" : "0",
                "modify_button", Store.now() < e.number("start_time") ? "1" : "0", "income_button", income > 0 ? "1" : "0",
                "invitation_button", ended ? "0" : "1", "event_url", d.text("share_url")));
        return ok(d);
    }

    private Object closeEnrolment(Req r) {
        Rec e = myEvent(r);
        refuse(store.eventStatus(e).equals("4"), "活动已结束");
        refuse(e.is("enrol_closed"), "报名已关闭");
        e.put("enrol_closed", 1);
        return done("报名已关闭");
    }

    /** The caller's follows, fans, friends or connections; opening a list marks its rows seen. */
    private Object myUsers(Req r, String kind) {
        Rec u = me(r);
        List<Rec> l;
        switch (kind) {
            case "follow":
                l = store.following(u);
                break;
            case "fans":
                l = store.followers(u);
                store.follows.where(f -> f.number("to") == u.id()).forEach(f -> f.put("seen", 1));
                break;
            case "friends":
                l = store.friends(u);
                for (Rec f : l) {
                    store.follows.first(x -> x.number("from") == f.id() && x.number("to") == u.id()).put("seen", 1);
                }
                break;
            default:
                l = store.connections(u);
                store.invitees(u).forEach(x -> x.put("invite_seen", 1));
        }
        List<Rec> out = new ArrayList<>();
        for (Rec x : v2page(l, r)) {
            out.add(Views.user(x));
        }
        return ok(out);
    }

    /** Changes the avatar (an uploaded file) and the other fields sent. */
    private Object updateProfile(Req r) {
        Rec u = me(r);
        for (Req.Part p : r.files) {
            if (p.field.equals("avatar")) {
                refuse(p.data.length == 0, "图片为空");
                u.put("avatar", store.saveImage(p.data, p.contentType, p.filename));
            }
        }
        String[][] fields = {{"name", "name"}, {"gender", "gender"}, {"job", "work_name"}, {"introduction", "introduction"}};
        for (String[] f : fields) {
            if (r.params.containsKey(f[0])) {
                refuse(f[0].equals("name") && r.param("name").trim().isEmpty(), "昵称不能为空");
                u.put(f[1], r.param(f[0]).trim());
            }
        }
        return done("修改成功");
    }

    private Object wallet(Req r) {
        Rec w = store.wallet(me(r));
        return ok(Rec.of("balance", Store.money(w.decimal("balance")), "ucoin", "0"));
    }
}
