package com.dallera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the shop's H5 pages that the app's web views open from the API host: plain HTML
 * made from ShopState. The order confirm pages place the order and go on to the pay page
 * (/commodity/epay.html?orderId=…&price=…&deadline=…), which the app catches to show its pay
 * dialog; a page that needs a user sends the web view to the login page the app catches.
 */
final class H5Pages {

    private H5Pages() {
    }

    static void serve(ShopBackend backend, HttpExchange exchange, String path, ShopBackend.Call call) throws IOException {
        ShopState state = backend.state();
        try {
            switch (path) {
                case "/commodity/commodity_confirm_cart.html":
                case "/commodity/commodity_confirm.html":
                    confirm(state, exchange, path, call);
                    return;
                case "/commodity/epay.html":
                case "/assets/templates/epay.html":
                case "/assets/templates/epay-result.html":
                    JsonObject order = state.orderView(signedIn(state, call), call.id("orderId")).getAsJsonObject("order");
                    page(exchange, 200, "支付", "<p>订单 " + order.get("orderId").getAsString() + " · " + html(order.get("stateName"))
                            + " · ¥" + ShopState.money(order.get("actual").getAsDouble()) + "</p>");
                    return;
                case "/assets/templates/my-order-list.html":
                    JsonArray orders = state.orderList(signedIn(state, call), call.num("stateId", 0), call.page()).getAsJsonArray("order");
                    StringBuilder b = new StringBuilder();
                    for (JsonElement e : orders) {
                        JsonObject o = e.getAsJsonObject();
                        b.append("<section id=\"order-").append(o.get("orderId").getAsString()).append("\"><h2>订单 ")
                                .append(o.get("orderId").getAsString()).append(" · ").append(html(o.get("stateName")))
                                .append(" · ¥").append(ShopState.money(o.get("actual").getAsDouble())).append("</h2>")
                                .append(ShopBackend.itemsHtml(o.getAsJsonArray("item"))).append("</section>");
                    }
                    page(exchange, 200, "我的订单", orders.size() == 0 ? "<p>您还没有相关的订单</p>" : b.toString());
                    return;
                case "/commodity/commodity_detail.html":
                case "/commodity/commodity_view.html":
                case "/module/commodityDetail.html": {
                    JsonObject c = state.commodityView(call.id("commodityId")).getAsJsonObject("commodity");
                    page(exchange, 200, c.get("commodityTitle").getAsString(), "<p>" + html(c.get("commodityDesc")) + "</p><p>¥"
                            + c.get("commodityPrice").getAsString() + "</p>");
                    return;
                }
                case "/brand/story/brand-story.html":
                case "/brand/story/brand-info.html": {
                    JsonObject brand = state.brandDetail(call.id("brandId")).getAsJsonObject("brand");
                    page(exchange, 200, brand.get("brandName").getAsString(), "<p>" + html(brand.get("brandDesc")) + "</p>");
                    return;
                }
                case "/assets/templates/content.html": {
                    JsonObject c = find(state.crowdfundingList(null, 1).getAsJsonArray("crowdfunding"), "crowdfundingId", call.id("crowdfundingId"));
                    page(exchange, 200, c.get("title").getAsString(), "<p>" + html(c.get("subtitle")) + "</p><p>" + html(c.get("stateName")) + "</p>");
                    return;
                }
                case "/album/share/album-share.html":
                    if (call.str("flowId") != null) {
                        JsonObject flow = state.flowView(call.id("flowId")).getAsJsonObject("flow");
                        page(exchange, 200, flow.get("flowTitle").getAsString(), flow.get("richText").getAsString());
                    } else {
                        JsonObject album = state.albumView(call.id("albumId")).getAsJsonObject("album");
                        page(exchange, 200, album.get("albumTitle").getAsString(), "<p>" + html(album.get("albumSubTitle")) + "</p>");
                    }
                    return;
                case "/assets/templates/policy.html":
                    page(exchange, 200, "用户协议", state.dataObject("pages").get("policy").getAsString());
                    return;
                default:
                    page(exchange, 404, "页面不存在", "<p>" + ShopBackend.html(path) + "</p>");
            }
        } catch (ShopState.Fail fail) {
            if (fail.code == ShopState.NOT_LOGIN) {
                redirect(exchange, "/assets/templates/logreg-login.html?isApp=1");
            } else {
                page(exchange, fail.code == ShopState.NOT_FOUND ? 404 : 400, "出错了", "<p>" + ShopBackend.html(fail.getMessage()) + "</p>");
            }
        }
    }

