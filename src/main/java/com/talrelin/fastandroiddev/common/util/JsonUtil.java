package com.talrelin.fastandroiddev.common.util;

import com.talrelin.fastandroiddev.util.common.JsonParser;

/**
 * JSON 解析，同 JsonParser
 */
public class JsonUtil extends JsonParser {
}
