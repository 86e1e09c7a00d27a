/*
 * Answers the shop API from one parsed JSON object: fromDataFile reads shop-data.json from the
 * class path, and the constructor files the seeded comments under "kind:targetId" keys with fresh
 * ids. Accounts, carts, orders, addresses, collections and comments then live in per-user and
 * per-state maps, and every id comes from the one nextId counter. Public methods build their
 * answers with ok() and page(), whose page size is read per thread from pageSize, and report
 * failures by throwing Fail with its code. Placing an order lowers the stock inside the data
 * itself, and refresh cancels unpaid orders once offTime passes.
 */
package com.dallera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the shop's server side: the state behind the HTTP API that ShopBackend answers.
 * Goods, brands, albums, flows, crowdfunding, scenes, questions and the calendar come from the
 * data file (shop-data.json beside this class); users, captchas, carts, orders, addresses,
 * collections, comments and praises are kept in memory from there on. Answers carry the common
 * envelope: result 1 for success, any other code with an error text for a failure.
 */
public class ShopState {

    public static final int OK = 1;
    public static final int NOT_FOUND = 101;
    public static final int NO_USER = 201;
    public static final int WRONG_SECRET = 202;
    public static final int NOT_LOGIN = 205;
    public static final int FAULT = 900;
    /** The answer of a coupon taken (GoodsDetailController.receiveCoupon). */
    public static final int COUPON_TAKEN = 538;

    /** Order states as the app reads stateId. */
    public static final int ORDER_CANCELLED = 1;
    public static final int ORDER_UNPAID = 10;
    public static final int ORDER_PAID = 30;
    public static final int ORDER_SHIPPED = 40;
    public static final int ORDER_RECEIVED = 50;

    static final int PAGE_SIZE = 10;
    /** The page size the current request asks for (the app sends pageNum with every request). */
    static final ThreadLocal<Integer> pageSize = ThreadLocal.withInitial(() -> PAGE_SIZE);
    /** Minutes an unpaid order waits for payment. */
    static final int PAY_MINUTES = 30;

    /** A failed request: the code and text the answer carries. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        long userId;
        String phone, password, nickname, headurl = "", age = "", token;
        int sex, provinceId, cityId;
        final List<JsonObject> cart = new ArrayList<>();
        final Map<Long, JsonObject> addresses = new LinkedHashMap<>();
        final Map<Integer, LinkedHashSet<Long>> collects = new HashMap<>();
        final Map<String, Long> collectTimes = new HashMap<>();
        final Set<Long> praised = new LinkedHashSet<>();
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<User> invites = new ArrayList<>();
        JsonObject checked;
    }

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<Long, JsonObject> commentsById = new HashMap<>();
    private final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> accessReports = new ArrayList<>();
    private final List<JsonObject> shares = new ArrayList<>();
    private long nextId = 1000;

    public ShopState(JsonObject data) {
        this.data = data;
        for (JsonElement e : arr("comments")) {
            JsonObject seed = e.getAsJsonObject().deepCopy();
            String kind = seed.remove("kind").getAsString();
            long target = seed.remove("targetId").getAsLong();
            seed.addProperty("commentId", ++nextId);
            commentsFor(kind, target).add(seed);
            commentsById.put(nextId, seed);
        }
    }

    /** The state seeded from shop-data.json. */
    public static ShopState fromDataFile() {
        try (InputStream in = ShopState.class.getResourceAsStream("shop-data.json")) {
            if (in == null) throw new IllegalStateException("shop-data.json is not on the class path");
            return new ShopState(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- account ----

    /** Sends a captcha: the code is kept for the phone and handed to the SMS stand-in (the log). */
    public synchronized JsonObject sendCaptcha(String phone) {
        checkPhone(phone);
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        captchas.put(phone, code);
        System.out.println("[shop backend] captcha for " + phone + ": " + code);
        return ok();
    }

    /** The code last sent to the phone, as the phone's owner would read it; null if none. */
    public synchronized String lastCaptcha(String phone) {
        return captchas.get(phone);
    }

    public synchronized JsonObject loginByCaptcha(String phone, String captcha) {
        checkPhone(phone);
        takeCaptcha(phone, captcha);
        User user = usersByKey.get(phone);
        if (user == null) {
            user = newUser();
            user.phone = phone;
            user.nickname = "用户" + phone.substring(phone.length() - 4);
            usersByKey.put(phone, user);
        }
        return signIn(user);
    }

    /** A new user of the phone with the password, on the captcha sent to it; signs in. */
    public synchronized JsonObject register(String phone, String password, String captcha) {
        checkPhone(phone);
        required(password, "请输入密码");
        if (usersByKey.containsKey(phone)) throw new Fail(FAULT, "该手机号已注册");
        takeCaptcha(phone, captcha);
        User user = newUser();
        user.phone = phone;
        user.password = password;
        user.nickname = "用户" + phone.substring(phone.length() - 4);
        usersByKey.put(phone, user);
        return signIn(user);
    }

    public synchronized JsonObject loginByPassword(String phone, String password) {
        checkPhone(phone);
        required(password, "请输入密码");
        User user = usersByKey.get(phone);
        if (user == null) throw new Fail(NO_USER, "用户不存在");
        if (user.password == null || !user.password.equals(password)) throw new Fail(WRONG_SECRET, "密码错误");
        return signIn(user);
    }

    public synchronized JsonObject loginByThirdParty(String type, String openid, String nickname, String headurl, int sex) {
        required(openid, "授权失败");
        String key = "third:" + type + ":" + openid;
        User user = usersByKey.get(key);
        if (user == null) {
            user = newUser();
            user.nickname = nickname == null || nickname.isEmpty() ? "用户" + user.userId : nickname;
            user.headurl = headurl == null ? "" : headurl;
            user.sex = sex;
            usersByKey.put(key, user);
        }
        return signIn(user);
    }

    /** Sets a new password for the phone's account after checking the captcha sent to it. */
    public synchronized JsonObject resetPassword(String phone, String password, String captcha) {
        checkPhone(phone);
        required(password, "请输入密码");
        User user = usersByKey.get(phone);
        if (user == null) throw new Fail(NO_USER, "用户不存在");
        takeCaptcha(phone, captcha);
        user.password = password;
        return ok();
    }

    public synchronized JsonObject editUser(String token, Map<String, String> p) {
        User user = user(token);
        if (p.containsKey("nickname")) {
            String nickname = p.get("nickname").trim();
            required(nickname, "昵称不能为空");
            user.nickname = nickname;
        }
        if (p.containsKey("sex")) user.sex = toInt(p.get("sex"), "sex");
        if (p.containsKey("age")) user.age = p.get("age");
        if (p.containsKey("birthday")) user.age = p.get("birthday");
        if (p.containsKey("provinceId")) user.provinceId = toInt(p.get("provinceId"), "provinceId");
        if (p.containsKey("cityId")) user.cityId = toInt(p.get("cityId"), "cityId");
        return userInfo(user);
    }

    public synchronized JsonObject setHead(String token, byte[] image) {
        User user = user(token);
        if (image == null || image.length == 0) throw new Fail(FAULT, "请选择图片");
        String path = "/upload/head/" + user.userId + "-" + (++nextId) + ".jpg";
        uploads.put(path, image);
        user.headurl = path;
        JsonObject o = ok();
        o.addProperty("headUrl", path);
        return o;
    }

    public synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    public synchronized JsonObject feedback(String token, String link, String desc) {
        required(desc, "请输入您的意见");
        JsonObject f = new JsonObject();
        f.addProperty("link", link == null ? "" : link);
        f.addProperty("desc", desc);
        User user = sessions.get(token);
        if (user != null) f.addProperty("userId", user.userId);
        feedback.add(f);
        return ok();
    }

    /** The feedback sent, in the order it came. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** An analytics report (click or flow): its fields are kept, in the order they came. */
    public synchronized JsonObject access(String kind, Map<String, String> params) {
        JsonObject r = new JsonObject();
        r.addProperty("kind", kind);
        for (Map.Entry<String, String> p : new java.util.TreeMap<>(params).entrySet()) r.addProperty(p.getKey(), p.getValue());
        accessReports.add(r);
        return ok();
    }

    public synchronized List<JsonObject> accessReports() {
        return new ArrayList<>(accessReports);
    }

    // ---- goods ----

    public JsonObject commodity(long commodityId) {
        for (JsonElement e : arr("commodities")) {
            if (e.getAsJsonObject().get("commodityId").getAsLong() == commodityId) return e.getAsJsonObject();
        }
        throw new Fail(NOT_FOUND, "商品不存在");
    }

    public JsonObject brand(long brandId) {
        return find("brands", "brandId", brandId, "品牌不存在");
    }

    /** A commodity as the goods screens read it, with its collect and comment counts. */
    public synchronized JsonObject commodityView(long commodityId) {
        JsonObject c = goods(commodity(commodityId));
        JsonArray skus = new JsonArray();
        JsonArray stocks = new JsonArray();
        for (JsonElement s : commodity(commodityId).getAsJsonArray("skus")) {
            JsonObject sku = s.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("skuId", sku.get("skuId").getAsString());
            v.addProperty("skuName", sku.get("name").getAsString());
            v.addProperty("price", sku.get("price").getAsDouble());
            skus.add(v);
            JsonObject st = new JsonObject();
            st.addProperty("combinaId", sku.get("combinaId").getAsString());
            st.addProperty("stock", sku.get("stock").getAsInt());
            stocks.add(st);
        }
        c.add("skus", skus);
        c.add("stocks", stocks);
        // the detail page's fields (GoodsDetailModel): SKU lists, stock, brand, original price,
        // the newest comments and the other goods of the brand
        JsonObject lists = skuList(commodityId);
        c.add("skuTypeList", lists.get("skuTypeList"));
        c.add("skuValueList", lists.get("skuValueList"));
        int stock = 0;
        for (JsonElement st : stocks) stock += st.getAsJsonObject().get("stock").getAsInt();
        c.addProperty("stock", stock);
        c.addProperty("originalPrice", c.get("oldPrice").getAsString());
        c.add("brand", counted(brand(c.get("brandId").getAsLong()).deepCopy(), 2, c.get("brandId").getAsLong(), "brand"));
        JsonObject o = ok();
        o.add("commodity", c);
        JsonArray newest = new JsonArray();
        List<JsonObject> list = commentsFor("commodity", commodityId);
        for (int i = list.size() - 1; i >= 0 && newest.size() < 2; i--) newest.add(list.get(i).deepCopy());
        o.add("comments", newest);
        JsonArray recommend = new JsonArray();
        for (JsonElement e : arr("commodities")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("commodityId").getAsLong() != commodityId
                    && other.get("brandId").getAsLong() == c.get("brandId").getAsLong()) recommend.add(goods(other));
        }
        o.add("recommendList", recommend);
        return o;
    }

    /** The coupons offered with a commodity (the data's coupons that it may use), isGet once the user holds one. */
    public synchronized JsonObject commodityCoupons(String token, long commodityId) {
        commodity(commodityId);
        User user = token == null ? null : sessions.get(token);
        JsonArray list = new JsonArray();
        for (JsonObject coupon : offeredCoupons()) {
            JsonElement usable = coupon.get("usableItemIds");
            if (usable != null && !usable.isJsonNull() && !usable.getAsString().matches("(.*,)?" + commodityId + "(,.*)?")) continue;
            JsonObject c = coupon.deepCopy();
            c.addProperty("isGet", user != null && holds(user, c.get("couponId").getAsInt()));
            list.add(c);
        }
        JsonObject o = ok();
        o.add("couponList", list);
        return o;
    }

    /** The goods that a coupon may be used on (FavorableApi.getGoods); couponId 0 names no coupon. */
    public synchronized JsonObject couponCommodities(long couponId, int pageIndex) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : arr("commodities")) {
            JsonObject c = e.getAsJsonObject();
            if (couponFits(couponId, c.get("commodityId").getAsLong())) all.add(goods(c));
        }
        return page(all, pageIndex, "commoditys");
    }

