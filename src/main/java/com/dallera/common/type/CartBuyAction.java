/*
 * Turns a cart or buy action into click reports through AccessReporter. Every reported event
 * carries the stored product and SKU ids. ADDTOCART and GOBUY report only from trackBuy, while
 * BOTH reports from both methods.
 */
package com.dallera.common.type;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;

public enum CartBuyAction {
  ADDTOCART {

    @Override
    public void trackAddToCart() {}

    @Override
    public void trackBuy() {
      AccessReporter.reportClick(newEvent().setView("l9172"));
    }
  },
  GOBUY {

    @Override
    public void trackAddToCart() {}

    @Override
    public void trackBuy() {
      AccessReporter.reportClick(newEvent().setView("p3545"));
    }
  },
  BOTH {

    @Override
    public void trackAddToCart() {
      AccessReporter.reportClick(newEvent().setView("l9172"));
    }

    @Override
    public void trackBuy() {
      AccessReporter.reportClick(newEvent().setView("p3545"));
    }
  };

  public abstract void trackAddToCart();

  public abstract void trackBuy();

  /**
   * These are fields of enum constants, so productId and skuId are shared by every user of a
   * constant and keep their values until set again.
   */
  private String productId;
  private String skuId;

  public CartBuyAction setProductId(String productId) {
    this.productId = productId;
    return this;
  }

  /**
   * For example, with "42" stored, setProductIdIfAbsent("7") keeps "42".
   */
  public CartBuyAction setProductIdIfAbsent(String productId) {
    if (StringUtils.isEmpty(this.productId))
      setProductId(productId);

    return this;
  }

  public CartBuyAction setSkuId(String skuId) {
    this.skuId = skuId;
    return this;
  }

  public AccessParams fillEvent(AccessParams event) {
    // The object returned by setType is kept, and the later setters act on it.
    event = event.setType("x5528");
    if (!StringUtils.isEmpty(productId))
      event.setId(productId);
    // The SKU goes out as itemId for GOBUY and BOTH, never for ADDTOCART.
    if (!StringUtils.isEmpty(skuId) && this != ADDTOCART)
      event.setItemId(skuId);

    return event;
  }

  public AccessParams newEvent() {
    return fillEvent(new AccessParams().appendFrom("x5528"));
  }
}
