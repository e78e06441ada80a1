package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The shop: goods lists and search, promotions, product pages, the cart, addresses, freight,
 * orders (Alipay and WeChat stay unpaid; cash on delivery goes straight to shipping), and the
 * order lists. Order status: 1 unpaid, 2 to ship, 3 cancelled, 4 shipped, 5 received. The shop
 * ships an order SHIP_AFTER seconds after it became ready.
 */
public class MarketApi extends Api {

    static final long SHIP_AFTER = 60;
    static final long PAY_WITHIN = 1800;
    static final double FREE_FREIGHT_FROM = 99;
    static final double FREIGHT = 10;
    static final double FREIGHT_REMOTE = 20;
    static final String[] REMOTE_PROVINCES = {"150000", "540000", "630000", "650000"};

    public MarketApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/market/{kind}", r -> list(r, r.var("kind"), 0));
        s.route("/market/category/{id}", r -> list(r, "category", toInt(r.var("id"), -1)));
        s.route("/market/marketHomeMore", this::more);
        s.route("/market/search", this::search);
        s.route("/advertising/{id}", this::ad);
        s.route("/market/details", this::details);
        s.route("/market/sharemarket", this::shareData);
        s.route("/market/shoppingList", this::cart);
        s.route("/market/addShopping", this::addToCart);
        s.route("/market/deleteShopping", this::deleteFromCart);
        s.route("/addresses", this::addresses);
        s.route("/address/create", r -> saveAddress(r, null));
        s.route("/address/update", r -> saveAddress(r, r.param("add_id")));
        s.route("/address/delete/{id}", this::deleteAddress);
        s.route("/getFreight", this::freightQuote);
        s.route("/market/orderData", r -> preview(r, false));
        s.route("/market/orderDataPurchase", r -> preview(r, true));
        s.route("/market/order", r -> placeOrder(r, true));
        s.route("/market/immediatelyPay", r -> placeOrder(r, false));
        s.route("/market/orderList", this::orders);
        s.route("/market/orderDetails", this::orderDetails);
        s.route("/market/cancelOrder", this::cancelOrder);
        s.route("/market/againPreviewPay", this::payPreview);
        s.route("/market/againPay", this::payAgain);
        s.route("/market/order/{id}/confirm", this::confirm);
    }

    private List<Rec> onSale() {
        return store.goods.where(g -> g.is("on_sale"));
    }

    /** bean.MarketListBean for MarketListActivity: {ret, msg, share, data: [goods]}. */
    private Object list(Req r, String kind, int cate) {
        List<Rec> l = onSale();
        switch (kind) {
            case "hot":
                l.sort(Comparator.comparingLong((Rec g) -> g.number("sales")).reversed());
                break;
            case "news":
                l.sort(Comparator.comparingLong((Rec g) -> g.number("created")).reversed());
                break;
            case "sells":
                l.removeIf(g -> g.number("month_sales") == 0);
                l.sort(Comparator.comparingLong((Rec g) -> g.number("month_sales")).reversed());
                break;
            case "category":
                l.removeIf(g -> g.number("category_id") != cate);
                break;
            default:
                return null;
        }
        Rec res = ok(Views.goods(l));
        res.put("share", Store.WEB_HOST + "/share/app/market");
        return res;
    }

    static Rec gridRow(Rec g) {
        return Rec.of("pro_id", g.text("id"), "pro_name", g.text("pro_name"), "pro_thumb", g.text("pro_thumb"),
                "pro_price", Store.money(g.decimal("pro_price")), "number", g.text("sales"));
    }

    static List<Rec> gridRows(List<Rec> l) {
        List<Rec> out = new ArrayList<>();
        for (Rec g : l) {
            out.add(gridRow(g));
        }
        return out;
    }

    /**
     * The older shop home's sections (data.item0 … item4): the first five goods categories, each
     * with its name, category_id and up to four of its best-selling goods.
     */
    static void sections(Store st, Rec data) {
        List<Rec> cates = st.goodsCates.all();
        for (int i = 0; i < 5 && i < cates.size(); i++) {
            int cate = cates.get(i).id();
            List<Rec> l = st.goods.where(g -> g.is("on_sale") && g.number("category_id") == cate);
            l.sort(Comparator.comparingLong((Rec g) -> g.number("sales")).reversed());
            data.put("item" + i, Rec.of("name", cates.get(i).text("name"), "category_id", cates.get(i).text("id"),
                    "list", gridRows(l.subList(0, Math.min(4, l.size())))));
        }
    }

    /** One category's goods (data.list) or, without category_id, the newest goods (data[]). */
    private Object more(Req r) {
        List<Rec> l = onSale();
        if (r.param("category_id").isEmpty()) {
            l.sort(Comparator.comparingLong((Rec g) -> g.number("created")).reversed());
            return ok(gridRows(page(l, r)));
        }
        int cate = r.intParam("category_id", -1);
        l.removeIf(g -> g.number("category_id") != cate);
        return ok(Rec.of("list", gridRows(page(l, r))));
    }

    private Object search(Req r) {
        String kw = r.param("where", r.param("keyword")).trim();
        refuse(kw.isEmpty(), "请输入关键词");
        List<Rec> l = store.goods.where(g -> g.is("on_sale") && (g.text("pro_name").contains(kw) || g.text("intro").contains(kw)));
        return ok(gridRows(page(l, r)));
    }

    /** A promotion: its HTML and the events and goods it lists. */
    private Object ad(Req r) {
        Rec a = store.ads.get(r.var("id"));
        refuse(a == null, "广告不存在");
        return ok(Rec.of("ad_id", a.text("id"), "ad_title", a.text("ad_title"), "ad_excerpt", a.text("ad_excerpt"),
                "ad_poster", a.text("ad_poster"), "ad_content", a.text("content"),
                "url", Store.WEB_HOST + "/share/ad/" + a.id(), "items", EventApi.items(store, a)));
    }

    private Rec goods(String id) {
        Rec g = store.goods.get(id);
        refuse(g == null || !g.is("on_sale"), "商品不存在或已下架");
        return g;
    }

    /** A flash sale's price while it runs, else the normal price. */
    static double price(Rec g, boolean flash) {
        long t = Store.now();
        boolean running = g.decimal("purchase_price") > 0 && t >= g.number("start_time") && t < g.number("end_time");
        return flash && running ? g.decimal("purchase_price") : g.decimal("pro_price");
    }

    private Object details(Req r) {
        Rec g = goods(r.param("pro_id"));
        return ok(Rec.of("pro_id", g.text("id"), "pro_name", g.text("pro_name"), "pro_price", Store.money(g.decimal("pro_price")),
                "pro_market_price", Store.money(g.decimal("market_price")), "purchase_price", Store.money(g.decimal("purchase_price")),
                "purchase_id", g.decimal("purchase_price") > 0 ? g.id() : 0, "start_time", g.text("start_time"), "end_time", g.text("end_time"),
                "stock", g.text("stock"), "sales", g.text("sales"), "pro_thumb", g.text("pro_thumb"), "pro_albums", g.list("photos"),
                "pro_intro", "<p>" + Pages.esc(g.text("intro")) + "</p>", "url", Store.WEB_HOST + "/share/goods/" + g.id(),
                "ShoppingNumber", store.cartCount(r.user())));
    }

    private Object shareData(Req r) {
        Rec g = goods(r.param("id"));
        return ok(Rec.of("pro_id", g.text("id"), "pro_name", g.text("pro_name"), "pro_thumb", g.text("pro_thumb"),
                "url", Store.WEB_HOST + "/share/goods/" + g.id()));
    }

    // ---------------------------------------------------------------- cart

    private List<Rec> cartRows(Rec u) {
        return store.carts.where(c -> c.number("user_id") == u.id());
    }

    private Object cart(Req r) {
        Rec u = me(r);
        List<Rec> out = new ArrayList<>();
        for (Rec c : cartRows(u)) {
            Rec g = store.goods.get(c.get("pro_id"));
            out.add(Rec.of("pro_id", g.text("id"), "pro_name", g.text("pro_name"), "pro_thumb", g.text("pro_thumb"),
                    "pro_price", Store.money(g.decimal("pro_price")), "pro_market_price", Store.money(g.decimal("market_price")),
                    "pro_number", c.number("number")));
        }
        return ok(out);
    }

    /** variable 1 adds pro_number (which may be negative), 2 sets it; a count below 1 is refused. */
    private Object addToCart(Req r) {
        Rec u = me(r);
        Rec g = goods(r.param("pro_id"));
        int n = r.intParam("pro_number", 1);
        Rec row = store.carts.first(c -> c.number("user_id") == u.id() && c.number("pro_id") == g.id());
        long count = r.param("variable").equals("2") ? n : (row == null ? 0 : row.number("number")) + n;
        refuse(count < 1, "数量不能少于1件");
        refuse(count > g.number("stock"), "库存不足");
        if (row == null) {
            store.carts.insert(Rec.of("user_id", u.id(), "pro_id", g.id(), "number", count, "created", Store.now()));
        } else {
            row.put("number", count);
        }
        return Rec.of("ret", RET_OK, "msg", "添加成功", "data", Rec.of("ShoppingNumber", store.cartCount(u)));
    }

    /** pro_id: one id or a comma-separated list. */
    private Object deleteFromCart(Req r) {
        Rec u = me(r);
        List<String> ids = new ArrayList<>();
        for (String id : r.param("pro_id").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        refuse(ids.isEmpty(), "请选择要删除的商品");
        store.carts.deleteWhere(c -> c.number("user_id") == u.id() && ids.contains(c.text("pro_id")));
        return Rec.of("ret", RET_OK, "msg", "删除成功", "data", Rec.of("ShoppingNumber", store.cartCount(u)));
    }

    // ---------------------------------------------------------------- addresses

    private Rec addressRow(Rec a) {
        return Rec.of("add_id", a.text("id"), "people", a.text("people"), "phone", a.text("phone"),
                "province", nameOf(store.provinces, a.get("province_id")), "city", nameOf(store.cities, a.get("city_id")),
                "area", nameOf(store.areas, a.get("area_id")),
                "province_id", a.text("province_id"), "city_id", a.text("city_id"), "area_id", a.text("area_id"),
                "address", a.text("address"), "is_default", a.number("is_default"));
    }

    static String nameOf(Table t, Object id) {
        Rec x = t.get(id);
        return x == null ? "" : x.text("name");
    }

    private String regionText(Rec a) {
        return nameOf(store.provinces, a.get("province_id")) + nameOf(store.cities, a.get("city_id"))
                + nameOf(store.areas, a.get("area_id"));
    }

    private Object addresses(Req r) {
        Rec u = me(r);
        List<Rec> out = new ArrayList<>();
        for (Rec a : store.addresses.where(a -> a.number("user_id") == u.id())) {
            out.add(addressRow(a));
        }
        return ok(Rec.of("list", out));
    }

    /** Creates (id null) or updates an address; is_default=1 makes it the only default. */
    private Object saveAddress(Req r, String id) {
        Rec u = me(r);
        Rec a = id == null ? new Rec() : store.addresses.get(id);
        refuse(a == null || (id != null && a.number("user_id") != u.id()), "地址不存在");
        for (String f : new String[]{"province_id", "city_id", "area_id", "address", "people", "phone"}) {
            if (id == null || !r.param(f).trim().isEmpty()) {
                a.put(f, r.param(f).trim());
            }
        }
        refuse(a.text("people").isEmpty(), "请填写收货人");
        refuse(!AuthApi.isPhone(a.text("phone")), "请输入正确的手机号码");
        refuse(store.provinces.get(a.get("province_id")) == null || store.city(a.get("city_id")) == null, "请选择所在地区");
        refuse(a.text("address").isEmpty(), "请填写详细地址");
        boolean first = store.addresses.count(x -> x.number("user_id") == u.id()) == 0;
        if (r.param("is_default").equals("1") || first) {
            for (Rec x : store.addresses.where(x -> x.number("user_id") == u.id())) {
                x.put("is_default", 0);
            }
            a.put("is_default", 1);
        }
        if (id == null) {
            a.put("user_id", u.id());
            a.putIfAbsent("is_default", 0);
            store.addresses.insert(a);
            return done("添加成功");
        }
        return done("修改成功");
    }

    private Object deleteAddress(Req r) {
        Rec u = me(r);
        Rec a = store.addresses.get(r.var("id"));
        refuse(a == null || a.number("user_id") != u.id(), "地址不存在");
        store.addresses.delete(a.id());
        if (a.number("is_default") == 1) {
            Rec next = store.addresses.first(x -> x.number("user_id") == u.id());
            if (next != null) {
                next.put("is_default", 1);
            }
        }
        return done("删除成功");
    }

    // ---------------------------------------------------------------- orders

    /** Free from FREE_FREIGHT_FROM yuan, else FREIGHT (FREIGHT_REMOTE to remote provinces). */
    static double freight(double goodsAmount, String provinceId) {
        if (goodsAmount >= FREE_FREIGHT_FROM) {
            return 0;
        }
        for (String p : REMOTE_PROVINCES) {
            if (p.equals(provinceId)) {
                return FREIGHT_REMOTE;
            }
        }
        return FREIGHT;
    }

    /** The goods and counts named by the comma lists pro_id and pro_number. */
    private List<Rec> lines(Req r, boolean flash) {
        String[] ids = r.param("pro_id").split(",");
        String[] nums = r.param("pro_number").split(",");
        List<Rec> lines = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].trim().isEmpty()) {
                continue;
            }
            Rec g = goods(ids[i].trim());
            int n = i < nums.length ? toInt(nums[i], 0) : 1;
            refuse(n < 1, "商品数量不正确");
            refuse(n > g.number("stock"), g.text("pro_name") + " 库存不足");
            double p = price(g, flash);
            lines.add(Rec.of("pro_id", g.id(), "pro_name", g.text("pro_name"), "pro_thumb", g.text("pro_thumb"),
                    "pro_price", p, "pro_number", n, "total_amount", p * n));
        }
        refuse(lines.isEmpty(), "没有选择任何商品");
        return lines;
    }

    private static double sum(List<Rec> lines) {
        double s = 0;
        for (Rec l : lines) {
            s += l.decimal("total_amount");
        }
        return s;
    }

    private static int count(List<Rec> lines) {
        int n = 0;
        for (Rec l : lines) {
            n += l.number("pro_number");
        }
        return n;
    }

    /** The order form: lines, amounts and the default address (empty fields when none). */
    private Object preview(Req r, boolean flash) {
        Rec u = me(r);
        List<Rec> lines = lines(r, flash);
        Rec addr = store.addresses.first(a -> a.number("user_id") == u.id() && a.number("is_default") == 1);
        double amount = sum(lines);
        double freight = freight(amount, addr == null ? "" : addr.text("province_id"));
        List<Rec> rows = new ArrayList<>();
        for (Rec l : lines) {
            rows.add(Rec.of("pro_id", l.text("pro_id"), "pro_name", l.text("pro_name"), "pro_thumb", l.text("pro_thumb"),
                    "pro_price", Store.money(l.decimal("pro_price")), "pro_number", l.number("pro_number"),
                    "total_amount", Store.money(l.decimal("total_amount"))));
        }
        Rec address = addr == null ? Rec.of("province", "", "city", "", "area", "", "address", "", "people", "", "phone", "",
                "province_id", "", "city_id", "", "area_id", "") : addressRow(addr);
        return ok(Rec.of("list", rows, "order_number", count(lines), "order_amount", Store.money(amount),
                "order_freight", Store.money(freight), "total_amount", Store.money(amount + freight), "addres", address));
    }

    private Object freightQuote(Req r) {
        me(r);
        double sum = r.decimalParam("sum", 0);
        double freight = freight(sum, r.param("province_id"));
        return ok(Rec.of("order_freight", Store.money(freight), "total_amount", Store.money(sum + freight)));
    }

    /** What the app needs to pay: WeChat's request fields, Alipay's order text, or nothing. */
    private Rec payReply(Rec order, String payType) {
        Rec res = Rec.of("ret", RET_OK, "msg", payType.equals("4") ? "下单成功，货到付款" : "订单已提交，请支付");
        if (payType.equals("3")) {
            // The prepayid, noncestr and sign here are random hex, so the WeChat SDK cannot open a
            // real payment from them: WeChat issues the prepay id from its unified order call and
            // checks a sign computed over these fields with the merchant key.
            res.put("data", Rec.of("appid", "wx_app_stand_in", "partnerid", "1000000001",
                    "prepayid", "wx" + store.randomHex(12), "noncestr", store.randomHex(8),
                    "timestamp", String.valueOf(Store.now()), "package", "Sign=WXPay", "sign", store.randomHex(16),
                    "order_id", order.text("id")));
        } else if (payType.equals("2")) {
            // An unsigned query of three fields only; Alipay's app payment needs an order string
            // signed by the merchant and carrying app_id, method and biz_content, so the Alipay
            // SDK will not start a payment from this text.
            res.put("data", "out_trade_no=" + order.text("order_num") + "&subject=" + order.list("lines").size()
                    + "件商品&total_amount=" + Store.money(order.decimal("total_amount")));
        } else {
            res.put("data", Rec.of("order_id", order.text("id"), "order_num", order.text("order_num")));
        }
        return res;
    }

    /**
     * Places an order from the cart (the ordered goods leave it) or a "buy now". Amounts are
     * computed here; payType 1 bank, 2 Alipay, 3 WeChat wait for payment, 4 pays on delivery.
     */
    private Object placeOrder(Req r, boolean fromCart) {
        Rec u = me(r);
        String payType = r.param("payType");
        refuse(!"1234".contains(payType) || payType.length() != 1, "请选择支付方式");
        boolean flash = !fromCart && !r.param("purchase_id").isEmpty() && !r.param("purchase_id").equals("0");
        List<Rec> lines = lines(r, flash);
        String name = r.param("name").trim();
        String phone = r.param("mobile_phone").trim();
        refuse(name.isEmpty() || phone.isEmpty() || r.param("province_id").trim().isEmpty(), "请先填写收货信息");
        double amount = sum(lines);
        double freight = freight(amount, r.param("province_id").trim());
        long t = Store.now();
        Rec order = store.orders.insert(Rec.of("user_id", u.id(), "lines", lines, "order_amount", amount,
                "order_freight", freight, "total_amount", amount + freight, "name", name, "mobile_phone", phone,
                "province_id", r.param("province_id"), "city_id", r.param("city_id"), "area_id", r.param("area_id"),
                "address", r.param("address").trim(), "invoice_info", r.param("invoice_info"), "tax_no", r.param("tax_no"),
                "order_note", r.param("order_note"), "pay_type", payType, "status", payType.equals("4") ? 2 : 1,
                "created", t, "ready_time", t));
        order.put("order_num", Store.fmt(t, "yyyyMMddHHmmss") + String.format("%04d", order.id()));
        for (Rec l : lines) {
            Rec g = store.goods.get(l.get("pro_id"));
            g.put("stock", g.number("stock") - l.number("pro_number"));
            g.put("sales", g.number("sales") + l.number("pro_number"));
            if (fromCart) {
                store.carts.deleteWhere(c -> c.number("user_id") == u.id() && c.number("pro_id") == g.id());
            }
        }
        return payReply(order, payType);
    }

    /** The caller's order; the shop ships ready orders after SHIP_AFTER seconds. */
    private Rec order(Req r, Rec u) {
        Rec o = store.orders.get(r.param("order_id", r.var("id")));
        refuse(o == null || o.number("user_id") != u.id(), "订单不存在");
        ship(o);
        return o;
    }

    static void ship(Rec o) {
        if (o.number("status") == 2 && Store.now() - o.number("ready_time") >= SHIP_AFTER) {
            o.put("status", 4);
            o.put("ship_time", o.number("ready_time") + SHIP_AFTER);
        }
    }

    private Rec orderRow(Rec o) {
        List<Rec> items = new ArrayList<>();
        for (Rec l : o.<Rec>list("lines")) {
            items.add(Rec.of("pro_id", l.text("pro_id"), "pro_name", l.text("pro_name"), "pro_thumb", l.text("pro_thumb"),
                    "pro_number", l.number("pro_number"), "avg_price", Store.money(l.decimal("pro_price")),
                    "pro_price_all", Store.money(l.decimal("total_amount"))));
        }
        return Rec.of("order_id", o.text("id"), "order_num", o.text("order_num"), "status", o.number("status"),
                "order_amount", Store.money(o.decimal("order_amount")), "order_freight", Store.money(o.decimal("order_freight")),
                "total_amount", Store.money(o.decimal("total_amount")), "name", o.text("name"), "mobile_phone", o.text("mobile_phone"),
                "address", o.text("address").isEmpty() ? regionText(o) : o.text("address"),
                "invoice_info", o.text("invoice_info"), "pay_type", o.text("pay_type"), "create_time", o.text("created"), "list", items);
    }

    /** status 0 (or none): all; else that status. Newest first. */
    private Object orders(Req r) {
        Rec u = me(r);
        int status = r.intParam("status", 0);
        List<Rec> l = store.orders.where(o -> o.number("user_id") == u.id());
        l.forEach(MarketApi::ship);
        l.removeIf(o -> status != 0 && o.number("status") != status);
        l.sort(Comparator.comparingLong((Rec o) -> o.number("created")).reversed());
        List<Rec> out = new ArrayList<>();
        for (Rec o : page(l, r)) {
            out.add(orderRow(o));
        }
        return ok(out);
    }

    private Object orderDetails(Req r) {
        return ok(orderRow(order(r, me(r))));
    }

    private Object cancelOrder(Req r) {
        Rec o = order(r, me(r));
        refuse(o.number("status") != 1, "只能取消待付款的订单");
        o.put("status", 3);
        for (Rec l : o.<Rec>list("lines")) {
            Rec g = store.goods.get(l.get("pro_id"));
            g.put("stock", g.number("stock") + l.number("pro_number"));
            g.put("sales", Math.max(0, g.number("sales") - l.number("pro_number")));
        }
        return done("订单已取消");
    }

    private Object payPreview(Req r) {
        Rec o = order(r, me(r));
        return ok(orderRow(o));
    }

    private Object payAgain(Req r) {
        Rec o = order(r, me(r));
        String payType = r.param("payType");
        refuse(!"1234".contains(payType) || payType.length() != 1, "请选择支付方式");
        refuse(o.number("status") != 1, "订单不是待付款状态");
        refuse(Store.now() - o.number("created") > PAY_WITHIN, "订单已超过30分钟，请重新下单");
        o.put("pay_type", payType);
        if (payType.equals("4")) {
            o.put("status", 2);
            o.put("ready_time", Store.now());
        }
        return payReply(o, payType);
    }

    private Object confirm(Req r) {
        Rec o = order(r, me(r));
        refuse(o.number("status") != 4, "订单还未发货");
        o.put("status", 5);
        o.put("receive_time", Store.now());
        return done("确认收货成功");
    }
}
