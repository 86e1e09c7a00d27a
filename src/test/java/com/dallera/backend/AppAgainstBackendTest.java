/*
 * Runs the app's request classes against a ShopBackend started for each test and checks the shop's
 * rules end to end: single-use login codes, cart to order to cancellation, payment confirmation,
 * SKU merging, comment replies and praise, default addresses and collections. Each test starts
 * signed in as one phone number, whose token goes both into RequestConfig's params and
 * HttpClient's Cookie header. UserApi calls report through the shared result callback and are
 * waited for with await, while the HttpClient services run synchronously with execute.
 */
package com.dallera.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallera.common.api.CommentApi;
import com.dallera.common.api.FlowApi;
import com.dallera.common.api.OrderPayApi;
import com.dallera.common.bean.Address;
import com.dallera.common.bean.Comment;
import com.dallera.common.bean.UserInfo;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.GoodsNumber;
import com.dallera.common.model.OrderPay;
import com.dallera.common.model.UserAddress;
import com.dallera.lzh.model.New_MyMsgModel;
import com.dallera.lzh.net.UserApi;
import com.dallera.lzh.net.UserService;
import com.dallera.order.api.CartApi;
import com.dallera.order.model.NewMyOrderDetailModel;
import com.dallera.order.model.ShopCartModel;
import com.google.gson.Gson;
import com.talrelin.fastandroiddev.network.RequestConfig;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.http.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's own api classes (UserApi over NetworkExecutor; the retrofit services over HttpClient
 * on UrlUtils.getBaseUrl()) against the backend stand-in, pointed at it by dallera.api.url. The
 * order is placed on the stand-in's confirm page, as the app's web view would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAgainstBackendTest {

    /**
     * A new server per test, so no cart, order or account state carries over between tests.
     */
    private ShopBackend backend;
    private String token;

    @Before
    public void start() throws IOException {
        backend = ShopBackend.start(0);
        // The property must be set before HttpClient.init reads the base URL through UrlUtils.
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
        HttpClient.init(UrlUtils.getBaseUrl());
        // Login needs the client already pointed at the server; the returned token then signs in
        // the rest of the test.
        token = login("13800000000");
        // as InitService does once the user is known
        RequestConfig.addParam("token", token);
        HttpClient.addHeader("Cookie", "token=" + token);
    }

    @After
    public void stop() {
        // Both the property and the Cookie header are reset so the next test's setup starts from
        // its own server and token.
        System.clearProperty(ShopBackend.URL_PROPERTY);
        HttpClient.addHeader("Cookie", null);
        backend.stop();
    }

    @Test
    public void loginByCaptchaChecksTheCodeSentOnce() {
        await(UserApi.requestCaptcha("t", "13900000000", "0", "", 3, result));
        String code = backend.state().lastCaptcha("13900000000");
        // Picking between two codes makes the wrong one always differ from the real one: if the
        // sent code is 000000, 111111 is used.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(202, new Gson().fromJson(await(UserApi.loginByCaptcha("t", "13900000000", wrong, "{}", result)), UserInfo.class).getResult());
        UserInfo user = new Gson().fromJson(await(UserApi.loginByCaptcha("t", "13900000000", code, "{}", result)), UserInfo.class);
        assertTrue(backend.state().isSignedIn(user.getToken()));
        // Reusing the accepted code is refused with the same 202, so each code signs in once.
        assertEquals(202, new Gson().fromJson(await(UserApi.loginByCaptcha("t", "13900000000", code, "{}", result)), UserInfo.class).getResult());
    }

    @Test
    public void cartGoodsAreOrderedListedAndCancelled() throws IOException {
        CartApi cart = HttpClient.create(CartApi.class);
        ShopCartModel added = cart.addToCart("104", 2, "10402").execute().body();
        assertEquals("10402", added.getList().get(0).skuId);
        // Two units of SKU 10402 make one line whose goods count is 2.
        assertEquals(2, cart.getCartList().execute().body().goodsNum);

        long orderId = orderCheckedCart();
        NewMyOrderDetailModel order = cart.getParentOrderDetail("" + orderId).execute().body();
        assertEquals("2", order.getList().get(0).item.get(0).number);
        // Ordering empties the cart, and the new order counts once in the payment count.
        assertEquals(0, cart.getCartList().execute().body().goodsNum);
        assertEquals(1, new Gson().fromJson(await(UserApi.fetchOrderStateCount("t", result)), GoodsNumber.class).getPayment());

        assertTrue(cart.cancelCartOrder("" + orderId).execute().body().success());
        assertEquals(ShopState.ORDER_CANCELLED, backend.state().orderById(orderId).get("stateId").getAsInt());
    }

    @Test
    public void paymentStaysUnpaidUntilTheTestMarksItPaid() throws IOException {
        HttpClient.create(CartApi.class).addToCart("103", 1, "10301").execute();
        long orderId = orderCheckedCart();
        OrderPayApi pay = HttpClient.create(OrderPayApi.class);

        OrderPay started = pay.payOrder("" + orderId, 2, 1).execute().body();
        assertNotNull(started.getWechatPayDetail().getPrepayId());
        // Starting payment alone does not confirm it; sync reports success only after the test
        // marks the order paid on the server.
        assertFalse(pay.syncWechatPay("" + orderId, "APP", "").execute().body().success());
        backend.state().markPaid(orderId);
        assertTrue(pay.syncWechatPay("" + orderId, "APP", "").execute().body().success());
    }

    @Test
    public void changingTheSkuOfACartLineJoinsTheLineOfThatSku() throws IOException {
        CartApi cart = HttpClient.create(CartApi.class);
        cart.addToCart("104", 1, "10401").execute();
        cart.addToCart("104", 2, "10402").execute();
        // Moving the one-unit 10401 line to SKU 10402 merges it into the existing two-unit line:
        // one line, 1 + 2 = 3 units.
        ShopCartModel changed = cart.updateCartSku("104", 1, "10401", "10402").execute().body();
        assertEquals(1, changed.getList().size());
        assertEquals("10402", changed.getList().get(0).skuId);
        assertEquals(3, changed.getList().get(0).buyCount);
    }

    @Test
    public void aReplyReachesTheAuthorOfTheCommentAndAPraiseCountsOnce() throws IOException {
        CommentApi comments = HttpClient.create(CommentApi.class);
        comments.addFlowComment(301, 0, "好看", "", "").execute();
        Comment mine = comments.listFlowComments(301, 1).execute().body().comments.get(0);
        // Only the Cookie changes to the second user; the comment's author stays the first user,
        // whose userId and nickName the reply names.
        HttpClient.addHeader("Cookie", "token=" + login("13700000000"));
        assertTrue(comments.addFlowComment(301, mine.commentId, "同感", mine.userId, mine.nickName).execute().body().success());
        assertTrue(comments.praiseFlowComment(mine.commentId).execute().body().success());
        // A second praise of the same comment by the same user is refused.
        assertFalse(comments.praiseFlowComment(mine.commentId).execute().body().success());

        HttpClient.addHeader("Cookie", "token=" + token);
        // Back as the author, the first message carries the reply and quotes the original comment.
        New_MyMsgModel.MsgListEntity msg = HttpClient.create(UserService.class).queryMessages(1).execute().body().msgList.get(0);
        assertEquals("同感", msg.getContent(msg.msg));
        assertEquals("好看", msg.getOriginContent(msg.msg));
    }

    @Test
    public void aNewDefaultAddressTakesTheMarkAndDeletingItPassesItOn() throws IOException {
        // An empty consignee is rejected with result 900.
        assertEquals(900, new Gson().fromJson(await(UserApi.saveAddress("t", address("", 1), true, result)), UserAddress.class).getResult());
        long first = new Gson().fromJson(await(UserApi.saveAddress("t", address("张三", 1), true, result)), UserAddress.class).getAddressId();
        long second = new Gson().fromJson(await(UserApi.saveAddress("t", address("李四", 1), true, result)), UserAddress.class).getAddressId();
        // Saving another address as default moves the mark from the first to the second.
        assertEquals(second, defaultAddress().getAddressId());

        await(UserApi.deleteAddress("t", second, result));
        // Deleting the default hands the mark back to the remaining address.
        assertEquals(first, defaultAddress().getAddressId());
    }

    @Test
    public void collectionsAreKeptPerKind() throws IOException {
        FlowApi flows = HttpClient.create(FlowApi.class);
        assertTrue(flows.addCollect(6, 301L).execute().body().success());
        assertFalse(flows.addCollect(6, 301L).execute().body().success());
        // The same id under kind 1 is refused as well.
        assertFalse(flows.addCollect(1, 301L).execute().body().success());
        UserService user = HttpClient.create(UserService.class);
        assertEquals(301, user.queryFlowCollections(6, 1).execute().body().getList().get(0).id);

        flows.removeCollect(6, 301L).execute();
        // After removal the collection count for flows is empty.
        assertEquals(0, user.queryCollectCount(0).execute().body().collects.flow.size());
    }

    private Address defaultAddress() throws IOException {
        // Scans only the first page of the list; with no entry marked 1 the result is null.
        for (Address a : HttpClient.create(UserService.class).queryAddressList(1).execute().body().getList()) {
            if (a.getIsdefault() == 1) return a;
        }
        return null;
    }

    private static Address address(String consignee, int isDefault) {
        // Gson's fromJson on a String reads leniently, so this single-quoted, unquoted-key text
        // parses; the consignee is pasted in as is.
        return new Gson().fromJson("{consignee:'" + consignee + "',phone:'13800000001',address:'幸福路1号',"
                + "countryId:1,provinceId:11,cityId:1101,regionId:110105,isdefault:" + isDefault + "}", Address.class);
    }

    private String login(String phone) {
        await(UserApi.requestCaptcha("t", phone, "0", "", 3, result));
        // The server records the code it sent, which is how the test learns it.
        String code = backend.state().lastCaptcha(phone);
        // The token is only returned; callers decide whether to put it into the Cookie header.
        return new Gson().fromJson(await(UserApi.loginByCaptcha("t", phone, code, "{}", result)), UserInfo.class).getToken();
    }

    /** Adds an address and submits the cart's confirm page; answers the order the pay page names. */
    private long orderCheckedCart() throws IOException {
        await(UserApi.saveAddress("t", address("张三", 1), true, result));
        Request page = new Request.Builder().header("Cookie", "token=" + token)
                .url(UrlUtils.getBaseUrl() + "/commodity/commodity_confirm_cart.html?isApp=1&submit=1").build();
        // Redirects are not followed so the Location header naming the pay page can be read; a
        // Location ending in pay.html?orderId=57&isApp=1 yields 57 through the regex.
        try (Response r = new OkHttpClient.Builder().followRedirects(false).build().newCall(page).execute()) {
            return Long.parseLong(r.header("Location").replaceAll(".*orderId=(\\d+).*", "$1"));
        }
    }

    private String answer;
    /**
     * Only success is handled, so a failed request leaves answer null and await fails on
     * assertNotNull.
     */
    private final ResultCallback result = new ResultCallback() {
        @Override
        public void onSuccess(String data, String tag) {
            answer = data;
        }
    };

    /** Runs the main looper until the request's answer has been delivered. */
    private String await(boolean sent) {
        // The api methods return whether the request went out; false fails at once.
        assertTrue(sent);
        // Clearing after the send still works because the answer only arrives when the main looper
        // is idled below.
        answer = null;
        // At most 500 rounds with 10 ms sleeps, so roughly five seconds plus looper time before
        // giving up.
        for (int i = 0; i < 500 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (answer == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertNotNull(answer);
        return answer;
    }
}
