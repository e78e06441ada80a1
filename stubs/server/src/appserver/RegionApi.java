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
        return Rec.of("city_id", c.s("id"), "name", c.s("name"), "province_id", c.s("province_id"),
                "latitude", c.s("latitude"), "longitude", c.s("longitude"));
    }

    /** data.list.{A..Z} = {number, list[]}: every letter is present, empty ones with number 0. */
    private Object allCities(Req r) {
        List<Rec> all = store.cities.all();
        all.sort(Comparator.comparing((Rec c) -> c.s("id")));
        Rec byLetter = new Rec();
        for (char ch = 'A'; ch <= 'Z'; ch++) {
            List<Rec> l = new ArrayList<>();
            for (Rec c : all) {
                if (c.s("letter").equals(String.valueOf(ch))) {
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
            l.add(Rec.of("province_id", p.s("id"), "name", p.s("name")));
        }
        return l;
    }

    private List<Rec> citiesOf(String provinceId) {
        List<Rec> l = new ArrayList<>();
        for (Rec c : store.cities.where(c -> c.s("province_id").equals(provinceId))) {
            l.add(cityRow(c));
        }
        return l;
    }

    /** A city's areas; a city with none listed offers itself as one area ("全市"). */
    private List<Rec> areasOf(String cityId) {
        List<Rec> l = new ArrayList<>();
        for (Rec a : store.areas.where(a -> a.s("city_id").equals(cityId))) {
            l.add(Rec.of("area_id", a.s("id"), "name", a.s("name"), "city_id", cityId));
        }
        Rec city = store.city(cityId);
        if (l.isEmpty() && city != null) {
            l.add(Rec.of("area_id", city.s("id"), "name", "全市", "city_id", cityId));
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
            String name = shortName(r.s("name"));
            int at = text.isEmpty() ? -1 : text.indexOf(name);
            if (at >= 0 && (at < bestAt || at == bestAt && name.length() > shortName(best.s("name")).length())) {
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
        Rec p = store.provinces.get(city.n("province_id"));
        return p == null ? "" : p.s("name");
    }

    /** Province and city, the city left out when it is the province (北京市). */
    private String fullName(Rec city) {
        String p = provinceName(city);
        return p.equals(city.s("name")) ? p : p + city.s("name");
    }

    /**
     * Address to point (GET address, city): the most specific region the address names (area,
     * else city, else province), the city taken from the "city" parameter when the address names
     * none. A venue (an event's address) in that city that holds the rest of the address (after
     * the region names it starts with) gives its own point; an area has none of its own here and answers with its city's, a province with
     * its first city's. data.list holds the match, or nothing.
     */
    private Object geocode(Req r) {
        String text = r.p("address").trim();
        Rec city = named(text, store.cities.all());
        if (city == null) {
            city = cityParam(r.p("city").trim());
        }
        final Rec inCity = city;
        Rec area = named(text, store.areas.where(a -> inCity == null || a.n("city_id") == inCity.n("id")));
        if (city == null && area != null) {
            city = store.city(area.n("city_id"));
        }
        Rec province = city != null ? store.provinces.get(city.n("province_id")) : named(text, store.provinces.all());
        List<Rec> list = new ArrayList<>();
        if (province == null) {
            return ok(Rec.of("count", 0, "list", list));
        }
        String detail = text;
        for (Rec reg : new Rec[]{province, city, area}) {
            if (reg != null && detail.startsWith(reg.s("name"))) {
                detail = detail.substring(reg.s("name").length()).trim();
            }
        }
        Rec venue = null;
        if (city != null && detail.length() >= 2) {
            final long cityId = city.n("id");
            final String d = detail;
            venue = store.events.first(e -> e.n("city_id") == cityId && e.s("address").contains(d));
        }
        Rec point = venue != null ? venue : city != null ? city
                : store.cities.first(c -> c.n("province_id") == province.n("id"));
        String formatted = (city != null ? fullName(city) : province.s("name"))
                + (area != null ? area.s("name") : "") + (venue != null ? detail : "");
        list.add(Rec.of("formatted_address", formatted, "province", province.s("name"),
                "city", city != null ? city.s("name") : "", "district", area != null ? area.s("name") : "",
                "adcode", (area != null ? area : city != null ? city : province).s("id"),
                "level", venue != null ? "门牌号" : area != null ? "区县" : city != null ? "市" : "省",
                "latitude", point == null ? 0 : point.d("latitude"), "longitude", point == null ? 0 : point.d("longitude")));
        return ok(Rec.of("count", list.size(), "list", list));
    }

    /** Point to address (GET lat, lng): the nearest city; areas have no point of their own here. */
    private Object regeocode(Req r) {
        Rec city = store.nearestCity(r.pDouble("lat", 0), r.pDouble("lng", 0));
        refuse(city == null, "没有这个位置");
        return ok(Rec.of("formatted_address", fullName(city), "province", provinceName(city),
                "city", city.s("name"), "adcode", city.s("id"), "latitude", city.d("latitude"),
                "longitude", city.d("longitude")));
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
        String keyword = r.p("keywords").trim();
        Rec city = cityParam(r.p("city").trim());
        double lat = r.pDouble("lat", 0);
        double lng = r.pDouble("lng", 0);
        int radius = r.pInt("radius", 0);
        List<Rec> found = new ArrayList<>();
        for (Rec p : places(!keyword.isEmpty())) {
            if ((keyword.isEmpty() || p.s("title").contains(keyword) || p.s("snippet").contains(keyword))
                    && (radius <= 0 || Store.distanceKm(lat, lng, p.d("latitude"), p.d("longitude")) * 1000 <= radius)) {
                found.add(p);
            }
        }
        List<Rec> list = new ArrayList<>();
        List<Rec> suggestions = new ArrayList<>();
        if (city == null) {
            list.addAll(found);
        } else {
            for (Rec p : found) {
                if (p.n("city_id") == city.n("id")) {
                    list.add(p);
                }
            }
            if (Boolean.parseBoolean(r.p("citylimit"))) {
                Set<String> seen = new HashSet<>();
                for (Rec p : list.isEmpty() && !keyword.isEmpty() ? found : new ArrayList<Rec>()) {
                    if (seen.add(p.s("city_id"))) {
                        suggestions.add(Rec.of("name", p.s("city"), "adcode", p.s("city_id"), "citycode", ""));
                    }
                }
            } else {
                for (Rec p : found) {
                    if (p.n("city_id") != city.n("id")) {
                        list.add(p);
                    }
                }
            }
        }
        if (radius > 0) {
            list.sort(Comparator.comparingDouble((Rec p) -> Store.distanceKm(lat, lng, p.d("latitude"), p.d("longitude"))));
        }
        int size = Math.max(1, Math.min(50, r.pInt("size", 20)));
        int from = Math.min(list.size(), Math.max(0, r.pInt("page", 0)) * size);
        return ok(Rec.of("count", list.size(), "list", new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))),
                "suggestion_cities", suggestions));
    }

    private List<Rec> places(boolean withAreas) {
        List<Rec> l = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Rec e : store.events.all()) {
            Rec city = store.city(e.s("city_id"));
            String address = e.s("address").trim();
            if (city == null || address.isEmpty() || !seen.add(address)) {
                continue;
            }
            Rec area = store.areas.get(e.s("area_id"));
            String title = address;
            for (String prefix : new String[]{provinceName(city), city.s("name"), area == null ? "" : area.s("name")}) {
                if (!prefix.isEmpty() && title.startsWith(prefix) && title.length() > prefix.length()) {
                    title = title.substring(prefix.length()).trim();
                }
            }
            l.add(place(title, address, "地名地址信息;门牌信息", (area != null ? area : city).s("id"), city,
                    e.d("latitude"), e.d("longitude")));
        }
        for (Rec c : store.cities.all()) {
            l.add(place(c.s("name"), fullName(c), "地名地址信息;普通地名;地市级地名", c.s("id"), c,
                    c.d("latitude"), c.d("longitude")));
        }
        for (Rec a : withAreas ? store.areas.all() : new ArrayList<Rec>()) {
            Rec c = store.city(a.s("city_id"));
            if (c != null) {
                l.add(place(a.s("name"), fullName(c) + a.s("name"), "地名地址信息;普通地名;区县级地名", a.s("id"), c,
                        c.d("latitude"), c.d("longitude")));
            }
        }
        return l;
    }

    private Rec place(String title, String snippet, String type, String adcode, Rec city, double lat, double lng) {
        Rec area = store.areas.get(adcode);
        return Rec.of("title", title, "snippet", snippet, "type", type, "adcode", adcode,
                "adname", area == null ? "" : area.s("name"),
                "province", provinceName(city), "city", city.s("name"), "city_id", city.s("id"),
                "latitude", lat, "longitude", lng);
    }
}
