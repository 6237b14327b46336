/*
 * Wraps a single PatientId string, read and written through one accessor pair.
 */
package com.syvinex.cdshg.bean.hm;

public class NewMedicalCardResponseBean {

    private String PatientId;


    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String PatientId) {
        this.PatientId = PatientId;
    }


}
