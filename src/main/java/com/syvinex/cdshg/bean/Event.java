/*
 * Declares two empty nested classes whose type alone distinguishes them.
 */
package com.syvinex.cdshg.bean;

public interface Event {
    class RefreshDoctorList{

    }

    class MainTabFirst{

    }
}
