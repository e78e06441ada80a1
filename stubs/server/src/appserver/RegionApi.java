package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Provinces, cities and areas: every city grouped by the initial of its pinyin (the city
 * pickers), and the three-level region picker. Also what the app's AMap search stand-in
 * (stubs/java/com/amap/api/services) asks in place of AMap's servers: geocoding, reverse
 * geocoding and places, answered from these regions and the events' venues.
 */
public class RegionApi extends Api {

    public RegionApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/region/allcity", this::allCities);
        s.route("/region/province", r -> ok(Rec.of("list", provinces())));
        s.route("/region/province/{id}/city", r -> ok(Rec.of("list", citiesOf(r.var("id")))));
        s.route("/region/city/{id}/area", r -> ok(Rec.of("list", areasOf(r.var("id")))));
        s.route("/amap/geocode", this::geocode);
        s.route("/amap/regeocode", this::regeocode);
        s.route("/amap/poi", this::poi);
    }

    static Rec cityRow(Rec c) {
        return Rec.of("city_id", c.text("id"), "name", c.text("name"), "province_id", c.text("province_id"),
                "latitude", c.text("latitude"), "longitude", c.text("longitude"));
    }

    /** data.list.{A..Z} = {number, list[]}: every letter is present, empty ones with number 0. */
    private Object allCities(Req r) {
        List<Rec> all = store.cities.all();
        all.sort(Comparator.comparing((Rec c) -> c.text("id")));
        Rec byLetter = new Rec();
        for (char ch = 'A'; ch <= 'Z'; ch++) {
            List<Rec> l = new ArrayList<>();
            for (Rec c : all) {
                if (c.text("letter").equals(String.valueOf(ch))) {
                    l.add(cityRow(c));
                }
            }
            byLetter.put(String.valueOf(ch), Rec.of("number", l.size(), "list", l));
        }
        return ok(Rec.of("list", byLetter, "number", all.size()));
    }

    private List<Rec> provinces() {
        List<Rec> l = new ArrayList<>();
        for (Rec p : store.provinces.all()) {
            l.add(Rec.of("province_id", p.text("id"), "name", p.text("name")));
        }
        return l;
    }

    private List<Rec> citiesOf(String provinceId) {
        List<Rec> l = new ArrayList<>();
        for (Rec c : store.cities.where(c -> c.text("province_id").equals(provinceId))) {
            l.add(cityRow(c));
        }
        return l;
    }

    /** A city's areas; a city with none listed offers itself as one area ("全市"). */
    private List<Rec> areasOf(String cityId) {
        List<Rec> l = new ArrayList<>();
        for (Rec a : store.areas.where(a -> a.text("city_id").equals(cityId))) {
            l.add(Rec.of("area_id", a.text("id"), "name", a.text("name"), "city_id", cityId));
        }
        Rec city = store.city(cityId);
        if (l.isEmpty() && city != null) {
            l.add(Rec.of("area_id", city.text("id"), "name", "全市", "city_id", cityId));
        }
        return l;
    }

    // ---------------------------------------------------------------- the AMap search stand-in

    /** A region's name without its suffix (省, 市, 区, 县, 自治区 ...) when two characters or more remain. */
    static String shortName(String name) {
        String s = name.replaceAll("(壮族自治区|回族自治区|维吾尔自治区|自治区|特别行政区|省|市|区|县)$", "");
        return s.length() >= 2 ? s : name;
    }

    /**
     * Of the regions the text names (in full or by short name), the one named first in it, the
     * longest name on a tie; null when it names none.
     */
    static Rec named(String text, List<Rec> regions) {
        Rec best = null;
        int bestAt = Integer.MAX_VALUE;
        for (Rec r : regions) {
            String name = shortName(r.text("name"));
            int at = text.isEmpty() ? -1 : text.indexOf(name);
            if (at >= 0 && (at < bestAt || at == bestAt && name.length() > shortName(best.text("name")).length())) {
                best = r;
                bestAt = at;
            }
        }
        return best;
    }

    /** The city a "city" parameter means: a city's or area's adcode, or a city's name; null for none. */
    private Rec cityParam(String city) {
        if (city.matches("\\d{6}")) {
            return store.city(Integer.parseInt(city) / 100 * 100);
        }
        return named(city, store.cities.all());
    }

    private String provinceName(Rec city) {
        Rec p = store.provinces.get(city.number("province_id"));
        return p == null ? "" : p.text("name");
    }

    /** Province and city, the city left out when it is the province (北京市). */
    private String fullName(Rec city) {
        String p = provinceName(city);
        return p.equals(city.text("name")) ? p : p + city.text("name");
    }

    /**
     * Address to point (GET address, city): the most specific region the address names (area,
     * else city, else province), the city taken from the "city" parameter when the address names
     * none. A venue (an event's address) in that city that holds the rest of the address (after
     * the region names it starts with) gives its own point; an area has none of its own here and answers with its city's, a province with
     * its first city's. data.list holds the match, or nothing.
     */
    private Object geocode(Req r) {
        String text = r.param("address").trim();
        Rec city = named(text, store.cities.all());
        if (city == null) {
            city = cityParam(r.param("city").trim());
        }
        final Rec inCity = city;
        Rec area = named(text, store.areas.where(a -> inCity == null || a.number("city_id") == inCity.number("id")));
        if (city == null && area != null) {
            city = store.city(area.number("city_id"));
        }
        Rec province = city != null ? store.provinces.get(city.number("province_id")) : named(text, store.provinces.all());
        List<Rec> list = new ArrayList<>();
        if (province == null) {
            return ok(Rec.of("count", 0, "list", list));
        }
        String detail = text;
        for (Rec reg : new Rec[]{province, city, area}) {
            if (reg != null && detail.startsWith(reg.text("name"))) {
                detail = detail.substring(reg.text("name").length()).trim();
            }
        }
        Rec venue = null;
        if (city != null && detail.length() >= 2) {
            final long cityId = city.number("id");
            final String d = detail;
            venue = store.events.first(e -> e.number("city_id") == cityId && e.text("address").contains(d));
        }
        Rec point = venue != null ? venue : city != null ? city
                : store.cities.first(c -> c.number("province_id") == province.number("id"));
        String formatted = (city != null ? fullName(city) : province.text("name"))
                + (area != null ? area.text("name") : "") + (venue != null ? detail : "");
        list.add(Rec.of("formatted_address", formatted, "province", province.text("name"),
                "city", city != null ? city.text("name") : "", "district", area != null ? area.text("name") : "",
                "adcode", (area != null ? area : city != null ? city : province).text("id"),
                "level", venue != null ? "门牌号" : area != null ? "区县" : city != null ? "市" : "省",
                "latitude", point == null ? 0 : point.decimal("latitude"), "longitude", point == null ? 0 : point.decimal("longitude")));
        return ok(Rec.of("count", list.size(), "list", list));
    }

    /** Point to address (GET lat, lng): the nearest city; areas have no point of their own here. */
    private Object regeocode(Req r) {
        Rec city = store.nearestCity(r.decimalParam("lat", 0), r.decimalParam("lng", 0));
        refuse(city == null, "没有这个位置");
        return ok(Rec.of("formatted_address", fullName(city), "province", provinceName(city),
                "city", city.text("name"), "adcode", city.text("id"), "latitude", city.decimal("latitude"),
                "longitude", city.decimal("longitude")));
    }

    /**
     * Places (GET keywords, city, citylimit, lat, lng, radius, page, size): the venues (the events'
     * addresses) and cities, and with a keyword also areas (at their city's point). keywords
     * matches a place's name or address; the city's places come first, or alone with
     * citylimit=true, and when that leaves none the other cities with matches are suggested;
     * lat, lng and radius (metres) keep the places in that circle, nearest first. page counts
     * from 0; size is 20 unless given. data: count (all matches), list (the page),
     * suggestion_cities.
     */
    private Object poi(Req r) {
        String keyword = r.param("keywords").trim();
        Rec city = cityParam(r.param("city").trim());
        double lat = r.decimalParam("lat", 0);
        double lng = r.decimalParam("lng", 0);
        int radius = r.intParam("radius", 0);
        List<Rec> found = new ArrayList<>();
        for (Rec p : places(!keyword.isEmpty())) {
            if ((keyword.isEmpty() || p.text("title").contains(keyword) || p.text("snippet").contains(keyword))
                    && (radius <= 0 || Store.distanceKm(lat, lng, p.decimal("latitude"), p.decimal("longitude")) * 1000 <= radius)) {
                found.add(p);
            }
        }
        List<Rec> list = new ArrayList<>();
        List<Rec> suggestions = new ArrayList<>();
        if (city == null) {
            list.addAll(found);
        } else {
            for (Rec p : found) {
                if (p.number("city_id") == city.number("id")) {
                    list.add(p);
                }
            }
            if (Boolean.parseBoolean(r.param("citylimit"))) {
                Set<String> seen = new HashSet<>();
                for (Rec p : list.isEmpty() && !keyword.isEmpty() ? found : new ArrayList<Rec>()) {
                    if (seen.add(p.text("city_id"))) {
                        suggestions.add(Rec.of("name", p.text("city"), "adcode", p.text("city_id"), "citycode", ""));
                    }
                }
            } else {
                for (Rec p : found) {
                    if (p.number("city_id") != city.number("id")) {
                        list.add(p);
                    }
                }
            }
        }
        if (radius > 0) {
            list.sort(Comparator.comparingDouble((Rec p) -> Store.distanceKm(lat, lng, p.decimal("latitude"), p.decimal("longitude"))));
        }
        int size = Math.max(1, Math.min(50, r.intParam("size", 20)));
        int from = Math.min(list.size(), Math.max(0, r.intParam("page", 0)) * size);
        return ok(Rec.of("count", list.size(), "list", new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))),
                "suggestion_cities", suggestions));
    }

    private List<Rec> places(boolean withAreas) {
        List<Rec> l = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Rec e : store.events.all()) {
            Rec city = store.city(e.text("city_id"));
            String address = e.text("address").trim();
            if (city == null || address.isEmpty() || !seen.add(address)) {
                continue;
            }
            Rec area = store.areas.get(e.text("area_id"));
            String title = address;
            for (String prefix : new String[]{provinceName(city), city.text("name"), area == null ? "" : area.text("name")}) {
                if (!prefix.isEmpty() && title.startsWith(prefix) && title.length() > prefix.length()) {
                    title = title.substring(prefix.length()).trim();
                }
            }
            l.add(place(title, address, "地名地址信息;门牌信息", (area != null ? area : city).text("id"), city,
                    e.decimal("latitude"), e.decimal("longitude")));
        }
        for (Rec c : store.cities.all()) {
            l.add(place(c.text("name"), fullName(c), "地名地址信息;普通地名;地市级地名", c.text("id"), c,
                    c.decimal("latitude"), c.decimal("longitude")));
        }
        for (Rec a : withAreas ? store.areas.all() : new ArrayList<Rec>()) {
            Rec c = store.city(a.text("city_id"));
            if (c != null) {
                l.add(place(a.text("name"), fullName(c) + a.text("name"), "地名地址信息;普通地名;区县级地名", a.text("id"), c,
                        c.decimal("latitude"), c.decimal("longitude")));
            }
        }
        return l;
    }

    private Rec place(String title, String snippet, String type, String adcode, Rec city, double lat, double lng) {
        Rec area = store.areas.get(adcode);
        return Rec.of("title", title, "snippet", snippet, "type", type, "adcode", adcode,
                "adname", area == null ? "" : area.text("name"),
                "province", provinceName(city), "city", city.text("name"), "city_id", city.text("id"),
                "latitude", lat, "longitude", lng);
    }
}
