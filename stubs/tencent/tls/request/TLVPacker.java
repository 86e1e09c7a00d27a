package tencent.tls.request;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for Tencent TLS's TLV packer (Tencent TLS login SDK, not served), which the first commit's req_smslogin_reask uses: asks loop() for each tag's TLV in the order given
 * and joins the non-empty ones; getTlvCnt() is how many there were.
 */
public abstract class TLVPacker {
    private final int[] tags;
    private int tlvCnt;

    public TLVPacker(int[] tags) {
        this.tags = tags;
    }

    protected abstract byte[] loop(int cmd);

    public byte[] doit() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tlvCnt = 0;
        for (int tag : tags) {
            byte[] tlv = loop(tag);
            if (tlv != null && tlv.length > 0) {
                out.write(tlv, 0, tlv.length);
                tlvCnt++;
            }
        }
        return out.toByteArray();
    }

    public int getTlvCnt() {
        return tlvCnt;
    }
}
