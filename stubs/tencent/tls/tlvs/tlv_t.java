package tencent.tls.tlvs;

import java.nio.ByteBuffer;

/**
 * Stand-in for Tencent TLS's TLV base (Tencent TLS login SDK, not served), which the first commit's req_smslogin_reask uses: a tag and its value, written as tag (2 bytes),
 * length (2 bytes) and value, big-endian.
 */
public class tlv_t {
    protected final int _cmd;
    protected byte[] _buf = new byte[0];

    public tlv_t(int cmd) {
        _cmd = cmd;
    }

    protected byte[] fill(byte[] value) {
        ByteBuffer buffer = ByteBuffer.allocate(4 + value.length);
        buffer.putShort((short) _cmd).putShort((short) value.length).put(value);
        _buf = buffer.array();
        return _buf;
    }

    public byte[] get_buf() {
        return _buf;
    }
}
