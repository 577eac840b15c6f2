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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session that holds the City, Country and Province DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    public final CityDao cityDao;
    public final CountryDao countryDao;
    public final ProvinceDao provinceDao;

    public final DaoConfig cityIdentityScope;
    public final DaoConfig countryIdentityScope;
    public final DaoConfig provinceIdentityScope;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> identityScopeMap) {
        super(db);

        // Lookup is keyed by DAO class; a missing entry yields null, and that null is what reaches
        // the DaoConfig constructor.
        DaoConfig cityIdentityScopeTemp = identityScopeMap.get(CityDao.class);
        cityIdentityScope = new DaoConfig(cityIdentityScopeTemp);
        cityIdentityScope.initIdentityScope(type);

        DaoConfig countryIdentityScopeTemp = identityScopeMap.get(CountryDao.class);
        countryIdentityScope = new DaoConfig(countryIdentityScopeTemp);
        countryIdentityScope.initIdentityScope(type);

        DaoConfig provinceIdentityScopeTemp = identityScopeMap.get(ProvinceDao.class);
        provinceIdentityScope = new DaoConfig(provinceIdentityScopeTemp);
        provinceIdentityScope.initIdentityScope(type);

        // The DAOs are created after their scopes, so each one receives an already configured
        // scope object along with this session.
        cityDao = new CityDao(cityIdentityScope, this);
        countryDao = new CountryDao(countryIdentityScope, this);
        provinceDao = new ProvinceDao(provinceIdentityScope, this);

        registerDao(City.class, cityDao);
        registerDao(Country.class, countryDao);
        registerDao(Province.class, provinceDao);
    }

    /**
     * Calls clearIdentityScope on each of the three scope objects in turn.
     */
    public void clearIdentityScopes() {
        cityIdentityScope.clearIdentityScope();
        countryIdentityScope.clearIdentityScope();
        provinceIdentityScope.clearIdentityScope();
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
