/*
 * Signs in to Tencent IM the way the app does, in the order InitOperation.start,
 * UserConfig.initUserConfig, then LoginOperation.loginYunIm, and runs the main looper so the
 * callbacks arrive. A good signature must set both static flags, make the SDK report the user, and
 * notify RefreshEvent observers. An empty signature must leave the login flag false and call the
 * bridge's message listener with true.
 */
package com.example.tengxunim.presentation.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.interfacemodel.bridge.BridgeConfig;
import com.example.interfacemodel.bridge.HaveMsgListener;
import com.example.tengxunim.presentation.event.RefreshEvent;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Observable;
import java.util.Observer;

/**
 * Signing in to Tencent IM as AppApplication and the main screen do: InitOperation, UserConfig,
 * then LoginOperation with the stored identifier and signature.
 */
@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {

    /**
     * Slot 0 records a RefreshEvent notification; slot 1 holds the last value given to the message
     * listener.
     */
    private final boolean[] told = new boolean[2];

    @Test
    public void loginAsUserConfigDoes() {
        // Init must come first, since the later calls expect an initialised SDK.
        InitOperation.start(0, RuntimeEnvironment.getApplication(), TIMLogLevel.DEBUG, true);
        // Registers the refresh listener that, on sign-in, notifies RefreshEvent.
        UserConfig.initUserConfig();
        RefreshEvent.getInstance().addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                told[0] = true;
            }
        });

        LoginOperation.loginYunIm("buyer1", "sig");
        // Login callbacks are posted to the main looper and only run once it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(InitOperation.isInitYunIm);
        assertTrue(LoginOperation.isLoginYunIm);
        assertEquals("buyer1", TIMManager.getInstance().getLoginUser());
        // the user config's refresh listener hands the sign-in on to the conversation list
        assertTrue(told[0]);
    }

    @Test
    public void failedLoginIsReportedToTheBadge() {
        InitOperation.start(0, RuntimeEnvironment.getApplication(), TIMLogLevel.DEBUG, true);
        BridgeConfig.setHaveMsgListener(new HaveMsgListener() {
            @Override
            public void isHaveMsg(boolean isHave) {
                told[1] = isHave;
            }
        });

        // With an empty signature the login is expected to fail.
        LoginOperation.loginYunIm("buyer1", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LoginOperation.isLoginYunIm);
        // The failure is passed to the message listener as true rather than being dropped.
        assertTrue(told[1]);
    }
}
