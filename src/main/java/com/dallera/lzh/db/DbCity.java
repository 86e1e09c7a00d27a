/*
 * Maps a city row for the xUtils database "city" table and, through Gson's SerializedName, the
 * snake_case JSON fields of the same record. Each city points to its parent through p_city_id. An
 * index on that column is created with the table, which speeds up finding a city's children.
 * pinyin and pyFirstChar carry no SerializedName, so Gson matches them by field name.
 */
package com.dallera.lzh.db;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "city", onCreated = "CREATE INDEX p_city_index ON city(p_city_id)")
public class DbCity {
    /**
     * autoGen is false, so the id comes from the data and must be set before saving. Two rows with
     * the same id clash on the key.
     */
    @Column(name = "city_id", isId = true, autoGen = false)
    @SerializedName("city_id")
    private int cityId;

    @Column(name = "city_level")
    @SerializedName("city_level")
    private int cityLevel;

    @Column(name = "city_name")
    @SerializedName("city_name")
    private String cityName;

    @Column(name = "p_city_id")
    @SerializedName("p_city_id")
    private int pCityId;

    @Column(name = "pinyin")
    private String pinyin;

    @Column(name = "pyFirstChar")
    private String pyFirstChar;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(int cityLevel) {
        this.cityLevel = cityLevel;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getpCityId() {
        return pCityId;
    }

    public void setpCityId(int pCityId) {
        this.pCityId = pCityId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPyFirstChar() {
        return pyFirstChar;
    }

    public void setPyFirstChar(String pyFirstChar) {
        this.pyFirstChar = pyFirstChar;
    }
}
