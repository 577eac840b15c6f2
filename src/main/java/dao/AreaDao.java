/*
 * Provides province, city and district lists from a bundled database through one cached instance.
 * The first getInstance call, or one with a different application context, unpacks the raw
 * resource into the app's database directory and opens a session. The query methods then read
 * sorted rows through that session.
 */
package dao;

import android.content.Context;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.db.model.City;
import com.tordaro.mer.common.data.db.model.CityDao;
import com.tordaro.mer.common.data.db.model.Country;
import com.tordaro.mer.common.data.db.model.CountryDao;
import com.tordaro.mer.common.data.db.model.Province;
import com.tordaro.mer.common.data.db.model.ProvinceDao;
import com.tordaro.mer.common.utils.AppConstants;
import com.tordaro.mer.common.utils.DatabaseFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区地区库：首次使用时把打包的 R.raw.hdd（压缩的 hdd.db）解压到数据库目录，再经 greenDAO 查询
 */
public class AreaDao {

    private static AreaDao instance;

    private final Context context;
    private final DaoSession session;

    private AreaDao(Context context) {
        this.context = context;
        // The unpacked file lands at the path Android uses for this database name, so the session
        // opened below finds it.
        File dbFile = context.getDatabasePath(AppConstants.DATABASE_NAME);
        try {
            DatabaseFileUtils.unzipRawResource(context, R.raw.hdd, dbFile.getParent() + File.separator,
                    AppConstants.DATABASE_NAME, false);
        } catch (IOException e) {
            // Failing to unpack is fatal. The exception leaves the cached instance as it was, so a
            // later call tries again.
            throw new IllegalStateException("Unable to unpack region database", e);
        }
        session = DaoMaster.createDevSession(context, AppConstants.DATABASE_NAME);
    }

    public static synchronized AreaDao getInstance(Context context) {
        // Caching the application context avoids holding an activity. The instance is rebuilt only
        // when that context differs.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AreaDao(app);
        }
        return instance;
    }

    /** 全部省份 */
    public List<Province> getProvinces() {
        // Each query result is copied into a new ArrayList that the caller may modify.
        return new ArrayList<>(session.getProvinceDao().queryBuilder()
                .orderAsc(ProvinceDao.Properties.ProvinceId).list());
    }

    /** 某省份下的城市 */
    public List<City> getCities(String provinceId) {
        // Returns only cities whose province id equals the argument, sorted by city id; an id with
        // no match gives an empty list.
        return new ArrayList<>(session.getCityDao().queryBuilder()
                .where(CityDao.Properties.ProvinceId.eq(provinceId))
                .orderAsc(CityDao.Properties.CityId).list());
    }

    /** 某城市下的区县 */
    public List<Country> getCountries(String cityId) {
        return new ArrayList<>(session.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.CityId.eq(cityId))
                .orderAsc(CountryDao.Properties.CountryId).list());
    }
}
