package appserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The data the server starts with, put in through the store's own methods.
 *
 * Seed accounts (phone / password):
 *   13800000001 / 123456  茶小白   (a plain user, enrolled in 「周末品茶会」 which starts in an hour;
 *                                  a default address and two orders, one shipped, one received)
 *   13800000002 / 123456  南宁茶人 (hosts most Nanning events; role 达人)
 *   13800000003 / 123456  桂林品茗 (hosts events in Guilin, among them 「两江四湖茶船」 with fee items;
 *                                  a merchant: 漓江茶舍; has 茶艺师小李 in his contacts; 南宁茶人 took part in
 *                                  its ended 「秋茶分享会」 and has not rated it yet; two drafts)
 *   13800000004 / 123456  茶艺师小李 (invited by 南宁茶人; follows him; has the boat's box, paid)
 *   13800000005 / 123456  茶新人   (a newcomer whose phone is not verified yet)
 * Every wallet starts at zero, but 南宁茶人's: 88 left of a 188 refund after a withdrawal of 100, still held.
 */
public final class Seed {

    private Seed() {
    }

    private static final long HOUR = 3600;
    private static final long DAY = 24 * HOUR;

    static String img(String name) {
        return Store.IMG_HOST + "/assets/seed/" + name + ".png";
    }

    public static void seed(Store st, Path dir) throws IOException {
        regions(st, dir.resolve("regions.txt"));
        long t = Store.now();
        userCentre(st, t);

        Rec xiaobai = st.addUser("13800000001", "123456", "茶小白");
        Rec nanning = st.addUser("13800000002", "123456", "南宁茶人");
        Rec guilin = st.addUser("13800000003", "123456", "桂林品茗");
        Rec li = st.addUser("13800000004", "123456", "茶艺师小李");
        nanning.put("gender", "1");
        nanning.put("work_name", "茶艺师");
        nanning.put("hobbies", "品茶,读书");
        nanning.put("introduction", "在南宁办了五年茶会，喜欢六堡茶。");
        nanning.put("roles", Rec.of("doyen", "2"));
        nanning.put("cert_status", "1");
        nanning.put("id_card_verify", "2");
        guilin.put("introduction", "桂林山水间，一壶好茶。");
        // a merchant: the role and the venue it was granted with
        guilin.put("roles", Rec.of("merchant", "2"));
        guilin.put("role_applications", Rec.of("merchant", Rec.of("id", "merchant_" + guilin.id(), "name", "漓江茶舍",
                "contact", "桂林品茗", "phone", "13800000003", "province_id", "450000", "city_id", "450300",
                "area_id", "450304", "building", "桂林市象山区滨江路12号", "room_number", "一楼", "latitude", "25.2730",
                "longitude", "110.2950", "photo_1", img("shop1"), "photo_2", img("shop2"), "remarks", "")));
        li.put("invited_by", nanning.id());
        li.put("work_name", "茶艺师");
        st.follow(li, nanning);
        st.follow(xiaobai, nanning);
        st.follow(nanning, li);
        st.contacts.insert(Rec.of("user_id", guilin.id(), "contact_id", li.id()));

        String[] cates = {"品茶会", "茶艺课", "茶山行", "读书会", "户外", "亲子", "雅集"};
        for (int i = 0; i < cates.length; i++) {
            st.eventCates.insert(Rec.of("name", cates[i], "image", img("cate" + (i + 1))));
        }
        String[] tpls = {"春日茶会", "中秋赏月", "围炉煮茶"};
        for (int i = 0; i < tpls.length; i++) {
            st.templates.insert(Rec.of("name", tpls[i], "img", img("templet" + (i + 1)),
                    "background", img("templet_bg" + (i + 1))));
        }

        Rec weekend = st.addEvent(nanning, Rec.of("title", "周末品茶会", "cate_id", 1, "posters", img("event1"),
                "albums", new ArrayList<>(Arrays.asList(img("event1_a"), img("event1_b"))),
                "content", "一起品鉴三款六堡茶，茶艺师现场讲解冲泡要点。", "start_time", t + HOUR,
                "end_time", t + 4 * HOUR, "province_id", 450000, "city_id", 450100, "area_id", 450103,
                "address", "南宁市青秀区民族大道100号茶空间", "latitude", 22.8170, "longitude", 108.3665,
                "building", "南宁市青秀区民族大道100号", "room_number", "茶空间",
                "people_number", 12, "cost", 0.0, "tags", new ArrayList<>(Arrays.asList("品茶会")),
                "facilities", new ArrayList<>(Arrays.asList("WiFi", "停车位")), "read_number", 36,
                "created", t - 3 * DAY));
        st.addEvent(nanning, Rec.of("title", "六堡茶冲泡课", "cate_id", 2, "posters", img("event2"),
                "content", "从选茶、温杯到出汤，手把手学习六堡茶冲泡。", "start_time", t + 2 * DAY,
                "end_time", t + 2 * DAY + 3 * HOUR, "province_id", 450000, "city_id", 450100, "area_id", 450107,
                "address", "南宁市西乡塘区大学东路88号", "latitude", 22.8386, "longitude", 108.2870,
                "people_number", 8, "cost", 68.0, "tags", new ArrayList<>(Arrays.asList("茶艺课")),
                "read_number", 20, "created", t - 2 * DAY));
        Rec hike = st.addEvent(nanning, Rec.of("title", "青秀山茶山徒步", "cate_id", 3, "posters", img("event3"),
                "content", "沿青秀山步道徒步，半山茶亭品茶休息。", "start_time", t + 5 * DAY,
                "end_time", t + 5 * DAY + 5 * HOUR, "province_id", 450000, "city_id", 450100, "area_id", 450103,
                "address", "南宁市青秀区青秀山风景区北门", "latitude", 22.7850, "longitude", 108.3910,
                "people_number", 20, "cost", 30.0, "tags", new ArrayList<>(Arrays.asList("茶山行", "户外")),
                "read_number", 58, "created", t - DAY));
        st.addEvent(guilin, Rec.of("title", "漓江边的茶与书", "cate_id", 4, "posters", img("event4"),
                "content", "带一本书来，换一杯茶。", "start_time", t + 3 * DAY,
                "end_time", t + 3 * DAY + 2 * HOUR, "province_id", 450000, "city_id", 450300, "area_id", 450304,
                "address", "桂林市象山区滨江路12号", "latitude", 25.2730, "longitude", 110.2950,
                "people_number", 15, "cost", 0.0, "tags", new ArrayList<>(Arrays.asList("读书会")),
                "read_number", 11, "created", t - 4 * HOUR));
        Rec tplEvent = st.addEvent(guilin, Rec.of("title", "围炉煮茶夜", "templet_id", 3, "posters", img("templet3"),
                "name", "桂林品茗", "content", "", "start_time", t + 7 * DAY,
                "end_time", t + 7 * DAY + 3 * HOUR, "province_id", 450000, "city_id", 450300, "area_id", 450305,
                "address", "桂林市七星区七星路3号", "latitude", 25.2780, "longitude", 110.3150,
                "people_number", 10, "cost", 0.0, "read_number", 5, "created", t - 2 * HOUR));
        Rec past = st.addEvent(nanning, Rec.of("title", "早春绿茶品鉴", "cate_id", 1, "posters", img("event6"),
                "content", "品鉴明前绿茶。", "start_time", t - 10 * DAY, "end_time", t - 10 * DAY + 3 * HOUR,
                "province_id", 450000, "city_id", 450100, "area_id", 450102, "address", "南宁市兴宁区朝阳路5号",
                "latitude", 22.8220, "longitude", 108.3200, "people_number", 10, "cost", 0.0,
                "read_number", 80, "created", t - 20 * DAY));
        st.enrolments.insert(Rec.of("event_id", weekend.id(), "user_id", xiaobai.id(), "name", "茶小白",
                "phone", "13800000001", "people", 1, "amount", 0.0, "status", "paid", "created", t - DAY));
        st.enrolments.insert(Rec.of("event_id", weekend.id(), "user_id", li.id(), "name", "小李",
                "phone", "13800000004", "people", 2, "amount", 0.0, "status", "paid", "created", t - DAY));
        st.enrolments.insert(Rec.of("event_id", past.id(), "user_id", li.id(), "name", "小李",
                "phone", "13800000004", "people", 1, "amount", 0.0, "status", "paid", "checked", 1,
                "created", t - 12 * DAY));
        st.favourites.insert(Rec.of("user_id", xiaobai.id(), "event_id", tplEvent.id(), "created", t - HOUR));
        // an event of the newer screens, with fee items (the box is taken by 茶艺师小李)
        Rec boat = st.addEvent(guilin, Rec.of("title", "两江四湖茶船", "cate_id", 7, "posters", img("event7"),
                "content", "夜游两江四湖，船上品桂林本地红茶。", "start_time", t + 12 * DAY,
                "end_time", t + 12 * DAY + 3 * HOUR, "province_id", 450000, "city_id", 450300, "area_id", 450302,
                "building", "桂林市秀峰区榕湖北路码头", "room_number", "2号船",
                "address", "桂林市秀峰区榕湖北路码头 2号船", "latitude", 25.2790, "longitude", 110.2870,
                "people_number", 21, "cost", 58.0, "tags", new ArrayList<>(Arrays.asList("雅集")),
                "cost_items", new ArrayList<>(Arrays.asList(
                        Rec.of("id", 1, "name", "船票", "cost", 58.0, "people_number", 20, "remarks", "含茶点"),
                        Rec.of("id", 2, "name", "包厢", "cost", 188.0, "people_number", 1, "remarks", ""))),
                "enrollment_phone", "1", "created", t - 30 * DAY));
        st.enrolments.insert(Rec.of("event_id", boat.id(), "user_id", li.id(), "name", "小李",
                "phone", "13800000004", "people", 1, "amount", 188.0, "pay_gateway", "2", "cost_item_id", "2",
                "remarks", "包厢", "status", "paid", "sign_in_code", "246810", "order_no", "2024010100000001",
                "created", t - 2 * DAY));

        String[] gcates = {"绿茶", "红茶", "乌龙茶", "黑茶", "白茶", "茶具"};
        for (int i = 0; i < gcates.length; i++) {
            st.goodsCates.insert(Rec.of("name", gcates[i], "image", img("goods_cate" + (i + 1))));
        }
        Object[][] goods = {
                // name, category, price, market price, stock, sales, sales this month, days since listed
                {"明前西湖龙井 100g", 1, 168.0, 198.0, 50, 120, 30, 30},
                {"正山小种 150g", 2, 88.0, 108.0, 80, 200, 45, 20},
                {"安溪铁观音 250g", 3, 128.0, 158.0, 60, 90, 12, 12},
                {"梧州六堡茶 500g", 4, 238.0, 268.0, 30, 150, 60, 8},
                {"福鼎白毫银针 100g", 5, 298.0, 358.0, 20, 40, 5, 4},
                {"汝窑茶具套装", 6, 399.0, 499.0, 15, 25, 3, 2},
                {"横县茉莉花茶 200g", 1, 58.0, 68.0, 100, 300, 80, 1},
        };
        for (int i = 0; i < goods.length; i++) {
            Object[] g = goods[i];
            st.goods.insert(Rec.of("pro_name", g[0], "category_id", g[1], "pro_price", g[2], "market_price", g[3],
                    "purchase_price", 0.0, "stock", g[4], "sales", g[5], "month_sales", g[6], "on_sale", 1,
                    "pro_thumb", img("goods" + (i + 1)),
                    "photos", new ArrayList<>(Arrays.asList(img("goods" + (i + 1)), img("goods" + (i + 1) + "_b"))),
                    "intro", g[0] + "，产地直发，顺丰包邮。", "freight", 0.0, "created", t - ((Integer) g[7]) * DAY));
        }
        Rec offer = st.goods.insert(Rec.of("pro_name", "限时抢购·凤凰单丛 200g", "category_id", 3, "pro_price", 158.0,
                "market_price", 158.0, "purchase_price", 99.0, "start_time", t - HOUR, "end_time", t + 2 * DAY,
                "stock", 30, "sales", 10, "month_sales", 0, "on_sale", 1, "pro_thumb", img("goods_offer"),
                "photos", new ArrayList<>(Arrays.asList(img("goods_offer"))), "intro", "限时特价，售完即止。",
                "freight", 0.0, "created", t - DAY));

        st.addresses.insert(Rec.of("user_id", xiaobai.id(), "people", "茶小白", "phone", "13800000001",
                "province_id", "450000", "city_id", "450100", "area_id", "450103", "address", "民族大道100号", "is_default", 1));
        // two earlier orders of 茶小白: one shipped (to confirm), one received
        Object[][] orders = {{1002, 1, 4, 5 * DAY}, {1004, 1, 5, 20 * DAY}};
        for (Object[] o : orders) {
            Rec g = st.goods.get(o[0]);
            long at = t - (Long) o[3];
            double amount = g.decimal("pro_price") * (Integer) o[1];
            Rec order = st.orders.insert(Rec.of("user_id", xiaobai.id(), "lines", new ArrayList<>(Arrays.asList(Rec.of(
                    "pro_id", g.id(), "pro_name", g.text("pro_name"), "pro_thumb", g.text("pro_thumb"), "pro_price", g.decimal("pro_price"),
                    "pro_number", o[1], "total_amount", amount))), "order_amount", amount, "order_freight", 0.0,
                    "total_amount", amount, "name", "茶小白", "mobile_phone", "13800000001", "province_id", "450000",
                    "city_id", "450100", "area_id", "450103", "address", "广西壮族自治区南宁市青秀区  民族大道100号",
                    "invoice_info", "", "tax_no", "", "order_note", "", "pay_type", "4", "status", o[2],
                    "created", at, "ready_time", at));
            order.put("order_num", Store.fmt(at, "yyyyMMddHHmmss") + String.format("%04d", order.id()));
        }

        st.articleCates.insert(Rec.of("name", "茶知识"));
        st.articleCates.insert(Rec.of("name", "茶生活"));
        st.articles.insert(Rec.of("type_id", 1, "title", "六堡茶的冲泡方法", "cover", img("article1"),
                "excerpt", "水温、投茶量和出汤时间，三个要点讲清楚。",
                "content", "<p>六堡茶宜用沸水冲泡，投茶量约为壶容量的五分之一。</p><p>第一泡快速洗茶，之后每泡十秒左右出汤。</p>",
                "events", new ArrayList<>(Arrays.asList(weekend.id())), "goods", new ArrayList<>(Arrays.asList(1004)),
                "created", t - 2 * DAY));
        st.articles.insert(Rec.of("type_id", 2, "title", "茶席布置的五个细节", "cover", img("article2"),
                "excerpt", "一块茶巾、一枝花，让茶席更有味道。",
                "content", "<p>茶席以简洁为宜，器物不宜过多。</p>", "events", new ArrayList<>(),
                "goods", new ArrayList<>(Arrays.asList(1006)), "created", t - DAY));
        st.articles.insert(Rec.of("type_id", 1, "title", "认识六大茶类", "cover", img("article3"),
                "excerpt", "绿、红、青、黑、白、黄，一文读懂。",
                "content", "<p>按发酵程度，茶可分为六大类。</p>", "events", new ArrayList<>(),
                "goods", new ArrayList<>(), "created", t - 5 * DAY));

        // ad_type "1": an events promotion; "2": a goods promotion
        st.ads.insert(Rec.of("place", "chosen", "ad_type", "1", "ad_title", "周末品茶会报名中", "ad_poster", img("ad1"),
                "ad_excerpt", "南宁本周末的茶会，免费参加。", "content", "<p>本周末，一起来品六堡茶。</p>",
                "events", new ArrayList<>(Arrays.asList(weekend.id())), "goods", new ArrayList<>()));
        st.ads.insert(Rec.of("place", "chosen", "ad_type", "2", "ad_title", "新茶上市", "ad_poster", img("ad2"),
                "ad_excerpt", "明前龙井限量发售。", "content", "<p>今年的明前龙井到了。</p>",
                "events", new ArrayList<>(), "goods", new ArrayList<>(Arrays.asList(1001))));
        st.ads.insert(Rec.of("place", "tea", "ad_type", "1", "ad_title", "茶山行", "ad_poster", img("ad3"),
                "ad_excerpt", "青秀山徒步品茶。", "content", "<p>走进茶山，边走边喝。</p>",
                "events", new ArrayList<>(Arrays.asList(hike.id())), "goods", new ArrayList<>()));
        st.ads.insert(Rec.of("place", "market", "ad_type", "2", "ad_title", "六堡茶专场", "ad_poster", img("ad4"),
                "ad_excerpt", "梧州六堡，陈香醇厚。", "content", "<p>六堡茶专场，满200包邮。</p>",
                "events", new ArrayList<>(), "goods", new ArrayList<>(Arrays.asList(1004))));
        st.ads.insert(Rec.of("place", "promotion", "ad_type", "2", "ad_title", "本月推荐：限时抢购", "ad_poster", img("ad5"),
                "ad_excerpt", "凤凰单丛限时特价。", "content", "<p>本月推荐凤凰单丛。</p>",
                "events", new ArrayList<>(), "goods", new ArrayList<>(Arrays.asList(offer.id()))));

        // 桂林品茗 went to the early-spring tasting and rated its host; the hike can be cancelled
        // for a refund until it starts
        st.enrolments.insert(Rec.of("event_id", past.id(), "user_id", guilin.id(), "name", "桂林品茗",
                "phone", "13800000003", "people", 1, "amount", 0.0, "status", "paid", "checked", 1,
                "commented", 1, "created", t - 12 * DAY));
        st.comments.insert(Rec.of("from", guilin.id(), "to", nanning.id(), "event_id", past.id(),
                "content", "茶好，讲解也细致，下次还来。", "star_1", "5", "star_2", "4", "star_3", "5",
                "created", t - 9 * DAY));
        hike.put("drawback", "3");
        // 南宁茶人's wallet: the refund of the boat's box he gave up, then a withdrawal still held
        st.walletHistory.insert(Rec.of("user_id", nanning.id(), "type", "refund", "title", "茶约退款：两江四湖茶船",
                "amount", 188.0, "status", "1", "created", t - 3 * DAY));
        st.walletHistory.insert(Rec.of("user_id", nanning.id(), "type", "withdraw", "title", "提现到中国银行（尾号3445）",
                "amount", 100.0, "status", "2", "bank", "中国银行", "account", "6222020200112233445", "name", "南宁茶人",
                "created", t - DAY));
        st.wallet(nanning).putAll(Rec.of("balance", 88.0, "frozen", 100.0));
        // an ended event of 桂林品茗 that 南宁茶人 took part in, still to be rated
        Rec autumn = st.addEvent(guilin, Rec.of("title", "秋茶分享会", "cate_id", 1, "posters", img("event7"),
                "content", "各自带一款秋茶，轮流冲泡分享。", "start_time", t - 3 * DAY, "end_time", t - 3 * DAY + 3 * HOUR,
                "province_id", 450000, "city_id", 450300, "area_id", 450304, "address", "桂林市象山区滨江路12号",
                "latitude", 25.2730, "longitude", 110.2950, "people_number", 8, "cost", 0.0,
                "read_number", 9, "created", t - 9 * DAY));
        st.enrolments.insert(Rec.of("event_id", autumn.id(), "user_id", nanning.id(), "name", "南宁茶人",
                "phone", "13800000002", "people", 1, "amount", 0.0, "status", "paid", "created", t - 8 * DAY));
        // drafts of 桂林品茗, saved before times and place were chosen
        for (String title : new String[]{"草稿：山水茶话", "草稿：围炉夜话"}) {
            st.addEvent(guilin, Rec.of("title", title, "posters", img("event4"), "content", "", "people_number", 6,
                    "cost", 0.0, "facilities", new ArrayList<>(Arrays.asList("免费茶水")), "published", 0,
                    "start_time", 0, "end_time", 0, "created", t - DAY));
        }
        st.addUser("13800000005", "123456", "茶新人").put("mobile_phone_verify", "0");
    }

    /** Industries (parent "0") and their positions, for the occupation picker; the app's release. */
    static void userCentre(Store st, long t) {
        String[][] industries = {
                {"10", "茶饮餐饮", "1001", "茶艺师", "1002", "评茶员", "1003", "店长"},
                {"20", "互联网", "2001", "产品经理", "2002", "程序员", "2003", "设计师"},
                {"30", "教育培训", "3001", "教师", "3002", "培训师"},
                {"40", "金融", "4001", "会计", "4002", "银行职员"},
        };
        for (String[] ind : industries) {
            st.positions.insert(Rec.of("no", ind[0], "name", ind[1], "parent", "0"));
            for (int i = 2; i + 1 < ind.length; i += 2) {
                st.positions.insert(Rec.of("no", ind[i], "name", ind[i + 1], "parent", ind[0]));
            }
        }
        st.releases.insert(Rec.of("platform", "android", "version", "2.0.0",
                "description", "2.0.0：全新的活动与个人中心。", "download_uri", "http://www.download.example/ut.apk",
                "created", t - 30 * DAY));
    }

    /** Provinces, cities and areas from regions.txt (see its header). */
    static void regions(Store st, Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\|");
            if (line.startsWith("#") || f.length < 3) {
                continue;
            }
            int code = Integer.parseInt(f[1]);
            if (f[0].equals("P")) {
                st.provinces.insert(Rec.of("id", code, "name", f[2]));
            } else if (f[0].equals("C")) {
                st.cities.insert(Rec.of("id", code, "name", f[2], "letter", f[3], "province_id", code / 10000 * 10000,
                        "latitude", Double.parseDouble(f[4]), "longitude", Double.parseDouble(f[5])));
            } else if (f[0].equals("A")) {
                st.areas.insert(Rec.of("id", code, "name", f[2], "city_id", code / 100 * 100));
            }
        }
    }
}
