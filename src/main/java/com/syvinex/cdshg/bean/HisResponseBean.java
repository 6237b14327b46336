/*
 * Extends BaseNetBean with one package-private HisDoctorBean field that has no accessors.
 */
package com.syvinex.cdshg.bean;

public class HisResponseBean extends BaseNetBean {

    HisDoctorBean data;

}
