package com.example.tengxunim.presentation.viewfeatures;

/**
 * mvp view接口
 */

public interface MvpView {
}
