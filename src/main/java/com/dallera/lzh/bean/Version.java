/*
 * Serializable update record with a version, an update time, a forced flag, a description and four
 * image fields, with no accessors declared.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;

public class Version implements Serializable {
    private String version;
    private String updateTime;
    private int forced;
    private String desc;
    private String img1;
    private String img2;
    private String img3;
    private String img4;
}
