package tencent.tls.tlvs;

/**
 * Stand-in for Tencent TLS's TLV 0x104 (Tencent TLS login SDK, not served), which the first commit's req_smslogin_reask uses: the context that the server handed out in an
 * earlier step of a login (empty until then).
 */
public class tlv_t104 extends tlv_t {
    public tlv_t104() {
        super(0x104);
    }
}
