/*
 * Serializable scene record with an id, a name, a type, a description, and horizontal and vertical
 * image paths. All fields are read through getters only and are never changed by this class.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;

public class Scene implements Serializable {

    private int sceneId;
    private String sceneDesc;
    private String sceneImgHorizontal;
    private String sceneImgVertical;
    private String sceneName;
    private String sceneType;

    public int getSceneId() {
        return sceneId;
    }

    public String getSceneDesc() {
        return sceneDesc;
    }

    public String getSceneImgHorizontal() {
        return sceneImgHorizontal;
    }

    public String getSceneImgVertical() {
        return sceneImgVertical;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getSceneType() {
        return sceneType;
    }
}
