/*
 * Serves stored uploads by the part of the name before the first dot, answers any /assets/ path
 * with a generated coloured square and any /qrcode/ path with a ZXing QR code PNG, and wraps the
 * guide, contract, rules and share pages in a minimal HTML shell.
 */
package appserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The pages and images the app opens: uploaded images, generated placeholder images for every
 * /assets/ path, QR codes of the text each /qrcode/ address asks for, and small HTML pages (guide,
 * contract, rules, share and QR pages).
 */
public class Pages extends Api {

    public Pages(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/upload/{name}", this::upload);
        s.route("/image/upload", r -> ok(save(r, one(r))));
        s.route("/api/v2/support/image/upload", r -> ok(save(r, one(r))));
        s.route("/image/uploadBatch", this::uploadBatch);
        s.route("/assets/**", r -> png(r.path, 96));
        s.route("/qrcode/**", r -> qr(r.param("text"), 160));
        s.route("/tutorial.html", r -> page("新手指南",
                "<h2>如何参加茶约</h2><p>在「趣约」里挑选感兴趣的茶约，点「报名」填写姓名和电话即可。</p>"
                        + "<h2>如何发布茶约</h2><p>登录后再次点击「趣约」标签，按步骤填写标题、时间、地点和费用。</p>"
                        + "<h2>如何购买茶品</h2><p>在「市集」选好商品加入购物车，填写收货地址后下单。</p>"));
        s.route("/contract.html", r -> page("用户协议",
                "<p>欢迎注册使用本应用。注册即表示您同意遵守本协议。</p>"
                        + "<p>一、用户应提供真实的手机号码，并妥善保管密码。</p>"
                        + "<p>二、用户发布的茶约信息应真实合法，不得发布违法内容。</p>"
                        + "<p>三、报名费用按发布者设置的退款规则处理。</p>"));
        s.route("/front/app/rule", r -> page("成长规则",
                "<p>达人、商户、城市合伙人、新媒体：提交申请后由平台审核，审核通过即开通对应身份。</p>"));
        s.route("/share/{kind}/{id}", this::sharePage);
        s.route("/qr/{kind}/{id}", this::sharePage);
    }

    private Object upload(Req r) {
        String name = r.var("name");
        int dot = name.indexOf('.');
        Rec img = store.images.get(dot < 0 ? name : name.substring(0, dot));
        if (img == null) {
            return new AppServer.Reply(404, "text/plain", "no such image".getBytes());
        }
        return new AppServer.Reply(200, img.text("type"), (byte[]) img.get("data"));
    }

    private Req.Part one(Req r) {
        refuse(r.files.isEmpty(), "请选择图片");
        return r.files.get(0);
    }

    /** Keeps an uploaded image: {url, originalName} (the URL serves it back). */
    private Rec save(Req r, Req.Part part) {
        refuse(part.data.length == 0, "图片为空");
        String url = store.saveImage(part.data, part.contentType, part.filename);
        return Rec.of("url", url, "path", url, "originalName", part.filename, "category", r.param("category"));
    }

    private Object uploadBatch(Req r) {
        refuse(r.files.isEmpty(), "请选择图片");
        List<Rec> list = new ArrayList<>();
        for (Req.Part p : r.files) {
            list.add(save(r, p));
        }
        return ok(Rec.of("list", list));
    }

    private Object sharePage(Req r) {
        String kind = r.var("kind");
        Rec row = null;
        String title;
        String body;
        if (kind.equals("event")) {
            row = store.events.get(r.var("id"));
            title = row == null ? "茶约" : row.text("title");
            body = row == null ? "" : "<p>时间：" + Store.fmt(row.number("start_time")) + "</p><p>地点：" + esc(row.text("address"))
                    + "</p><p>" + esc(row.text("content")) + "</p>";
        } else if (kind.equals("goods")) {
            row = store.goods.get(r.var("id"));
            title = row == null ? "商品" : row.text("pro_name");
            body = row == null ? "" : "<p>￥" + row.text("pro_price") + "</p><p>" + esc(row.text("intro")) + "</p>";
        } else if (kind.equals("user")) {
            row = store.userByOpenId(r.var("id"));
            title = row == null ? "用户" : row.text("name");
            body = row == null ? "" : "<p>邀请码：" + row.text("user_code") + "</p>";
        } else if (kind.equals("ad") || kind.equals("article")) {
            row = (kind.equals("ad") ? store.ads : store.articles).get(r.var("id"));
            title = row == null ? "" : row.text(kind.equals("ad") ? "ad_title" : "title");
            body = row == null ? "" : row.text("content");
        } else {
            title = "分享";
            body = "<p>身边的茶约与好茶，尽在本应用。</p>";
        }
        if (row == null && !kind.equals("app")) {
            return new AppServer.Reply(404, "text/html; charset=utf-8", "<p>not found</p>".getBytes());
        }
        return page(title, body);
    }

    static AppServer.Reply page(String title, String body) {
        return AppServer.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>");
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The address of the QR code image of the text; the path says what it is for. */
    static String qrcode(String path, String text) {
        return Store.IMG_HOST + "/qrcode/" + path + ".png?text=" + URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** A PNG of the QR code of the text, black on white. */
    static AppServer.Reply qr(String text, int size) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                Map.of(EncodeHintType.CHARACTER_SET, "utf-8"));
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        return png(img);
    }

    /** A small square PNG whose colours come from the path, so each address has its own image. */
    static AppServer.Reply png(String path, int size) throws IOException {
        int h = path.hashCode();
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x60 + (h & 0x7f), 0x60 + ((h >> 8) & 0x7f), 0x60 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.WHITE);
        g.fillOval(size / 4, size / 4, size / 2, size / 2);
        g.dispose();
        return png(img);
    }

    static AppServer.Reply png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new AppServer.Reply(200, "image/png", out.toByteArray());
    }
}
