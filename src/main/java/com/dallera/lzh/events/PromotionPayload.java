/*
 * Holds a single public, mutable string value and nothing more.
 */
package com.dallera.lzh.events;

public class PromotionPayload {
  public String value;
}
