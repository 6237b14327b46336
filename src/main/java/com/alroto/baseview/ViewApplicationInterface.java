package com.alroto.baseview;

/**
 * Application需实现的界面层接口
 */
public interface ViewApplicationInterface {
}
