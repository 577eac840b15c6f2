// Stand-in for the AMap search server: the small table of places that reverse geocoding, POI search and the location stand-in answer from.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers from eight fixed places held in memory, where the AMap search service searches its own
 * place data, so nearest gives one of these eight however far away the point lies.
 */
public final class LocalPlaces {
    // id, title, street address, province, city, district, latitude, longitude
    private static final Object[][] TABLE = {
            {"B00155L3P4", "人民广场", "人民大道200号", "上海市", "上海市", "黄浦区", 31.230416, 121.473701},
            {"B00155KZ3B", "东方明珠", "世纪大道1号", "上海市", "上海市", "浦东新区", 31.239703, 121.499755},
            {"B000A83M61", "天安门", "东长安街", "北京市", "北京市", "东城区", 39.908722, 116.397499},
            {"B000A7BD6C", "北京西站", "莲花池东路118号", "北京市", "北京市", "丰台区", 39.894900, 116.321700},
            {"B00140QH4B", "天河体育中心", "天河路299号", "广东省", "广州市", "天河区", 23.137400, 113.325600},
            {"B0FFFAB6J2", "深圳市民中心", "福中三路", "广东省", "深圳市", "福田区", 22.543400, 114.059500},
            {"B00190BHXL", "南京站", "龙蟠路111号", "江苏省", "南京市", "玄武区", 32.088300, 118.797300},
            {"B0FFG3ABCD", "杭州东站", "天城路1号", "浙江省", "杭州市", "上城区", 30.290600, 120.212800},
    };

    public static final List<PoiItem> PLACES;

    static {
        List<PoiItem> places = new ArrayList<>();
        for (Object[] row : TABLE) {
            PoiItem item = new PoiItem((String) row[0], new LatLonPoint((Double) row[6], (Double) row[7]), (String) row[1], (String) row[2]);
            item.setProvinceName((String) row[3]);
            item.setCityName((String) row[4]);
            item.setAdName((String) row[5]);
            places.add(item);
        }
        PLACES = Collections.unmodifiableList(places);
    }

    public static PoiItem nearest(double latitude, double longitude) {
        PoiItem best = PLACES.get(0);
        for (PoiItem p : PLACES) {
            if (distance(p, latitude, longitude) < distance(best, latitude, longitude)) {
                best = p;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(PoiItem p, double latitude, double longitude) {
        double lat1 = Math.toRadians(p.getLatLonPoint().getLatitude());
        double lat2 = Math.toRadians(latitude);
        double dLng = Math.toRadians(longitude - p.getLatLonPoint().getLongitude());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
