/*
 * Adapts a response whose entries sit in problemList to ListData; the getList override hands that
 * same list back, or null if it was never filled.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.irecyclerview.ListData;
import com.dallera.common.bean.CommonQuestionBean;

import java.util.ArrayList;

/**
 *
 * 常见问题
 */
public class CommonQuestionModel extends ListData<CommonQuestionBean> {

    public ArrayList<CommonQuestionBean> problemList;

    @Override
    public ArrayList<CommonQuestionBean> getList() {
        return problemList;
    }
}
