/*
 * Wraps a response whose inherited resultData holds a JSON array of registration history records,
 * plus a total count as text. getList turns that JSON into RegisterHistoryBean objects with Gson
 * on its first call and caches them in the list field, so later calls skip parsing. The inner
 * RegisterHistoryBean is a plain holder, one instance per array element, with a getter and setter
 * per field.
 */
package com.syvinex.cdshg.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class HisRegisterHistoryBean extends BaseNetBean implements Serializable{

    /**
     * Kept as text and not derived from list, so it can differ from the number of parsed records.
     */
    public String totalCount;
    /**
     * Public, so reading the field directly sees null until getList has run. A list assigned here
     * first is returned by getList as is, without parsing resultData.
     */
    public List<RegisterHistoryBean> list;

    // Parsed lazily from the JSON array held in resultData
    public List<RegisterHistoryBean> getList() {
        // The null check makes parsing run once. If Gson yields null, for example when resultData
        // is null, list stays null and the next call parses again. Malformed JSON makes fromJson
        // throw, which propagates out of getList with list still null.
        if (list == null){
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the element type at runtime; with a raw List,
            // Gson would fill the list with maps instead of RegisterHistoryBean objects.
            list = gson.fromJson(resultData,new TypeToken<List<RegisterHistoryBean>>(){}.getType());
        }
        return list;
    }

    /**
     * A non-static inner class: an instance created in Java code holds a reference to its
     * enclosing HisRegisterHistoryBean. Java serialization of a record therefore also writes that
     * enclosing object, which is itself Serializable.
     */
    public class RegisterHistoryBean implements Serializable{

        /**
         * Gson's default mapping uses these exact field names, capitals included, as JSON keys, so
         * renaming a field stops it from being filled. A missing key leaves the default, 0 for
         * numbers and null for strings.
         */
        private long Id;
        private String CreateTime;
        private String CreateuserID;
        private String DeptID;
        private String Deptname;
        private String DoctorID;
        private String Doctorname;
        private String IdentityID;
        /**
         * Four int flags kept as numbers; this class attaches no meaning to their values, and a
         * missing key reads as 0.
         */
        private int Isdel;
        private int Ismedical;
        private int Ispay;
        private int Istakeno;
        private String Lastupdatetime;
        private String LastupdateuserID;
        private String MedicalcardID;
        private int Medicaltype;
        private String OperateID;
        private String OrderID;
        private String Patientname;
        /**
         * Text status, held alongside the int State field; nothing here keeps the two consistent.
         */
        private String RegStatus;
        private String Regitime;
        /**
         * Parsed as a double; a JSON number such as 12.5 maps directly, and a missing key leaves
         * 0.0.
         */
        private double Regmoney;
        private String Regtime;
        private int Regtype;
        private String Regway;
        private String Starttime;
        private int State;
        private String FilePath;
        private String ScheduleNum;

        /**
         * These three setters assign without this. because their lower-case parameters do not
         * shadow the capitalised fields; the other setters use this.
         */
        public String getMedicalcardID() {
            return MedicalcardID;
        }

        public void setMedicalcardID(String medicalcardID) {
            MedicalcardID = medicalcardID;
        }

        public String getScheduleNum() {
            return ScheduleNum;
        }

        public void setScheduleNum(String scheduleNum) {
            ScheduleNum = scheduleNum;
        }

        public String getFilePath() {
            return FilePath;
        }

        public void setFilePath(String filePath) {
            FilePath = filePath;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateuserID() {
            return CreateuserID;
        }

        public void setCreateuserID(String CreateuserID) {
            this.CreateuserID = CreateuserID;
        }

        public String getDeptID() {
            return DeptID;
        }

        public void setDeptID(String DeptID) {
            this.DeptID = DeptID;
        }

        public String getDeptname() {
            return Deptname;
        }

        public void setDeptname(String Deptname) {
            this.Deptname = Deptname;
        }

        public String getDoctorID() {
            return DoctorID;
        }

        public void setDoctorID(String DoctorID) {
            this.DoctorID = DoctorID;
        }

        public String getDoctorname() {
            return Doctorname;
        }

        public void setDoctorname(String Doctorname) {
            this.Doctorname = Doctorname;
        }

        public long getId() {
            return Id;
        }

        public void setId(long Id) {
            this.Id = Id;
        }

        public String getIdentityID() {
            return IdentityID;
        }

        public void setIdentityID(String IdentityID) {
            this.IdentityID = IdentityID;
        }

        public int getIsdel() {
            return Isdel;
        }

        public void setIsdel(int Isdel) {
            this.Isdel = Isdel;
        }

        public int getIsmedical() {
            return Ismedical;
        }

        public void setIsmedical(int Ismedical) {
            this.Ismedical = Ismedical;
        }

        public int getIspay() {
            return Ispay;
        }

        public void setIspay(int Ispay) {
            this.Ispay = Ispay;
        }

        public int getIstakeno() {
            return Istakeno;
        }

        public void setIstakeno(int Istakeno) {
            this.Istakeno = Istakeno;
        }

        public String getLastupdatetime() {
            return Lastupdatetime;
        }

        public void setLastupdatetime(String Lastupdatetime) {
            this.Lastupdatetime = Lastupdatetime;
        }

        public String getLastupdateuserID() {
            return LastupdateuserID;
        }

        public void setLastupdateuserID(String LastupdateuserID) {
            this.LastupdateuserID = LastupdateuserID;
        }

        public int getMedicaltype() {
            return Medicaltype;
        }

        public void setMedicaltype(int Medicaltype) {
            this.Medicaltype = Medicaltype;
        }

        public String getOperateID() {
            return OperateID;
        }

        public void setOperateID(String OperateID) {
            this.OperateID = OperateID;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getPatientname() {
            return Patientname;
        }

        public void setPatientname(String Patientname) {
            this.Patientname = Patientname;
        }

        public String getRegStatus() {
            return RegStatus;
        }

        public void setRegStatus(String RegStatus) {
            this.RegStatus = RegStatus;
        }

        public String getRegitime() {
            return Regitime;
        }

        public void setRegitime(String Regitime) {
            this.Regitime = Regitime;
        }

        public double getRegmoney() {
            return Regmoney;
        }

        public void setRegmoney(double Regmoney) {
            this.Regmoney = Regmoney;
        }

        public String getRegtime() {
            return Regtime;
        }

        public void setRegtime(String Regtime) {
            this.Regtime = Regtime;
        }

        public int getRegtype() {
            return Regtype;
        }

        public void setRegtype(int Regtype) {
            this.Regtype = Regtype;
        }

        public String getRegway() {
            return Regway;
        }

        public void setRegway(String Regway) {
            this.Regway = Regway;
        }

        public String getStarttime() {
            return Starttime;
        }

        public void setStarttime(String Starttime) {
            this.Starttime = Starttime;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }
    }
}
