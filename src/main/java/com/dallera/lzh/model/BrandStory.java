/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.dallera.lzh.model;

public class BrandStory {

}
