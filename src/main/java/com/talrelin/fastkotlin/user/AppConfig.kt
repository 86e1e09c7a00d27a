/*
 * Holds the process-wide AppId; assign appId before any read, or lateinit throws.
 */
package com.talrelin.fastkotlin.user

object AppConfig {

    lateinit var appId: AppId
}
