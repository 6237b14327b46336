/*
 * Data class of hospital details plus create and update user, code and time. Every field is a
 * nullable String, so an absent value is held as null.
 */
package com.syvinex.cdshg.bean

data class SynopsisInfo(
        var HospitalGuid:String?,
        var HospitalName:String?,
        var HospitalCode:String?,
        var ProvinceCode:String?,
        var CityCode:String?,
        var ImgUrl:String?,
        var Phone:String?,
        var Address:String?,
        var Detail:String?,

        var CreateCode:String?,
        var CreateUserName:String?,
        var CreateTime:String?,

        var UpdateCode:String?,
        var UpdateUserName:String?,
        var UpdateTime:String?
)
