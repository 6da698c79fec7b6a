/*
 * Holds a single smsOpen value as a public String, not as a boolean.
 */
package com.rz.cjr.mine.bean;

public class SmsOpenBean {
    public String smsOpen;
}
