/*
 * Holds one protected string for subclasses to read; it has no accessors.
 */
package com.syvinex.cdshg.bean;

/**
 * His接口数据基类，resultData为原始数据文本
 */
public class BaseNetBean {

    protected String resultData;
}
