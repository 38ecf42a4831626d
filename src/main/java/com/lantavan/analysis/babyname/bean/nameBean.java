/*
 * One candidate name as NamelistActivity builds it and DbTools stores it.
 */
package com.lantavan.analysis.babyname.bean;

public class nameBean {
	public String xingshi, name_, gender_, birthday_;
	public int score_, birth_type;
}
