#!/usr/bin/env python3
"""Writes src/main/assets/lzh_data, the city database the app ships (BrandDownService copies it
into its "tmp" database on the first start): the tables TmpDatabaseHelper makes (version 1), with
the stand-in's regions (stubs/com/dallera/backend/shop-data.json) as the city rows."""
import json, os, sqlite3

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
regions = json.load(open(os.path.join(base, "stubs/com/dallera/backend/shop-data.json"), encoding="utf-8"))["regions"]
out = os.path.join(base, "src/main/assets/lzh_data")
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.execute("CREATE TABLE android_metadata (locale TEXT)")
db.execute("INSERT INTO android_metadata VALUES ('zh_CN')")
db.execute("CREATE TABLE common (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)")
db.execute("CREATE TABLE brand (_id INTEGER PRIMARY KEY AUTOINCREMENT, brandId INTEGER, brandName TEXT, since INTEGER,"
           " brandLogoImg TEXT, bigLogoImg TEXT, cityId INTEGER, provinceId INTEGER, brandTitle TEXT, brandDesc TEXT,"
           " isUnion INTEGER, comment INTEGER, collect INTEGER)")
db.execute("CREATE TABLE city (_id INTEGER PRIMARY KEY AUTOINCREMENT, city_id INTEGER, city_level INTEGER,"
           " city_name TEXT, hasBrand INTEGER, p_city_id INTEGER, pinyin TEXT)")
for cid, name in regions.items():
    level = len(cid) // 2
    db.execute("INSERT INTO city (city_id, city_level, city_name, hasBrand, p_city_id) VALUES (?, ?, ?, 0, ?)",
               (int(cid), level, name, int(cid[:-2]) if level > 1 else 0))
db.execute("PRAGMA user_version = 1")
db.commit()
db.execute("VACUUM")
db.close()
