/*
 * Holds one favourite record as plain fields, each with a getter and setter and no logic: string
 * identifiers and a creation time, plus five fields typed Object. Unlike several sibling beans it
 * does not implement Serializable.
 */
package com.syvinex.cdshg.bean;

public class CollectDoctorInfo {

    /**
     * Field names start with a capital letter and the setters' parameters shadow them, so each
     * setter needs this. to assign.
     */
    private String FavorGuid;
    private String FavorType;
    private String FavorHisID;
    /**
     * Typed Object, as are CreateUser, CreateUserName, Key and Sign: they accept any value, so
     * readers must check the runtime type before casting, and a null is stored as given.
     */
    private Object FavorHKID;
    private String FavorCode;
    private String FavorUserCode;
    private Object CreateUser;
    private Object CreateUserName;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String CreateTime;
    private Object Key;
    private Object Sign;

    public String getFavorGuid() {
        return FavorGuid;
    }

    public void setFavorGuid(String FavorGuid) {
        this.FavorGuid = FavorGuid;
    }

    public String getFavorType() {
        return FavorType;
    }

    public void setFavorType(String FavorType) {
        this.FavorType = FavorType;
    }

    public String getFavorHisID() {
        return FavorHisID;
    }

    public void setFavorHisID(String FavorHisID) {
        this.FavorHisID = FavorHisID;
    }

    public Object getFavorHKID() {
        return FavorHKID;
    }

    public void setFavorHKID(Object FavorHKID) {
        this.FavorHKID = FavorHKID;
    }

    public String getFavorCode() {
        return FavorCode;
    }

    public void setFavorCode(String FavorCode) {
        this.FavorCode = FavorCode;
    }

    public String getFavorUserCode() {
        return FavorUserCode;
    }

    public void setFavorUserCode(String FavorUserCode) {
        this.FavorUserCode = FavorUserCode;
    }

    public Object getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(Object CreateUser) {
        this.CreateUser = CreateUser;
    }

    public Object getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(Object CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public Object getKey() {
        return Key;
    }

    public void setKey(Object Key) {
        this.Key = Key;
    }

    public Object getSign() {
        return Sign;
    }

    public void setSign(Object Sign) {
        this.Sign = Sign;
    }
}
