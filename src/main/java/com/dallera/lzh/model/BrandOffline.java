package com.dallera.lzh.model;

/**
 * 线下品牌集合
 */
public class BrandOffline {
}
