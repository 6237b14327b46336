/*
 * Plain holder for a logged-in user's profile and session values, with one getter and setter per
 * field. The capitalised field names are kept as they stand. A serializer that maps by field name,
 * as Gson does by default, would use keys spelled that way, so renaming a field changes its key.
 */
package com.syvinex.cdshg.bean;

/**
 * 登录用户信息
 */
public class UserInfo {

    /**
     * Token, Key and Sign are strings stored as given; nothing here derives or checks them.
     */
    private String Token;
    private String UserCode;
    private String Key;
    private String Sign;
    private String UserName;
    private String IdCard;
    private String MobilePhone;
    private String Level;
    private String Sex;
    private String Wechat;
    private String ImgUrl;
    /**
     * Its accessors are isSop and setSop, so tools that read accessors see a property named sop
     * while field-based tools see IsSop.
     */
    private boolean IsSop;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getWechat() {
        return Wechat;
    }

    public void setWechat(String wechat) {
        Wechat = wechat;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public boolean isSop() {
        return IsSop;
    }

    public void setSop(boolean sop) {
        IsSop = sop;
    }
}
