/*
 * Runs each older profile page inside ReusingActivity against one ShopBackend shared by the class,
 * after logging a new phone number in through the real login screens. Each test uses its own
 * number, so each gets its own account and token on the shared backend, and @Before logs out so an
 * earlier test's user does not carry over. A change made on a page is checked twice: once on the
 * page or in its result intent, and once in the user's record read straight from the backend state
 * by token. Taps go through tap, which waits out the click limiter and asserts that the click was
 * handled.
 */
package com.dallera.lzh.ui.fragment;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.backend.ShopBackend;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.service.InitService;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.lzh.ui2.activity.CodeLoginActivity;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The older profile pages (profile, nickname, birthday, hometown, addresses), each in the screen that hosts the app's fragments. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /**
     * Static, so one backend started before the Application exists serves every test, and accounts
     * from earlier tests stay on it.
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
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    /** Each test starts with nobody logged in; the app's user stays in a static between tests. */
    @Before
    public void loggedOut() {
        UserManager.logout();
    }

    @Test
    public void theProfileShowsTheUserAndTheGenderPickedIsSaved() {
        // A new account for 13966660001 is named 用户 plus the number's last four digits, so 用户0001,
        // and its gender shows 未知 until one is chosen.
        signIn("13966660001");
        Activity profile = open(ProfileFragment.class);
        assertEquals("用户0001", ((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("未知", ((TextView) profile.findViewById(R.id.tv_gender)).getText().toString());

        tap(profile.findViewById(R.id.gender));
        // The gender tap opens a dialog, which ShadowDialog returns as the latest one, and its
        // female option is tapped.
        Dialog genders = ShadowDialog.getLatestDialog();
        tap(genders.findViewById(R.id.gender_female));
        await(() -> "女".equals(((TextView) profile.findViewById(R.id.tv_gender)).getText().toString()));
        // The backend holds the female choice as the number 2 under sex.
        assertEquals(2, backend.state().info(UserManager.getToken()).get("sex").getAsInt());
    }

    @Test
    public void anEmptyNicknameIsRefusedAndANewOneIsSaved() {
        signIn("13966660002");
        Activity page = open(NicknameModifyFragment.class);
        // The first tap comes with the field empty, so the page refuses with a toast and stays
        // open.
        tap(page.findViewById(R.id.title_right_area));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_nickname)).setText("老饕");
        tap(page.findViewById(R.id.title_right_area));
        await(page::isFinishing);
        // The new name goes back both to the caller, in the result intent under nickname, and to
        // the backend's record.
        assertEquals("老饕", shadowOf(page).getResultIntent().getStringExtra("nickname"));
        assertEquals("老饕", backend.state().info(UserManager.getToken()).get("nickname").getAsString());
    }

    @Test
    public void theBirthdayOnTheWheelsIsSaved() {
        signIn("13966660003");
        Activity page = open(BirthdayModifyFragment.class);
        // the wheels start at the first day of 1971
        assertEquals("1971-01-01", ((TextView) page.findViewById(R.id.tv_birthday)).getText().toString());
        // Saving without moving the wheels sends the starting date, which the backend keeps under
        // age in the same 1971-01-01 form.
        tap(page.findViewById(R.id.title_right_area));
        await(page::isFinishing);
        assertEquals("1971-01-01", backend.state().info(UserManager.getToken()).get("age").getAsString());
    }

    @Test
    public void theHometownOnTheWheelsIsSaved() {
        signIn("13966660004");
        // the service the start and the login run loads the city list
        Robolectric.buildService(InitService.class).create();
        // Nine regions mean the city list has loaded. Opening the page before that would leave its
        // wheels empty.
        await(() -> DbHelper.CityHelper.getAllRegions().size() == 9);
        Activity page = open(HometownModifyFragment.class);
        // The wheels start on this region, so saving it unchanged sends province 11 and city 1101
        // and returns 北京 as the city.
        assertEquals("北京市北京朝阳区", ((TextView) page.findViewById(R.id.tv_region)).getText().toString());
        tap(page.findViewById(R.id.title_right_area));
        await(page::isFinishing);
        assertEquals("北京", shadowOf(page).getResultIntent().getStringExtra("city"));
        JsonObject user = backend.state().info(UserManager.getToken());
        assertEquals(11, user.get("provinceId").getAsInt());
        assertEquals(1101, user.get("cityId").getAsInt());
    }

    @Test
    public void theAddressesAreListedOneOpensItsEditorAndOneIsDeleted() {
        signIn("13966660005");
        String token = UserManager.getToken();
        Map<String, String> a = new HashMap<>();
        a.put("consignee", "张三");
        a.put("phone", "13800000001");
        a.put("address", "幸福路1号");
        a.put("provinceId", "11");
        a.put("cityId", "1101");
        // The address is saved through the backend state before the page opens, so the list's
        // first load already holds it.
        backend.state().saveAddress(token, null, a);

        Activity page = open(MyAddressFragment.class);
        View root = page.getWindow().getDecorView();
        await(() -> text(root, "张三") != null && text(root, "幸福路1号") != null);
        // A user's only address is expected to be marked as the default.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_default_address).getVisibility());

        // Tapping the row's container starts AddressModifyFragment. The intent is only checked,
        // never built.
        tap(page.findViewById(R.id.container));
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(AddressModifyFragment.class.getName(), editor.getStringExtra("reusing_fragment"));

        // the title's button slides the rows open on their delete button
        tap(page.findViewById(R.id.title_right_area));
        tap(page.findViewById(R.id.tv_delete));
        // The row is awaited to disappear, and then the toast and an empty backend list confirm
        // that the delete reached the backend.
        await(() -> text(root, "张三") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.state().addressList(token, 1).getAsJsonArray("address").size());
    }

    @Test
    public void twoAddressesAreDeletedOneAfterTheOther() {
        signIn("13966660006");
        String token = UserManager.getToken();
        // The two addresses share every field except the consignee, so the rows can be told apart
        // by name.
        for (String consignee : new String[]{"张三", "李四"}) {
            Map<String, String> a = new HashMap<>();
            a.put("consignee", consignee);
            a.put("phone", "13800000001");
            a.put("address", "幸福路1号");
            a.put("provinceId", "11");
            a.put("cityId", "1101");
            backend.state().saveAddress(token, null, a);
        }

        Activity page = open(MyAddressFragment.class);
        View root = page.getWindow().getDecorView();
        RecyclerView list = ((SuperRecyclerView) page.findViewById(R.id.srv_addr_list)).getRecyclerView();
        await(() -> text(root, "张三") != null && text(root, "李四") != null);
        tap(page.findViewById(R.id.title_right_area));
        // The delete button is taken from the row at adapter position 0 rather than looked up on
        // the page, because two rows mean two such buttons.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        // Waiting for the count to drop to 1 before the second delete makes sure the holder at
        // position 0 is the remaining address.
        await(() -> list.getAdapter().getItemCount() == 1);
        // then the row that moved up into the first place
        tap(page.findViewById(R.id.title_right_area));
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, backend.state().addressList(token, 1).getAsJsonArray("address").size());
    }

    /** The app started and the user logged in on its login page. */
    private static void signIn(String phone) {
        // MainActivity is set up before the login. The phone number goes into codeInput, the
        // captcha into phoneInput, and getCodeButton is the tap that submits them.
        Robolectric.buildActivity(MainActivity.class).setup();
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        login.binding.codeInput.setText(phone);
        login.binding.agreementText.performClick();
        // After agreementText is tapped, the test waits for the backend to hold a captcha for this
        // phone and then types that captcha in.
        await(() -> backend.state().lastCaptcha(phone) != null);
        login.binding.phoneInput.setText(backend.state().lastCaptcha(phone));
        login.binding.getCodeButton.performClick();
        // The login activity finishing is taken as a completed login, after which
        // UserManager.getToken gives the new user's token.
        await(login::isFinishing);
    }

    private static Activity open(Class<? extends Fragment> fragment) {
        // The arguments are empty because every page here works on the logged-in user rather than
        // on an id.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ReusingActivityHelper.builder(host).setFragment(fragment, new Bundle()).build();
        return Robolectric.buildActivity(ReusingActivity.class, intent).setup().get();
    }

    /** A tap past the app's click limiter, which takes one tap in half a second over all views. */
    private static void tap(View view) {
        assertNotNull(view);
        // Idling the looper for a second and then sleeping 600 ms clears the half-second limit on
        // either clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // performClick returns true only when a click listener ran, so tapping a view without one
        // fails the test instead of silently doing nothing.
        assertTrue(view.performClick());
    }
}
