/*
 * Holds one common question: its integer id, its name and its answer text.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class CommonQuestionBean extends BaseViewModel {

    public String problemAnswer;
    public String problemName;
    public int problemId;

}
