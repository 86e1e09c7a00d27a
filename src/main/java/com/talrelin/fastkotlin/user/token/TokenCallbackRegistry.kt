/*
 * Global slot holding the one pending TokenCallback; assigning replaces the previous one.
 */
package com.talrelin.fastkotlin.user.token

object TokenCallbackRegistry {
    var callback: TokenCallback? = null
}
