package com.dallera.lzh.net;

import java.util.List;

/**
 * 列表列表Api
 */
public interface IResList {
    /**
     * The caller chooses T at each call, and nothing checks that it matches.
     */
    public <T> List<T> getDatas();
}