    /** The crowdfundings that a coupon may be used on (FavorableApi.getDingZhi); couponId 0 names no coupon. */
    public synchronized JsonObject couponCrowdfundings(long couponId, int pageIndex) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : arr("crowdfundings")) {
            JsonObject c = e.getAsJsonObject();
            if (couponFits(couponId, c.get("crowdfundingId").getAsLong())) all.add(crowdfundingRow(c));
        }
        return page(all, pageIndex, "crowdfundings");
    }

    /** Whether an offered coupon may be used on the item (its usableItemIds, or any item when it names none). */
    private boolean couponFits(long couponId, long itemId) {
        if (couponId == 0) return true;
        for (JsonObject coupon : offeredCoupons()) {
            if (coupon.get("couponId").getAsLong() != couponId) continue;
            JsonElement usable = coupon.get("usableItemIds");
            return usable == null || usable.isJsonNull() || usable.getAsString().matches("(.*,)?" + itemId + "(,.*)?");
        }
        throw new Fail(NOT_FOUND, "优惠券不存在");
    }

    /** The user takes an offered coupon; result 538 says the user holds it (taken now or before). */
    public synchronized JsonObject receiveCoupon(String token, long couponId) {
        User user = user(token);
        for (JsonObject coupon : offeredCoupons()) {
            if (coupon.get("couponId").getAsLong() != couponId) continue;
            boolean held = holds(user, (int) couponId);
            if (!held) giveCoupon(user, coupon);
            JsonObject o = new JsonObject();
            o.addProperty("result", COUPON_TAKEN);
            o.addProperty("error", held ? "您已领取过该优惠券" : "领取成功");
            return o;
        }
        throw new Fail(NOT_FOUND, "优惠券不存在");
    }

    /** The promotions a commodity takes part in (data "promotions", by commodity id). */
    public synchronized JsonObject commodityPromotions(long commodityId) {
        commodity(commodityId);
        JsonArray list = new JsonArray();
        if (data.has("promotions")) {
            for (JsonElement e : data.getAsJsonArray("promotions")) {
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("commodityIds")) {
                    if (id.getAsLong() == commodityId) {
                        JsonObject p = e.getAsJsonObject().deepCopy();
                        p.remove("commodityIds");
                        list.add(p);
                        break;
                    }
                }
            }
        }
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    private List<JsonObject> offeredCoupons() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr("newUserCoupons")) all.add(e.getAsJsonObject());
        all.add(data.getAsJsonObject("shareCoupon"));
        return all;
    }

    private static boolean holds(User user, int couponId) {
        for (JsonObject c : user.coupons) if (c.get("couponId").getAsInt() == couponId) return true;
        return false;
    }

    /** The SKU lists of a commodity: one SKU type with its names, and the values in the same order. */
    public JsonObject skuList(long commodityId) {
        JsonObject c = commodity(commodityId);
        JsonArray names = new JsonArray();
        JsonArray values = new JsonArray();
        for (JsonElement s : c.getAsJsonArray("skus")) {
            JsonObject sku = s.getAsJsonObject();
            JsonObject name = new JsonObject();
            name.addProperty("skuTypeId", "1");
            name.addProperty("skuTypeName", c.get("skuTypeName").getAsString());
            name.addProperty("skuName", sku.get("name").getAsString());
            name.addProperty("skuId", sku.get("combinaId").getAsString());
            name.addProperty("commodityId", String.valueOf(commodityId));
            name.addProperty("skuImg", sku.get("img").getAsString());
            names.add(name);
            JsonObject value = new JsonObject();
            value.addProperty("commodityId", commodityId);
            value.addProperty("price", money(sku.get("price").getAsDouble()));
            value.addProperty("stock", sku.get("stock").getAsInt());
            value.addProperty("combinaId", sku.get("combinaId").getAsString());
            value.addProperty("combinaImg", sku.get("img").getAsString());
            value.addProperty("combinaName", sku.get("name").getAsString());
            value.addProperty("total", sku.get("stock").getAsInt());
            value.addProperty("stockId", sku.get("skuId").getAsString());
            values.add(value);
        }
        JsonObject type = new JsonObject();
        type.addProperty("skuTypeId", 1);
        type.addProperty("skuTypeName", c.get("skuTypeName").getAsString());
        type.add("skuNameList", names);
        JsonArray types = new JsonArray();
        types.add(type);
        JsonObject o = ok();
        o.add("skuTypeList", types);
        o.add("skuValueList", values);
        return o;
    }

    /** Goods in the list shape, filtered by one field of the data (null for all). */
    public synchronized JsonObject commodityList(String field, Long value, int pageIndex, String listName) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : arr("commodities")) {
            JsonObject c = e.getAsJsonObject();
            if (field == null || (c.has(field) && c.get(field).getAsLong() == value)) all.add(goods(c));
        }
        return page(all, pageIndex, listName);
    }

    /** The goods whose title holds the search keyword (all goods without one). */
    public synchronized JsonObject commoditySearch(String keyword, int pageIndex) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : arr("commodities")) {
            JsonObject c = e.getAsJsonObject();
            if (keyword == null || c.get("commodityTitle").getAsString().contains(keyword)) all.add(goods(c));
        }
        return page(all, pageIndex, "commoditys");
    }

    /**
     * The goods of a discovery category (by its id, or a discovery icon's link that names it), with
     * the category's name as the page's detail and the brands of those goods.
     */
    public synchronized JsonObject categoryList(long categoryId, String linkName, int pageIndex) {
        JsonObject o = linkGoods(c -> c.get("categoryId").getAsLong() == categoryId, linkName, pageIndex);
        // the older category page (ui.activity.DiscoveryCategory) reads them from its first row
        JsonArray rows = o.getAsJsonArray("commoditys");
        if (pageIndex == 1 && rows.size() > 0) rows.get(0).getAsJsonObject().add("header", o.get("brands"));
        // the discovery icons that open this category (all of them for category 0)
        JsonArray icons = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("discovery").getAsJsonArray("icons")) {
            if (categoryId == 0 || e.getAsJsonObject().get("linkId").getAsLong() == categoryId) icons.add(e.deepCopy());
        }
        o.add("icons", icons);
        return o;
    }

    /**
     * The goods of a discovery city (a city row's link, type 10), or of one category of them, with
     * the city's image as the page's detail; without a category the answer names the categories of
     * the city's goods, which the city's page shows as its next tabs.
     */
    public synchronized JsonObject cityList(long cityId, Long categoryId, String name, int pageIndex) {
        java.util.function.Predicate<JsonObject> inCity = c -> c.get("city").getAsLong() == cityId;
        JsonObject o = linkGoods(inCity.and(c -> categoryId == null || c.get("categoryId").getAsLong() == categoryId), name, pageIndex);
        for (JsonElement e : data.getAsJsonObject("discovery").getAsJsonArray("cityShops")) {
            if (e.getAsJsonObject().get("cityShopId").getAsLong() == cityId) o.getAsJsonObject("detail").add("img", e.getAsJsonObject().get("mainImg"));
        }
        if (categoryId != null) return o;
        JsonArray categorys = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("discovery").getAsJsonArray("categorys")) {
            long id = e.getAsJsonObject().get("categoryId").getAsLong();
            if (linkGoods(inCity.and(c -> c.get("categoryId").getAsLong() == id), name, 1).get("records").getAsInt() > 0) categorys.add(e.deepCopy());
        }
        o.add("categorys", categorys);
        return o;
    }

    /** The goods that match, with the brands of those goods and the name as the page's detail. */
    private JsonObject linkGoods(java.util.function.Predicate<JsonObject> match, String name, int pageIndex) {
        List<JsonElement> all = new ArrayList<>();
        JsonArray brands = new JsonArray();
        java.util.Set<Long> seen = new java.util.HashSet<>();
        for (JsonElement e : arr("commodities")) {
            JsonObject c = e.getAsJsonObject();
            if (!match.test(c)) continue;
            all.add(goods(c));
            if (!seen.add(c.get("brandId").getAsLong())) continue;
            JsonObject b = brand(c.get("brandId").getAsLong());
            JsonObject entity = new JsonObject();
            entity.add("brandId", b.get("brandId"));
            entity.add("brandName", b.get("brandName"));
            entity.add("brandImg", b.get("brandLogoImg"));
            entity.add("since", b.get("since"));
            brands.add(entity);
        }
        JsonObject o = page(all, pageIndex, "commoditys");
        o.add("brands", brands);
        JsonObject detail = new JsonObject();
        detail.addProperty("name", name);
        o.add("detail", detail);
        return o;
    }

    /** Goods in the "guess you like" shape (GuessYouLikeModel.CommoditysEntity). */
    public JsonObject likeList(int pageIndex) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : arr("commodities")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("enable").getAsInt() == 1) all.add(likeEntity(c));
        }
        return page(all, pageIndex, "commoditys");
    }

    public synchronized JsonObject brandDetail(long brandId) {
        JsonObject o = ok();
        o.add("brand", counted(brand(brandId).deepCopy(), 2, brandId, "brand"));
        JsonArray banners = new JsonArray();
        for (JsonElement e : arr("commodities")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("brandId").getAsLong() != brandId) continue;
            JsonObject b = new JsonObject();
            for (String k : new String[]{"commodityId", "commodityTitle", "commodityImg"}) b.add(k, c.get(k));
            banners.add(b);
        }
        o.add("banners", banners);
        return o;
    }

    public JsonObject brandList() {
        JsonObject o = ok();
        o.add("brands", arr("brands").deepCopy());
        o.addProperty("updateTime", data.get("updateTime").getAsLong());
        return o;
    }

    public JsonObject albumList(Long brandId, int pageIndex) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : arr("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (brandId == null || (a.has("brandId") && a.get("brandId").getAsLong() == brandId)) {
                JsonObject item = counted(a.deepCopy(), 3, a.get("albumId").getAsLong(), "album");
                item.remove("imgs");
                all.add(item);
            }
        }
        return page(all, pageIndex, "albums");
    }

    public synchronized JsonObject albumView(long albumId) {
        JsonObject a = find("albums", "albumId", albumId, "专辑不存在").deepCopy();
        JsonArray imgs = (JsonArray) a.remove("imgs");
        JsonObject summary = new JsonObject();
        summary.addProperty("comment", commentsFor("album", albumId).size());
        summary.addProperty("collect", collectCount(3, albumId));
        JsonObject o = ok();
        o.add("album", counted(a, 3, albumId, "album"));
        o.add("albumSummary", summary);
        o.add("imgs", imgs);
        return o;
    }

    public synchronized JsonObject flowList(Integer flowTypeId, int pageIndex) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : arr("flows")) {
            JsonObject f = e.getAsJsonObject();
            if (flowTypeId == null || f.get("flowTypeId").getAsInt() == flowTypeId) {
                JsonObject item = counted(f.deepCopy(), 6, f.get("flowId").getAsLong(), "flow");
                JsonArray urls = new JsonArray();
                for (JsonElement img : f.getAsJsonArray("imgs")) urls.add(img.getAsJsonObject().get("imgUrl"));
                item.add("imgs", urls);
                item.remove("richText");
                all.add(item);
            }
        }
        JsonObject o = page(all, pageIndex, "flows");
        if (pageIndex <= 1) o.add("banner", arr("banners").deepCopy());
        return o;
    }

    public synchronized JsonObject flowView(long flowId) {
        JsonObject o = ok();
        o.add("flow", counted(find("flows", "flowId", flowId, "内容不存在").deepCopy(), 6, flowId, "flow"));
        return o;
    }

    public synchronized JsonObject crowdfundingList(String tagId, int pageIndex) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : arr("crowdfundings")) {
            JsonObject c = e.getAsJsonObject();
            if (tagId == null || tagId.isEmpty() || tagId.equals(c.get("tagId").getAsString())) all.add(crowdfundingRow(c));
        }
        return page(all, pageIndex, "crowdfunding");
    }

    /** A crowdfunding of a list, with its collect and comment counts. */
    private JsonObject crowdfundingRow(JsonObject c) {
        JsonObject item = c.deepCopy();
        long id = c.get("crowdfundingId").getAsLong();
        item.addProperty("collect", collectCount(4, id));
        item.addProperty("comments", commentsFor("crowdfunding", id).size());
        return item;
    }

    /** One crowdfunding, as its list shows it. */
    public synchronized JsonObject crowdfundingView(long crowdfundingId) {
        JsonObject c = find("crowdfundings", "crowdfundingId", crowdfundingId, "定制不存在").deepCopy();
        c.addProperty("collect", collectCount(4, crowdfundingId));
        c.addProperty("comments", commentsFor("crowdfunding", crowdfundingId).size());
        JsonObject o = ok();
        o.add("crowdfunding", c);
        return o;
    }

    public JsonObject crowdfundingHome() {
        JsonObject o = ok();
        o.add("banner", arr("banners").deepCopy());
        JsonArray flows = new JsonArray();
        for (JsonElement e : arr("flows")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("flowId", f.get("flowId").getAsString());
            r.addProperty("flowImg", f.get("mainImg").getAsString());
            r.addProperty("flowTitle", f.get("flowTitle").getAsString());
            flows.add(r);
        }
        o.add("recommendFlows", flows);
        JsonObject tag = arr("crowdfundingTags").get(0).getAsJsonObject().deepCopy();
        JsonArray goods = new JsonArray();
        for (JsonElement e : arr("commodities")) goods.add(goods(e.getAsJsonObject()));
        tag.addProperty("tagId", tag.get("tagId").getAsInt());
        tag.add("encoreCommoditys", goods);
        o.add("encoreTagCommoditys", tag);
        return o;
    }

    public JsonObject sceneList(boolean withBanners) {
        JsonObject o = ok();
        o.add("scenes", arr("scenes").deepCopy());
        if (withBanners) o.add("banners", arr("banners").deepCopy());
        return o;
    }

    public JsonObject sceneCommodities(long sceneId, int pageIndex) {
        JsonObject scene = find("scenes", "sceneId", sceneId, "场景不存在");
        JsonObject o = commodityList("sceneId", sceneId, pageIndex, "commoditys");
        o.addProperty("sceneName", scene.get("sceneName").getAsString());
        o.addProperty("sceneBigImg", scene.get("sceneImgHorizontal").getAsString());
        o.addProperty("sceneDetailDesc", scene.get("sceneDesc").getAsString());
        return o;
    }

    public JsonObject cityCommodities(long cityId, int pageIndex) {
        JsonObject city = find("cities", "cityId", cityId, "城市不存在");
        JsonObject o = commodityList("city", cityId, pageIndex, "commoditys");
        o.addProperty("cityTitle", city.get("cityName").getAsString());
        o.addProperty("cityBigImg", city.get("cityImg").getAsString());
        o.addProperty("cityDetailDesc", city.get("cityDesc").getAsString());
        return o;
    }

    /** A list kept as it is in the data file, paged. */
    public JsonObject dataList(String key, int pageIndex, String listName) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : arr(key)) all.add(e.deepCopy());
        return page(all, pageIndex, listName);
    }

    /** The discovery page as the data file holds it, its recommended goods (ids there) as the goods are. */
    public synchronized JsonObject discovery() {
        JsonObject o = dataObject("discovery");
        JsonArray goods = new JsonArray();
        for (JsonElement id : o.getAsJsonArray("commodityRecommend")) goods.add(likeEntity(commodity(id.getAsLong())));
        o.add("commodityRecommend", goods);
        return o;
    }

    /** An answer kept as it is in the data file (start page, version, theme …). */
    public JsonObject dataObject(String key) {
        JsonObject o = ok();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject(key).entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    // ---- cart ----

    public synchronized JsonObject cartAdd(String token, long commodityId, int num, String skuId) {
        User user = user(token);
        if (num <= 0) throw new Fail(FAULT, "请选择购买数量");
        JsonObject sku = sku(commodity(commodityId), skuId);
        if (commodity(commodityId).get("enable").getAsInt() != 1) throw new Fail(FAULT, "商品已下架");
        JsonObject line = cartLine(user, commodityId, skuId);
        int total = num + (line == null ? 0 : line.get("num").getAsInt());
        if (total > sku.get("stock").getAsInt()) throw new Fail(FAULT, "库存不足");
        if (line == null) {
            line = new JsonObject();
            line.addProperty("commodityId", commodityId);
            line.addProperty("skuId", skuId);
            line.addProperty("selected", 1);
            user.cart.add(0, line);
        }
        line.addProperty("num", total);
        return cart(user);
    }

    /** Changes a cart line to another SKU of the same goods; the line joins one already there. */
    public synchronized JsonObject cartUpdateSku(String token, long commodityId, int num, String skuId, String newSkuId) {
        User user = user(token);
        JsonObject line = cartLine(user, commodityId, skuId);
        if (line == null) throw new Fail(NOT_FOUND, "购物车中没有该商品");
        if (num <= 0) throw new Fail(FAULT, "请选择购买数量");
        JsonObject sku = sku(commodity(commodityId), newSkuId);
        JsonObject other = newSkuId.equals(skuId) ? null : cartLine(user, commodityId, newSkuId);
        int total = num + (other == null ? 0 : other.get("num").getAsInt());
        if (total > sku.get("stock").getAsInt()) throw new Fail(FAULT, "库存不足");
        if (other != null) user.cart.remove(other);
        line.addProperty("skuId", newSkuId);
        line.addProperty("num", total);
        return cart(user);
    }

    public synchronized JsonObject cartDelete(String token, long commodityId, String skuId) {
        User user = user(token);
        JsonObject line = cartLine(user, commodityId, skuId);
        if (line == null) throw new Fail(NOT_FOUND, "购物车中没有该商品");
        user.cart.remove(line);
        return cart(user);
    }

    public synchronized JsonObject cartCheck(String token, long commodityId, String skuId, int isCheck) {
        User user = user(token);
        JsonObject line = cartLine(user, commodityId, skuId);
        if (line == null) throw new Fail(NOT_FOUND, "购物车中没有该商品");
        line.addProperty("selected", isCheck == 1 ? 1 : 0);
        return ok();
    }

    public synchronized JsonObject cartCheckAll(String token, boolean check) {
        User user = user(token);
        for (JsonObject line : user.cart) line.addProperty("selected", check ? 1 : 0);
        return ok();
    }

    public synchronized JsonObject cartMoveToCollect(String token, long commodityId, String skuId) {
        User user = user(token);
        JsonObject line = cartLine(user, commodityId, skuId);
        if (line == null) throw new Fail(NOT_FOUND, "购物车中没有该商品");
        user.cart.remove(line);
        collects(user, 1).add(commodityId);
        return cart(user);
    }

    public synchronized JsonObject cartClearInvalid(String token) {
        User user = user(token);
        user.cart.removeIf(line -> invalidReason(line) != null);
        return cart(user);
    }

    public synchronized JsonObject cartNum(String token) {
        JsonObject o = ok();
        User user = sessions.get(token);
        int num = 0;
        if (user != null) for (JsonObject line : user.cart) num += line.get("num").getAsInt();
        o.addProperty("num", String.valueOf(num));
        return o;
    }

    public synchronized JsonObject cartList(String token) {
        return cart(user(token));
    }

    /** The cart in the ShopCartModel shape: one region per shop (brand), invalid goods apart. */
    private JsonObject cart(User user) {
        Map<Long, JsonObject> regions = new LinkedHashMap<>();
        int selectNum = 0, goodsNum = 0;
        double real = 0;
        StringBuilder ids = new StringBuilder();
        for (JsonObject line : user.cart) {
            JsonObject c = commodity(line.get("commodityId").getAsLong());
            JsonObject brand = brand(c.get("brandId").getAsLong());
            JsonObject region = regions.computeIfAbsent(brand.get("brandId").getAsLong(), id -> {
                JsonObject r = new JsonObject();
                r.addProperty("regionId", id);
                r.addProperty("regionType", 1);
                r.addProperty("shopId", id);
                r.addProperty("shopName", brand.get("brandName").getAsString());
                r.addProperty("selectCount", 0);
                r.addProperty("real", 0);
                r.addProperty("original", 0);
                r.addProperty("discount", 0);
                r.addProperty("sTip", "");
                r.add("cartGoodsList", new JsonArray());
                r.add("invalidGoodsList", new JsonArray());
                return r;
            });
            String skuId = line.get("skuId").getAsString();
            JsonObject sku = sku(c, skuId);
            int num = line.get("num").getAsInt();
            String invalid = invalidReason(line);
            JsonObject g = new JsonObject();
            g.addProperty("goodsId", c.get("commodityId").getAsString());
            g.addProperty("goodsName", c.get("commodityTitle").getAsString());
            g.addProperty("price", money(sku.get("price").getAsDouble()));
            g.addProperty("currentPrice", money(sku.get("price").getAsDouble()));
            g.addProperty("goodsImg", sku.get("img").getAsString());
            g.addProperty("selected", invalid == null ? line.get("selected").getAsString() : "0");
            g.addProperty("skuId", skuId);
            g.addProperty("skuDesc", c.get("skuTypeName").getAsString() + ":" + sku.get("name").getAsString());
            g.addProperty("skuCombinaName", sku.get("name").getAsString());
            g.addProperty("buyCount", num);
            g.addProperty("minSelect", "1");
            g.addProperty("maxSelect", String.valueOf(sku.get("stock").getAsInt()));
            g.addProperty("errType", invalid == null ? 0 : 1);
            g.addProperty("errMsg", invalid == null ? "" : invalid);
            if (invalid != null) {
                region.getAsJsonArray("invalidGoodsList").add(g);
                continue;
            }
            region.getAsJsonArray("cartGoodsList").add(g);
            goodsNum += num;
            if (line.get("selected").getAsInt() == 1) {
                int cents = (int) Math.round(sku.get("price").getAsDouble() * 100) * num;
                region.addProperty("selectCount", region.get("selectCount").getAsInt() + num);
                region.addProperty("real", region.get("real").getAsInt() + cents / 100);
                region.addProperty("original", region.get("original").getAsInt() + cents / 100);
                selectNum += num;
                real += cents / 100.0;
                if (ids.length() > 0) ids.append(',');
                ids.append(c.get("commodityId").getAsString());
            }
        }
        JsonObject o = ok();
        JsonArray list = new JsonArray();
        for (JsonObject r : regions.values()) list.add(r);
        o.add("cartRegionList", list);
        o.addProperty("selectNum", selectNum);
        o.addProperty("goodsNum", goodsNum);
        o.addProperty("price", money(real));
        o.addProperty("real", money(real));
        o.addProperty("discount", money(0));
        o.addProperty("goodsIds", ids.toString());
        return o;
    }

    /** Why a cart line can't be bought any more, or null. */
    private String invalidReason(JsonObject line) {
        JsonObject c = commodity(line.get("commodityId").getAsLong());
        if (c.get("enable").getAsInt() != 1) return "商品已下架";
        if (sku(c, line.get("skuId").getAsString()).get("stock").getAsInt() <= 0) return "商品已售罄";
        return null;
    }

    private JsonObject cartLine(User user, long commodityId, String skuId) {
        for (JsonObject line : user.cart) {
            if (line.get("commodityId").getAsLong() == commodityId && line.get("skuId").getAsString().equals(skuId)) return line;
        }
        return null;
    }

    private JsonObject sku(JsonObject commodity, String skuId) {
        if (skuId == null || skuId.isEmpty()) throw new Fail(FAULT, "请选择商品分类");
        for (JsonElement s : commodity.getAsJsonArray("skus")) {
            if (s.getAsJsonObject().get("skuId").getAsString().equals(skuId)) return s.getAsJsonObject();
        }
        throw new Fail(NOT_FOUND, "商品分类不存在");
    }

    // ---- orders ----

    /**
     * Orders the checked goods of the cart, one order per shop under one parent order; the goods
     * leave the cart and their stock is taken. Answers the parent order.
     */
    public synchronized JsonObject orderFromCart(String token, long addressId, String remark) {
        User user = user(token);
        JsonObject address = address(user, addressId);
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : user.cart) {
            if (line.get("selected").getAsInt() == 1 && invalidReason(line) == null) lines.add(line);
        }
        if (lines.isEmpty()) throw new Fail(FAULT, "请选择要结算的商品");
        JsonObject parent = placeOrder(user, address, lines, remark);
        user.cart.removeAll(lines);
        return parent;
    }

    /** Orders one goods straight from its page. */
    public synchronized JsonObject orderNow(String token, long addressId, long commodityId, String skuId, int num, String remark) {
        User user = user(token);
        JsonObject address = address(user, addressId);
        if (num <= 0) throw new Fail(FAULT, "请选择购买数量");
        sku(commodity(commodityId), skuId);
        JsonObject line = new JsonObject();
        line.addProperty("commodityId", commodityId);
        line.addProperty("skuId", skuId);
        line.addProperty("num", num);
        line.addProperty("selected", 1);
        if (invalidReason(line) != null) throw new Fail(FAULT, invalidReason(line));
        List<JsonObject> lines = new ArrayList<>();
        lines.add(line);
        return placeOrder(user, address, lines, remark);
    }

    /**
     * The goods page's order check (checkMessage: pItemId the goods, itemId its sku, number): the
     * row, the address (the chosen one, else the default), the coupon (the chosen couponUserId,
     * none for "", else the user's first that applies) and the total. /order/create.do places it.
     */
    public synchronized JsonObject checkOrder(String token, long addressId, String checkMessage, String couponUserId) {
        User user = user(token);
        JsonObject m = JsonParser.parseString(checkMessage).getAsJsonObject();
        JsonObject c = commodity(m.get("pItemId").getAsLong());
        JsonObject sku = sku(c, m.get("itemId").getAsString());
        double amount = sku.get("price").getAsDouble() * m.get("number").getAsInt();
        JsonObject coupon = null;
        for (JsonObject k : user.coupons) {
            boolean usable = k.get("state").getAsInt() == 1 && k.get("atLeast").getAsDouble() <= amount;
            if (usable && coupon == null && (couponUserId == null || k.get("couponUserId").getAsString().equals(couponUserId))) coupon = k;
        }
        JsonObject row = new JsonObject();
        row.addProperty("itemTitle", c.get("skuTypeName").getAsString() + ":" + sku.get("name").getAsString());
        row.addProperty("pItemTitle", c.get("commodityTitle").getAsString());
        row.addProperty("itemImg", sku.get("img").getAsString());
        row.addProperty("price", money(sku.get("price").getAsDouble()));
        row.addProperty("number", m.get("number").getAsString());
        JsonObject r = ok();
        r.add("item", new JsonArray());
        r.getAsJsonArray("item").add(row);
        JsonObject address = addressId > 0 ? address(user, addressId) : null;
        for (JsonObject a : user.addresses.values()) if (address == null && a.get("isdefault").getAsInt() == 1) address = a;
        if (address != null) r.add("address", address.deepCopy());
        if (coupon != null) r.add("coupon", coupon.deepCopy());
        r.addProperty("shipping", money(0));
        r.addProperty("total", money(amount - (coupon == null ? 0 : coupon.get("denomination").getAsDouble())));
        user.checked = m.deepCopy();
        user.checked.add("coupon", coupon);
        return r;
    }

    /** Places the order last checked (OrderCreateDetail); its coupon is used up. */
    public synchronized JsonObject createOrder(String token, long addressId, String remark) {
        User user = user(token);
        JsonObject m = user.checked;
        if (m == null) throw new Fail(FAULT, "请先确认订单");
        long id = orderNow(token, addressId, m.get("pItemId").getAsLong(), m.get("itemId").getAsString(), m.get("number").getAsInt(), remark).get("orderId").getAsLong();
        JsonObject parent = orders.get(id);
        if (!m.get("coupon").isJsonNull()) {
            JsonObject coupon = m.getAsJsonObject("coupon");
            for (JsonObject k : user.coupons) if (k.get("couponUserId").equals(coupon.get("couponUserId"))) { k.addProperty("state", 2); k.addProperty("stateStr", "已使用"); }
            for (JsonObject o : children(parent)) {
                o.addProperty("discount", coupon.get("denomination").getAsDouble());
                o.addProperty("actual", round(o.get("actual").getAsDouble() - coupon.get("denomination").getAsDouble()));
            }
            parent.addProperty("discount", coupon.get("denomination").getAsDouble());
            parent.addProperty("actual", round(parent.get("actual").getAsDouble() - coupon.get("denomination").getAsDouble()));
        }
        user.checked = null;
        JsonObject r = ok();
        r.addProperty("orderId", id);
        r.addProperty("payMoney", money(parent.get("actual").getAsDouble()));
        r.addProperty("offTime", parent.get("offTime").getAsLong());
        r.addProperty("timeLeft", parent.get("timeLeft").getAsLong());
        r.addProperty("stateId", parent.get("stateId").getAsInt());
        return r;
    }

    private JsonObject placeOrder(User user, JsonObject address, List<JsonObject> lines, String remark) {
        for (JsonObject line : lines) {
            JsonObject sku = sku(commodity(line.get("commodityId").getAsLong()), line.get("skuId").getAsString());
            if (sku.get("stock").getAsInt() < line.get("num").getAsInt()) throw new Fail(FAULT, "库存不足");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject parent = newOrder(user, address, now, remark);
        parent.addProperty("isParent", 1);
        parent.add("childIds", new JsonArray());
        Map<Long, JsonObject> byShop = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject line : lines) {
            JsonObject c = commodity(line.get("commodityId").getAsLong());
            JsonObject sku = sku(c, line.get("skuId").getAsString());
            int num = line.get("num").getAsInt();
            sku.addProperty("stock", sku.get("stock").getAsInt() - num);
            long shopId = c.get("brandId").getAsLong();
            JsonObject child = byShop.computeIfAbsent(shopId, id -> {
                JsonObject o = newOrder(user, address, now, remark);
                o.addProperty("parentOrderId", parent.get("orderId").getAsString());
                o.addProperty("sellerId", id);
                o.addProperty("warehouse", brand(id).get("brandName").getAsString());
                parent.getAsJsonArray("childIds").add(o.get("orderId").getAsLong());
                return o;
            });
            JsonObject item = new JsonObject();
            item.addProperty("itemId", ++nextId);
            item.addProperty("orderItemId", nextId);
            item.addProperty("orderId", child.get("orderId").getAsLong());
            item.addProperty("commodityId", c.get("commodityId").getAsLong());
            item.addProperty("itemTitle", c.get("commodityTitle").getAsString());
            item.addProperty("itemImg", sku.get("img").getAsString());
            item.addProperty("introduction", c.get("skuTypeName").getAsString() + ":" + sku.get("name").getAsString());
            item.addProperty("skuId", sku.get("skuId").getAsString());
            item.addProperty("price", money(sku.get("price").getAsDouble()));
            item.addProperty("number", num);
            item.addProperty("afterSale", 0);
            child.getAsJsonArray("item").add(item);
            parent.getAsJsonArray("item").add(item);
            double amount = sku.get("price").getAsDouble() * num;
            child.addProperty("actual", round(child.get("actual").getAsDouble() + amount));
            total += amount;
        }
        for (JsonObject child : byShop.values()) {
            child.addProperty("original", child.get("actual").getAsDouble());
            child.addProperty("total", child.get("actual").getAsDouble());
        }
        parent.addProperty("actual", round(total));
        parent.addProperty("original", round(total));
        parent.addProperty("total", round(total));
        return parent.deepCopy();
    }

    private JsonObject newOrder(User user, JsonObject address, long now, String remark) {
        JsonObject o = new JsonObject();
        long id = ++nextId;
        o.addProperty("orderId", id);
        o.addProperty("userId", user.userId);
        o.addProperty("parentOrderId", "");
        o.addProperty("isParent", 0);
        o.addProperty("orderType", 1);
        o.addProperty("orderClassic", 1);
        o.addProperty("createtime", now);
        o.addProperty("createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(now * 1000)));
        o.addProperty("offTime", now + PAY_MINUTES * 60);
        o.addProperty("remark", remark == null ? "" : remark);
        o.addProperty("shipping", 0);
        o.addProperty("discount", 0);
        o.addProperty("actual", 0.0);
        o.add("item", new JsonArray());
        JsonObject a = address.deepCopy();
        a.addProperty("orderId", id);
        o.add("orderAddress", a);
        setOrderState(o, ORDER_UNPAID);
        orders.put(id, o);
        return o;
    }

    private void setOrderState(JsonObject order, int stateId) {
        order.addProperty("stateId", stateId);
        String name;
        switch (stateId) {
            case ORDER_CANCELLED: name = "已取消"; break;
            case ORDER_UNPAID: name = "待付款"; break;
            case ORDER_PAID: name = "待发货"; break;
            case ORDER_SHIPPED: name = "待收货"; break;
            case ORDER_RECEIVED: name = "已完成"; break;
            default: name = "";
        }
        order.addProperty("stateName", name);
        long left = order.get("offTime").getAsLong() - System.currentTimeMillis() / 1000;
        order.addProperty("timeLeft", stateId == ORDER_UNPAID ? Math.max(0, left) : 0);
    }

    /** The user's orders, newest first; parents stand for their children. stateId 0 gives all. */
    public synchronized JsonObject orderList(String token, int stateId, int pageIndex) {
        User user = user(token);
        List<JsonElement> list = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            if (o.get("userId").getAsLong() != user.userId || o.get("parentOrderId").getAsString().length() > 0) continue;
            refresh(o);
            if (stateId == 0 || o.get("stateId").getAsInt() == stateId) {
                JsonObject row = o.deepCopy();
                // the list names a parent order by its parentOrderId, as the detail and cancel paths take it
                if (row.get("isParent").getAsInt() == 1) row.addProperty("parentOrderId", row.get("orderId").getAsString());
                list.add(row);
            }
        }
        return page(list, pageIndex, "order");
    }

    /** The counts the profile's order row shows (GoodsNumber). */
    public synchronized JsonObject orderStateCount(String token) {
        User user = user(token);
        int payment = 0, delivery = 0, receipt = 0;
        for (JsonObject o : orders.values()) {
            if (o.get("userId").getAsLong() != user.userId || o.get("isParent").getAsInt() == 1) continue;
            refresh(o);
            int s = o.get("stateId").getAsInt();
            if (s == ORDER_UNPAID) payment++;
            if (s == ORDER_PAID) delivery++;
            if (s == ORDER_SHIPPED) receipt++;
        }
        JsonObject r = ok();
        r.addProperty("payment", payment);
        r.addProperty("fundraising", 0);
        r.addProperty("delivery", delivery);
        r.addProperty("receipt", receipt);
        r.addProperty("workOrder", 0);
        return r;
    }

    /** A parent order with its child orders (NewMyOrderDetailModel). */
    public synchronized JsonObject parentOrderView(String token, long parentOrderId) {
        JsonObject parent = order(user(token), parentOrderId);
        JsonObject r = ok();
        JsonObject shown = parent.deepCopy();
        if (shown.get("isParent").getAsInt() == 1) shown.addProperty("parentOrderId", shown.get("orderId").getAsString());
        r.add("parentOrder", shown);
        r.add("order", shown.deepCopy());
        r.add("orderAddress", parent.get("orderAddress").deepCopy());
        JsonArray children = new JsonArray();
        for (JsonObject child : children(parent)) {
            JsonObject bean = new JsonObject();
            for (String k : new String[]{"orderId", "warehouse", "remark", "shipping", "actual", "discount", "item"}) bean.add(k, child.get(k).deepCopy());
            children.add(bean);
        }
        r.add("orders", children);
        return r;
    }

    /** One order with its items (NewMyOrderDetailModel, the single-order form). */
    public synchronized JsonObject orderView(String token, long orderId) {
        JsonObject order = order(user(token), orderId);
        JsonObject r = ok();
        r.add("order", order.deepCopy());
        r.add("orderAddress", order.get("orderAddress").deepCopy());
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("item")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("remark", order.get("remark").getAsString());
            item.addProperty("shipping", order.get("shipping").getAsString());
            item.addProperty("actual", order.get("actual").getAsString());
            item.addProperty("discount", order.get("discount").getAsString());
            items.add(item);
        }
        r.add("item", items);
        return r;
    }

    /** Cancels an unpaid order (a parent cancels its children); the stock comes back. */
    public synchronized JsonObject cancelOrder(String token, long orderId) {
        JsonObject order = order(user(token), orderId);
        if (order.get("stateId").getAsInt() != ORDER_UNPAID) throw new Fail(FAULT, "订单状态已变更，无法取消");
        List<JsonObject> targets = order.get("isParent").getAsInt() == 1 ? children(order) : new ArrayList<>();
        targets.add(order);
        if (order.get("parentOrderId").getAsString().length() > 0) {
            JsonObject parent = orders.get(Long.parseLong(order.get("parentOrderId").getAsString()));
            boolean allDone = true;
            for (JsonObject sibling : children(parent)) if (sibling != order && sibling.get("stateId").getAsInt() != ORDER_CANCELLED) allDone = false;
            if (allDone) targets.add(parent);
        }
        for (JsonObject o : targets) {
            if (o.get("isParent").getAsInt() == 0 && o.get("stateId").getAsInt() == ORDER_UNPAID) {
                for (JsonElement e : o.getAsJsonArray("item")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject sku = sku(commodity(item.get("commodityId").getAsLong()), item.get("skuId").getAsString());
                    sku.addProperty("stock", sku.get("stock").getAsInt() + item.get("number").getAsInt());
                }
            }
            setOrderState(o, ORDER_CANCELLED);
        }
        return ok();
    }

    /** Confirms receipt of a shipped order; preStateId must be the state the app showed. */
    public synchronized JsonObject confirmReceipt(String token, long orderId, int preStateId) {
        JsonObject order = order(user(token), orderId);
        int state = order.get("stateId").getAsInt();
        if (state != preStateId || state != ORDER_SHIPPED) throw new Fail(FAULT, "订单状态已变更");
        setOrderState(order, ORDER_RECEIVED);
        return ok();
    }

    /**
     * Starts a payment (payClassic 1 WeChat, 2 Alipay): answers the prepay detail that the app
     * hands to the payment SDK. The stand-in has no account with either provider, so nothing is
     * signed and no provider ever reports the payment: the order stays unpaid.
     */
    public synchronized JsonObject pay(String token, long orderId, int payClassic) {
        JsonObject order = order(user(token), orderId);
        refresh(order);
        if (order.get("stateId").getAsInt() != ORDER_UNPAID) throw new Fail(FAULT, "订单不是待付款状态");
        if (payClassic != 1 && payClassic != 2) throw new Fail(FAULT, "不支持的支付方式");
        JsonObject r = ok();
        r.addProperty("orderId", String.valueOf(orderId));
        r.addProperty("payClassic", payClassic);
        JsonArray items = order.getAsJsonArray("item");
        String subject = items.get(0).getAsJsonObject().get("itemTitle").getAsString() + (items.size() > 1 ? "等" + items.size() + "件" : "");
        if (payClassic == 1) {
            JsonObject wechat = new JsonObject();
            wechat.addProperty("appId", "");
            wechat.addProperty("prepayId", "prepay-" + orderId + "-" + (++nextId));
            wechat.addProperty("nonceStr", Long.toHexString(random.nextLong()));
            wechat.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wechat.addProperty("paySign", "");
            r.add("wechatPayDetail", wechat);
        } else {
            JsonObject ali = new JsonObject();
            ali.addProperty("subject", subject);
            ali.addProperty("body", subject);
            ali.addProperty("total_fee", money(order.get("actual").getAsDouble()));
            ali.addProperty("out_trade_no", String.valueOf(orderId));
            ali.addProperty("notify_url", "");
            r.add("aliDetail", ali);
        }
        return r;
    }

    /** Asks whether the provider saw the payment: only a test's markPaid makes it so. */
    public synchronized JsonObject paySync(String token, long orderId) {
        JsonObject order = order(user(token), orderId);
        int state = order.get("stateId").getAsInt();
        if (state == ORDER_UNPAID || state == ORDER_CANCELLED) throw new Fail(FAULT, "订单未支付");
        return ok();
    }

    /** For tests only: the version that /system/version.do offers from now on. */
    public synchronized void releaseVersion(String versionName) {
        data.getAsJsonObject("version").getAsJsonObject("version").addProperty("versionName", versionName);
    }

    /** For tests only: /promotion/view.do pushes this promotion from now on. */
    public synchronized void pushPromotion(int promotionId) {
        JsonObject promotion = data.getAsJsonObject("promotion").getAsJsonObject("promotion");
        promotion.addProperty("promotionId", promotionId);
        promotion.addProperty("isPush", 1);
    }

    /** For tests only: the goods sells in a flash sale between these times (milliseconds) at its price. */
    public synchronized void flashSale(long commodityId, long startMillis, long endMillis) {
        JsonObject c = commodity(commodityId);
        c.addProperty("flashStartTime", startMillis);
        c.addProperty("flashEndTime", endMillis);
        c.addProperty("flashMinPrice", money(c.get("price").getAsDouble()));
    }

    /** For tests only: the provider reports the order (a parent: all its children) paid. */
    public synchronized void markPaid(long orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || order.get("stateId").getAsInt() != ORDER_UNPAID) throw new IllegalStateException("no unpaid order " + orderId);
        for (JsonObject child : children(order)) setOrderState(child, ORDER_PAID);
        setOrderState(order, ORDER_PAID);
        // paid goods may be taken to after-sale
        for (JsonElement item : order.getAsJsonArray("item")) item.getAsJsonObject().addProperty("afterSale", 1);
    }

    /** For tests only: the shop ships a paid order (a parent: all its children). */
    public synchronized void markShipped(long orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || order.get("stateId").getAsInt() != ORDER_PAID) throw new IllegalStateException("no paid order " + orderId);
        for (JsonObject child : children(order)) setOrderState(child, ORDER_SHIPPED);
        setOrderState(order, ORDER_SHIPPED);
        JsonObject parcel = new JsonObject();
        parcel.addProperty("logisticsId", ++nextId);
        parcel.addProperty("logisticsName", "顺丰速运");
        parcel.addProperty("logisticsCode", "SF" + orderId);
        parcel.addProperty("logisticsLogo", "");
        parcel.addProperty("remark", order.getAsJsonArray("item").size() + "件商品");
        parcel.addProperty("state", 1);
        JsonArray traces = new JsonArray();
        JsonObject trace = new JsonObject();
        trace.addProperty("acceptTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        trace.addProperty("acceptStation", "商家已发货，快件已揽收");
        traces.add(trace);
        parcel.add("traces", traces);
        order.add("parcel", parcel);
    }

    /** The parcels of a shipped order (a parent: those of its children too), as WuLiuModel reads them. */
    public synchronized JsonObject logistics(String token, long orderId) {
        JsonObject order = order(user(token), orderId);
        JsonArray parcels = new JsonArray();
        List<JsonObject> all = children(order);
        all.add(0, order);
        for (JsonObject o : all) if (o.has("parcel")) parcels.add(o.get("parcel").deepCopy());
        if (parcels.size() == 0) throw new Fail(FAULT, "暂无物流信息");
        JsonObject r = ok();
        r.add("logistics", parcels);
        return r;
    }

    /** An order as it stands now, for tests to read back; null if there is none. */
    public synchronized JsonObject orderById(long orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null) return null;
        refresh(o);
        return o.deepCopy();
    }

    /** An unpaid order past its time is cancelled. */
    private void refresh(JsonObject order) {
        if (order.get("stateId").getAsInt() == ORDER_UNPAID && order.get("offTime").getAsLong() <= System.currentTimeMillis() / 1000) {
            setOrderState(order, ORDER_CANCELLED);
        } else {
            setOrderState(order, order.get("stateId").getAsInt());
        }
    }

    private List<JsonObject> children(JsonObject parent) {
        List<JsonObject> list = new ArrayList<>();
        if (parent.has("childIds")) for (JsonElement id : parent.getAsJsonArray("childIds")) list.add(orders.get(id.getAsLong()));
        return list;
    }

    private JsonObject order(User user, long orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null || o.get("userId").getAsLong() != user.userId) throw new Fail(NOT_FOUND, "订单不存在");
        return o;
    }

    // ---- addresses ----

    public synchronized JsonObject addressList(String token, int pageIndex) {
        User user = user(token);
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject a : user.addresses.values()) all.add(a.deepCopy());
        return page(all, pageIndex, "address");
    }

    /** Adds (addressId null) or edits an address; a default one takes the mark from the others. */
    public synchronized JsonObject saveAddress(String token, Long addressId, Map<String, String> p) {
        User user = user(token);
        JsonObject a;
        if (addressId == null) {
            a = new JsonObject();
            a.addProperty("addressId", ++nextId);
            a.addProperty("userId", user.userId);
        } else {
            a = address(user, addressId);
        }
        String consignee = trimmed(p.get("consignee"));
        String phone = trimmed(p.get("phone"));
        String detail = trimmed(p.get("address"));
        required(consignee, "请填写收货人");
        required(phone, "请填写手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail(FAULT, "请输入正确的手机号");
        required(detail, "请填写详细地址");
        long provinceId = toLong(p.get("provinceId"), "provinceId");
        long cityId = toLong(p.get("cityId"), "cityId");
        long regionId = p.get("regionId") == null || p.get("regionId").isEmpty() ? 0 : toLong(p.get("regionId"), "regionId");
        a.addProperty("consignee", consignee);
        a.addProperty("phone", phone);
        a.addProperty("address", detail);
        a.addProperty("countryId", p.get("countryId") == null || p.get("countryId").isEmpty() ? 1 : toLong(p.get("countryId"), "countryId"));
        a.addProperty("provinceId", provinceId);
        a.addProperty("provinceName", regionName(provinceId));
        a.addProperty("cityId", cityId);
        a.addProperty("cityName", regionName(cityId));
        a.addProperty("regionId", regionId);
        a.addProperty("regionName", regionId == 0 ? "" : regionName(regionId));
        boolean isDefault = "1".equals(p.get("isdefault")) || user.addresses.isEmpty();
        if (isDefault) for (JsonObject other : user.addresses.values()) other.addProperty("isdefault", 0);
        a.addProperty("isdefault", isDefault ? 1 : (a.has("isdefault") ? a.get("isdefault").getAsInt() : 0));
        user.addresses.put(a.get("addressId").getAsLong(), a);
        JsonObject r = ok();
        r.addProperty("addressId", a.get("addressId").getAsLong());
        return r;
    }

    public synchronized JsonObject deleteAddress(String token, long addressId) {
        User user = user(token);
        JsonObject a = address(user, addressId);
        user.addresses.remove(addressId);
        if (a.get("isdefault").getAsInt() == 1 && !user.addresses.isEmpty()) {
            user.addresses.values().iterator().next().addProperty("isdefault", 1);
        }
        return ok();
    }

    public synchronized JsonObject addressOf(String token, long addressId) {
        return address(user(token), addressId).deepCopy();
    }

    /** The user's default address, or null. */
    public synchronized JsonObject defaultAddress(String token) {
        for (JsonObject a : user(token).addresses.values()) if (a.get("isdefault").getAsInt() == 1) return a.deepCopy();
        return null;
    }

    private JsonObject address(User user, long addressId) {
        JsonObject a = user.addresses.get(addressId);
        if (a == null) throw new Fail(NOT_FOUND, "地址不存在");
        return a;
    }

    private String regionName(long id) {
        JsonElement name = data.getAsJsonObject("regions").get(String.valueOf(id));
        if (name == null) throw new Fail(NOT_FOUND, "地区不存在");
        return name.getAsString();
    }

    // ---- collections ----

    /** Collects (or drops) a thing of a type: 1 goods, 2 brand, 3 album, 4 crowdfunding, 6 flow. */
    public synchronized JsonObject collect(String token, int type, long id, boolean add) {
        User user = user(token);
        collectTarget(type, id);
        Set<Long> set = collects(user, type);
        if (add && !set.add(id)) throw new Fail(FAULT, "已收藏");
        if (!add && !set.remove(id)) throw new Fail(FAULT, "未收藏");
        if (add) user.collectTimes.put(type + ":" + id, System.currentTimeMillis());
        return ok();
    }

    /** The user's collections of one type, newest first, in the CollectionItem shape. */
    public synchronized JsonObject collectList(String token, int type, int pageIndex) {
        User user = user(token);
        String listName = collectListName(type);
        List<Long> ids = new ArrayList<>(collects(user, type));
        List<JsonElement> all = new ArrayList<>();
        List<JsonElement> plain = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            long id = ids.get(i);
            JsonObject t = collectTarget(type, id);
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("type", type);
            item.addProperty("collect", String.valueOf(collectCount(type, id)));
            switch (type) {
                case 1:
                    item.addProperty("img", t.get("commodityImg").getAsString());
                    item.addProperty("title", t.get("commodityTitle").getAsString());
                    item.addProperty("content", t.get("commoditySubtitle").getAsString());
                    item.addProperty("priceStr", money(t.get("price").getAsDouble()));
                    item.addProperty("source", t.get("source").getAsInt());
                    break;
                case 2:
                    item.addProperty("img", t.get("bigLogoImg").getAsString());
                    item.addProperty("title", t.get("brandName").getAsString());
                    item.addProperty("brandDesc", t.get("brandDesc").getAsString());
                    item.addProperty("brandLogoImg", t.get("brandLogoImg").getAsString());
                    break;
                case 3:
                    item.addProperty("img", t.get("mainImg").getAsString());
                    item.addProperty("title", t.get("albumTitle").getAsString());
                    item.addProperty("content", t.get("albumSubTitle").getAsString());
                    break;
                case 4:
                    item.addProperty("img", t.get("mainImg").getAsString());
                    item.addProperty("title", t.get("title").getAsString());
                    item.addProperty("content", t.get("subtitle").getAsString());
                    break;
                default:
                    item.addProperty("img", t.get("mainImg").getAsString());
                    item.addProperty("title", t.get("flowTitle").getAsString());
                    item.addProperty("content", t.get("flowDesc").getAsString());
                    item.addProperty("model", t.get("model").getAsInt());
                    JsonArray imgs = new JsonArray();
                    for (JsonElement img : t.getAsJsonArray("imgs")) imgs.add(img.getAsJsonObject().get("imgUrl"));
                    item.add("imgs", imgs);
            }
            all.add(item);
            JsonObject collect = new JsonObject();
            collect.addProperty("id", id);
            collect.addProperty("userId", user.userId);
            collect.addProperty("title", item.get("title").getAsString());
            collect.addProperty("img", item.get("img").getAsString());
            Long time = user.collectTimes.get(type + ":" + id);
            collect.addProperty("createtime", time == null ? System.currentTimeMillis() : time);
            plain.add(collect);
        }
        // the list answers both forms the app reads: by kind, and the plain collectList
        JsonObject r = page(all, pageIndex, listName);
        r.add("collectList", page(plain, pageIndex, "collectList").get("collectList"));
        return r;
    }

    /** The ids the user collected, by kind (CollectNum). */
    public synchronized JsonObject collectIds(String token) {
        User user = user(token);
        JsonObject ids = new JsonObject();
        String[] names = {"commodity", "brand", "crowdfunding", "flow"};
        int[] types = {1, 2, 4, 6};
        for (int i = 0; i < types.length; i++) {
            JsonArray list = new JsonArray();
            for (long id : collects(user, types[i])) list.add(id);
            ids.add(names[i], list);
        }
        JsonObject r = ok();
        r.add("collects", ids);
        return r;
    }

    private String collectListName(int type) {
        switch (type) {
            case 1: return "commoditys";
            case 2: return "brands";
            case 3: return "albums";
            case 4: return "crowdfundings";
            case 6: return "flows";
            default: throw new Fail(FAULT, "收藏类型错误");
        }
    }

    private JsonObject collectTarget(int type, long id) {
        switch (type) {
            case 1: return commodity(id);
            case 2: return brand(id);
            case 3: return find("albums", "albumId", id, "专辑不存在");
            case 4: return find("crowdfundings", "crowdfundingId", id, "众筹不存在");
            case 6: return find("flows", "flowId", id, "内容不存在");
            default: throw new Fail(FAULT, "收藏类型错误");
        }
    }

    private Set<Long> collects(User user, int type) {
        return user.collects.computeIfAbsent(type, t -> new LinkedHashSet<>());
    }

    private int collectCount(int type, long id) {
        int n = 0;
        for (User u : usersByKey.values()) if (u.collects.containsKey(type) && u.collects.get(type).contains(id)) n++;
        return n;
    }

    // ---- comments ----

    /** Comment kinds: the first part of the comment paths, and the data they hang on. */
    static final String[] COMMENT_KINDS = {"flow", "crowdfunding", "album", "commodity", "brand", "subject"};
    /** The app's comment type of each kind (CommentType.fromCode). */
    static final int[] COMMENT_TYPES = {6, 4, 1, 3, 2, 11};

    public synchronized JsonObject commentList(String kind, long targetId, int pageIndex) {
        commentTarget(kind, targetId);
        List<JsonObject> list = commentsFor(kind, targetId);
        List<JsonElement> all = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) all.add(list.get(i).deepCopy());
        JsonObject r = page(all, pageIndex, "comments");
        JsonArray hot = new JsonArray();
        if (pageIndex <= 1) {
            for (JsonObject c : list) {
                if (Integer.parseInt(c.get("praise").getAsString()) >= 3) {
                    JsonObject h = c.deepCopy();
                    h.addProperty("isLastHotComment", false);
                    hot.add(h);
                }
            }
            if (hot.size() > 0) hot.get(hot.size() - 1).getAsJsonObject().addProperty("isLastHotComment", true);
        }
        r.add("hotComments", hot);
        return r;
    }

    public synchronized JsonObject addComment(String token, String kind, long targetId, long pCommentId, String text, String replyUserId, String replyUserName) {
        User user = user(token);
        commentTarget(kind, targetId);
        String comment = trimmed(text);
        required(comment, "请输入评论内容");
        if (pCommentId > 0) {
            JsonObject parent = commentsById.get(pCommentId);
            if (parent == null) throw new Fail(NOT_FOUND, "评论不存在");
            parent.addProperty("totalLastComment", String.valueOf(Integer.parseInt(parent.get("totalLastComment").getAsString()) + 1));
            notifyReply(user, kind, targetId, parent, comment);
        }
        JsonObject c = new JsonObject();
        long id = ++nextId;
        c.addProperty("commentId", id);
        c.addProperty("pCommentId", pCommentId);
        c.addProperty("replyUserId", replyUserId == null || replyUserId.isEmpty() ? 0 : toLong(replyUserId, "replyUserId"));
        c.addProperty("replyUserName", replyUserName == null ? "" : replyUserName);
        c.addProperty("userId", String.valueOf(user.userId));
        c.addProperty("nickName", user.nickname);
        c.addProperty("userHeadurl", user.headurl);
        c.addProperty("comment", comment);
        c.addProperty("praise", "0");
        c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        c.addProperty("totalLastComment", "0");
        c.addProperty("userType", 0);
        commentsFor(kind, targetId).add(c);
        commentsById.put(id, c);
        JsonObject r = ok();
        r.addProperty("commentId", id);
        return r;
    }

    /** The author of a comment hears of a reply to it (when the author is a user here). */
    private void notifyReply(User from, String kind, long targetId, JsonObject parent, String reply) {
        for (User to : usersByKey.values()) {
            if (to == from || !String.valueOf(to.userId).equals(parent.get("userId").getAsString())) continue;
            JsonObject msg = new JsonObject();
            msg.addProperty("operator_id", String.valueOf(from.userId));
            msg.addProperty("operator_nickname", from.nickname);
            msg.addProperty("operator_headurl", from.headurl);
            msg.addProperty("comment_id", parent.get("commentId").getAsLong());
            msg.addProperty("comment_type_id", targetId);
            msg.addProperty("comment_type_title", parent.get("comment").getAsString());
            msg.addProperty("comment_type", COMMENT_TYPES[java.util.Arrays.asList(COMMENT_KINDS).indexOf(kind)]);
            msg.addProperty("comment", reply);
            JsonObject entry = new JsonObject();
            entry.add("msg", msg);
            entry.addProperty("msgType", 1);
            entry.addProperty("pushMsgId", ++nextId);
            entry.addProperty("pushTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
            entry.addProperty("userId", to.userId);
            to.messages.add(entry);
        }
    }

    /** A user praises a comment once. */
    public synchronized JsonObject praise(String token, long commentId) {
        User user = user(token);
        JsonObject c = commentsById.get(commentId);
        if (c == null) throw new Fail(NOT_FOUND, "评论不存在");
        if (!user.praised.add(commentId)) throw new Fail(FAULT, "已经赞过了");
        c.addProperty("praise", String.valueOf(Integer.parseInt(c.get("praise").getAsString()) + 1));
        return ok();
    }

    private void commentTarget(String kind, long id) {
        switch (kind) {
            case "flow": find("flows", "flowId", id, "内容不存在"); break;
            case "crowdfunding": find("crowdfundings", "crowdfundingId", id, "众筹不存在"); break;
            case "album": find("albums", "albumId", id, "专辑不存在"); break;
            case "commodity": commodity(id); break;
            case "brand": brand(id); break;
            case "subject": find("subjects", "subjectId", id, "专题不存在"); break;
            default: throw new Fail(NOT_FOUND, "评论对象不存在");
        }
    }

    private List<JsonObject> commentsFor(String kind, long targetId) {
        return comments.computeIfAbsent(kind + ":" + targetId, k -> new ArrayList<>());
    }

    // ---- messages and coupons ----

    /** The replies to the user's comments, newest first (New_MyMsgModel.MsgListEntity, msgType 1: a reply). */
    public synchronized JsonObject messages(String token, int pageIndex) {
        User user = user(token);
        List<JsonElement> all = new ArrayList<>();
        for (int i = user.messages.size() - 1; i >= 0; i--) all.add(user.messages.get(i).deepCopy());
        return page(all, pageIndex, "msgList");
    }

    public JsonObject notifications(int pushType, int pageIndex) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : arr("notifications")) {
            if (pushType == 0 || e.getAsJsonObject().get("pushType").getAsInt() == pushType) all.add(e.deepCopy());
        }
        return page(all, pageIndex, "rows");
    }

    /** The user's coupons in one state (0 for all). */
    public synchronized JsonObject coupons(String token, int state, int pageIndex) {
        User user = user(token);
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject c : user.coupons) if (state == 0 || c.get("state").getAsInt() == state) all.add(c.deepCopy());
        return page(all, pageIndex, "coupons");
    }

    /** The coupon handed out for sharing the app, once a user. */
    public synchronized JsonObject shareCoupon(String token, String url) {
        User user = user(token);
        required(url, "分享链接为空");
        JsonObject coupon = data.getAsJsonObject("shareCoupon");
        for (JsonObject c : user.coupons) {
            if (c.get("couponId").getAsInt() == coupon.get("couponId").getAsInt()) throw new Fail(FAULT, "您已领取过该红包");
        }
        giveCoupon(user, coupon);
        return ok();
    }

    /** The friends the user brought in, each with the phone and head image of its account and whether it has ordered yet. */
    public synchronized JsonObject invites(String token, int pageIndex) {
        List<JsonElement> list = new ArrayList<>();
        for (User friend : user(token).invites) {
            JsonObject e = new JsonObject();
            e.addProperty("phone", friend.phone);
            e.addProperty("headurl", friend.headurl);
            boolean ordered = orders.values().stream().anyMatch(o -> o.get("userId").getAsLong() == friend.userId);
            e.addProperty("orderFlagDesc", ordered ? "下单成功" : "注册成功");
            list.add(e);
        }
        JsonObject r = page(list, pageIndex, "inviteList");
        r.addProperty("orderNew", list.size());
        return r;
    }

    /** A friend signed in (friendToken) takes the invitation the user inviterId shared (the coupon-receive page's side). */
    public synchronized void acceptInvite(String friendToken, long inviterId) {
        User friend = user(friendToken);
        for (User u : usersByKey.values()) {
            if (u.userId != inviterId || u == friend) continue;
            u.invites.add(friend);
            return;
        }
        throw new Fail(NOT_FOUND, "邀请人不存在");
    }

    private void giveCoupon(User user, JsonObject coupon) {
        JsonObject c = coupon.deepCopy();
        c.addProperty("couponUserId", ++nextId);
        user.coupons.add(c);
    }

    // ---- shares ----

    /** A marketing activity's share (ActivityShareBean), from the data. */
    public JsonObject marketingShare(long marketingActivityId) {
        JsonObject o = ok();
        for (Map.Entry<String, JsonElement> e : find("marketings", "marketingActivityId", marketingActivityId, "活动不存在").entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    public synchronized JsonObject share(String type, String id) {
        required(id, "分享对象不存在");
        JsonObject r = ok();
        r.addProperty("type", type);
        r.addProperty("id", id);
        shares.add(r);
        return r;
    }

    /** The shares recorded (/share/add.do), oldest first. */
    public synchronized List<JsonObject> shares() {
        return new ArrayList<>(shares);
    }

    // ---- helpers ----

    public synchronized boolean isSignedIn(String token) {
        return token != null && sessions.containsKey(token);
    }

    private User user(String token) {
        User user = token == null ? null : sessions.get(token);
        if (user == null) throw new Fail(NOT_LOGIN, "请先登录");
        return user;
    }

    private User newUser() {
        User user = new User();
        user.userId = ++nextId;
        for (JsonElement c : arr("newUserCoupons")) giveCoupon(user, c.getAsJsonObject());
        return user;
    }

    private JsonObject signIn(User user) {
        if (user.token != null) sessions.remove(user.token);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format(Locale.ROOT, "%02x", b));
        user.token = token.toString();
        sessions.put(user.token, user);
        return userInfo(user);
    }

    /** The signed-in user's profile. */
    public synchronized JsonObject info(String token) {
        return userInfo(user(token));
    }

    /** The signed-in user's chat accounts (customer service and IM), made from the user's id. */
    public synchronized JsonObject kefuAccount(String token) {
        User user = user(token);
        JsonObject o = ok();
        o.addProperty("easeUserName", "lzh" + user.userId);
        o.addProperty("easePassword", user.token);
        o.addProperty("identifier", "lzh" + user.userId);
        o.addProperty("userSig", user.token);
        o.addProperty("nickName", user.nickname);
        return o;
    }

    /** The brand the shop recommends: the first of the data's brands. */
    /** The home page head (IndexFragmentTopModel): banners, new goods, a flow, topics and three brands. */
    public synchronized JsonObject indexTop() {
        JsonObject o = ok();
        JsonArray banners = new JsonArray();
        for (JsonElement e : arr("banners")) {
            JsonObject b = e.getAsJsonObject(), banner = new JsonObject();
            banner.add("img", b.get("bannerImg"));
            banner.add("linkId", b.get("linkId"));
            banner.add("linkType", b.get("linkType"));
            banner.add("shareTitle", b.get("title"));
            banners.add(banner);
        }
        o.add("banner", banners);
        JsonArray goods = new JsonArray();
        for (JsonElement e : arr("commodities")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("enable").getAsInt() == 1) goods.add(goods(c));
        }
        o.add("newCommodities", goods);
        if (arr("flows").size() > 0) o.add("flow", flowList(null, 1).getAsJsonArray("flows").get(0));
        JsonArray topics = new JsonArray();
        for (JsonElement e : arr("subjects")) {
            JsonObject topic = new JsonObject();
            topic.add("topicId", e.getAsJsonObject().get("subjectId"));
            topic.add("title", e.getAsJsonObject().get("title"));
            topics.add(topic);
        }
        o.add("todayTopic", topics);
        o.add("categorys", arr("homeCategorys").deepCopy());
        o.add("recommendBrands", indexBrands(0));
        return o;
    }

    /** The next three brands for the home page's brand cards, after the ones it shows. */
    public synchronized JsonObject indexRockBrands(String shownIds) {
        JsonObject o = ok();
        int shown = shownIds == null || shownIds.isEmpty() ? 0 : shownIds.split(",").length;
        o.add("brands", indexBrands(shown));
        return o;
    }

    private JsonArray indexBrands(int from) {
        JsonArray all = arr("brands"), brands = new JsonArray();
        for (int i = 0; i < 3 && all.size() > 0; i++) {
            JsonObject b = all.get((from + i) % all.size()).getAsJsonObject(), brand = new JsonObject();
            for (String key : new String[]{"brandId", "brandName", "brandLogoImg", "since"}) brand.add(key, b.get(key));
            brands.add(brand);
        }
        return brands;
    }

    public JsonObject recommendBrand() {
        JsonObject o = ok();
        o.add("brand", arr("brands").get(0).deepCopy());
        return o;
    }

    private JsonObject userInfo(User user) {
        JsonObject o = ok();
        o.addProperty("userId", user.userId);
        o.addProperty("token", user.token);
        o.addProperty("phone", user.phone == null ? "" : user.phone);
        o.addProperty("nickname", user.nickname);
        o.addProperty("headurl", user.headurl);
        o.addProperty("sex", user.sex);
        o.addProperty("age", user.age);
        o.addProperty("provinceId", user.provinceId);
        o.addProperty("cityId", user.cityId);
        return o;
    }

    private void takeCaptcha(String phone, String captcha) {
        required(captcha, "请输入验证码");
        String sent = captchas.get(phone);
        if (sent == null || !sent.equals(captcha.trim())) throw new Fail(WRONG_SECRET, "验证码错误");
        captchas.remove(phone);
    }

    private static void checkPhone(String phone) {
        required(phone, "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail(FAULT, "请输入正确的手机号");
    }

    private static void required(String value, String message) {
        if (value == null || value.trim().isEmpty()) throw new Fail(FAULT, message);
    }

    private static String trimmed(String s) {
        return s == null ? null : s.trim();
    }

    static int toInt(String s, String name) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new Fail(FAULT, "参数错误: " + name);
        }
    }

    static long toLong(String s, String name) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new Fail(FAULT, "参数错误: " + name);
        }
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", OK);
        return o;
    }

    static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    private static double round(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    private JsonArray arr(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private JsonObject find(String key, String idField, long id, String missing) {
        for (JsonElement e : arr(key)) {
            if (e.getAsJsonObject().get(idField).getAsLong() == id) return e.getAsJsonObject();
        }
        throw new Fail(NOT_FOUND, missing);
    }

    /** A commodity without its SKUs, with the live collect and comment counts. */
    private JsonObject goods(JsonObject c) {
        JsonObject g = c.deepCopy();
        g.remove("skus");
        g.addProperty("commodityPrice", money(c.get("price").getAsDouble()));
        return counted(g, 1, c.get("commodityId").getAsLong(), "commodity");
    }

    private JsonObject likeEntity(JsonObject c) {
        JsonObject g = new JsonObject();
        g.addProperty("commodityId", c.get("commodityId").getAsString());
        g.addProperty("commodityTitle", c.get("commodityTitle").getAsString());
        g.addProperty("commodityName", c.get("commodityName").getAsString());
        g.addProperty("commoditySubName", c.get("commoditySubName").getAsString());
        g.addProperty("commodityBanner", c.get("commodityImg").getAsString());
        g.addProperty("mainImg", c.get("commodityImg").getAsString());
        g.addProperty("price", money(c.get("price").getAsDouble()));
        g.addProperty("skuId", c.getAsJsonArray("skus").get(0).getAsJsonObject().get("skuId").getAsString());
        g.addProperty("source", c.get("source").getAsInt());
        return g;
    }

    private JsonObject counted(JsonObject o, int collectType, long id, String commentKind) {
        o.addProperty("collect", collectCount(collectType, id));
        o.addProperty("comment", commentsFor(commentKind, id).size());
        return o;
    }

    /** One page (1-based; lower numbers give the first) of a list under listName. */
    static JsonObject page(List<JsonElement> all, int pageIndex, String listName) {
        int page = Math.max(1, pageIndex);
        int size = Math.max(1, pageSize.get());
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(from, to)) list.add(e);
        JsonObject o = ok();
        o.add(listName, list);
        o.addProperty("pageIndex", page);
        o.addProperty("records", all.size());
        o.addProperty("hasNextPage", to < all.size());
        return o;
    }
}
