package com.talrelin.fastandroiddev.model;

import com.talrelin.fastandroiddev.network.DataResponse;

/**
 * 列表接口返回的数据
 */
public abstract class BaseListResult extends DataResponse {
}
