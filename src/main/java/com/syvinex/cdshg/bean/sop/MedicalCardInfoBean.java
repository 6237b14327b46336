/*
 * Holds a patient's medical card profile as strings: identity, contact details, an emergency
 * contact, flags, balance and visit limits. It implements Serializable so a whole profile can
 * travel through Java serialization. It offers only getters and setters, so every conversion, such
 * as turning a flag or the balance into a number, is the caller's job.
 */
package com.syvinex.cdshg.bean.sop;

import java.io.Serializable;

public class MedicalCardInfoBean implements Serializable{

    /**
     * Cardno :
     * Idno :
     * Name : NewName
     * Sex : 男
     * Birthday : 2016-08-12T00:00:00
     * Address :
     * Mobile_phone :
     * Tel_phone :
     * Email :
     * Relation_name :
     * Relation_type : 1
     * Relation_tel :
     * Black_flag : 0
     * Balance : 0.00
     * Hic_no :
     * Patient_ID :
     * Merryed : 0
     * Pregnancies : 0
     * Allergy_drug : 
     * Max_time : 0
     * Patitypeid : 03
     * IsBusy : 0
     * IsSelfBusy : 1
     */

    private String Cardno;//卡号
    /**
     * The capitalized and underscored field names mirror the keys in the sample block above and
     * give the accessor names, such as getMobile_phone, so keep them as spelled.
     */
    private String Idno;//身份证
    private String Name;//姓名
    private String Sex;//性别(男,女)
    /**
     * The birthday stays as text; the sample shows a date-time with a T separator, which this
     * class never parses.
     */
    private String Birthday;//生日
    private String Address;//地址
    private String Mobile_phone;//移动电话
    private String Tel_phone;//固定电话
    private String Email;//邮箱
    private String Relation_name;//联系人
    private String Relation_type;//联系人类别
    private String Relation_tel;//联系人电话
    /**
     * This flag, like Merryed and Pregnancies, holds the text digits 0 or 1, so test it as a
     * string, for example "1".equals(getBlack_flag()).
     */
    private String Black_flag;//黑名单(0 非, 1 是)
    /**
     * Balance is text, 0.00 in the sample; parse it to a decimal type before adding or comparing
     * amounts.
     */
    private String Balance;//余额
    private String Hic_no;//医保号
    private String Patient_ID;//病人ID
    private String Merryed;//婚否(0 未婚,  1 已婚)
    private String Pregnancies;//妊娠(0 未孕, 1 已孕)
    /**
     * One string holds the whole list; split it on commas to get each drug.
     */
    private String Allergy_drug;//药物过敏，以逗号分割
    /**
     * A count kept as text; parse it to an int before comparing it with a number of visits.
     */
    private String Max_time;//每日最大就诊次数
    /**
     * Keeping this as text preserves the leading zero of codes such as 03 in the sample, which
     * converting to an int would drop.
     */
    private String Patitypeid;//卡类型ID
    /**
     * IsBusy and IsSelfBusy carry no notes; their sample values are 0 and 1, stored as text like
     * the other flags.
     */
    private String IsBusy;
    private String IsSelfBusy;

    public String getCardno() {
        return Cardno;
    }

    public void setCardno(String Cardno) {
        // The parameter shares the field's name, so this. is required here and in every setter
        // below; without it the setter would assign the parameter to itself.
        this.Cardno = Cardno;
    }

    public String getIdno() {
        return Idno;
    }

    public void setIdno(String Idno) {
        this.Idno = Idno;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getMobile_phone() {
        return Mobile_phone;
    }

    public void setMobile_phone(String Mobile_phone) {
        this.Mobile_phone = Mobile_phone;
    }

    public String getTel_phone() {
        return Tel_phone;
    }

    public void setTel_phone(String Tel_phone) {
        this.Tel_phone = Tel_phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getRelation_name() {
        return Relation_name;
    }

    public void setRelation_name(String Relation_name) {
        this.Relation_name = Relation_name;
    }

    public String getRelation_type() {
        return Relation_type;
    }

    public void setRelation_type(String Relation_type) {
        this.Relation_type = Relation_type;
    }

    public String getRelation_tel() {
        return Relation_tel;
    }

    public void setRelation_tel(String Relation_tel) {
        this.Relation_tel = Relation_tel;
    }

    public String getBlack_flag() {
        return Black_flag;
    }

    public void setBlack_flag(String Black_flag) {
        this.Black_flag = Black_flag;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public String getHic_no() {
        return Hic_no;
    }

    public void setHic_no(String Hic_no) {
        this.Hic_no = Hic_no;
    }

    public String getPatient_ID() {
        return Patient_ID;
    }

    public void setPatient_ID(String Patient_ID) {
        this.Patient_ID = Patient_ID;
    }

    public String getMerryed() {
        return Merryed;
    }

    public void setMerryed(String Merryed) {
        this.Merryed = Merryed;
    }

    public String getPregnancies() {
        return Pregnancies;
    }

    public void setPregnancies(String Pregnancies) {
        this.Pregnancies = Pregnancies;
    }

    public String getAllergy_drug() {
        return Allergy_drug;
    }

    public void setAllergy_drug(String Allergy_drug) {
        this.Allergy_drug = Allergy_drug;
    }

    public String getMax_time() {
        return Max_time;
    }

    public void setMax_time(String Max_time) {
        this.Max_time = Max_time;
    }

    public String getPatitypeid() {
        return Patitypeid;
    }

    public void setPatitypeid(String Patitypeid) {
        this.Patitypeid = Patitypeid;
    }

    public String getIsBusy() {
        return IsBusy;
    }

    public void setIsBusy(String IsBusy) {
        this.IsBusy = IsBusy;
    }

    public String getIsSelfBusy() {
        return IsSelfBusy;
    }

    public void setIsSelfBusy(String IsSelfBusy) {
        this.IsSelfBusy = IsSelfBusy;
    }
}
