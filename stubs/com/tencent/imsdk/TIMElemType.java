package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMElemType (the served imsdk does its work in native code).
 */
public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, Location, GroupSystem, SNSTips, ProfileTips, Video
}
