/*
 * Walks the address book end to end against one ShopBackend. It signs in with a captcha, loads the
 * region table through InitService and seeds one address on the server. It then lists, adds, edits
 * and deletes addresses through MyAddressListActivity and the editor screens it starts. Each
 * change is checked both on screen, through the list's data and row text, and on the server
 * through addressList. The steps must keep their order, because later ones find rows by the
 * consignees that earlier ones created.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dallera.backend.ShopBackend;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.databinding.ItemMyAddressBinding;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.service.InitService;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The user's addresses listed, added with a city picked, edited and deleted against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * One server for the class, created in start and stopped in stop.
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

    @Test
    public void addressesAreListedAddedInAPickedCityEditedAndDeleted() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        // As the calls run, codeInput takes the phone number and agreementText's click asks the
        // server for a captcha. phoneInput then takes that captcha, and getCodeButton's click
        // submits the login.
        login.binding.codeInput.setText("13933330001");
        login.binding.agreementText.performClick();
        // Polls until the server has recorded a captcha for this number, since it is read back
        // next.
        await(() -> backend.state().lastCaptcha("13933330001") != null);
        login.binding.phoneInput.setText(backend.state().lastCaptcha("13933330001"));
        login.binding.getCodeButton.performClick();
        await(login::isFinishing);
        // The token the finished login stored keys every server read and write below.
        String token = UserManager.getToken();
        // the service the start and the login run loads the city list
        Robolectric.buildService(InitService.class).create();
        // Waits until the region table holds the nine rows the province, city and district wheels
        // read.
        await(() -> DbHelper.CityHelper.getAllRegions().size() == 9);
        Map<String, String> a = new HashMap<>();
        a.put("consignee", "张三");
        a.put("phone", "13800000001");
        a.put("address", "幸福路1号");
        a.put("provinceId", "11");
        a.put("cityId", "1101");
        // Seeds the first address on the server by province and city ids, so the list opens with
        // one row.
        backend.state().saveAddress(token, null, a);

        ActivityController<MyAddressListActivity> controller = Robolectric.buildActivity(MyAddressListActivity.class).setup();
        MyAddressListActivity list = controller.get();
        // Waits for both the list data and the drawn row, so row lookups by consignee find a view.
        await(() -> list.listHelper.data.size() == 1 && text(list.getWindow().getDecorView(), "张三") != null);

        list.binding.tvAddAddress.performClick();
        Activity add = editor(list);
        // to the last province, 云南省, whose first city and district the wheels then show
        drag(add.findViewById(R.id.wv_province), -10000);
        ((EditText) add.findViewById(R.id.et_consignee)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000002");
        tap(add, R.id.title_right_area);
        // Saving with the address empty is refused with this toast and leaves the editor open.
        assertEquals("地址为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_address)).setText("翠湖路2号");
        tap(add, R.id.title_right_area);
        await(add::isFinishing);
        JsonObject added = address(token, "李四");
        assertEquals("云南省", added.get("provinceName").getAsString());
        // The stored province and region names come from the wheels' state after the drag, so this
        // proves the pick reached the server.
        assertEquals("五华区", added.get("regionName").getAsString());

        // Cycling the list screen through stop and restart makes it load again and pick up the new
        // address.
        controller.pause().stop().restart().resume();
        await(() -> list.listHelper.data.size() == 2 && text(list.getWindow().getDecorView(), "李四") != null);
        // the binding hands this button the presenter's openEditor
        row(list, "李四").setDefaultButton.performClick();
        // The editor opened from the row is built from the list's recorded intent, like the add
        // screen.
        Activity edit = editor(list);
        ((EditText) edit.findViewById(R.id.et_consignee)).setText("王五");
        tap(edit, R.id.title_right_area);
        await(edit::isFinishing);
        // Only the consignee was changed, so the address typed on adding must survive the edit.
        assertEquals("翠湖路2号", address(token, "王五").get("address").getAsString());

        row(list, "张三").deleteButton.performClick();
        // The delete button and the confirm button sit behind the same click limiter, so half a
        // second must pass between them.
        Thread.sleep(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // The server is polled until one address remains; the list data must then match it.
        await(() -> backend.state().addressList(token, 1).getAsJsonArray("address").size() == 1);
        assertEquals(1, list.listHelper.data.size());
        assertNull(address(token, "张三"));
    }

    private static Activity editor(Activity list) {
        // Runs the click's posted work so the start is recorded. A null intent here means the
        // click started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(ReusingActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static ItemMyAddressBinding row(Activity list, String consignee) {
        View v = text(list.getWindow().getDecorView(), consignee);
        while (DataBindingUtil.getBinding(v) == null) v = (View) v.getParent();
        return DataBindingUtil.getBinding(v);
    }

    private static JsonObject address(String token, String consignee) {
        // Only page 1 of the server's list is read, and null is returned when no consignee
        // matches.
        for (JsonElement e : backend.state().addressList(token, 1).getAsJsonArray("address")) {
            if (consignee.equals(e.getAsJsonObject().get("consignee").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A tap over half a second after the last one, as the pages' click limiter lets it through. */
    private static void tap(Activity page, int id) throws InterruptedException {
        // Sleeps in real time before the click, with no looper idling, which suits the limiter
        // these pages use.
        Thread.sleep(600);
        page.findViewById(id).performClick();
    }

    /** A drag of the wheel by dy pixels, as a finger makes it. */
    private static void drag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp and start at y=100, so the wheel sees a single move
        // of dy; a negative dy drags upward.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }
}
