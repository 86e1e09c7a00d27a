/*
 * Static, mutable fields shared across the process; each is null until written, and nothing here
 * clears them.
 */
package com.example.interfacemodel.data;

/**
 * 聊天模块使用的当前用户信息，登录后由 UserManager 写入
 */
public class UserDefaults {
    public static String nickname;
    public static String phone;
    public static String headUrl;
    public static String huanXinId;
    public static String huanXinPw;
}
