/*
 * A single-method callback, so callers may pass a lambda.
 */
package com.dallera.common.listener;

/**
 * Opens a link by its id and type.
 */
public interface LinkListener {

    void onLink(String linkId, int linkType);
}
