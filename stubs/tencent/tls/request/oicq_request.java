package tencent.tls.request;

import java.nio.ByteBuffer;

/**
 * Stand-in for Tencent TLS's login request base (Tencent TLS login SDK, not served), which the first commit's req_smslogin_reask uses. Tencent's login server is not here: a
 * request is packed (header and body) but never sent, so sending and reading the answer both
 * report a network error.
 */
public class oicq_request {
    public static final int EC_NETWORK_ERROR = -1000;

    protected static final int _default_client_version = 0;
    protected static final int _default_client_seq = 0;
    protected static final int _default_ext_retry = 0;
    protected static final int _default_ext_type = 0;
    protected static final int _default_ext_instance = 0;

    protected int _cmd;
    protected int _sub_cmd;
    protected String _service_cmd;
    protected req_global _g;
    protected byte[] _request = new byte[0];

    /** The body behind its sub-command and TLV count (without the server there is no session key). */
    protected byte[] encrypt_body(byte[] body, int subCmd, int tlvCnt) {
        return ByteBuffer.allocate(4 + body.length).putShort((short) subCmd).putShort((short) tlvCnt)
                .put(body).array();
    }

    protected void get_request(int clientVersion, int cmd, int seq, long uin, int extRetry, int extType,
                               int appClientVersion, int extInstance, byte[] body) {
        _request = ByteBuffer.allocate(2 + 2 + 4 + 8 + 1 + 1 + 4 + 1 + body.length)
                .putShort((short) clientVersion).putShort((short) cmd).putInt(seq).putLong(uin)
                .put((byte) extRetry).put((byte) extType).putInt(appClientVersion).put((byte) extInstance)
                .put(body).array();
    }

    protected int snd_rcv_req() {
        return EC_NETWORK_ERROR;
    }

    protected int get_response() {
        return EC_NETWORK_ERROR;
    }
}
