/*
 * Holds per-category lists of integer ids under collects: flow, brand, crowdfunding and commodity.
 */
package com.dallera.lzh.model;

import java.util.List;

public class CollectNum {

    public CollectsBean collects;

    public static class CollectsBean {
        public List<Integer> flow;
        public List<Integer> brand;
        public List<Integer> crowdfunding;
        public List<Integer> commodity;
    }
}
