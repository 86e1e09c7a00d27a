/*
 * Keeps three local xUtils SQLite databases (cities, brands, messages), each behind a static
 * nested helper with its own DbManager. City rows are loaded once from a bundled JSON asset in a
 * background task, with pinyin fields filled in before they are saved. Brand rows are refreshed
 * from the server at most once an hour, and each saved brand then gets a follow-up detail request
 * that fills in its title and shortened description. All readers catch DbException, print it, and
 * return the initial empty list or null rather than throw.
 */
package com.dallera.lzh.db;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.bean.Brand;
import com.dallera.lzh.cache.DiskLruStringCache;
import com.dallera.lzh.model.BrandDetail;
import com.dallera.lzh.model.BrandList;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.widget.CharacterParser;
import com.dallera.lzh.utils.GsonUtil;
import com.dallera.lzh.utils.MD5;
import com.dallera.lzh.utils.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.DbModelSelector;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbHelper {

    /**
     * City database access: a one-time asset import plus level-filtered lookups. Most list queries
     * keep only rows with city_level 2; the getAllRegions variants return every level.
     */
    public static class CityHelper {

        public static final  int   DB_VERSION         = 1;
        public static final  String Assets_FileName   = "t_city.json";
        /**
         * SharedPreferences key whose true value marks the asset import as done, so the import is
         * not repeated on later launches.
         */
        public static final  String CityLoad          = "DbHelper::CityLoad";
        /**
         * In-memory guard that is checked together with the preference flag before a new import
         * task is started.
         */
        private static       boolean loading          = false;
        /**
         * Database named "city" under the "lzh" directory at version 1; the upgrade listener is
         * empty, so raising DB_VERSION alone migrates nothing.
         */
        public static        DbManager.DaoConfig cityDaoConfig  = new DbManager.DaoConfig()
                .setDbDir(new File("lzh"))
                .setDbName("city")
                .setDbVersion(DB_VERSION)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        /**
         * Opened once, when the class initializes, and shared by every static method here.
         */
        private static       DbManager db             = x.getDb(cityDaoConfig);

        /**
         * Starts the import only when the preference flag is still false and no task is marked as
         * running; callers can call it freely because it returns at once either way.
         */
        public static void loadCityData() {
            boolean loaded = PreferenceManager.getInstance().getSharedBoolean(CityLoad, false);
            if (!loaded && !loading) {

                // Runs in the background because the JSON parse, the pinyin work for every city
                // and the bulk save all happen in this one pass.
                AsyncTask<Object, Void, Object> loadTask = new AsyncTask<Object, Void, Object>() {
                    @Override
                    protected Object doInBackground(Object... params) {
                        loading = true;
                        // Parses the whole asset into DbCity objects; a null result skips both the
                        // save and the preference flag.
                        List<DbCity> cities = GsonUtil.fromJsonByAssets(AppApplication.getInstance(), Assets_FileName, new TypeToken<List<DbCity>>() {
                        }.getType());
                        if (cities != null) {
                            for (DbCity dbCity : cities) {
                                // Fills the full pinyin and first-character spelling of the city
                                // name, which the pyFirstChar LIKE searches below rely on.
                                String pinyin = CharacterParser.getInstance().getSpelling(dbCity.getCityName());
                                dbCity.setPinyin(pinyin);
                                String pyFirstChar = CharacterParser.getInstance().getFirstCharSpelling(dbCity.getCityName());
                                dbCity.setPyFirstChar(pyFirstChar);
                            }
                            try {
                                // saveOrUpdate writes the entire list; the preference flag is set
                                // only after it returns without exception, so a failed save leaves
                                // the import to be tried again.
                                db.saveOrUpdate(cities);
                                PreferenceManager.getInstance().putSharedBoolean(CityLoad, true);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            loading = false;
                        }
                        return null;
                    }
                };
                loadTask.execute();
            }
        }

        /**
         * Returns the first row whose city_id equals the argument, at any level, or null when
         * there is none or the query fails.
         */
        public static DbCity findByCityId(int cityId) {
            DbCity dbCity = null;
            try {
                dbCity = db.selector(DbCity.class).where("city_id", "=", cityId).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbCity;
        }

        /**
         * Matches the exact name and only level-2 rows, so a region at another level with the same
         * name is never returned.
         */
        public static DbCity findByCityName(String cityName) {
            DbCity dbCity = null;
            try {
                dbCity = db.selector(DbCity.class).where("city_name", "=", cityName).and("city_level", "=", 2).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbCity;
        }

        /**
         * Every level-2 row in storage order, with no sorting.
         */
        public static List<DbCity> getAllCities() {
            List<DbCity> dbCities = new ArrayList<>();
            try {
                dbCities = db.selector(DbCity.class).where("city_level", "=", 2).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbCities;
        }

        /**
         * Pages the level-2 rows; for example offset 20 and limit 10 gives the 21st to 30th
         * matching rows, in no fixed order because nothing is sorted.
         */
        public static List<DbCity> getAllCities(int offset, int limit) {
            List<DbCity> dbCities = new ArrayList<>();
            try {
                dbCities = db.selector(DbCity.class).where("city_level", "=", 2).offset(offset).limit(limit).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbCities;
        }

        /**
         * The query is placed into the patterns unescaped, so a % or _ typed by the user acts as a
         * wildcard.
         */
        public static List<DbCity> getAllCitiesWithFirstChar(String query) {
            List<DbCity> dbCities = new ArrayList<>();
            try {
                // city_level = 2 AND (pyFirstChar LIKE 'query%' OR city_name LIKE '%query%')
                dbCities = db.selector(DbCity.class)
                        .where("city_level", "=", 2)
                        .and(WhereBuilder.b("pyFirstChar", "LIKE", query + "%")
                                .or("city_name", "LIKE", "%" + query + "%"))
                        .findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbCities;
        }

        /**
         * Prefix search on pyFirstChar only; passing "" builds the pattern "%", which matches
         * every level-2 row whose pyFirstChar is not null.
         */
        public static List<DbCity> getAllCitiesByFirstChar(String fc) {
            List<DbCity> dbCities = new ArrayList<>();
            try {
                dbCities = db.selector(DbCity.class)
                        .where("city_level", "=", 2)
                        .and("pyFirstChar", "LIKE", fc + "%")
                        .findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbCities;
        }

        /**
         * Every row with no level filter, unlike the getAllCities variants.
         */
        public static List<DbCity> getAllRegions() {
            List<DbCity> dbCities = new ArrayList<>();
            try {
                dbCities = db.selector(DbCity.class).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbCities;
        }

        /**
         * Same as the above but paged; with no orderBy, the same offset can return different rows
         * if the table changes between calls.
         */
        public static List<DbCity> getAllRegions(int offset, int limit) {
            List<DbCity> dbCities = new ArrayList<>();
            try {
                dbCities = db.selector(DbCity.class).offset(offset).limit(limit).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbCities;
        }
    }

    /**
     * Brand database access: an hourly server sync, per-brand detail completion, an optional disk
     * cache for single lookups, and list queries.
     */
    public static class BrandHelper {

        public static final  int    DB_VERSION               = 1;
        /**
         * SharedPreferences key that holds the last sync time in seconds since the epoch; 0 means
         * no sync has been recorded.
         */
        public static final  String BrandListUpdateTime      = "DbHelper::BrandListUpdateTime";
        /**
         * Database named "brand" under "lzh" at version 1, with an empty upgrade listener, as with
         * the city database.
         */
        public static        DbManager.DaoConfig brandDaoConfig        = new DbManager.DaoConfig()
                .setDbDir(new File("lzh"))
                .setDbName("brand")
                .setDbVersion(DB_VERSION)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        private static       DbManager db                     = x.getDb(brandDaoConfig);

        /**
         * Throttles the brand-list request: with a stored time of 0 the request is always sent,
         * and otherwise only once 3600 seconds (one hour) have passed.
         */
        public static void updateBrandList() {
            long updateTime = PreferenceManager.getInstance().getSharedLong(BrandListUpdateTime, 0);
            // Seconds are used here because the stored value is written in seconds at the end of
            // the success callback.
            long now = System.currentTimeMillis() / 1000;
            if (now - updateTime >= 3600) {
                // The previous sync time is sent to the server as updateTime, and the response is
                // parsed as BrandList through getApiResponseType.
                BaseApi.requestApi(ParamBuild.create()
                        .add("cmd", "/brand/list.do")
                        .add("updateTime", updateTime), new BaseApiListener() {
                    @Override
                    public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                        super.onResponseSuccess(request, data);
                        // Each server brand is copied into a new DbBrand and saved in one batch,
                        // after which completeBrandList issues the detail requests for those same
                        // objects.
                        if (data instanceof BrandList) {
                            BrandList brandList = (BrandList) data;
                            List<com.dallera.common.bean.Brand> brands = brandList.getDatas();
                            if (brands != null) {
                                List<DbBrand> dbBrands = new ArrayList<>();
                                for (int i = 0; i < brands.size(); i++) {
                                    com.dallera.common.bean.Brand brand = brands.get(i);
                                    DbBrand dbBrand = new DbBrand();
                                    dbBrand.copyFromBrand(brand);
                                    dbBrands.add(dbBrand);
                                }
                                try {
                                    db.saveOrUpdate(dbBrands);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                completeBrandList(dbBrands);
                            }
                        }
                        // The sync time is stored on any successful response, even when it is not
                        // a BrandList or has no data, while onError and onResponseError leave it
                        // unchanged, so a failed request is retried on the next call.
                        PreferenceManager.getInstance().putSharedLong(BrandListUpdateTime, System.currentTimeMillis() / 1000);
                    }

                    @Override
                    public void onError(ApiRequest request, String errMsg) {

                    }

                    @Override
                    public void onResponseError(ApiRequest request, ApiResponse data) {

                    }

                    @Override
                    public Type getApiResponseType() {
                        return new TypeToken<BrandList>() {
                        }.getType();
                    }
                }, 60000);
            }
        }

        /**
         * Sends one detail request per brand in the list, so a list of 200 brands issues 200
         * requests; each callback updates and saves its own DbBrand object, and the callbacks may
         * finish in any order.
         */
        public static void completeBrandList(List<DbBrand> dbBrands) {
            for (int i = 0; i < dbBrands.size(); i++) {
                // Declared final so the anonymous listener can capture this exact object and save
                // it again once the detail arrives.
                final DbBrand dbBrand = dbBrands.get(i);
                BaseApi.requestApi(ParamBuild.create()
                        .add("cmd", "/brand/detail.do")
                        .add("brandId", dbBrand.getBrandId()), new BaseApiListener() {
                    @Override
                    public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                        if (data instanceof BrandDetail) {
                            BrandDetail bd = (BrandDetail) data;
                            Brand brand = bd.getBrand();
                            if (brand != null) {
                                // The title is replaced only when the detail carries a non-empty
                                // one, so an empty server value never overwrites the stored title.
                                if (!TextUtils.isEmpty(brand.getBrandTitle()) && brand.getBrandTitle().length() > 0) {
                                    dbBrand.setBrandTitle(brand.getBrandTitle());
                                }
                                if (!TextUtils.isEmpty(brand.getBrandDesc()) && brand.getBrandDesc().length() > 0) {
                                    // The description is cut to at most 60 characters; a
                                    // 100-character description is stored as its first 60, and a
                                    // 40-character one is stored whole.
                                    dbBrand.setBrandDesc(brand.getBrandDesc().substring(0, Math.min(brand.getBrandDesc().length(), 60)));
                                }
                                try {
                                    // Saves the complete object, so the fields copied in
                                    // updateBrandList are written again along with the new title
                                    // and description.
                                    db.saveOrUpdate(dbBrand);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The superclass handler runs after the local save, unlike in
                        // updateBrandList, where it runs first.
                        super.onResponseSuccess(request, data);
                    }

                    @Override
                    public Type getApiResponseType() {
                        return new TypeToken<BrandDetail>() {
                        }.getType();
                    }
                }, 60000);
            }
        }

        /**
         * Reads straight from the database without the disk cache.
         */
        public static DbBrand findById(int brandId) {
            return findById(brandId, false);
        }

        /**
         * With useCache set, a cached JSON copy is returned if one parses; otherwise the row is
         * read from the database and, when found, written to the cache. Without useCache the cache
         * is neither read nor written.
         */
        public static DbBrand findById(int brandId, boolean useCache) {
            // The cache key is the MD5 hex of a fixed prefix plus the id, so each brand id maps to
            // its own entry.
            String cacheKey = MD5.md5Hex("DbHelper::Brand::" + brandId);
            DbBrand brand = null;
            if (useCache) {
                DiskLruStringCache cacheInstance = DiskLruStringCache.getInstance();
                String cacheString = cacheInstance.getString(cacheKey);
                if (!TextUtils.isEmpty(cacheString)) {
                    brand = GsonUtil.fromJson(cacheString, DbBrand.class);
                    // A cached string that fails to parse falls through to the database read
                    // instead of returning null.
                    if (brand != null) {
                        return brand;
                    }
                }
            }
            try {
                // Looks up by primary key and, unlike the list queries, does not exclude rows with
                // operationType 3.
                brand = db.findById(DbBrand.class, brandId);
                if (brand != null && useCache) {
                    String jsonString = GsonUtil.toJson(brand);
                    // Only successful lookups are cached, so a missing brand is read from the
                    // database on every call; the entry is stored with the third argument 10 * 60
                    // * 1000.
                    DiskLruStringCache.getInstance().putString(cacheKey, jsonString, 10 * 60 * 1000);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            return brand;
        }

        /**
         * Every list query in this helper leaves out rows whose operationType is 3.
         */
        public static List<DbBrand> getAllBrands() {
            List<DbBrand> dbBrands = new ArrayList<DbBrand>();
            try {
                dbBrands = db.selector(DbBrand.class).where("operationType", "!=", 3).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbBrands;
        }

        /**
         * Sorted by the since column in ascending order, which is the default for orderBy with one
         * argument.
         */
        public static List<DbBrand> getAllBrandsOrderBySince() {
            List<DbBrand> dbBrands = new ArrayList<DbBrand>();
            try {
                dbBrands = db.selector(DbBrand.class).where("operationType", "!=", 3).orderBy("since").findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbBrands;
        }

        /**
         * Returns only the brandId column as DbModel rows, which is lighter than loading full
         * objects when only ids are needed.
         */
        public static List<DbModel> getAllBrandIdsOrderBySince(int cityId) {
            List<DbModel> dbBrandIds = new ArrayList<DbModel>();
            try {
                DbModelSelector selector = db.selector(DbBrand.class).select("brandId").where("operationType", "!=", 3).orderBy("since");
                // A cityId of 0 or below adds no city filter, so all cities are included; the same
                // rule holds in the other cityId overloads.
                if (cityId > 0) {
                    selector.and("cityId", "=", cityId);
                }
                dbBrandIds = selector.findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbBrandIds;
        }

        /**
         * Same filter and sort as getAllBrandIdsOrderBySince, but returns full DbBrand rows.
         */
        public static List<DbBrand> getAllBrandsOrderBySince(int cityId) {
            List<DbBrand> dbBrands = new ArrayList<DbBrand>();
            try {
                Selector<DbBrand> selector = db.selector(DbBrand.class).where("operationType", "!=", 3).orderBy("since");
                if (cityId > 0) {
                    selector.and("cityId", "=", cityId);
                }
                dbBrands = selector.findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbBrands;
        }


        /**
         * Pages the brands without sorting, so page contents depend on storage order.
         */
        public static List<DbBrand> getAllBrands(int offset, int limit) {
            List<DbBrand> dbBrands = new ArrayList<DbBrand>();
            try {
                dbBrands = db.selector(DbBrand.class).where("operationType", "!=", 3).offset(offset).limit(limit).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbBrands;
        }

        /**
         * Substring search on brandName; a null query is concatenated into the pattern "%null%"
         * and so matches names containing that text.
         */
        public static List<DbBrand> getQueryBrands(String query, int cityId, int offset, int limit) {
            List<DbBrand> dbBrands = new ArrayList<DbBrand>();
            try {
                // offset and limit are set before the optional city condition is added, but they
                // still apply to the final query, since the condition only extends the WHERE
                // clause.
                Selector<DbBrand> selector = db.selector(DbBrand.class).where("operationType", "!=", 3).and("brandName", "LIKE", "%" + query + "%")
                        .offset(offset).limit(limit);
                if (cityId > 0) {
                    selector.and("cityId", "=", cityId);
                }
                dbBrands = selector.findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbBrands;
        }

        /**
         * Same search without any city filter.
         */
        public static List<DbBrand> getQueryBrands(String query, int offset, int limit) {
            List<DbBrand> dbBrands = new ArrayList<DbBrand>();
            try {
                dbBrands = db.selector(DbBrand.class).where("operationType", "!=", 3).and("brandName", "LIKE", "%" + query + "%")
                        .offset(offset).limit(limit).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbBrands;
        }

        /**
         * Builds the same query as getQueryBrands without a city, so suggestions and search
         * results match for the same text.
         */
        public static List<DbBrand> getBrandSuggest(String sug, int offset, int limit) {
            List<DbBrand> dbBrands = new ArrayList<DbBrand>();
            try {
                dbBrands = db.selector(DbBrand.class).where("operationType", "!=", 3).and("brandName", "LIKE", "%" + sug + "%")
                        .offset(offset).limit(limit).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbBrands;
        }

        /**
         * Calls the four-argument overload with cityId 0, which turns off the city filter; that
         * overload works out the cutoff year itself.
         */
        public static List<DbBrand> getBrandSinceDelta(int sinceDelta, int offset, int limit) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int since = year - sinceDelta;
            return getBrandSinceDelta(sinceDelta, 0, offset, limit);
        }


        /**
         * Keeps brands whose since value is at most the current year minus sinceDelta; for
         * example, sinceDelta 10 keeps brands whose since is ten or more years before the current
         * year.
         */
        public static List<DbBrand> getBrandSinceDelta(int sinceDelta, int cityId, int offset, int limit) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int since = year - sinceDelta;
            List<DbBrand> dbBrands = new ArrayList<DbBrand>();
            try {
                // At most limit rows from offset are returned, in no set order, because no orderBy is applied.
                Selector<DbBrand> selector = db.selector(DbBrand.class).where("operationType", "!=", 3).and("since", "<=", since).offset(offset).limit(limit);
                if (cityId > 0) {
                    selector.and("cityId", "=", cityId);
                }
                dbBrands = selector.findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbBrands;
        }


        /**
         * Takes the cutoff year directly and always returns at most 10 rows from the start, with
         * no paging or sorting.
         */
        public static List<DbBrand> getBrandSince(int since) {
            List<DbBrand> dbBrands = new ArrayList<DbBrand>();
            try {
                dbBrands = db.selector(DbBrand.class).where("operationType", "!=", 3).and("since", "<=", since).limit(10).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbBrands;
        }
    }

    /**
     * Message database access: inserts new messages and reads them back in pages.
     */
    public static class MessageHelper {

        public static final int DB_VERSION = 1;
        /**
         * Database named "message" under "lzh" at version 1, with an empty upgrade listener and
         * its own DbManager opened once when the class initializes.
         */
        public static DbManager.DaoConfig messageDaoConfig  = new DbManager.DaoConfig()
                .setDbDir(new File("lzh"))
                .setDbName("message")
                .setDbVersion(DB_VERSION)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        private static DbManager db               = x.getDb(messageDaoConfig);

        /**
         * Builds a fresh DbMessage from the four strings without setting an id, then saves it; a
         * DbException is printed and the message is lost.
         */
        public static void addMessage(String title, String content, String image, String time) {
            DbMessage dbMessage = new DbMessage();
            dbMessage.setTitle(title);
            dbMessage.setContent(content);
            dbMessage.setImage(image);
            dbMessage.setTime(time);
            try {
                db.saveOrUpdate(dbMessage);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        /**
         * Pages messages by id in descending order; for example, offset 0 and limit 20 returns the
         * 20 rows with the highest ids.
         */
        public static List<DbMessage> getMessages(int offset, int limit) {
            List<DbMessage> dbMessages = new ArrayList<DbMessage>();
            try {
                // The true argument to orderBy asks xUtils for descending order, so the rows with
                // the highest ids come first.
                dbMessages = db.selector(DbMessage.class).offset(offset).limit(limit).orderBy("id", true).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbMessages;
        }
    }
}
