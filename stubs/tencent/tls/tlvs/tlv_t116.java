package tencent.tls.tlvs;

import java.nio.ByteBuffer;

/**
 * Stand-in for Tencent TLS's TLV 0x116 (Tencent TLS login SDK, not served), which the first commit's req_smslogin_reask uses: which tickets the login asks for, for which
 * sub-apps.
 */
public class tlv_t116 extends tlv_t {
    public tlv_t116() {
        super(0x116);
    }

    public byte[] get_tlv_116(int miscBitmap, int getSig, long[] subAppIds) {
        int count = subAppIds == null ? 0 : subAppIds.length;
        ByteBuffer value = ByteBuffer.allocate(1 + 4 + 4 + 1 + 4 * count);
        value.put((byte) 0).putInt(miscBitmap).putInt(getSig).put((byte) count);
        for (int i = 0; i < count; i++) {
            value.putInt((int) subAppIds[i]);
        }
        return fill(value.array());
    }
}
