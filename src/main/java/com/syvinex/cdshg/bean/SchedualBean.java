/*
 * Public fields holding date, weekday, text and three flags; no logic.
 */
package com.syvinex.cdshg.bean;

public class SchedualBean {
	
	public String date;
	
	public String weekday;
	
	public String dataString;
	
	public boolean isTitle; 
	
	public boolean isData;
	
	public boolean isSchedua;
	
	public String content;
}
