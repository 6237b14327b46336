package com.syvinex.cdshg.bean.login

/**
 * 注册成功返回：注册的手机号及密码(明文)，用于注册后自动登录
 */
data class RegisterInfoBean(
        var currPhone: String,
        var pwd: String
)
