/*
 * Data class holding three non-null strings: SysDateTime, ValidPhone and ValidAuthCode.
 */
package com.syvinex.cdshg.bean

data class IdentifyCode(
var SysDateTime:String,
var ValidPhone:String,
var ValidAuthCode:String
)
