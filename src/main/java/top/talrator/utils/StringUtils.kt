/*
 * True only for a non-null sequence of length above zero, so a string of spaces counts as not
 * empty.
 */
package top.talrator.utils

/**
 * 字符串工具
 */
object StringUtils {

    @JvmStatic
    fun isNotEmpty(s: CharSequence?): Boolean {
        return s != null && s.isNotEmpty()
    }
}
