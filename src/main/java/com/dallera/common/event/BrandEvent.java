/*
 * Message holding one brand id as a long.
 */
package com.dallera.common.event;

/**
 * Asks for the brand page of brandId.
 */
public class BrandEvent {

    public long brandId;
}
