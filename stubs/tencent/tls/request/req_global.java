package tencent.tls.request;

import java.util.HashMap;
import java.util.Map;

import tencent.tls.tlvs.tlv_t104;

/**
 * Stand-in for Tencent TLS's shared request state (Tencent TLS login SDK, not served), which the first commit's req_smslogin_reask uses: the account, sequence number and
 * encryption type of the current login, the device's locale id and app version, and the data
 * that each login (by sequence number) carries between its steps.
 */
public class req_global {
    public static int _local_id = 0;
    public static int _app_client_version = 0;

    public long _uin;
    public int _seq;
    public int _encrypt_type;

    /** What a login keeps between its steps. */
    public static class async_context {
        public tlv_t104 _t104 = new tlv_t104();
    }

    private static final Map<Integer, async_context> ASYNC_DATA = new HashMap<>();

    public static synchronized async_context get_async_data(int seq) {
        async_context context = ASYNC_DATA.get(seq);
        if (context == null) {
            context = new async_context();
            ASYNC_DATA.put(seq, context);
        }
        return context;
    }
}
