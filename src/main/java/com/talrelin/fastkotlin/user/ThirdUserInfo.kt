/*
 * Carries a third-party platform's user profile and tokens between Android components as a
 * Parcelable. The secondary constructor and writeToParcel are a matched pair: writeToParcel writes
 * the thirteen fields in declaration order, and the constructor reads them back in that same
 * order. CREATOR rebuilds instances through that constructor.
 */
package com.talrelin.fastkotlin.user

import android.os.Parcel
import android.os.Parcelable

/**
 * 第三方返回的用户信息
 */

data class ThirdUserInfo(
    val id: String,
    val idType: String,
    val platform: String,
    var nickName: String? = null,
    var isMan: Boolean? = false,
    var province: String? = null,
    var city: String? = null,
    var header: String? = "",
    var unionId: String? = null,
    var openId: String? = null,
    var country: String? = null,
    var accessToken: String? = null,
    var refreshToken: String? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. The first three are
     * asserted non-null, and isMan is read back as a nullable value.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(idType)
        writeString(platform)
        writeString(nickName)
        // Uses writeValue rather than a primitive write so that a null isMan survives the round
        // trip.
        writeValue(isMan)
        writeString(province)
        writeString(city)
        writeString(header)
        writeString(unionId)
        writeString(openId)
        writeString(country)
        writeString(accessToken)
        writeString(refreshToken)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdUserInfo> = object : Parcelable.Creator<ThirdUserInfo> {
            override fun createFromParcel(source: Parcel): ThirdUserInfo = ThirdUserInfo(source)
            override fun newArray(size: Int): Array<ThirdUserInfo?> = arrayOfNulls(size)
        }
    }
}
