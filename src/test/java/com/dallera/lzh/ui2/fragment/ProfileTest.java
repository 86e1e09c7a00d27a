/*
 * Drives the app's me tab and its profile, settings, help, feedback and business-cooperation pages
 * in Robolectric against one ShopBackend shared by the whole class, and checks both what the
 * screens show and what the backend state recorded. Each test logs in through the captcha login
 * page with logIn or signIn, clicks a row, and builds the launched activity from next, which
 * drains the main looper and takes the next intent started from the given activity. Replies come
 * back from backend threads, so screen checks go through await, which keeps idling the main looper
 * until its condition holds. UserManager keeps the logged-in user in static state, so loggedOut
 * clears it before every test.
 */
package com.dallera.lzh.ui2.fragment;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.backend.ShopBackend;
import com.dallera.lzh.R;
import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.service.BrandDownService;
import com.dallera.lzh.ui2.activity.AboutUsActivity;
import com.dallera.lzh.ui2.activity.BirthdayModifyActivity;
import com.dallera.lzh.ui2.activity.CodeLoginActivity;
import com.dallera.lzh.ui2.activity.FeedBackActivity;
import com.dallera.lzh.ui2.activity.HelpActivity;
import com.dallera.lzh.ui2.activity.HometownModifyActivity;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.lzh.ui.activity.ShareGiftActivity;
import com.dallera.lzh.ui2.activity.MyCollectionActivity;
import com.dallera.lzh.ui2.activity.MyDetailsActivity;
import com.dallera.lzh.ui2.activity.MyMsgActivity;
import com.dallera.lzh.ui2.activity.RedPacketActivity;
import com.dallera.lzh.ui2.activity.NicknameModifyActivity;
import com.dallera.lzh.ui2.activity.SettingActivity;
import com.dallera.lzh.ui2.activity.WebViewBusinessCoop;
import com.dallera.order.activity.BuyCartActivity;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The me tab and the profile, settings, help and feedback pages against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * One backend serves every test in the class, so each test logs in with its own phone number
     * and its users, carts, orders and collections stay apart from the others'.
     */
    private static ShopBackend backend;

    /** Before the Application is made: it hands the HTTP client the stand-in's URL. */
    @BeforeClass
    public static void start() throws IOException {
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stop() {
        // Cleared before stopping, so nothing run after this class reads a URL that points at a
        // stopped backend.
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    /** Each test starts with nobody logged in; the app's user stays in a static between tests. */
    @Before
    public void loggedOut() {
        UserManager.logout();
    }

    @Test
    public void theMeTabLogsInFromItsEntryThenShowsTheUserTheOrderCountsAndTheCart() {
        // setup() takes the activity through create, start, resume and visible, so the tab bar
        // exists; the click on R.id.wode switches tabs, and meTab then finds the fragment.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        app.get().findViewById(R.id.wode).performClick();
        MeFragment me = meTab(app.get());
        // Before any login the nickname shows the prompt text, which proves the tab has rendered
        // its logged-out state.
        await(() -> "点击登录".equals(me.binding.topBinding.nickname.getText().toString()));

        // Logged out, the user-info row starts CodeLoginActivity; next takes that intent, so the
        // login page built from it is the one the tab launched.
        me.binding.otherBinding.rlUserInfo.performClick();
        logIn(Robolectric.buildActivity(CodeLoginActivity.class, next(app.get())).setup().get(), "13922220001");
        // The token is read after login so that an order and a cart line can be made for this user
        // straight on the backend, without going through the order screens.
        String token = UserManager.getToken();
        // placeOrder leaves this user one order, which the payment count below must show; cartAdd
        // then puts one more line in the cart.
        placeOrder(token);
        backend.state().cartAdd(token, 101, 1, "10101");

        // The tab is expected to refresh on resume, so pausing and resuming is what brings in the
        // new login, order and cart line.
        app.pause().resume();
        // The count arrives asynchronously, so it is awaited before the direct checks on the
        // nickname and the count's visibility.
        await(() -> "1".equals(me.binding.orderBinding.paymentCount.getText().toString()));
        assertEquals("用户0001", me.binding.topBinding.nickname.getText().toString());
        assertEquals(View.VISIBLE, me.binding.orderBinding.paymentCount.getVisibility());

        // the binding hands this item the presenter's openAbout, which opens the cart
        me.binding.carBinding.firstItem.performClick();
        // The test expects a single line here, so the goods taken into the order by placeOrder
        // must no longer be in the cart and only the cartAdd line remains.
        BuyCartActivity cart = Robolectric.buildActivity(BuyCartActivity.class, next(app.get())).setup().get();
        await(() -> cart.cartGoodsList.size() == 1);
    }

    @Test
    public void theMeTabsRowsOpenTheirScreensWithTheShopsData() {
        // The login happens before MainActivity is built, so the tab shows this user from its
        // first load.
        signIn("13922220009");
        // Gives this user a collection entry, so the collection screen opened below has something
        // to list.
        backend.state().collect(UserManager.getToken(), 1, 103, true);
        MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.findViewById(R.id.wode).performClick();
        MeFragment me = meTab(app);
        // each row carries the id ProfilePresenter.onClick opens its screen by
        me.binding.topBinding.portrait.performClick();
        // The backend names a new user after the last four digits of the phone, so 13922220009
        // shows as 用户0009; the page loads it asynchronously, hence the await.
        MyDetailsActivity details = Robolectric.buildActivity(MyDetailsActivity.class, next(app)).setup().get();
        await(() -> "用户0009".equals(details.binding.tvNickName.getText().toString()));
        me.binding.carBinding.thirdItem.performClick();
        // shows waits for the text anywhere in the page's window, so each check proves the screen
        // loaded backend data, not which row holds it.
        shows(Robolectric.buildActivity(RedPacketActivity.class, next(app)).setup().get(), "新人红包");
        me.binding.carBinding.secondItem.performClick();
        shows(Robolectric.buildActivity(MyCollectionActivity.class, next(app)).setup().get(), "青瓷茶杯");
        me.binding.otherBinding.rlBusiness.performClick();
        shows(Robolectric.buildActivity(ShareGiftActivity.class, next(app)).setup().get(), "邀请3人，额外送100元");
        me.binding.otherBinding.rlHelp.performClick();
        MyMsgActivity messages = Robolectric.buildActivity(MyMsgActivity.class, next(app)).setup().get();
        // The expected text is only looked for after switching to the tab at index 1.
        messages.tabHelper.selectTab(1);
        shows(messages, "夏至茶会");
        me.binding.otherBinding.rlFeedback.performClick();
        assertEquals(MyDetailsActivity.class.getName(), next(app).getComponent().getClassName());
    }

    @Test
    public void settingsClearTheCacheShowAboutAndLogOut() throws IOException {
        // Here the login page is built on its own, not launched from the tab, after MainActivity
        // has started the app.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        logIn(Robolectric.buildActivity(CodeLoginActivity.class).setup().get(), "13922220002");
        app.get().findViewById(R.id.wode).performClick();
        MeFragment me = meTab(app.get());
        me.binding.avatarView.performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next(app.get())).setup().get();

        // A file is put into the external cache dir so the clear is proved by its removal, not
        // only by the toast.
        File cached = new File(settings.getExternalCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        settings.binding.cacheRow.performClick();
        // The toast may come after the click returns, so it is awaited rather than read at once.
        await(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());

        settings.binding.aboutRow.performClick();
        // The about page is taken from settings, since settings started it; next reads the intents
        // of the activity passed to it.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next(settings)).setup().get();
        assertEquals("1.0.0", about.binding.tvVersion.getText().toString());

        // The token is kept before logout, because UserManager no longer holds it afterwards.
        String token = UserManager.getToken();
        settings.binding.logoutText.performClick();
        // Logout finishes the settings page and clears the local user at once; the backend check
        // at the end shows the test expects the token to stay signed in there.
        assertTrue(settings.isFinishing());
        assertFalse(UserManager.isLogin());
        // Resuming again makes the tab show the logged-out prompt text.
        app.pause().resume();
        await(() -> "点击登录".equals(me.binding.topBinding.nickname.getText().toString()));
        assertTrue(backend.state().isSignedIn(token));
    }

    @Test
    public void anEmptyNicknameIsRefusedAndANewOneAndABirthdayAreSaved() throws InterruptedException {
        signIn("13922220003");
        MyDetailsActivity details = Robolectric.buildActivity(MyDetailsActivity.class).setup().get();
        // the binding hands this row the helper's openNicknameEditor
        details.binding.tvLogout.performClick();
        NicknameModifyActivity nickname = Robolectric.buildActivity(NicknameModifyActivity.class, next(details)).setup().get();
        assertEquals("用户0003", nickname.binding.nickNameEdit.getText().toString());
        // An empty nickname is refused before any request, so the toast is read right after the
        // tap without await.
        nickname.binding.nickNameEdit.setText("");
        tap(nickname.binding.titleBar.findViewById(R.id.title_right_area));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        nickname.binding.nickNameEdit.setText("老饕");
        // This second tap again goes through tap, because the click limiter would drop a tap that
        // came within half a second of the first.
        tap(nickname.binding.titleBar.findViewById(R.id.title_right_area));
        // The page finishes once the backend has answered, and only then is the stored nickname
        // read back from the backend's user info.
        await(nickname::isFinishing);
        assertEquals("老饕", backend.state().info(UserManager.getToken()).get("nickname").getAsString());

        details.binding.llBirthday.performClick();
        BirthdayModifyActivity birthday = Robolectric.buildActivity(BirthdayModifyActivity.class, next(details)).setup().get();
        // A long upward drag moves the day wheel well away from its start; only the date format is
        // checked, because the day it settles on depends on the wheel.
        drag(birthday.binding.dayWheel, -10000);
        String chosen = birthday.binding.birthdayText.getText().toString();
        assertTrue(chosen.matches("\\d{4}-\\d{2}-\\d{2}"));
        tap(birthday.binding.titleBar.findViewById(R.id.title_right_area));
        await(birthday::isFinishing);
        // The chosen date is what the backend stores under the age key of the user info.
        assertEquals(chosen, backend.state().info(UserManager.getToken()).get("age").getAsString());
    }

    @Test
    public void aHometownPickedOnTheWheelsIsSaved() throws InterruptedException {
        signIn("13922220007");
        // the brand download the start-up runs fills the city table from the bundled lzh_data
        Robolectric.buildService(BrandDownService.class).create();
        // Waits until three level-1 entries exist, so the table is filled before the hometown page
        // reads it.
        await(() -> ProviderDao.queryCitiesByLevel(1).size() == 3);
        MyDetailsActivity details = Robolectric.buildActivity(MyDetailsActivity.class).setup().get();
        // the binding hands this row the helper's openHometownEditor
        details.binding.llGender.performClick();
        HometownModifyActivity hometown = Robolectric.buildActivity(HometownModifyActivity.class, next(details)).setup().get();
        // The drag moves the province wheel far past its three entries; the test expects it to
        // settle on the entry whose ids, 53 and 5301, the label and the saved user then carry.
        drag(hometown.binding.provinceWheel, -10000);
        assertEquals("云南省昆明市", hometown.binding.regionLabel.getText().toString());
        tap(hometown.binding.titleBar.findViewById(R.id.title_right_area));
        await(hometown::isFinishing);
        JsonObject user = backend.state().info(UserManager.getToken());
        assertEquals(53, user.get("provinceId").getAsInt());
        assertEquals(5301, user.get("cityId").getAsInt());
    }

    @Test
    public void aHeadImagePickedAndCroppedIsUploadedToTheShop() {
        signIn("13922220006");
        MyDetailsActivity details = Robolectric.buildActivity(MyDetailsActivity.class).setup().get();
        // a gallery and a cropper on the device
        ShadowPackageManager apps = shadowOf(details.getPackageManager());
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "gallery";
        app.activityInfo.name = "gallery.Pick";
        // Registered with the exact action, data and type of the page's pick and crop intents, so
        // resolving those intents finds an activity.
        apps.addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), app);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The crop intent is registered for the same URI the pick result returns below.
        apps.addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*"), app);

        // the binding hands this row the helper's openPhotoPicker
        details.binding.llHometown.performClick();
        // The picker opens as a popup window, and its album entry starts the pick for a result.
        shadowOf(details.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album_pick).performClick();
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        // receiveResult delivers the pick result to the page, which is expected to start the crop
        // on the picked URI next.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(details).getNextStartedActivityForResult().intent;
        // The crop result carries a 96 by 96 bitmap in the data extra, which the page then
        // uploads.
        shadowOf(details).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)));

        // The upload is asynchronous; the head URL changes to one under the backend's upload path
        // once it succeeds.
        await(() -> UserManager.getHeadurl().startsWith(backend.url() + "/upload/head/"));
        String head = backend.state().info(UserManager.getToken()).get("headurl").getAsString();
        // The backend holds non-empty bytes under the stored head URL, so the bitmap itself was
        // sent, not only a URL.
        assertTrue(backend.state().upload(head).length > 0);
    }

    @Test
    public void helpListsTheQuestionsAndARowOpensItsAnswer() {
        // Help needs no login; its question list is loaded asynchronously, so the row text is
        // awaited before it is clicked.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        await(() -> text(help.getWindow().getDecorView(), "可以退货吗？") != null);
        ((View) text(help.getWindow().getDecorView(), "可以退货吗？").getParent()).performClick();
        Intent answer = shadowOf(help).getNextStartedActivity();
        // The answer page gets a URL ending in that question's problemId, 602 as the backend lists
        // it.
        assertTrue(answer.getStringExtra("url").endsWith("problemId=602"));
    }

    @Test
    public void emptyFeedbackIsRefusedAndFeedbackSentReachesTheShop() {
        signIn("13922220005");
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The send button is taken as the title bar's third child.
        View send = ((ViewGroup) page.binding.titleBar).getChildAt(2);
        // With both fields empty the page refuses at once, so the toast is read without await.
        send.performClick();
        assertEquals("请输入您的意见或问题", ShadowToast.getTextOfLatestToast());

        page.binding.etSuggestion.setText("希望多上新");
        page.binding.etContact.setText("13922220005");
        send.performClick();
        await(page::isFinishing);
        assertEquals("您的意见已收到，谢谢！", ShadowToast.getTextOfLatestToast());
        // Entry 0 is this text, since this is the only test in the class that sends feedback to
        // the shared backend.
        assertEquals("希望多上新", backend.state().feedback().get(0).get("desc").getAsString());
    }

    @Test
    public void theBusinessCooperationPageOpensFromTheMeTab() {
        // No login is needed to open this page.
        MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.findViewById(R.id.wode).performClick();
        // the binding hands this row the presenter's openBusinessCooperation
        meTab(app).binding.otherBinding.rlRecommend.performClick();
        WebViewBusinessCoop page = Robolectric.buildActivity(WebViewBusinessCoop.class, next(app)).setup().get();
        // The page loads the cooperation template from the backend's base URL with isApp=1
        // appended.
        assertEquals(backend.url() + "/assets/templates/business-cooperate.html?&isApp=1",
                shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aSessionEndedAtTheShopLogsTheUserOut() {
        signIn("13922220008");
        // the same phone logs in elsewhere: the shop ends the app's session
        backend.state().sendCaptcha("13922220008");
        backend.state().loginByCaptcha("13922220008", backend.state().lastCaptcha("13922220008"));
        // The cart screen's request now carries the ended token; the test expects the reply to log
        // the user out and show the expiry toast.
        Robolectric.buildActivity(BuyCartActivity.class).setup();
        await(() -> !UserManager.isLogin());
        assertEquals("登录过期,请重新登录!", ShadowToast.getTextOfLatestToast());
    }

    /** The app started and the user logged in on its login page. */
    private static void signIn(String phone) {
        Robolectric.buildActivity(MainActivity.class).setup();
        logIn(Robolectric.buildActivity(CodeLoginActivity.class).setup().get(), phone);
    }

    /** Logs in on the captcha login page with the code the stand-in sent. */
    private static void logIn(CodeLoginActivity login, String phone) {
        // codeInput takes the phone number, agreementText requests the captcha, phoneInput takes
        // the captcha and getCodeButton submits; the bindings are used as they are named.
        login.binding.codeInput.setText(phone);
        login.binding.agreementText.performClick();
        // The captcha is requested asynchronously, so the test waits until the backend has one for
        // this phone.
        await(() -> backend.state().lastCaptcha(phone) != null);
        login.binding.phoneInput.setText(backend.state().lastCaptcha(phone));
        login.binding.getCodeButton.performClick();
        // The page finishes only when login succeeds, after which UserManager holds the token.
        await(login::isFinishing);
    }

    private static Intent next(Activity from) {
        // Idling first runs queued clicks and handlers, so a start posted to the main looper is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call consumes one started intent, so calls must come in the order the screens were
        // started; assertNotNull fails when nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** A tap over half a second after the last one, as the pages' click limiter lets it through. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    /** A drag of the wheel by dy pixels, as a finger makes it. */
    private static void drag(View wheel, float dy) {
        // All three events share one timestamp, starting at y 100 and ending at 100 plus dy, so a
        // negative dy drags upward; callers pass -10000.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    private static void shows(Activity page, String words) {
        await(() -> text(page.getWindow().getDecorView(), words) != null);
    }

    private static MeFragment meTab(MainActivity main) {
        // Idles first so the tab switch's fragment transaction has run; the fragment is then found
        // by its type.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return (MeFragment) f;
        }
        throw new AssertionError("no me tab");
    }

    /**
     * Saves an address and orders one piece of goods 103 straight on the backend, leaving this
     * user one order.
     */
    private static void placeOrder(String token) {
        Map<String, String> a = new HashMap<>();
        a.put("consignee", "张三");
        a.put("phone", "13800000001");
        a.put("address", "幸福路1号");
        a.put("provinceId", "11");
        a.put("cityId", "1101");
        long addressId = backend.state().saveAddress(token, null, a).get("addressId").getAsLong();
        backend.state().cartAdd(token, 103, 1, "10301");
        backend.state().orderFromCart(token, addressId, "");
    }
}
