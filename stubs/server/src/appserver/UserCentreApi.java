package appserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The older user centre: wallet and its history, withdrawals, profile edits, identity
 * verification, the QR card, follows, fans, invitees and contacts, occupations and the app's
 * latest release.
 *
 * Wallet history rows: user_id, type, title, amount, status ("1" done, "2" held, "3" revoked, "0"
 * paid out elsewhere), created. Types, in the order of the history filter's categories 1–5:
 * income, expense (or pay), recharge, withdraw, refund.
 */
public class UserCentreApi extends Api {

    static final String[] HISTORY_TYPES = {"income", "expense", "recharge", "withdraw", "refund"};

    public UserCentreApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/finance/wallet", this::wallet);
        s.route("/finance/history", this::history);
        s.route("/finance/history/search", this::historySearch);
        s.route("/finance/history/{id}", this::historyRow);
        s.route("/finance/withdraw", this::withdraw);
        s.route("/user/update", this::update);
        s.route("/user/cert", this::cert);
        s.route("/user/cert/update", this::certUpdate);
        s.route("/user/qrcode", this::qrcode);
        s.route("/user/follow", r -> people(r, store.following(me(r))));
        s.route("/user/followMe", r -> people(r, store.followers(me(r))));
        s.route("/user/invited", r -> people(r, store.invitees(me(r))));
        s.route("/user/contact/add/{open_id}", this::addContact);
        s.route("/position", r -> positions(r, "0"));
        s.route("/position/{no}", r -> positions(r, r.var("no")));
        s.route("/app/update", this::appUpdate);
    }

    // ---------------------------------------------------------------- wallet

    private Object wallet(Req r) {
        Rec w = store.wallet(me(r));
        return ok(Rec.of("remaining", Store.money(w.decimal("balance")), "revenue", Store.money(w.decimal("revenue")),
                "frozen", Store.money(w.decimal("frozen"))));
    }

    /** The filter category (1–5) of a row's type; the newer screens' payments ("pay") are expenses. */
    static int category(Rec h) {
        String t = h.text("type").equals("pay") ? "expense" : h.text("type");
        for (int i = 0; i < HISTORY_TYPES.length; i++) {
            if (HISTORY_TYPES[i].equals(t)) {
                return i + 1;
            }
        }
        return 0;
    }

    static boolean incoming(Rec h) {
        int c = category(h);
        return c == 1 || c == 3 || c == 5;
    }

    /**
     * What the row did to the balance: money in once done ("1"); money out once done or while
     * held ("2"); nothing when revoked ("3") or paid out elsewhere ("0").
     */
    static double delta(Rec h) {
        double amount = Math.abs(h.decimal("amount"));
        String status = h.text("status");
        if (incoming(h)) {
            return status.equals("1") ? amount : 0;
        }
        return status.equals("1") || status.equals("2") ? -amount : 0;
    }

    /** The user's history, newest first, each with the balance after it ("remaining"). */
    private List<Rec> historyOf(Rec u) {
        List<Rec> l = store.walletHistory.where(h -> h.number("user_id") == u.id());
        l.sort(Comparator.comparingLong((Rec h) -> h.number("created")).thenComparingInt(Rec::id).reversed());
        double after = store.wallet(u).decimal("balance");
        List<Rec> out = new ArrayList<>();
        for (Rec h : l) {
            out.add(historyView(h, after));
            after -= delta(h);
        }
        return out;
    }

    private static Rec historyView(Rec h, double remaining) {
        double amount = Math.abs(h.decimal("amount"));
        boolean in = incoming(h);
        return Rec.of("fina_id", h.text("id"), "note", h.text("title"), "time", h.text("created"),
                "borrow", Store.money(in ? amount : 0), "loan", Store.money(in ? 0 : amount),
                "status", h.text("status").equals("0") ? 2 : Math.max(1, h.number("status")), "category", category(h),
                "certificate_number", Store.fmt(h.number("created"), "yyyyMMddHHmmss") + String.format("%06d", h.id()),
                "remaining", Store.money(remaining));
    }

    private Object history(Req r) {
        Rec u = me(r);
        double in = 0;
        double out = 0;
        for (Rec h : store.walletHistory.where(h -> h.number("user_id") == u.id())) {
            if (delta(h) > 0) {
                in += delta(h);
            } else {
                out -= delta(h);
            }
        }
        return ok(Rec.of("list", page(historyOf(u), r), "outcoming", Store.money(out), "incoming", Store.money(in),
                "remaining", Store.money(store.wallet(u).decimal("balance"))));
    }

    private Object historySearch(Req r) {
        Rec u = me(r);
        int category = r.intParam("category", 0);
        refuse(category < 1 || category > HISTORY_TYPES.length, "请选择类别");
        List<Rec> l = new ArrayList<>();
        for (Rec h : historyOf(u)) {
            if (h.number("category") == category) {
                l.add(h);
            }
        }
        return ok(Rec.of("list", page(l, r)));
    }

    private Object historyRow(Req r) {
        Rec u = me(r);
        for (Rec h : historyOf(u)) {
            if (h.text("fina_id").equals(r.var("id"))) {
                return ok(h);
            }
        }
        return fail("没有这条记录");
    }

    /** Takes the amount off the balance and holds it (status 2) until it is paid out. */
    private Object withdraw(Req r) {
        Rec u = me(r);
        String bank = r.param("bank").trim();
        String account = r.param("account").trim();
        double amount = r.decimalParam("amount", 0);
        refuse(bank.isEmpty(), "开户行不能为空");
        refuse(!account.matches("\\d{19}"), "银行账号必须为19位数字");
        refuse(amount < 100 || amount > 2000, "提现金额应在100至2000元之间");
        refuse(!u.text("cert_status").equals("1"), "您还没有完成全部的身份认证，认证通过后才能提现");
        Rec w = store.wallet(u);
        refuse(amount > w.decimal("balance"), "提现金额不能大于可支配资产");
        w.put("balance", w.decimal("balance") - amount);
        w.put("frozen", w.decimal("frozen") + amount);
        store.walletHistory.insert(Rec.of("user_id", u.id(), "type", "withdraw",
                "title", "提现到" + bank + "（尾号" + account.substring(15) + "）", "amount", amount,
                "status", "2", "bank", bank, "account", account, "name", r.param("name").trim(), "created", Store.now()));
        return done("提现申请已提交，请等待处理");
    }

    // ---------------------------------------------------------------- profile

    private Object update(Req r) {
        Rec u = me(r);
        Rec changes = new Rec();
        if (r.params.containsKey("name")) {
            refuse(r.param("name").trim().isEmpty(), "昵称不能为空");
            changes.put("name", r.param("name").trim());
        }
        if (r.params.containsKey("gender")) {
            refuse(!r.param("gender").equals("0") && !r.param("gender").equals("1"), "请选择性别");
            changes.put("gender", r.param("gender"));
        }
        if (r.params.containsKey("birthday")) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setLenient(false);
            try {
                changes.put("birthday", new SimpleDateFormat("yyyy-MM-dd").format(f.parse(r.param("birthday").trim())));
            } catch (ParseException e) {
                refuse(true, "生日格式不正确");
            }
        }
        if (r.params.containsKey("work")) {
            String work = r.param("work").trim();
            refuse(work.isEmpty(), "职业不能为空");
            Rec position = store.positions.first(p -> p.text("no").equals(work) && !p.text("parent").equals("0"));
            changes.put("work_name", position == null ? work : position.text("name"));
            changes.put("position_no", position == null ? "" : work);
        }
        for (String k : new String[]{"hobbies", "introduction"}) {
            if (r.params.containsKey(k)) {
                changes.put(k, r.param(k).trim());
            }
        }
        if (r.params.containsKey("avatar")) {
            refuse(!r.param("avatar").startsWith("http"), "头像地址不正确");
            changes.put("avatar", r.param("avatar").trim());
        }
        refuse(changes.isEmpty(), "没有要修改的内容");
        u.putAll(changes);
        return done("修改成功");
    }

    // ---------------------------------------------------------------- identity verification

    private Rec idCard(Rec u) {
        List<Rec> l = store.certificates.where(c -> c.number("user_id") == u.id());
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private Object cert(Req r) {
        Rec u = me(r);
        Rec card = idCard(u);
        Rec data = Rec.of("id_card_verify", u.number("id_card_verify"), "mobile_phone_verify", u.number("mobile_phone_verify"),
                "cert_status", u.text("cert_status"), "mobile_phone", u.text("mobile_phone"));
        if (card != null) {
            data.put("id_card", card.pick("front", "back", "hold"));
        }
        return ok(data);
    }

    /**
     * id_card (JSON of the three photo URLs) sends the ID card for review (id_card_verify 3);
     * mobile_phone confirms the account's own phone (mobile_phone_verify 2). The account is
     * certified (cert_status "1") once both are verified.
     */
    private Object certUpdate(Req r) {
        Rec u = me(r);
        if (r.params.containsKey("id_card")) {
            refuse(u.text("id_card_verify").equals("2"), "已经认证了");
            refuse(u.text("id_card_verify").equals("3"), "正在审核中");
            Object o;
            try {
                o = Json.parse(r.param("id_card"));
            } catch (IllegalArgumentException e) {
                o = null;
            }
            refuse(!(o instanceof Map), "参数错误");
            Map<?, ?> m = (Map<?, ?>) o;
            Rec card = Rec.of("user_id", u.id(), "status", "3", "created", Store.now());
            for (String k : new String[]{"front", "back", "hold"}) {
                Object url = m.get(k);
                refuse(url == null || !String.valueOf(url).startsWith("http"), "请上传身份证照片");
                card.put(k, String.valueOf(url));
            }
            store.certificates.insert(card);
            u.put("id_card_verify", "3");
        } else {
            String phone = r.param("mobile_phone").trim();
            refuse(!AuthApi.isPhone(phone), "请输入正确的手机号码");
            refuse(!phone.equals(u.text("mobile_phone")), "该手机号不是账号绑定的手机号");
            u.put("mobile_phone_verify", "2");
        }
        u.put("cert_status", u.text("id_card_verify").equals("2") && u.text("mobile_phone_verify").equals("2") ? "1" : "0");
        return done("提交成功");
    }

    // ---------------------------------------------------------------- QR card

    private Object qrcode(Req r) {
        Rec u = me(r);
        int size = Math.max(100, Math.min(600, r.intParam("size", 200)));
        String page = Store.WEB_HOST + "/share/user/" + u.text("open_id");
        String img = Pages.qrcode("user/" + u.text("open_id"), page);
        String html = "<html><body style=\"margin:0;text-align:center\"><img src=\"" + img + "\" width=\"" + size
                + "\" height=\"" + size + "\" alt=\"" + Pages.esc(page)
                + "\"/></body></html>";
        return ok(Rec.of("name", u.text("name"), "avatar", u.text("avatar"), "qrcode", html));
    }

    // ---------------------------------------------------------------- people

    /** bean.TeaFriendBean rows, 20 a page from pos, with the caller's follow state. */
    private Object people(Req r, List<Rec> users) {
        Rec u = me(r);
        List<Rec> l = new ArrayList<>();
        for (Rec o : page(users, r)) {
            boolean mine = store.isFollowing(u, o);
            l.add(Rec.of("open_id", o.text("open_id"), "name", o.text("name"), "avatar", o.text("avatar"),
                    "mobile_phone", o.text("mobile_phone"), "gender", o.text("gender"), "work_name", o.text("work_name"),
                    "hobbies", o.text("hobbies"), "follow", mine ? 1 : 0,
                    "followEachOther", mine && store.isFollowing(o, u) ? 1 : 0));
        }
        return ok(Rec.of("list", l));
    }

    private Object addContact(Req r) {
        Rec u = me(r);
        Rec other = store.userByOpenId(r.var("open_id"));
        refuse(other == null, "用户不存在");
        refuse(other.id() == u.id(), "不能添加自己");
        refuse(store.contactsOf(u).contains(other), "已在通讯录中");
        store.contacts.insert(Rec.of("user_id", u.id(), "contact_id", other.id(), "created", Store.now()));
        return done("已加入通讯录");
    }

    // ---------------------------------------------------------------- occupations, release

    /** bean.ProfessionBean rows: the industries ("0") or the positions of one industry. */
    private Object positions(Req r, String parent) {
        List<Rec> l = new ArrayList<>();
        for (Rec p : store.positions.where(p -> p.text("parent").equals(parent))) {
            l.add(Rec.of("position_no", p.text("no"), "position_name", p.text("name")));
        }
        refuse(l.isEmpty(), "没有这个行业");
        return ok(l);
    }

    private Object appUpdate(Req r) {
        String platform = r.param("platform", "android");
        Rec latest = null;
        for (Rec rel : store.releases.where(x -> x.text("platform").equals(platform))) {
            if (latest == null || rel.number("created") >= latest.number("created")) {
                latest = rel;
            }
        }
        refuse(latest == null, "暂无版本信息");
        return ok(latest.pick("version", "description", "download_uri"));
    }
}
