package appserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's tools on the newer screens: the enrolments, signing attendees in (all at once, by
 * an enrolment's QR code, or by its sign-in code), and the income with its settlement (after the
 * event: to the balance at once, or to WeChat/Alipay on request).
 */
public class V2ManageApi extends V2Api {

    /** The platform's share of the income, and the payout fee of WeChat/Alipay. */
    static final double PLATFORM_RATE = 0.05;
    static final double PAYOUT_RATE = 0.006;

    public V2ManageApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/api/v2/eventmanage/event/enrollments", this::enrolments);
        s.route("/api/v2/eventmanage/event/signin/status", this::signInStatus);
        s.route("/api/v2/event/shortcut", this::shortcut);
        s.route("/api/v2/event/scan", this::scan);
        s.route("/api/v2/eventmanage/event/income/info", this::incomeInfo);
        s.route("/api/v2/eventmanage/event/income/detail", this::incomeDetail);
        s.route("/api/v2/eventmanage/event/apply/for/settlement", this::settlement);
        s.route("/api/v2/eventmanage/event/do/settlement", this::settle);
    }

    /** AppleManageUserBean: who enrolled, with the phone they gave. */
    private Object enrolments(Req r) {
        Rec e = myEvent(r);
        List<Rec> out = new ArrayList<>();
        for (Rec a : store.enrolled(e)) {
            Rec u = store.user(a.get("user_id"));
            out.add(Rec.of("user_id", u.text("id"), "im_accid", u.text("im_accid"), "name", a.text("name").isEmpty() ? u.text("name") : a.text("name"),
                    "avatar", u.text("avatar"), "mobile_phone", a.text("phone").isEmpty() ? u.text("mobile_phone") : a.text("phone")));
        }
        return ok(out);
    }

    /** Sign-in is open from a day before the start until the end. */
    boolean signInOpen(Rec e) {
        return Store.now() >= e.number("start_time") - 86400 && Store.now() < e.number("end_time") && !e.is("closed");
    }

    private Object signInStatus(Req r) {
        Rec e = myEvent(r);
        List<Rec> all = store.enrolled(e);
        int signed = 0;
        for (Rec a : all) {
            signed += a.is("checked") ? 1 : 0;
        }
        boolean finished = store.eventStatus(e).equals("4");
        return ok(Rec.of("status", "已签到 " + signed + "/" + all.size(), "finished", finished ? "1" : "0",
                "allow_sign_in", !finished && signInOpen(e) && signed < all.size() ? "1" : "0"));
    }

    private void signIn(Rec a) {
        a.put("checked", 1);
        a.put("checked_time", Store.now());
    }

    /**
     * With event_id, the host signs every attendee in at once; with a sign-in code alone, the
     * host signs in the attendee of one of their events who holds that code.
     */
    private Object shortcut(Req r) {
        Rec u = me(r);
        if (!r.param("event_id").trim().isEmpty()) {
            Rec e = myEvent(r);
            refuse(!signInOpen(e), "不在签到时间内");
            List<Rec> left = store.enrolled(e);
            left.removeIf(a -> a.is("checked"));
            refuse(left.isEmpty(), "没有待签到的报名");
            left.forEach(this::signIn);
            return done("签到成功");
        }
        String code = r.param("sign_in_code").trim();
        Rec a = store.enrolments.first(x -> store.events.get(x.get("event_id")).number("user_id") == u.id()
                && x.text("status").equals("paid") && x.text("sign_in_code").equals(code) && !code.isEmpty());
        refuse(a == null, "签到码错误");
        refuse(!signInOpen(store.events.get(a.get("event_id"))), "不在签到时间内");
        refuse(a.is("checked"), "您已经签到过了");
        signIn(a);
        return done("签到成功");
    }

    /** The host scans an attendee's voucher ("enrolment id|sign-in code"): {event_id}. */
    private Object scan(Req r) {
        Rec u = me(r);
        Rec a = store.enrolments.get(r.param("enrollment_id"));
        refuse(a == null || !a.text("status").equals("paid") || !a.text("sign_in_code").equals(r.param("sign_in_code").trim()),
                "无效的报名凭证");
        Rec e = store.events.get(a.get("event_id"));
        refuse(e.number("user_id") != u.id(), "这不是您发布的活动");
        refuse(!signInOpen(e), "不在签到时间内");
        refuse(a.is("checked"), "该报名已签到");
        signIn(a);
        return ok(Rec.of("event_id", e.text("id")));
    }

    /** Settlement is open once the event has ended, while there is unsettled income. */
    private Object incomeInfo(Req r) {
        Rec e = myEvent(r);
        double income = income(store, e);
        boolean ended = store.eventStatus(e).equals("4");
        boolean open = ended && income > 0 && !e.is("settled");
        String text = e.is("settled") ? "已结算" : !ended ? "活动结束后可结算" : income > 0 ? "申请结算" : "暂无收益";
        return ok(Rec.of("income", Store.money(income), "settle_button", open ? "1" : "0", "settle_button_text", text));
    }

    /** AppleUserBean per paying attendee. */
    private Object incomeDetail(Req r) {
        Rec e = myEvent(r);
        List<Rec> paid = store.enrolled(e);
        paid.removeIf(a -> a.decimal("amount") <= 0);
        List<Rec> out = new ArrayList<>();
        for (Rec a : v2page(paid, r)) {
            out.add(appleUser(a));
        }
        return ok(out);
    }

    /** The income to settle and what each way of payout would bring. */
    Rec figures(Rec u, Rec e) {
        double total = income(store, e);
        double platform = Math.round(total * PLATFORM_RATE * 100) / 100.0;
        double net = total - platform;
        double fee = Math.round(net * PAYOUT_RATE * 100) / 100.0;
        boolean onlyBalance = true;
        for (Rec a : store.enrolled(e)) {
            onlyBalance &= a.decimal("amount") <= 0 || a.text("pay_gateway").equals("1");
        }
        return Rec.of("weixin_binding", u.text("wechat_openid").isEmpty() ? "0" : "1", "total_income", Store.money(total),
                "platform_fee", Store.money(platform), "balance_actual_income", Store.money(net), "balance_fee", "0.00",
                "alipay_actual_income", Store.money(net - fee), "alipay_fee", Store.money(fee),
                "weixin_actual_income", Store.money(net - fee), "weixin_fee", Store.money(fee),
                "time_string", "提现到微信或支付宝的，1-3个工作日内到账", "only_balance", onlyBalance ? "1" : "0");
    }

    private Rec settleable(Req r) {
        Rec e = myEvent(r);
        refuse(!store.eventStatus(e).equals("4"), "活动结束后才能结算");
        refuse(e.is("settled"), "该活动已结算");
        refuse(income(store, e) <= 0, "暂无可结算的收益");
        return e;
    }

    private Object settlement(Req r) {
        Rec e = settleable(r);
        return ok(figures(me(r), e));
    }

    /** type "1": into the wallet's balance; "2" Alipay, "3" WeChat (bound): paid out on request. */
    private Object settle(Req r) {
        Rec u = me(r);
        Rec e = settleable(r);
        Rec f = figures(u, e);
        String type = r.param("type").trim();
        refuse(!type.equals("1") && !type.equals("2") && !type.equals("3"), "请选择结算方式");
        refuse(type.equals("3") && f.text("weixin_binding").equals("0"), "请先绑定微信");
        refuse(!type.equals("1") && f.text("only_balance").equals("1"), "该活动只能结算到余额");
        double amount = f.decimal(type.equals("1") ? "balance_actual_income" : type.equals("2") ? "alipay_actual_income" : "weixin_actual_income");
        e.put("settled", 1);
        e.put("settle_type", type);
        store.walletHistory.insert(Rec.of("user_id", u.id(), "type", "income", "title", "活动收益：" + e.text("title"),
                "amount", amount, "status", type.equals("1") ? "1" : "0", "created", Store.now()));
        if (type.equals("1")) {
            Rec w = store.wallet(u);
            w.put("balance", w.decimal("balance") + amount);
            w.put("revenue", w.decimal("revenue") + amount);
            return done("结算成功，已转入余额");
        }
        return done("结算申请已提交");
    }
}
