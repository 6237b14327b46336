/*
 * Carries the patient id returned for a new card, kept as text so its leading zeros are preserved.
 */
package com.syvinex.cdshg.bean.sop;

public class NewMedicalCardResponseBean {

    /**
     * PatientId : 00000000000000251701
     */

    private String PatientId;

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String PatientId) {
        this.PatientId = PatientId;
    }

}
