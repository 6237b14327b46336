/*
 * Holds a medical card holder's record as strings: personal details, contact numbers, a relation
 * contact, account and status values, and a limit on the number of registrations. Each accessor
 * stores or returns its field unchanged, so no value is parsed, trimmed or checked here, and any
 * field left unset stays null.
 */
package com.syvinex.cdshg.bean.hm;

import java.io.Serializable;

public class MedicalCardInfoBean implements Serializable{

    private String Name;
    private String Sex;
    /**
     * Birthday, Balance and the other date-like or number-like fields are kept as text, so a
     * caller comparing or computing with them must parse them and handle null or malformed
     * strings.
     */
    private String Birthday;
    private String Cardno;
    private String Idno;
    private String Mobile_phone;
    private String Tel_phone;
    private String Email;
    private String Address;
    /**
     * The three Relation_ fields form one group, but each is set and read separately, so nothing
     * here keeps them consistent with one another.
     */
    private String Relation_name;
    private String Relation_type;
    private String Relation_tel;
    private String Black_flag;
    private String Balance;

    private String Hic_no;
    private String Patient_ID;
    private String Merryed;
    private String Pregnancies;
    private String Allergy_drug;

    //挂号数最大值
    private String Max_time;
    //病患类型
    private String Patitypeid;
    //是否繁忙
    private String IsBusy;
    //是否繁忙 对方 不为空时 为本人
    private String IsSelfBusy;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getCardno() {
        return Cardno;
    }

    public void setCardno(String cardno) {
        Cardno = cardno;
    }

    public String getIdno() {
        return Idno;
    }

    public void setIdno(String idno) {
        Idno = idno;
    }

    public String getMobile_phone() {
        return Mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        Mobile_phone = mobile_phone;
    }

    public String getTel_phone() {
        return Tel_phone;
    }

    public void setTel_phone(String tel_phone) {
        Tel_phone = tel_phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getRelation_name() {
        return Relation_name;
    }

    public void setRelation_name(String relation_name) {
        Relation_name = relation_name;
    }

    public String getRelation_type() {
        return Relation_type;
    }

    public void setRelation_type(String relation_type) {
        Relation_type = relation_type;
    }

    public String getRelation_tel() {
        return Relation_tel;
    }

    public void setRelation_tel(String relation_tel) {
        Relation_tel = relation_tel;
    }

    public String getBlack_flag() {
        return Black_flag;
    }

    public void setBlack_flag(String black_flag) {
        Black_flag = black_flag;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getHic_no() {
        return Hic_no;
    }

    public void setHic_no(String hic_no) {
        Hic_no = hic_no;
    }

    public String getPatient_ID() {
        return Patient_ID;
    }

    public void setPatient_ID(String patient_ID) {
        Patient_ID = patient_ID;
    }

    public String getMerryed() {
        return Merryed;
    }

    public void setMerryed(String merryed) {
        Merryed = merryed;
    }

    public String getPregnancies() {
        return Pregnancies;
    }

    public void setPregnancies(String pregnancies) {
        Pregnancies = pregnancies;
    }

    public String getAllergy_drug() {
        return Allergy_drug;
    }

    public void setAllergy_drug(String allergy_drug) {
        Allergy_drug = allergy_drug;
    }

    public String getMax_time() {
        return Max_time;
    }

    public void setMax_time(String max_time) {
        Max_time = max_time;
    }

    public String getPatitypeid() {
        return Patitypeid;
    }

    public void setPatitypeid(String patitypeid) {
        Patitypeid = patitypeid;
    }

    public String getIsBusy() {
        return IsBusy;
    }

    /**
     * The parameter has the same name as the field, so this.IsBusy is needed; without it the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setIsBusy(String IsBusy) {
        this.IsBusy = IsBusy;
    }

    public String getIsSelfBusy() {
        return IsSelfBusy;
    }

    /**
     * Unlike setIsBusy, the parameter name here is lowercase, so the plain field name already
     * refers to the field.
     */
    public void setIsSelfBusy(String isSelfBusy) {
        IsSelfBusy = isSelfBusy;
    }

}
