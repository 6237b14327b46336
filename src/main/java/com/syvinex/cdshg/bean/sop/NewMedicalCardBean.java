/*
 * Carries the six details used to create a new medical card: name, mobile number, ID number, sex,
 * card number and birthday, all as serializable text.
 */
package com.syvinex.cdshg.bean.sop;

import java.io.Serializable;

public class NewMedicalCardBean implements Serializable{

    /**
     * Name (name): String,//姓名
     * MobileNo (mobilePhone): String,//手机
     * IdNum (identityId): String,//身份证号码
     * Sex (gender): String,//性别
     * CardNo (cardNo): String,//卡号
     * Birthday (birthDate): String//生日
     */

    private String Name;
    private String MobileNo;
    private String IdNum;
    private String Sex;
    /**
     * Spelled CardNo with a capital N, unlike Cardno in MedicalCardInfoBean, so the accessor names
     * differ between the two classes.
     */
    private String CardNo;
    private String Birthday;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        // The parameter shadows the field, so this. is required in each setter here.
        this.Name = Name;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public String getIdNum() {
        return IdNum;
    }

    public void setIdNum(String IdNum) {
        this.IdNum = IdNum;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }
}
