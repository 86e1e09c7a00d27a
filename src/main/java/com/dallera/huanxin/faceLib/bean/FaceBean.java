/*
 * An immutable emoji entry whose two fields are set once in the constructor. The input bar also
 * builds one with empty text for its delete key.
 */
package com.dallera.huanxin.faceLib.bean;

/**
 * 一个表情：图片资源和它在文本里的写法，例如 [ee_1]
 */
public class FaceBean {
	private final int imageRes;
	private final String text;

	public FaceBean(int imageRes, String text) {
		this.imageRes = imageRes;
		this.text = text;
	}

	public int getImageRes() {
		return imageRes;
	}

	public String getText() {
		return text;
	}
}
