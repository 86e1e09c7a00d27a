package tencent.tls.tlvs;

import java.nio.ByteBuffer;

/**
 * Stand-in for Tencent TLS's TLV 0x08 (Tencent TLS login SDK, not served), which the first commit's req_smslogin_reask uses: the device's locale id between two 2-byte fields.
 */
public class tlv_t8 extends tlv_t {
    public tlv_t8() {
        super(0x08);
    }

    public byte[] get_tlv_8(int before, int localId, int after) {
        return fill(ByteBuffer.allocate(8).putShort((short) before).putInt(localId)
                .putShort((short) after).array());
    }
}
