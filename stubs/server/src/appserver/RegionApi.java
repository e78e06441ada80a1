package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Provinces, cities and areas: every city grouped by the initial of its pinyin (the city
 * pickers), and the three-level region picker.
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
}
