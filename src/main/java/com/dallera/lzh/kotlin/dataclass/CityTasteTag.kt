/*
 * Holds a list of city taste tags.
 */
package com.dallera.lzh.kotlin.dataclass

data class CityTasteTag(val tags: ArrayList<CityTasteTagBean>)
