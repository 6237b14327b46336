/*
 * Extends the registration post fields with three display strings: a doctor name, a department
 * name and a medical person name.
 */
package com.syvinex.cdshg.bean.hm;

/**
 * Inherits Serializable from HmRegisterPostBean, so these added fields are serialized together
 * with the inherited ones.
 */
public class HmRegisterInfoBean extends HmRegisterPostBean{
    private String DocName;
    private String DeptName;
    private String medicalPersonName;

    public String getDocName() {
        return DocName;
    }

    public void setDocName(String docName) {
        DocName = docName;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }


    public String getMedicalPersonName() {
        return medicalPersonName;
    }

    public void setMedicalPersonName(String medicalPersonName) {
        this.medicalPersonName = medicalPersonName;
    }
}
