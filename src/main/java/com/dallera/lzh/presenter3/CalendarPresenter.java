/*
 * Backs the calendar screen's close and share actions. Sharing takes the calendar entry now shown,
 * offers its share image in the share dialog and reports the click with that entry's id.
 */
package com.dallera.lzh.presenter3;

import com.dallera.lzh.utils.ToastUtil;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.CalendarBean;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.ShareDialogUtil;
import com.dallera.lzh.ui.widget.ShareView;
import com.dallera.lzh.ui2.activity.CalendarActivity;

public class CalendarPresenter {

    private CalendarActivity activity;

    public CalendarPresenter(CalendarActivity activity) {
        this.activity = activity;
    }

    public void close() {
        if (null != activity) {
            activity.finish();
        }
    }

    public void shareCalendar() {
        // Nothing happens without an activity or a current entry.
        CalendarBean today = (null == activity) ? null : activity.getCurrentBean();
        if (null != today) {
            ShareParams params = new ShareParams(activity);
            // shareImg is turned into a full URL before it is used as the large picture.
            params.setBigPicture(LinkNavigator.toFullUrl(today.shareImg));
            params.setShareListener(new ShareView.ShareListener() {

                @Override
                public void onShared() {
                    // The success toast appears only when the share view reports a finished share.
                    ToastUtil.showRes(R.string.share_success);
                }
            });
            ShareDialogUtil.showShareDialog(activity, params);
            // The click is reported when the dialog opens, whether or not the share is completed.
            AccessReporter.reportClick(new AccessParams().appendFrom("d6098").setView("x1801").setType("d6098").setId(today.calendarId));
        }
    }
}
