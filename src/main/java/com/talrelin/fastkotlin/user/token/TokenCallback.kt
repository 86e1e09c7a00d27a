/*
 * Reports a token request's outcome: a token on success, a message on failure.
 */
package com.talrelin.fastkotlin.user.token

interface TokenCallback {
    fun onSuccess(token: String)
    fun onFailure(message: String)
}
