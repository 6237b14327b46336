/*
 * Holds one doctor's profile as plain string fields plus two boolean busy flags, each with a
 * getter and setter and no logic. It has the same fields and accessors as HisDoctorBean, minus
 * that class's department name, icon and collected flag. Unlike HisDoctorBean it is not
 * Serializable, so changes to shared fields may need mirroring there.
 */
package com.syvinex.cdshg.bean;

public class DoctorBean {

    private String Address;
    private String Birthday;
    private String DcoId;
    private String Deptid;
    private String DocDesc;
    private String Email;
    private String IdNum;
    private String IdType;
    /**
     * Stored as text, like IsHost and IsScheduled, so callers compare strings to read these flags,
     * whereas IsBusy and IsSelfBusy are real booleans.
     */
    private String IsExpert;
    private String IsHost;
    /**
     * A count kept as text; no parsing happens here, so a non-numeric value is stored as is and
     * any conversion falls to the caller.
     */
    private String LimitNum;
    private String Mobile_Phone;
    private String Name;
    /**
     * Held as a plain String and returned unchanged by getPassword; this class does not override
     * toString, so it is not printed by it.
     */
    private String Password;
    private String Peciali;
    private String Pecialist;
    private String Portait;
    private String Position;
    private String Sex;
    private String Tel_Phone;
    /**
     * Defaults to false when never set, as does IsSelfBusy.
     */
    private boolean IsBusy;
    private String IsScheduled;
    private boolean IsSelfBusy;

    /**
     * Accessors appear in a different order from the fields; each setter assigns through this.
     * because its parameter has the field's own name.
     */
    public String getDcoId() {
        return DcoId;
    }

    public void setDcoId(String DcoId) {
        this.DcoId = DcoId;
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

    public String getIdType() {
        return IdType;
    }

    public void setIdType(String IdType) {
        this.IdType = IdType;
    }

    public String getIdNum() {
        return IdNum;
    }

    public void setIdNum(String IdNum) {
        this.IdNum = IdNum;
    }

    public String getMobile_Phone() {
        return Mobile_Phone;
    }

    public void setMobile_Phone(String Mobile_Phone) {
        this.Mobile_Phone = Mobile_Phone;
    }

    public String getTel_Phone() {
        return Tel_Phone;
    }

    public void setTel_Phone(String Tel_Phone) {
        this.Tel_Phone = Tel_Phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getPeciali() {
        return Peciali;
    }

    public void setPeciali(String Peciali) {
        this.Peciali = Peciali;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public String getPortait() {
        return Portait;
    }

    public void setPortait(String Portait) {
        this.Portait = Portait;
    }

    public String getDocDesc() {
        return DocDesc;
    }

    public void setDocDesc(String DocDesc) {
        this.DocDesc = DocDesc;
    }

    public String getPecialist() {
        return Pecialist;
    }

    public void setPecialist(String Pecialist) {
        this.Pecialist = Pecialist;
    }

    public String getIsExpert() {
        return IsExpert;
    }

    public void setIsExpert(String IsExpert) {
        this.IsExpert = IsExpert;
    }

    public String getIsHost() {
        return IsHost;
    }

    public void setIsHost(String IsHost) {
        this.IsHost = IsHost;
    }

    public String getDeptid() {
        return Deptid;
    }

    public void setDeptid(String Deptid) {
        this.Deptid = Deptid;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getIsScheduled() {
        return IsScheduled;
    }

    public void setIsScheduled(String IsScheduled) {
        this.IsScheduled = IsScheduled;
    }

    public String getLimitNum() {
        return LimitNum;
    }

    public void setLimitNum(String LimitNum) {
        this.LimitNum = LimitNum;
    }

    /**
     * Boolean getters use the is prefix plus the full field name, giving isIsBusy and
     * isIsSelfBusy.
     */
    public boolean isIsBusy() {
        return IsBusy;
    }

    public void setIsBusy(boolean IsBusy) {
        this.IsBusy = IsBusy;
    }

    public boolean isIsSelfBusy() {
        return IsSelfBusy;
    }

    public void setIsSelfBusy(boolean IsSelfBusy) {
        this.IsSelfBusy = IsSelfBusy;
    }
}
