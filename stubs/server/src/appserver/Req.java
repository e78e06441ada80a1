package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: method, path, the path's {names}, the parameters from the query and the body
 * (url-encoded form, multipart form or a JSON object), uploaded files, and the caller's user.
 */
public class Req {

    /** One uploaded file of a multipart body. */
    public static class Part {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String field, String filename, String contentType, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    public final String path;
    public final String host;
    public final Map<String, String> vars = new HashMap<>();
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();
    private final HttpExchange ex;
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.ex = ex;
        this.store = store;
        this.method = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath().replaceAll("(%20)+$", "").trim().replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        this.path = URLDecoder.decode(p, StandardCharsets.UTF_8);
        String h = ex.getRequestHeaders().getFirst("Host");
        this.host = h == null ? "" : h.replaceAll(":\\d+$", "");
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = header("Content-Type").toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type);
        } else if (type.contains("json")) {
            Object o = Json.parse(new String(body, StandardCharsets.UTF_8).trim());
            if (o instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    Object v = e.getValue();
                    add(String.valueOf(e.getKey()), v instanceof String ? (String) v : Json.write(v));
                }
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** A parameter's (first) value, or "" when absent. */
    public String param(String name) {
        List<String> l = params.get(name);
        return l == null || l.isEmpty() ? "" : l.get(0);
    }

    public String param(String name, String def) {
        String v = param(name).trim();
        return v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        return Api.toInt(param(name), def);
    }

    public double decimalParam(String name, double def) {
        try {
            return Double.parseDouble(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Every value of a parameter; "name[]" counts as "name". */
    public List<String> all(String name) {
        List<String> l = new ArrayList<>();
        if (params.containsKey(name)) {
            l.addAll(params.get(name));
        }
        if (params.containsKey(name + "[]")) {
            l.addAll(params.get(name + "[]"));
        }
        return l;
    }

    public String var(String name) {
        String v = vars.get(name);
        return v == null ? "" : v;
    }

    /** The token the caller sent: "Authorization: Bearer x", a "token" header or parameter. */
    public String token() {
        String a = header("Authorization").trim();
        if (a.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return a.substring(7).trim();
        }
        if (!header("token").isEmpty()) {
            return header("token").trim();
        }
        return param("token").trim();
    }

    /** The signed-in user, or null. */
    public Rec user() {
        return store.userByToken(token());
    }

    private void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        // the boundary is taken from the header as sent: it is case-sensitive
        String boundary = header("Content-Type").substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            String ctype = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (filename != null) {
                files.add(new Part(name, filename, ctype, data));
            } else if (name != null) {
                add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int st = i + name.length() + 3;
        int end = head.indexOf('"', st);
        return end < 0 ? null : head.substring(st, end);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
