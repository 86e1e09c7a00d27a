/*
 * Declares an empty public class with no fields or methods.
 */
package com.dallera.lzh.events;

public class PromotionConfig {}
