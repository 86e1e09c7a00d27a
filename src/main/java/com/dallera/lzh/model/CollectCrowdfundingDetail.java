/*
 * Result model for a crowdfunding list. It keeps a result code, an untyped error and a list of
 * CrowdfundingsEntity, which list consumers reach through getData from BaseListResult.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev.model.BaseListResult;
import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.List;

public class CollectCrowdfundingDetail extends BaseListResult {

    private int result;
    /**
     * Declared as Object, so any JSON shape for the error can be stored without a type check.
     */
    private Object error;
    private List<CrowdfundingsEntity> crowdfundings;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    /**
     * Overrides the base list accessor so generic list code receives the crowdfundings.
     * setCrowdfundings is the matching setter, and no getCrowdfundings exists.
     */
    @Override
    public List<CrowdfundingsEntity> getData() {
        return crowdfundings;
    }

    public void setCrowdfundings(List<CrowdfundingsEntity> crowdfundings) {
        this.crowdfundings = crowdfundings;
    }

    /**
     * Row entity with plain getters and setters. The ids and the finish and collect flags are
     * ints, while both amounts are doubles.
     */
    public static class CrowdfundingsEntity extends BaseViewModel {

        private int crowdfundingId;
        private int finish;
        private int collect;
        private double targetMoney;
        private double crowdfundingMoney;

        public int getCrowdfundingId() {
            return crowdfundingId;
        }

        public void setCrowdfundingId(int crowdfundingId) {
            this.crowdfundingId = crowdfundingId;
        }

        public int getFinish() {
            return finish;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public double getTargetMoney() {
            return targetMoney;
        }

        public void setTargetMoney(double targetMoney) {
            this.targetMoney = targetMoney;
        }

        public double getCrowdfundingMoney() {
            return crowdfundingMoney;
        }

        public void setCrowdfundingMoney(double crowdfundingMoney) {
            this.crowdfundingMoney = crowdfundingMoney;
        }
    }
}
