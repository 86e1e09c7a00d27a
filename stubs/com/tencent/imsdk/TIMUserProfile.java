package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMUserProfile (the served imsdk does its work in native code): a
 * user's id, nickname, avatar and the remark the signed-in user gave them ("" when unset).
 */
public class TIMUserProfile {
    private final String identifier;
    private String nickName = "";
    private String faceUrl = "";
    private String remark = "";

    public TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl == null ? "" : faceUrl;
    }

    public String getRemark() {
        return remark;
    }
}
