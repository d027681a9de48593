// Not an SDK class: the AMap stand-in's own small table of real public places (GCJ-02, approximate) in seven Chinese
// cities, which its POI search, reverse geocoding, route station names and map POI taps are computed over,
// and the haversine distance they share.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceTable {
    public static final class City {
        public final String name, province, cityCode, adCode;
        public final double lat, lng;

        City(String name, String province, String cityCode, String adCode, double lat, double lng) {
            this.name = name;
            this.province = province;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static final class Place {
        public final String id, name, type, address, district;
        public final City city;
        public final double lat, lng;

        Place(String id, City city, String name, String type, String address, String district, double lat, double lng) {
            this.id = id;
            this.city = city;
            this.name = name;
            this.type = type;
            this.address = address;
            this.district = district;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static final String SIGHT = "风景名胜;景点", STATION = "交通设施服务;火车站", AIRPORT = "交通设施服务;机场",
            SHOP = "购物服务;商业街", SCHOOL = "科教文化服务;大学", SPORT = "体育休闲服务;体育场馆", FOOD = "餐饮服务;美食";

    private static final City BJ = new City("北京市", "北京市", "010", "110000", 39.904989, 116.405285);
    private static final City SH = new City("上海市", "上海市", "021", "310000", 31.231706, 121.472644);
    private static final City GZ = new City("广州市", "广东省", "020", "440100", 23.129112, 113.264385);
    private static final City SZ = new City("深圳市", "广东省", "0755", "440300", 22.543099, 114.057868);
    private static final City HZ = new City("杭州市", "浙江省", "0571", "330100", 30.274084, 120.155070);
    private static final City CD = new City("成都市", "四川省", "028", "510100", 30.572815, 104.066801);
    private static final City XA = new City("西安市", "陕西省", "029", "610100", 34.341568, 108.940174);

    public static final List<City> CITIES = Collections.unmodifiableList(java.util.Arrays.asList(BJ, SH, GZ, SZ, HZ, CD, XA));

    public static final List<Place> PLACES;

    static {
        List<Place> p = new ArrayList<>();
        p.add(new Place("P001", BJ, "天安门广场", SIGHT, "东长安街", "东城区", 39.903734, 116.397827));
        p.add(new Place("P002", BJ, "故宫博物院", SIGHT, "景山前街4号", "东城区", 39.917839, 116.397029));
        p.add(new Place("P003", BJ, "天坛公园", SIGHT, "天坛东里甲1号", "东城区", 39.881913, 116.410829));
        p.add(new Place("P004", BJ, "王府井步行街", SHOP, "王府井大街", "东城区", 39.914324, 116.410899));
        p.add(new Place("P005", BJ, "北京站", STATION, "毛家湾胡同甲13号", "东城区", 39.902842, 116.427238));
        p.add(new Place("P006", BJ, "北京西站", STATION, "莲花池东路118号", "丰台区", 39.894912, 116.321282));
        p.add(new Place("P007", BJ, "北京南站", STATION, "永外大街车站路12号", "丰台区", 39.865013, 116.378517));
        p.add(new Place("P008", BJ, "颐和园", SIGHT, "新建宫门路19号", "海淀区", 39.999982, 116.275461));
        p.add(new Place("P009", BJ, "北京大学", SCHOOL, "颐和园路5号", "海淀区", 39.992736, 116.310418));
        p.add(new Place("P010", BJ, "清华大学", SCHOOL, "双清路30号", "海淀区", 40.003128, 116.326836));
        p.add(new Place("P011", BJ, "国家体育场(鸟巢)", SPORT, "国家体育场南路1号", "朝阳区", 39.992923, 116.396705));
        p.add(new Place("P012", BJ, "北京首都国际机场", AIRPORT, "首都机场路", "顺义区", 40.080111, 116.603039));
        p.add(new Place("P013", BJ, "三里屯太古里", SHOP, "三里屯路19号", "朝阳区", 39.934770, 116.454570));
        p.add(new Place("P014", SH, "外滩", SIGHT, "中山东一路", "黄浦区", 31.240018, 121.490317));
        p.add(new Place("P015", SH, "东方明珠广播电视塔", SIGHT, "世纪大道1号", "浦东新区", 31.239703, 121.499718));
        p.add(new Place("P016", SH, "人民广场", SIGHT, "人民大道120号", "黄浦区", 31.232780, 121.475164));
        p.add(new Place("P017", SH, "豫园", SIGHT, "福佑路168号", "黄浦区", 31.227197, 121.492094));
        p.add(new Place("P018", SH, "上海虹桥站", STATION, "申贵路1500号", "闵行区", 31.194062, 121.320366));
        p.add(new Place("P019", SH, "上海站", STATION, "秣陵路303号", "静安区", 31.249563, 121.455708));
        p.add(new Place("P020", SH, "上海浦东国际机场", AIRPORT, "启航路900号", "浦东新区", 31.143378, 121.808769));
        p.add(new Place("P021", SH, "南京路步行街", SHOP, "南京东路", "黄浦区", 31.236856, 121.478590));
        p.add(new Place("P022", GZ, "广州塔", SIGHT, "阅江西路222号", "海珠区", 23.106414, 113.324553));
        p.add(new Place("P023", GZ, "广州南站", STATION, "南站北路", "番禺区", 22.988976, 113.269409));
        p.add(new Place("P024", GZ, "广州站", STATION, "环市西路159号", "越秀区", 23.149019, 113.257534));
        p.add(new Place("P025", GZ, "白云山风景名胜区", SIGHT, "广园中路801号", "白云区", 23.157360, 113.297040));
        p.add(new Place("P026", GZ, "陈家祠", SIGHT, "中山七路恩龙里34号", "荔湾区", 23.125977, 113.245510));
        p.add(new Place("P027", GZ, "北京路步行街", SHOP, "北京路", "越秀区", 23.124960, 113.269780));
        p.add(new Place("P028", SZ, "深圳北站", STATION, "致远中路28号", "龙华区", 22.609725, 114.029113));
        p.add(new Place("P029", SZ, "世界之窗", SIGHT, "深南大道9037号", "南山区", 22.536133, 113.973320));
        p.add(new Place("P030", SZ, "深圳湾公园", SIGHT, "滨海大道", "南山区", 22.500990, 113.948540));
        p.add(new Place("P031", SZ, "莲花山公园", SIGHT, "红荔路6030号", "福田区", 22.555980, 114.057310));
        p.add(new Place("P032", SZ, "深圳宝安国际机场", AIRPORT, "航站四路", "宝安区", 22.639258, 113.810664));
        p.add(new Place("P033", HZ, "西湖风景名胜区", SIGHT, "龙井路1号", "西湖区", 30.242430, 120.148750));
        p.add(new Place("P034", HZ, "灵隐寺", SIGHT, "法云弄1号", "西湖区", 30.240975, 120.101416));
        p.add(new Place("P035", HZ, "杭州东站", STATION, "天城路1号", "上城区", 30.290763, 120.212600));
        p.add(new Place("P036", HZ, "河坊街", SHOP, "河坊街", "上城区", 30.242870, 120.169820));
        p.add(new Place("P037", CD, "天府广场", SIGHT, "人民南路一段86号", "青羊区", 30.657420, 104.065840));
        p.add(new Place("P038", CD, "宽窄巷子", SIGHT, "长顺街附近", "青羊区", 30.663470, 104.053560));
        p.add(new Place("P039", CD, "武侯祠", SIGHT, "武侯祠大街231号", "武侯区", 30.646200, 104.047590));
        p.add(new Place("P040", CD, "成都东站", STATION, "邛崃山路333号", "成华区", 30.629480, 104.141190));
        p.add(new Place("P041", CD, "春熙路", SHOP, "春熙路", "锦江区", 30.655490, 104.080790));
        p.add(new Place("P042", XA, "西安钟楼", SIGHT, "东大街与西大街交汇处", "碑林区", 34.261090, 108.942580));
        p.add(new Place("P043", XA, "大雁塔", SIGHT, "雁塔路", "雁塔区", 34.218270, 108.964170));
        p.add(new Place("P044", XA, "西安北站", STATION, "元朔大道", "未央区", 34.376210, 108.939230));
        p.add(new Place("P045", XA, "秦始皇帝陵博物院", SIGHT, "秦陵北路", "临潼区", 34.384930, 109.278440));
        p.add(new Place("P046", XA, "回民街", FOOD, "北院门", "莲湖区", 34.264100, 108.941500));
        PLACES = Collections.unmodifiableList(p);
    }

    private PlaceTable() {
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        // Treats the Earth as a sphere of radius 6378137 m. For example, points 0.01° of latitude
        // apart give 6378137 × 0.01 × π/180 ≈ 1113 m.
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        // Math.min(1, …) stops rounding error from pushing asin's argument above 1, which would
        // give NaN for points on opposite sides of the globe.
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Always returns one of the seven cities, the one whose centre is nearest, however far away
     * the point is. On a tie the earlier entry in CITIES is kept, because only a strictly smaller
     * distance replaces it.
     */
    public static City nearestCity(double lat, double lng) {
        City best = null;
        for (City c : CITIES) {
            if (best == null || distance(lat, lng, c.lat, c.lng) < distance(lat, lng, best.lat, best.lng)) {
                best = c;
            }
        }
        return best;
    }

    /**
     * A null inCity searches every place. Otherwise only places whose city is the same object are
     * considered, and null comes back only when none belong to it. Ties keep the earlier entry.
     */
    public static Place nearestPlace(double lat, double lng, City inCity) {
        Place best = null;
        for (Place p : PLACES) {
            if ((inCity == null || p.city == inCity)
                    && (best == null || distance(lat, lng, p.lat, p.lng) < distance(lat, lng, best.lat, best.lng))) {
                best = p;
            }
        }
        return best;
    }

    /**
     * Whether a city given by name (with or without 市), city code, adcode or province names this city; an empty name
     * or 全国 names every city.
     */
    public static boolean cityMatches(City c, String city) {
        if (city == null || city.trim().isEmpty() || "全国".equals(city.trim())) {
            return true;
        }
        // For example, 北京 and 北京市 both strip to 北京 and so name 北京市. 广东 matches the province of
        // both 广州市 and 深圳市. 0755 matches 深圳市 by city code.
        String s = strip(city.trim());
        return s.equals(strip(c.name)) || s.equals(c.cityCode) || s.equals(c.adCode) || s.equals(strip(c.province));
    }

    /**
     * Drops only one trailing 市 or 省, and other suffixes such as 区 are kept, so a district name
     * never matches any city.
     */
    private static String strip(String name) {
        return name.endsWith("市") || name.endsWith("省") ? name.substring(0, name.length() - 1) : name;
    }
}
