package com.talrelin.fastandroiddev.network;

/**
 * 列表接口返回的数据
 */
public abstract class ListResult<T> extends DataResponse<T> {
}
