/*
 * Builds one session that holds a City, Country and Province DAO. Each DAO gets its own scope
 * object, built from that DAO's entry in the map it receives and set to the requested scope type.
 * The scopes are kept as fields so that clearIdentityScopes can reach all three together.
 */
package dao;

import com.tordaro.mer.common.data.db.model.City;
import com.tordaro.mer.common.data.db.model.CityDao;
import com.tordaro.mer.common.data.db.model.Country;
import com.tordaro.mer.common.data.db.model.CountryDao;
import com.tordaro.mer.common.data.db.model.Province;
import com.tordaro.mer.common.data.db.model.ProvinceDao;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import sc.c_2;

/**
 * Session that holds the City, Country and Province DAOs.
 */
public class DaoSession extends c_2 {

    public final CityDao cityDao;
    public final CountryDao countryDao;
    public final ProvinceDao provinceDao;

    public final zc.a_2 cityIdentityScope;
    public final zc.a_2 countryIdentityScope;
    public final zc.a_2 provinceIdentityScope;

    public DaoSession(xc.a_2 db, IdentityScopeType type, Map<Class<? extends sc.a_2<?, ?>>,
            zc.a_2> identityScopeMap) {
        super(db);

        // Lookup is keyed by DAO class; a missing entry yields null, and that null is what reaches
        // the zc.a_2 constructor.
        zc.a_2 cityIdentityScopeTemp = identityScopeMap.get(CityDao.class);
        cityIdentityScope = new zc.a_2(cityIdentityScopeTemp);
        cityIdentityScope.d(type);

        zc.a_2 countryIdentityScopeTemp = identityScopeMap.get(CountryDao.class);
        countryIdentityScope = new zc.a_2(countryIdentityScopeTemp);
        countryIdentityScope.d(type);

        zc.a_2 provinceIdentityScopeTemp = identityScopeMap.get(ProvinceDao.class);
        provinceIdentityScope = new zc.a_2(provinceIdentityScopeTemp);
        provinceIdentityScope.d(type);

        // The DAOs are created after their scopes, so each one receives an already configured
        // scope object along with this session.
        cityDao = new CityDao(cityIdentityScope, this);
        countryDao = new CountryDao(countryIdentityScope, this);
        provinceDao = new ProvinceDao(provinceIdentityScope, this);

        o(City.class, cityDao);
        o(Country.class, countryDao);
        o(Province.class, provinceDao);
    }

    /**
     * Calls a on each of the three scope objects in turn.
     */
    public void clearIdentityScopes() {
        cityIdentityScope.a();
        countryIdentityScope.a();
        provinceIdentityScope.a();
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public CountryDao getCountryDao() {
        return countryDao;
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

}
