/*
 * Plain holder of four public, mutable fields, with no behaviour or checks.
 */
package com.dallera.huanxin.kefu;

public class ServiceInfo {
    public String nickname;
    public String avatarUrl;
    public String phone;
    public int level;
}
