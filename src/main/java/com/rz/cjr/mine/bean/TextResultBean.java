/*
 * Holds the text string that AboutUsePresenter receives from its text lookup.
 */
package com.rz.cjr.mine.bean;

public class TextResultBean {
    public String text;
}
