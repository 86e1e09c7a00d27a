/*
 * Wraps invite entries as a DataResponse: getData returns inviteList, whose elements are the
 * nested rewardFromBean, each holding a phone number, a status description and an image URL.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev.network.DataResponse;
import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class DetailRuleModel extends DataResponse<DetailRuleModel.rewardFromBean> {


        public ArrayList<rewardFromBean> inviteList;


    @Override
    public List<rewardFromBean> getData() {
        return inviteList;
    }

    public static class rewardFromBean extends BaseViewModel {
        public String phone; //手机号
        public String orderFlagDesc; //注册成功/下单成功
        public String headurl;
    }
}
