// Stand-in for the AMap search SDK (a server here): keyword search over LocalPlaces, answered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String type;
        final String city;
        boolean cityLimit;
        int pageSize = 20;
        int pageNum;

        /** city: a city or province name; "" = the whole country. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type;
            this.city = city == null ? "" : city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Places whose name or address holds the keyword or stands in it come first, then places whose district is
     * named in the keyword (an empty keyword takes all); with cityLimit only places of the query's city; code 1000.
     */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem p : LocalPlaces.PLACES) {
            boolean inCity = !query.cityLimit || query.city.isEmpty()
                    || query.city.equals(p.getCityName()) || query.city.equals(p.getProvinceName());
            if (inCity && score(p) > 0) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingInt(p -> -score(p)));
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        final PoiResult result = new PoiResult(query,
                new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, 1000);
            }
        });
    }

    private int score(PoiItem p) {
        String k = query.keyword.trim();
        if (k.isEmpty()) {
            return 1;
        }
        if (k.contains(p.getTitle()) || k.contains(p.getSnippet()) || p.getTitle().contains(k) || p.getSnippet().contains(k)) {
            return 2;
        }
        return k.contains(p.getAdName()) ? 1 : 0;
    }
}
