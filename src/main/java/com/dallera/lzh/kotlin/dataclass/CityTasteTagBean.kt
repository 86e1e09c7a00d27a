/*
 * Describes one taste tag by its id, name, description and recommend flag.
 */
package com.dallera.lzh.kotlin.dataclass

data class CityTasteTagBean(val tagId: Int, val tagName: String, val tagDesc: String, val isRecommend: Int)
