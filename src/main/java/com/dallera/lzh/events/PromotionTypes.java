/*
 * Groups two empty static nested classes under one outer class.
 */
package com.dallera.lzh.events;

public class PromotionTypes {
    public static class HeaderType {}
    public static class FooterType {}
}
