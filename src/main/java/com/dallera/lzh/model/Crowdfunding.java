/*
 * ApiResponse subtype with no fields or methods of its own.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.net.ApiResponse;

public class Crowdfunding extends ApiResponse {
}
