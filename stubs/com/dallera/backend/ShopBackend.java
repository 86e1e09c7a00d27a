package com.dallera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop's HTTP API (the host behind UrlUtils.getApiUrl() and NetConfig.host()):
 * a small server on 127.0.0.1 that answers the *.do paths the app calls, with the state of
 * ShopState, and the H5 pages its web views open. The app is pointed at it with the system
 * property {@value #URL_PROPERTY} (see UrlUtils). Run on its own with main, or in a test with
 * start(0), which takes a free port.
 */
public class ShopBackend {

    /** The setting that points the app at this server: its base URL. */
    public static final String URL_PROPERTY = "dallera.api.url";

    private static final Pattern COMMENT_PATH = Pattern.compile("/(\\w+)/(commentlist|addcomment|commentPraise)\\.do");

    /** One request: its parameters (query and form), its body and the caller's token. */
    static class Call {
        final Map<String, String> params;
        final String token;
        final byte[] file;

        Call(Map<String, String> params, String token, byte[] file) {
            this.params = params;
            this.token = token;
            this.file = file;
        }

        String str(String name) {
            return params.get(name);
        }

        long id(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new ShopState.Fail(ShopState.FAULT, "缺少参数: " + name);
            return ShopState.toLong(v, name);
        }

        int num(String name, int otherwise) {
            String v = params.get(name);
            return v == null || v.trim().isEmpty() ? otherwise : ShopState.toInt(v, name);
        }

        int page() {
            return num("pageIndex", num("pageNo", 1));
        }
    }

    private final ShopState state;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Function<Call, JsonObject>> routes = new HashMap<>();

    private ShopBackend(ShopState state, int port) throws IOException {
        this.state = state;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        routes();
    }

    /** Starts a server on the port (0: a free one) with the state seeded from the data file. */
    public static ShopBackend start(int port) throws IOException {
        ShopBackend backend = new ShopBackend(ShopState.fromDataFile(), port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("dallera.backend.port", "8080"));
        ShopBackend backend = start(port);
        System.out.println("[shop backend] listening on " + backend.url()
                + "; run the app with -D" + URL_PROPERTY + "=" + backend.url());
    }

    /** The base URL, e.g. http://127.0.0.1:8080 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public ShopState state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void routes() {
        // account
        routes.put("/user/captcha.do", c -> state.sendCaptcha(c.str("phone")));
        routes.put("/user/voiceCaptcha.do", c -> state.sendCaptcha(c.str("phone")));
        routes.put("/user/captcha/login.do", c -> state.loginByCaptcha(c.str("phone"), c.str("captcha")));
        routes.put("/user/info.do", c -> state.info(c.token));
        routes.put("/user/kefu/account.do", c -> state.kefuAccount(c.token));
        routes.put("/brand/recommend.do", c -> state.recommendBrand());
        routes.put("/user/register.do", c -> state.register(c.str("phone"), c.str("password"), c.str("captcha")));
        routes.put("/user/login.do", c -> state.loginByPassword(c.str("phone"), c.str("password")));
        routes.put("/user/thrid/login.do", c -> state.loginByThirdParty(c.str("type"), c.str("openid"),
                c.str("nickname"), c.str("headimgurl"), c.num("sex", 0)));
        routes.put("/user/forget.do", c -> state.resetPassword(c.str("phone"), c.str("password"), c.str("captcha")));
        routes.put("/user/edit.do", c -> state.editUser(c.token, c.params));
        // the app takes the head image's address only as a full URL
        routes.put("/user/headurl.do", c -> {
            JsonObject o = state.setHead(c.token, c.file);
            o.addProperty("headUrl", url() + o.get("headUrl").getAsString());
            return o;
        });
        routes.put("/user/address/list.do", c -> state.addressList(c.token, c.page()));
        routes.put("/user/address/add.do", c -> state.saveAddress(c.token, null, c.params));
        routes.put("/user/address/edit.do", c -> state.saveAddress(c.token, c.id("addressId"), c.params));
        routes.put("/user/address/delete.do", c -> state.deleteAddress(c.token, c.id("addressId")));
        routes.put("/user/push/msgList.do", c -> state.messages(c.token, c.page()));
        routes.put("/user/coupon/list.do", c -> state.coupons(c.token, c.num("state", 0), c.page()));
        routes.put("/share/coupon/get.do", c -> state.shareCoupon(c.token, c.str("url")));
        routes.put("/extension/user/inviteDetail.do", c -> state.invites(c.token, c.page()));
        // collections
        routes.put("/collect/add.do", c -> state.collect(c.token, c.num("type", 0), c.id("id"), true));
        routes.put("/collect/reduce.do", c -> state.collect(c.token, c.num("type", 0), c.id("id"), false));
        routes.put("/collect/query.do", c -> state.collectList(c.token, c.num("type", 0), c.page()));
        routes.put("/collect/allid/query.do", c -> state.collectIds(c.token));
        // system
        routes.put("/system/startPage.do", c -> state.dataObject("startPage"));
        routes.put("/system/version.do", c -> state.dataObject("version"));
        routes.put("/promotion/view.do", c -> state.dataObject("promotion"));
        routes.put("/activity/banner/iconSource.do", c -> state.dataObject("iconSource"));
        routes.put("/crowdfunding/updatetime.do", c -> state.dataObject("crowdfundingUpdate"));
        routes.put("/icon/view.do", c -> state.discovery());
        routes.put("/search/hot/tag.do", c -> state.dataList("hotTags", 1, "tags"));
        routes.put("/system/calendar.do", c -> state.dataList("calendar", c.page(), "rows"));
        routes.put("/system/message.do", c -> state.notifications(c.num("pushType", 0), c.page()));
        routes.put("/problem/list.do", c -> state.dataList("questions", c.page(), "problemList"));
        routes.put("/system/feedback.do", c -> state.feedback(c.token, c.str("link"), c.str("desc")));
        routes.put("/marketing/share.do", c -> state.marketingShare(c.id("marketingActivityId")));
        routes.put("/share/add.do", c -> state.share(c.str("type"), c.str("id")));
        routes.put("/click/access.do", c -> state.access("click", c.params));
        routes.put("/flow/access.do", c -> state.access("flow", c.params));
        // goods, brands, albums, flows, scenes, crowdfunding
        routes.put("/commodity/view.do", c -> state.commodityView(c.id("commodityId")));
        routes.put("/commodity/sku/list.do", c -> state.skuList(c.id("commodityId")));
        routes.put("/commodity/coupon/list.do", c -> state.commodityCoupons(c.token, c.id("commodityId")));
        routes.put("/commodity/promotion/list.do", c -> state.commodityPromotions(c.id("commodityId")));
        routes.put("/coupon/receive.do", c -> state.receiveCoupon(c.token, c.id("couponId")));
        routes.put("/coupon/commodity/list.do", c -> state.couponCommodities(c.num("couponId", 0), c.page()));
        routes.put("/coupon/crowdfunding/list.do", c -> state.couponCrowdfundings(c.num("couponId", 0), c.page()));
        routes.put("/commodity/list.do", c -> state.commoditySearch(c.str("keyword"), c.page()));
        // by the link's type (10 a city, else a category), or a city page's category tab (tagId the city)
        routes.put("/icon/search.do", c -> c.str("tagId") != null ? state.cityList(c.id("tagId"), c.id("categoryId"), c.str("categoryName"), c.page())
                : c.num("linkType", 9) == 10 ? state.cityList(c.id("linkId"), null, c.str("linkName"), c.page())
                : state.categoryList(c.str("categoryId") != null ? c.id("categoryId") : c.id("linkId"),
                c.str("categoryName") != null ? c.str("categoryName") : c.str("linkName"), c.page()));
        routes.put("/commodity/like/list.do", c -> state.likeList(c.page()));
        routes.put("/recommend/list.do", c -> state.likeList(c.page()));
        routes.put("/index/top.do", c -> state.indexTop());
        routes.put("/index/flow/list.do", c -> state.flowList(c.num("flowTypeId", 0) > 0 ? c.num("flowTypeId", 0) : null, c.page()));
        routes.put("/index/commodity/list.do", c -> state.commodityList(null, null, c.page(), "commoditys"));
        routes.put("/index/brand/rock.do", c -> state.indexRockBrands(c.str("brandIds")));
        routes.put("/brand/list.do", c -> state.brandList());
        routes.put("/brand/detail.do", c -> state.brandDetail(c.id("brandId")));
        routes.put("/brand/commodity.do", c -> state.commodityList("brandId", state.brand(c.id("brandId")).get("brandId").getAsLong(), c.page(), "commoditys"));
        routes.put("/brand/album.do", c -> state.albumList(state.brand(c.id("brandId")).get("brandId").getAsLong(), c.page()));
        routes.put("/brand/hotcity.do", c -> state.dataList("cities", 1, "citys"));
        routes.put("/album/list.do", c -> state.albumList(null, c.page()));
        routes.put("/album/view.do", c -> state.albumView(c.id("albumId")));
        routes.put("/flow/list.do", c -> state.flowList(null, c.page()));
        routes.put("/flow/page/list.do", c -> state.flowList(null, c.page()));
        routes.put("/flow/type/list.do", c -> state.flowList(c.num("flowTypeId", 0), c.page()));
        routes.put("/flow/view.do", c -> state.flowView(c.id("flowId")));
        routes.put("/scene/list.do", c -> state.sceneList(c.num("banner", 0) == 1));
        routes.put("/scene/commodity/list.do", c -> state.sceneCommodities(c.id("sceneId"), c.page()));
        routes.put("/side/commodity/list.do", c -> state.cityCommodities(c.id("cityId"), c.page()));
        routes.put("/crowdfunding/view.do", c -> state.crowdfundingView(c.id("crowdfundingId")));
        routes.put("/crowdfunding/home.do", c -> state.crowdfundingHome());
        routes.put("/crowdfunding/tagList.do", c -> state.dataList("crowdfundingTags", 1, "tagList"));
        routes.put("/v2/crowdfunding/list.do", c -> state.crowdfundingList(c.str("tagId"), c.page()));
        // cart
        routes.put("/cart/list.do", c -> state.cartList(c.token));
        routes.put("/cart/add.do", c -> state.cartAdd(c.token, c.id("commodityId"), c.num("num", 1), c.str("skuId")));
        routes.put("/cart/updateSku.do", c -> state.cartUpdateSku(c.token, c.id("commodityId"), c.num("num", 1), c.str("skuId"), c.str("newSkuId")));
        routes.put("/cart/del.do", c -> state.cartDelete(c.token, c.id("commodityId"), c.str("skuId")));
        routes.put("/cart/checkCommodity.do", c -> state.cartCheck(c.token, c.id("commodityId"), c.str("skuId"), c.num("isCheck", 1)));
        routes.put("/cart/checkAll.do", c -> state.cartCheckAll(c.token, c.num("isCheck", 1) == 1));
        routes.put("/cart/num.do", c -> state.cartNum(c.token));
        routes.put("/cart/moveToCollect.do", c -> state.cartMoveToCollect(c.token, c.id("commodityId"), c.str("skuId")));
        routes.put("/cart/clearInvalid.do", c -> state.cartClearInvalid(c.token));
        // orders and payment
        routes.put("/order/check.do", c -> state.checkOrder(c.token, c.num("addressId", 0), c.str("checkMessage"), c.str("couponUserId")));
        routes.put("/order/create.do", c -> state.createOrder(c.token, c.id("addressId"), c.str("remark")));
        routes.put("/order/state/count.do", c -> state.orderStateCount(c.token));
        routes.put("/order/crowdfunding/list.do", c -> state.orderList(c.token, c.num("state", 0), c.page()));
        routes.put("/order/logistics.do", c -> state.logistics(c.token, c.id("orderId")));
        routes.put("/order/cancel.do", c -> state.cancelOrder(c.token, c.id("orderId")));
        routes.put("/order/cart/cancle.do", c -> state.cancelOrder(c.token, c.id("parentOrderId")));
        routes.put("/order/comfirm.do", c -> state.confirmReceipt(c.token, c.id("orderId"), c.num("preStateId", 0)));
        routes.put("/order/parent/view.do", c -> state.parentOrderView(c.token, c.id("parentOrderId")));
        routes.put("/order/crowdfunding/view.do", c -> state.orderView(c.token, c.id("orderId")));
        routes.put("/order/pay.do", c -> state.pay(c.token, c.id("orderId"), c.num("payClassic", 0)));
        routes.put("/order/pay/wechat/sync.do", c -> state.paySync(c.token, c.id("orderId")));
        routes.put("/order/pay/ali/sync.do", c -> state.paySync(c.token, c.id("orderId")));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] file = null;
            if (type != null && type.startsWith("multipart/form-data")) {
                file = parseMultipart(body, type, params);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Call call = new Call(params, token(exchange, params), file);
            ShopState.pageSize.set(params.getOrDefault("pageNum", "").matches("\\d{1,4}") ? Integer.parseInt(params.get("pageNum")) : ShopState.PAGE_SIZE);
            if (path.endsWith(".html")) {
                H5Pages.serve(this, exchange, path, call);
                return;
            }
            if (path.startsWith("/upload/")) {
                byte[] image = state.upload(path);
                if (image == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/jpeg", image);
                }
                return;
            }
            send(exchange, 200, "application/json;charset=utf-8", answer(path, call).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON answer for an API path: the route's, or the failure's code and text. */
    JsonObject answer(String path, Call call) {
        try {
            Function<Call, JsonObject> route = routes.get(path);
            if (route != null) {
                return route.apply(call);
            }
            Matcher m = COMMENT_PATH.matcher(path);
            if (m.matches()) {
                String kind = m.group(1);
                switch (m.group(2)) {
                    case "commentlist":
                        return state.commentList(kind, call.id(kind + "Id"), call.page());
                    case "addcomment":
                        return state.addComment(call.token, kind, call.id(kind + "Id"), call.num("pCommentId", 0),
                                call.str("comment"), call.str("replyUserId"), call.str("replyUserName"));
                    default:
                        return state.praise(call.token, call.id("commentId"));
                }
            }
            throw new ShopState.Fail(ShopState.NOT_FOUND, "接口不存在: " + path);
        } catch (ShopState.Fail fail) {
            JsonObject o = new JsonObject();
            o.addProperty("result", fail.code);
            o.addProperty("error", fail.getMessage());
            return o;
        }
    }

    /** The token the app sends: a form field (volley requests), a header, or the web view's cookie. */
    private static String token(HttpExchange exchange, Map<String, String> params) {
        String token = params.get("token");
        if (token == null || token.isEmpty()) token = exchange.getRequestHeaders().getFirst("token");
        if ((token == null || token.isEmpty()) && exchange.getRequestHeaders().get("Cookie") != null) {
            for (String header : exchange.getRequestHeaders().get("Cookie")) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("token")) token = kv[1];
                }
            }
        }
        return token == null || token.isEmpty() ? null : token;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Reads the text fields of a multipart body into params and answers the first file's bytes. */
    private static byte[] parseMultipart(byte[] body, String type, Map<String, String> params) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=")) {
                if (file == null) file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find()) {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String itemsHtml(JsonArray items) {
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            b.append("<li>").append(html(i.get("itemTitle").getAsString())).append(" · ")
                    .append(html(i.get("introduction").getAsString())).append(" × ").append(i.get("number").getAsInt())
                    .append(" ¥").append(i.get("price").getAsString()).append("</li>");
        }
        return b.append("</ul>").toString();
    }
}
