package com.dallera.common.base;

/**
 * Base of the app's static helper classes (LinkNavigator).
 */
public class BaseHelper {
}
