/*
 * Base for list responses: each subclass returns its item list from getData.
 */
package com.talrelin.fastandroiddev.network;

import java.util.List;

/**
 * 列表接口返回的数据，子类给出列表所在的字段
 */
public abstract class DataResponse<T> {

    public abstract List<T> getData();
}