    /**
     * The order confirm page: the goods (the cart's checked ones, or the one of the goods page),
     * the address and the total; with submit=1 it places the order and goes on to the pay page.
     */
    private static void confirm(ShopState state, HttpExchange exchange, String path, ShopBackend.Call call) throws IOException {
        String token = signedIn(state, call);
        boolean fromCart = path.endsWith("_cart.html");
        boolean chosen = call.str("addressId") != null && !call.str("addressId").isEmpty();
        JsonObject address = chosen ? state.addressOf(token, call.id("addressId")) : state.defaultAddress(token);
        long addressId = address == null ? 0 : address.get("addressId").getAsLong();
        if ("1".equals(call.str("submit"))) {
            if (addressId == 0) throw new ShopState.Fail(ShopState.FAULT, "请填写收货地址");
            JsonObject parent = fromCart
                    ? state.orderFromCart(token, addressId, call.str("remark"))
                    : state.orderNow(token, addressId, call.id("commodityId"), call.str("skuId"), call.num("num", 1), call.str("remark"));
            redirect(exchange, "/commodity/epay.html?isApp=1&orderId=" + parent.get("orderId").getAsString()
                    + "&price=" + ShopState.money(parent.get("actual").getAsDouble()) + "&deadline=" + parent.get("offTime").getAsLong());
            return;
        }
        StringBuilder b = new StringBuilder();
        if (fromCart) {
            JsonObject cart = state.cartList(token);
            for (JsonElement r : cart.getAsJsonArray("cartRegionList")) {
                for (JsonElement g : r.getAsJsonObject().getAsJsonArray("cartGoodsList")) {
                    JsonObject goods = g.getAsJsonObject();
                    if (!"1".equals(goods.get("selected").getAsString())) continue;
                    b.append("<li>").append(html(goods.get("goodsName"))).append(" · ").append(html(goods.get("skuDesc")))
                            .append(" × ").append(goods.get("buyCount").getAsInt()).append(" ¥").append(goods.get("price").getAsString()).append("</li>");
                }
            }
            b.insert(0, "<ul>").append("</ul><p>合计 ¥").append(cart.get("real").getAsString()).append("</p>");
        } else {
            JsonObject c = state.commodityView(call.id("commodityId")).getAsJsonObject("commodity");
            b.append("<p>").append(html(c.get("commodityTitle"))).append(" × ").append(call.num("num", 1)).append("</p>");
        }
        b.append(address == null ? "<p>请填写收货地址</p>" : "<p>" + html(address.get("consignee")) + " " + html(address.get("phone"))
                + " " + html(address.get("provinceName")) + html(address.get("cityName")) + html(address.get("regionName")) + html(address.get("address")) + "</p>");
        StringBuilder query = new StringBuilder("?isApp=1&submit=1&addressId=").append(addressId);
        for (String k : new String[]{"commodityId", "skuId", "num"}) {
            if (call.str(k) != null) query.append('&').append(k).append('=').append(ShopBackend.encode(call.str(k)));
        }
        b.append("<a id=\"submit\" href=\"").append(path).append(query).append("\">提交订单</a>");
        page(exchange, 200, "确认订单", b.toString());
    }

    private static String signedIn(ShopState state, ShopBackend.Call call) {
        if (!state.isSignedIn(call.token)) throw new ShopState.Fail(ShopState.NOT_LOGIN, "请先登录");
        return call.token;
    }

    private static JsonObject find(JsonArray list, String field, long id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get(field).getAsLong() == id) return e.getAsJsonObject();
        throw new ShopState.Fail(ShopState.NOT_FOUND, "内容不存在");
    }

    private static String html(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : ShopBackend.html(e.getAsString());
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        ShopBackend.send(exchange, 302, "text/html;charset=utf-8", new byte[0]);
    }

    private static void page(HttpExchange exchange, int status, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + ShopBackend.html(title)
                + "</title></head><body><h1>" + ShopBackend.html(title) + "</h1>" + body + "</body></html>";
        ShopBackend.send(exchange, status, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
