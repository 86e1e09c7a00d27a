/*
 * Turns a PushMessage into a Link with the same id and type and passes it to
 * LinkNavigator.handleFragmentLink together with the held MyNotifyFragment. A null message or
 * fragment is ignored.
 */
package com.dallera.lzh.presenter3;

import com.dallera.common.bean.Link;
import com.dallera.common.bean.PushMessage;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui2.fragment.MyNotifyFragment;

public class PushMessageHandler {
    private MyNotifyFragment listener;

    public PushMessageHandler(MyNotifyFragment listener) {
        this.listener = listener;
    }

    public void handlePush(PushMessage msg) {
        if (msg == null || this.listener == null) return;

        Link link = new Link();
        link.setLinkId(msg.getLinkId());
        link.setLinkType(msg.getLinkType());
        LinkNavigator.handleFragmentLink(listener, link);
    }
}
