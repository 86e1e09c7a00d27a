package com.dallera.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The backend stand-in's state rules, driven over HTTP as the app sends its requests (form
 * posts to the *.do paths, the token as a field, the web view's cookie for the H5 pages). The
 * app's own api classes are not in the build yet (build/excluded.txt), so the requests are
 * written here.
 */
public class ShopBackendTest {

    private ShopBackend backend;
    private String token;

    @Before
    public void start() throws IOException {
        backend = ShopBackend.start(0);
        token = login("13800000000");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void loginByCaptchaChecksTheCodeSentOnce() throws IOException {
        post("/user/captcha.do", "phone=13900000000&requestType=1");
        String code = backend.state().lastCaptcha("13900000000");
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(202, post("/user/captcha/login.do", "phone=13900000000&captcha=" + wrong).get("result").getAsInt());
        assertEquals(1, post("/user/captcha/login.do", "phone=13900000000&captcha=" + code).get("result").getAsInt());
        assertEquals(202, post("/user/captcha/login.do", "phone=13900000000&captcha=" + code).get("result").getAsInt());
    }

    @Test
    public void cartGoodsBecomeAnOrderThatCanBeCancelled() throws IOException {
        assertEquals(205, post("/cart/add.do", "commodityId=101&num=2&skuId=10101").get("result").getAsInt());
        post("/cart/add.do", "token=" + token + "&commodityId=101&num=2&skuId=10101");
        assertEquals("2", post("/cart/num.do", "token=" + token).get("num").getAsString());
        post("/user/address/add.do", "token=" + token + "&consignee=张三&phone=13800000001&address=幸福路1号&provinceId=11&cityId=1101&regionId=110105&isdefault=1");

        String location = page("/commodity/commodity_confirm_cart.html?isApp=1&submit=1").getHeaderField("Location");
        long orderId = Long.parseLong(location.replaceAll(".*orderId=(\\d+).*", "$1"));
        assertTrue(location.contains("price=176.00"));
        assertEquals("0", post("/cart/num.do", "token=" + token).get("num").getAsString());
        assertEquals(1, post("/order/state/count.do", "token=" + token).get("payment").getAsInt());
        assertTrue(read(page("/assets/templates/my-order-list.html")).contains("order-" + orderId));

        assertEquals(1, post("/order/cart/cancle.do", "token=" + token + "&parentOrderId=" + orderId).get("result").getAsInt());
        assertEquals(ShopState.ORDER_CANCELLED, backend.state().orderById(orderId).get("stateId").getAsInt());
        assertEquals(900, post("/order/cart/cancle.do", "token=" + token + "&parentOrderId=" + orderId).get("result").getAsInt());
    }

    @Test
    public void paymentStaysUnpaidUntilTheTestMarksItPaid() throws IOException {
        post("/user/address/add.do", "token=" + token + "&consignee=张三&phone=13800000001&address=幸福路1号&provinceId=11&cityId=1101");
        String location = page("/commodity/commodity_confirm.html?isApp=1&submit=1&commodityId=103&skuId=10301&num=1").getHeaderField("Location");
        long orderId = Long.parseLong(location.replaceAll(".*orderId=(\\d+).*", "$1"));

        assertEquals(1, post("/order/pay.do", "token=" + token + "&orderId=" + orderId + "&source=2&payClassic=1").get("result").getAsInt());
        assertEquals(900, post("/order/pay/wechat/sync.do", "token=" + token + "&orderId=" + orderId).get("result").getAsInt());
        backend.state().markPaid(orderId);
        assertEquals(1, post("/order/pay/wechat/sync.do", "token=" + token + "&orderId=" + orderId).get("result").getAsInt());
        assertEquals(900, post("/order/cancel.do", "token=" + token + "&orderId=" + orderId).get("result").getAsInt());
    }

    @Test
    public void changingTheSkuOfACartLineJoinsTheLineOfThatSku() throws IOException {
        post("/cart/add.do", "token=" + token + "&commodityId=104&num=1&skuId=10401");
        post("/cart/add.do", "token=" + token + "&commodityId=104&num=2&skuId=10402");
        JsonObject cart = post("/cart/updateSku.do", "token=" + token + "&commodityId=104&num=1&skuId=10401&newSkuId=10402");
        JsonObject line = cart.getAsJsonArray("cartRegionList").get(0).getAsJsonObject().getAsJsonArray("cartGoodsList").get(0).getAsJsonObject();
        assertEquals(1, cart.getAsJsonArray("cartRegionList").get(0).getAsJsonObject().getAsJsonArray("cartGoodsList").size());
        assertEquals("10402", line.get("skuId").getAsString());
        assertEquals(3, line.get("buyCount").getAsInt());
    }

    @Test
    public void aReplyReachesTheAuthorOfTheComment() throws IOException {
        long commentId = post("/flow/addcomment.do", "token=" + token + "&flowId=301&comment=好看").get("commentId").getAsLong();
        String other = login("13700000000");
        assertEquals(1, post("/flow/addcomment.do", "token=" + other + "&flowId=301&pCommentId=" + commentId + "&comment=同感").get("result").getAsInt());
        assertEquals(1, post("/flow/commentPraise.do", "token=" + other + "&commentId=" + commentId).get("result").getAsInt());
        assertEquals(900, post("/flow/commentPraise.do", "token=" + other + "&commentId=" + commentId).get("result").getAsInt());

        JsonObject msg = post("/user/push/msgList.do", "token=" + token + "&pageIndex=1").getAsJsonArray("msgList").get(0).getAsJsonObject();
        assertEquals("同感", msg.getAsJsonObject("msg").get("comment").getAsString());
    }

    @Test
    public void aNewDefaultAddressTakesTheMarkAndDeletingItPassesItOn() throws IOException {
        String address = "token=" + token + "&phone=13800000001&address=幸福路1号&provinceId=11&cityId=1101&isdefault=1&consignee=";
        assertEquals(900, post("/user/address/add.do", address).get("result").getAsInt());
        long first = post("/user/address/add.do", address + "张三").get("addressId").getAsLong();
        long second = post("/user/address/add.do", address + "李四").get("addressId").getAsLong();
        assertEquals(second, backend.state().defaultAddress(token).get("addressId").getAsLong());

        post("/user/address/delete.do", "token=" + token + "&addressId=" + second);
        assertEquals(first, backend.state().defaultAddress(token).get("addressId").getAsLong());
        assertEquals(101, post("/user/address/edit.do", address + "王五&addressId=" + second).get("result").getAsInt());
    }

    @Test
    public void collectionsAreKeptPerKind() throws IOException {
        assertEquals(1, post("/collect/add.do", "token=" + token + "&type=6&id=301").get("result").getAsInt());
        assertEquals(900, post("/collect/add.do", "token=" + token + "&type=6&id=301").get("result").getAsInt());
        assertEquals(101, post("/collect/add.do", "token=" + token + "&type=1&id=301").get("result").getAsInt());
        assertEquals(301, post("/collect/query.do", "token=" + token + "&type=6&pageIndex=1").getAsJsonArray("flows").get(0).getAsJsonObject().get("id").getAsLong());

        post("/collect/reduce.do", "token=" + token + "&type=6&id=301");
        assertEquals(0, post("/collect/allid/query.do", "token=" + token + "&type=0").getAsJsonObject("collects").getAsJsonArray("flow").size());
    }

    private String login(String phone) throws IOException {
        post("/user/captcha.do", "phone=" + phone);
        return post("/user/captcha/login.do", "phone=" + phone + "&captcha=" + backend.state().lastCaptcha(phone)).get("token").getAsString();
    }

    private JsonObject post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(read(c)).getAsJsonObject();
    }

    /** An H5 page as the web view opens it: with the token cookie, not following redirects. */
    private HttpURLConnection page(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestProperty("Cookie", "token=" + token);
        c.getResponseCode();
        return c;
    }

    private static String read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
