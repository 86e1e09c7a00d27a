package tencent.tls.platform;

import android.util.Log;

/**
 * Stand-in for Tencent TLS's logger (Tencent TLS login SDK, not served), which the first commit's req_smslogin_reask uses; req_smslogin_reask names it by its obfuscated name
 * tencent.tls.a.a_2: writes a line, with the account it concerns, to the Android log.
 */
public class TLSLog {
    public static void log(String msg, long uin) {
        Log.i("TLS", uin + " " + msg);
    }
}
