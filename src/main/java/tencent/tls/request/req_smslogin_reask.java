/*
 * Sends a login request that replays the 0x104 TLV saved under the current sequence number,
 * together with 0x08 and 0x116 TLVs, encrypted under sub-command 19. The constructor sets the
 * command values, get_request_body packs the body and make_request sends it.
 */
package tencent.tls.request;

import tencent.tls.platform.TLSLog;
import tencent.tls.platform.TLSUserInfo;
import tencent.tls.tlvs.tlv_t116;
import tencent.tls.tlvs.tlv_t8;

public class req_smslogin_reask extends oicq_request{
    public req_smslogin_reask(req_global global){
        _cmd = 0x837;
        _sub_cmd = 19;
        _service_cmd = "wtlogin64.login";
        _g = global;
        // Written on the shared global object, not on this request alone.
        _g._encrypt_type = 0;
    }
    public byte[] get_request_body(final int miscBitmap, final int getsig, final long[] subappid_list){
        TLVPacker tlv = new TLVPacker(new int[]{0x104,0x08,0x116}) {
            @Override
            protected byte[] loop(int cmd) {
                byte[] tlv_buff = new byte[0];
                switch (cmd){
                    case 0x104:
                        // Relies on async data already stored under the current seq, from an
                        // earlier exchange.
                        tlv_buff = req_global.get_async_data(req_smslogin_reask.this._g._seq)._t104.get_buf();
                        break;
                    case 0x08:
                        tlv_buff = (new tlv_t8()).get_tlv_8(0, req_global._local_id, 0);
                        break;
                    case 0x116:
                        tlv_buff = (new tlv_t116()).get_tlv_116(miscBitmap, getsig, subappid_list);
                        break;
                }
                return tlv_buff;
            }
        };
        return encrypt_body(tlv.doit(), _sub_cmd, tlv.getTlvCnt());
    }
    public int make_request(final int miscBitmap, final int getsig, final long[] subappid_list, final TLSUserInfo userInfo){

        int i = 0;
        int appClientVersion = req_global._app_client_version;
        int retry = 0;
        while(true){ // a response of 180 is retried once
            byte[] body = get_request_body(miscBitmap, getsig, subappid_list);
            get_request(_default_client_version, _cmd, _default_client_seq, _g._uin,
                    _default_ext_retry, _default_ext_type, appClientVersion,_default_ext_instance, body);
            // A nonzero send or receive result ends the loop and is returned unchanged.
            i = snd_rcv_req();
            if (0 != i) {
                break;
            }
            int j = get_response();
            TLSLog.log( "retry num:" + retry + " ret:" + j, _g._uin);
            if(j!=180) {
                i = j;
                break;
            }
            // Example: a first 180 gives retry 1 and rebuilds the body; a second 180 gives retry
            // 2, so 180 is returned.
            retry++;
            if(retry>1) {
                i = j;
                break;
            }
        }
        return  i;
    }
}
