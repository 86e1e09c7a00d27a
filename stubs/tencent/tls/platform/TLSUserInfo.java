package tencent.tls.platform;

/**
 * Stand-in for Tencent TLS's user (Tencent TLS login SDK, not served), which the first commit's req_smslogin_reask uses: the account a login request is for.
 */
public class TLSUserInfo {
    public String identifier;
    public long tinyid;
}
