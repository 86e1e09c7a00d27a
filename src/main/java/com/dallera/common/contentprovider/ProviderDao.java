/*
 * Static helpers that read and write three provider tables (common key/value pairs, brands and
 * cities) through the app's ContentResolver, building SQL selection strings by hand and turning
 * cursor rows into Brand and City beans. Most brand and city lookups only build a selection and
 * pass it to queryBrands or queryCities, which run the query, walk and close the cursor, and
 * return an empty list when the query throws or yields no cursor. Writes go through delete,
 * bulkInsert or applyBatch. The common-table writers and updateBrandCollect wrap their work in a
 * Runnable passed to ThreadUtil.execute, while the list-based writers run on the caller's thread
 * and empty the list they are given. queryCitiesFromDb instead reads the city table directly from
 * a local SQLite helper.
 */
package com.dallera.common.contentprovider;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.talrelin.fastandroiddev3.util.thread.ThreadUtil;
import com.dallera.common.bean.Brand;
import com.dallera.common.bean.City;
import com.dallera.common.config.AppContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProviderDao {
    /**
     * Fetched once, when the class is first loaded, so AppContext.application must already be set
     * by then; otherwise the static initializer fails and the class cannot be used.
     */
    private static ContentResolver resolver = AppContext.application.getContentResolver();

    /**
     * Leaves a single row for the key by deleting every existing row with that key and then
     * inserting the new pair. The order matters: inserting first would let the delete remove the
     * new row as well. When the Runnable runs is decided by ThreadUtil, and failures are only
     * printed.
     */
    public static void saveCommon(final String key, final String value){

        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // A key of it's becomes the selection key = 'it''s'. A null key becomes the
                    // text null through String.valueOf, so the delete targets rows whose key is
                    // the string null, while the insert stores a real NULL.
                    Uri uri = Uri.parse("content://com.dallera.common.contentprovider/common");
                    // quotes doubled for the SQL literal
                    resolver.delete(uri, "key = '" + String.valueOf(key).replace("'", "''") + "'", null);

                    ContentValues values = new ContentValues();
                    values.put("key", key);
                    values.put("value", value);

                    Uri conV = Uri.parse("content://com.dallera.common.contentprovider/common");
                    resolver.insert(conV, values);

                    values.clear();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns every value stored under the key, in insertion order (_id ASC). After saveCommon the
     * key has exactly one row, so the list then holds one element. When there is no match or the
     * query fails, the result is an empty list, never null.
     */
    public static ArrayList<String> queryCommon(String key){

        Uri uri = Uri.parse("content://com.dallera.common.contentprovider/common");
        String []columns = new String[]{"_id", "key", "value"};

        Cursor cursor = null;
        try{
            // If the query throws, the exception is printed and cursor stays null, which falls
            // through to the empty list below.
            cursor = resolver.query(uri, columns, "key = '" + String.valueOf(key).replace("'", "''") + "'", null, "_id ASC");
        }catch (Exception e){
            e.printStackTrace();
        }
        ArrayList<String> array = new ArrayList<>();
        if(cursor != null){
            if(cursor.moveToFirst()){
                do{
                    String value = cursor.getString(cursor.getColumnIndex("value"));
                    array.add(value);
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        return array;
    }

    /**
     * A cityId of zero or less leaves the selection null, which returns all brands. For example,
     * 12 gives cityId = 12, while 0 lists every brand.
     */
    public static ArrayList<Brand> queryBrandsByCity(int cityId){
        String selection = null;
        if(cityId > 0) {
            selection = "cityId = " + cityId;
        }
        return queryBrands(selection);
    }

    public static ArrayList<Brand> queryBrandsByName(String key){

        // Single quotes are removed rather than doubled, so O'Neil searches for ONeil. Any % or _
        // in key still acts as a LIKE wildcard, and a null key throws NullPointerException at
        // replaceAll.
        String selection = "brandName like '%"+key.replaceAll("'", "")+"%'";
        return queryBrands(selection);
    }

    public static ArrayList<Brand> queryBrandsByNameAndCity(String key, int cityId){

        // The same name filter as queryBrandsByName, with the city condition joined by and only
        // when cityId is positive.
        String selection = "brandName like '%"+key.replaceAll("'", "")+"%'";
        if(cityId > 0) {
            selection += " and cityId = "+cityId;
        }
        return queryBrands(selection);
    }

    public static ArrayList<Brand> queryBrandsBySince(int years, int cityId){

        // Keeps brands whose since year is at least the given number of years before the current
        // calendar year. With years = 10, the selection is since <= (current year - 10), and
        // cityId is added as in the other brand queries.
        int min = Calendar.getInstance().get(Calendar.YEAR) - years;
        String selection = "since" + " <= " + min;
        if(cityId > 0) {
            selection += " and cityId = "+cityId;
        }
        return queryBrands(selection);
    }

    /**
     * A null selection deletes every row of the common table.
     */
    public static void clearCommon(){
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("content://com.dallera.common.contentprovider/common");
                try{
                    resolver.delete(uri, null, null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes all rows for the key using the same quote-doubling as saveCommon. A null key targets
     * the literal text null.
     */
    public static void removeCommon(final String key){
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("content://com.dallera.common.contentprovider/common");
                try{
                    resolver.delete(uri, "key = '" + String.valueOf(key).replace("'", "''") + "'", null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Empties the brand table; the delete runs inside the Runnable given to ThreadUtil.execute.
     */
    public static void clearBrands(){
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("content://com.dallera.common.contentprovider/brand");
                try{
                    resolver.delete(uri, null, null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The single reader behind every brand query. A null selection returns all brands. Rows come
     * back ordered by since ascending, so the oldest brand is first, and each row is copied into a
     * new Brand through its setters.
     */
    public static ArrayList<Brand> queryBrands(String selection){

        Uri uri = Uri.parse("content://com.dallera.common.contentprovider/brand");
        String []columns = new String[]{"_id", "brandId", "brandName", "since", "brandLogoImg", "bigLogoImg", "cityId", "provinceId"
                , "brandTitle", "brandDesc", "isUnion", "comment", "collect"};

        Cursor cursor = null;
        try{
            // The exception is dropped without logging, so a failed query gives the same empty
            // list as a query with no matches.
            cursor = resolver.query(uri, columns, selection, null, "since ASC");
        }catch (Exception e){

        }
        ArrayList<Brand> array = new ArrayList<>();
        if(cursor != null){
            if(cursor.moveToFirst()){
                do{
                    int brandId = cursor.getInt(cursor.getColumnIndex("brandId"));
                    int since = cursor.getInt(cursor.getColumnIndex("since"));
                    String brandName = cursor.getString(cursor.getColumnIndex("brandName"));
                    String brandTitle = cursor.getString(cursor.getColumnIndex("brandTitle"));
                    String brandDesc = cursor.getString(cursor.getColumnIndex("brandDesc"));
                    int cityId = cursor.getInt(cursor.getColumnIndex("cityId"));
                    int provinceId = cursor.getInt(cursor.getColumnIndex("provinceId"));
                    String brandLogoImg = cursor.getString(cursor.getColumnIndex("brandLogoImg"));
                    String bigLogoImg = cursor.getString(cursor.getColumnIndex("bigLogoImg"));
                    int isUnion = cursor.getInt(cursor.getColumnIndex("isUnion"));
                    int collect = cursor.getInt(cursor.getColumnIndex("collect"));
                    int comment = cursor.getInt(cursor.getColumnIndex("comment"));
                    Brand brand = new Brand();
                    brand.setBrandId(brandId);
                    brand.setSince(since);
                    brand.setBigLogoImg(bigLogoImg);
                    brand.setBrandLogoImg(brandLogoImg);
                    brand.setBrandName(brandName);
                    brand.setBrandTitle(brandTitle);
                    brand.setBrandDesc(brandDesc);
                    brand.setCityId(cityId);
                    brand.setProvinceId(provinceId);
                    brand.setIsUnion(isUnion);
                    brand.setCollect(collect);
                    brand.setComment(comment);

                    array.add(brand);
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        return array;
    }

    public static ArrayList<City> queryCitiesWithBrand(){

        // Restricts results to cities with city_level 2 and a positive hasBrand value.
        String selection = "city_level = 2 and hasBrand > 0";
        return queryCities(selection);
    }

    public static ArrayList<City> queryAllCities(){

        return queryCities(null);
    }

    /**
     * Matches the key as a substring of either pyFirstChar or city_name, doubling quotes first.
     * The parentheses make the level and hasBrand conditions apply to both alternatives; without
     * them, SQL would read a or b and c as a or (b and c). For example, be gives (pyFirstChar like
     * '%be%' or city_name like '%be%') and city_level = 2 and hasBrand > 0.
     */
    public static ArrayList<City> searchCities(String key){

        String escaped = String.valueOf(key).replace("'", "''");
        String selection = "(pyFirstChar like '%" + escaped + "%'"
                + " or " + "city_name like '%" + escaped + "%')"
                + " and city_level = 2 and hasBrand > 0";
        return queryCities(selection);
    }

    public static City findCityById(int id){

        // The id is written as a quoted literal, for example city_id = '5'. The first row in _id
        // order is returned, or null when nothing matches.
        String selection = "city_id = '" + id + "'";
        ArrayList<City> cities = queryCities(selection);

        if(cities != null && !cities.isEmpty()){
            return cities.get(0);
        }else{
            return null;
        }
    }

    public static ArrayList<City> queryCitiesByLevel(int level){

        // The level is quoted in the same way as findCityById, for example city_level = '2'.
        String selection = "city_level = '" + level + "'";

        return queryCities(selection);
    }

    /**
     * Exact name match with quotes doubled. Returns the first match in _id order, or null when
     * there is none.
     */
    public static City findCityByName(String name){

        String selection = "city_name = '" + String.valueOf(name).replace("'", "''") + "'";

        List<City> cities = queryCities(selection);
        if(cities != null && !cities.isEmpty()){
            return cities.get(0);
        }
        return null;
    }

    /**
     * Like findCityByName, but returns every exact match. The cast holds because queryCities
     * always builds an ArrayList.
     */
    public static ArrayList<City> queryCitiesByName(String name){

        String selection = "city_name = '" + String.valueOf(name).replace("'", "''") + "'";

        List<City> cities = queryCities(selection);
        if(cities == null || cities.isEmpty()){
            return new ArrayList<>();
        }
        return (ArrayList<City>) cities;
    }

    /**
     * The single reader behind the provider-based city queries; a null selection returns every
     * city in _id order. hasBrand is in the projection but is not copied onto the City here,
     * whereas queryCitiesFromDb does copy it.
     */
    public static ArrayList<City> queryCities(String selection){

        Uri uri = Uri.parse("content://com.dallera.common.contentprovider/city");
        String []columns = new String[]{"_id", "city_id", "city_level", "city_name", "hasBrand", "p_city_id" , "pinyin"};

        Cursor cursor = null;
        try{
            // The exception is dropped silently, so a failed query yields an empty list.
            cursor = resolver.query(uri, columns, selection, null, "_id ASC");
        }catch (Exception e){
        }
        ArrayList<City> array = new ArrayList<>();
        if(cursor != null){
            if(cursor.moveToFirst()){
                do{
                    int cityId = cursor.getInt(cursor.getColumnIndex("city_id"));
                    int cityLevel = cursor.getInt(cursor.getColumnIndex("city_level"));
                    String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
                    int pCityId = cursor.getInt(cursor.getColumnIndex("p_city_id"));
                    String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
                    City city = new City();
                    city.setCityId(cityId);
                    city.setCityLevel(cityLevel);
                    city.setCityName(cityName);
                    city.setpCityId(pCityId);
                    city.pinyin = pinyin;

                    array.add(city);
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        return array;
    }

    // reads the "city" table straight from the local "tmp" database, bypassing the provider
    public static ArrayList<City> queryCitiesFromDb(){

        String columns[] = new String[]{"_id", "city_id", "city_level", "city_name", "hasBrand", "p_city_id" , "pinyin"};

        // Opens the SQLite database named tmp directly through the helper, without going through
        // the content provider.
        TmpDatabaseHelper h = new TmpDatabaseHelper(AppContext.application, "tmp", null);

        Cursor cursor = null;
        try{
            // Uses the same columns and _id order as queryCities. An exception leaves cursor null
            // and produces an empty list.
            cursor = h.getReadableDatabase().query("city", columns, null, null, null, null, "_id ASC");
        }catch (Exception e){

        }
        ArrayList<City> array = new ArrayList<>();
        if(cursor != null){
            if(cursor.moveToFirst()){
                do{
                    int cityId = cursor.getInt(cursor.getColumnIndex("city_id"));
                    int cityLevel = cursor.getInt(cursor.getColumnIndex("city_level"));
                    String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
                    int pCityId = cursor.getInt(cursor.getColumnIndex("p_city_id"));
                    String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
                    int hasBrand = cursor.getInt(cursor.getColumnIndex("hasBrand"));
                    City city = new City();
                    city.setCityId(cityId);
                    city.setCityLevel(cityLevel);
                    city.setCityName(cityName);
                    city.setpCityId(pCityId);
                    city.pinyin = pinyin;
                    // hasBrand is set only on this path, because this projection's value is read
                    // back here.
                    city.hasBrand = hasBrand;

                    array.add(city);
                }while (cursor.moveToNext());
            }
            cursor.close();
            h.close();
        }
        return array;
    }

    /**
     * Does nothing for a null or empty list. Otherwise it builds one ContentValues per brand in
     * list order and sends them all in a single bulkInsert on the calling thread. The caller's
     * list is emptied on both success and failure, so the caller must not reuse it afterwards.
     */
    public static void insertBrands(List<Brand> list){
        if(list == null || list.isEmpty()){
            return;
        }
        ContentValues[] values = new ContentValues[list.size()];
        int i = 0;
        for(Brand brand : list){
            ContentValues value = new ContentValues();
            value.put("brandName", brand.getBrandName());
            value.put("brandId", brand.getBrandId());
            value.put("since", brand.getSince());
            value.put("brandLogoImg", brand.getBrandLogoImg());
            value.put("bigLogoImg", brand.getBigLogoImg());
            value.put("cityId", brand.getCityId());
            value.put("provinceId", brand.getProvinceId());
            value.put("brandTitle", brand.getBrandTitle());
            value.put("brandDesc", brand.getBrandDesc());
            value.put("isUnion", brand.isUnion());
            value.put("collect", brand.getCollect());
            value.put("comment", brand.getComment());
            values[i] = value;
            i ++;
        }

        try{
            Uri uri = Uri.parse("content://com.dallera.common.contentprovider/brand");
            resolver.bulkInsert(uri, values);
            list.clear();
        }catch (Exception e){
            list.clear();
            e.printStackTrace();
        }
    }


    /**
     * Builds one delete operation per brand, matched on brandId, and applies them as one batch
     * through the provider authority. The finally block empties the caller's list even when
     * applyBatch throws its checked exceptions.
     */
    public static void deleteBrands(List<Brand> list){
        if(list != null && !list.isEmpty()) {
            ArrayList<ContentProviderOperation> options = new ArrayList<>();
            Uri uri = Uri.parse("content://com.dallera.common.contentprovider/brand");
            for (Brand brand : list) {
                ContentProviderOperation option = ContentProviderOperation.newDelete(uri)
                        .withSelection("brandId =" + brand.getBrandId(), null)
                        .build();
                options.add(option);
            }
            try {
                resolver.applyBatch("com.dallera.common.contentprovider", options);
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                list.clear();
                options.clear();
            }
        }
    }

    /**
     * Sets the collect column for one brand from inside a Runnable run by ThreadUtil. The long id
     * is quoted, for example brandId = '42', and a failed batch is only printed.
     */
    public static void updateBrandCollect(final int collect, final long brandId){

        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {

                ArrayList<ContentProviderOperation> options = new ArrayList<>();
                Uri uri = Uri.parse("content://com.dallera.common.contentprovider/brand");

                ContentValues value = new ContentValues();
                value.put("collect", collect);

                ContentProviderOperation option = ContentProviderOperation.newUpdate(uri)
                        .withSelection("brandId = '" + brandId + "'", null)
                        .withValues(value)
                        .build();
                options.add(option);

                try {
                    resolver.applyBatch("com.dallera.common.contentprovider", options);
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    options.clear();
                }
            }
        });
    }

    /**
     * Queues one update per city that writes its hasBrand value into the row whose city_id
     * matches, then applies them all in a single batch on the calling thread. The list is cleared
     * in the finally block.
     */
    public static void updateCityHasBrand(List<City> list){
        if(list != null && !list.isEmpty()){
            ArrayList<ContentProviderOperation> options = new ArrayList<>();
            Uri uri = Uri.parse("content://com.dallera.common.contentprovider/city");

            for(City city : list){
                ContentValues value = new ContentValues();
                value.put("hasBrand", city.hasBrand);

                ContentProviderOperation option = ContentProviderOperation.newUpdate(uri)
                        .withSelection("city_id = '" + city.getCityId() + "'", null)
                        .withValues(value)
                        .build();
                options.add(option);
            }
            try {
                resolver.applyBatch("com.dallera.common.contentprovider", options);
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                list.clear();
                options.clear();
            }
        }
    }

    @Deprecated
    public static void updateCityNames(List<City> list){
        if(list != null && !list.isEmpty()){

            ArrayList<ContentProviderOperation> options = new ArrayList<>();
            Uri uri = Uri.parse("content://com.dallera.common.contentprovider/city");

            for(City city : list){
                ContentValues value = new ContentValues();
                value.put("pinyin", city.pinyin);
                value.put("city_name", city.getCityName());

                ContentProviderOperation option = ContentProviderOperation.newUpdate(uri)
                        .withSelection("city_id = '" + city.getCityId() + "'", null)
                        .withValues(value)
                        .build();
                options.add(option);
            }
            try {
                resolver.applyBatch("com.dallera.common.contentprovider", options);
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                list.clear();
                options.clear();
            }
        }
    }

    /**
     * Mirrors insertBrands for the city table: returns early on null or empty, makes a single
     * bulkInsert, and clears the caller's list whether or not the insert throws. Unlike the
     * queryCities readers, it writes hasBrand.
     */
    public static void insertCities(List<City> list){
        if(list == null || list.isEmpty()){
            return;
        }
        ContentValues[] values = new ContentValues[list.size()];
        int i = 0;
        for(City city : list){
            ContentValues value = new ContentValues();
            value.put("city_id", city.getCityId());
            value.put("city_level", city.getCityLevel());
            value.put("city_name", city.getCityName());
            value.put("hasBrand", city.hasBrand);
            value.put("p_city_id", city.getpCityId());
            value.put("pinyin", city.pinyin);
            values[i] = value;
            i++;
        }

        try{
            Uri uri = Uri.parse("content://com.dallera.common.contentprovider/city");
            resolver.bulkInsert(uri, values);
            list.clear();
        }catch (Exception e){
            list.clear();
            e.printStackTrace();
        }
    }
}
