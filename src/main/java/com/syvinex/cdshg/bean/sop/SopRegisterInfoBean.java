/*
 * Extends the booking request with three display-only values, the patient's name and the doctor
 * and department names, and inherits Serializable from its parent.
 */
package com.syvinex.cdshg.bean.sop;

/**
 * 显示所用的当前页面中本地未保存的数据
 * 这里主要是用户选择的科室、医生的名字以及患者姓名。
 */
public class SopRegisterInfoBean extends SopRegisterPostBean {

    /**
     * //这里是显示所用的数据，本地数据
     */
    private String medicalPersonName;//患者姓名
    /**
     * DocName and DeptName match the field names in RegisterSuccessInfoBean; their setter
     * parameters are lower-case, so no this. is needed.
     */
    private String DocName;//接口返回
    private String DeptName;//接口返回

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
