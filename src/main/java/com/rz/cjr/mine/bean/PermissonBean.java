/*
 * Plain holder of an id, a name, an integer status and a description, all filled by the
 * constructor and kept in public mutable fields.
 */
package com.rz.cjr.mine.bean;

public class PermissonBean {
    public int id;
    public String name;
    public int status;
    public String des;

    public PermissonBean(int id, String name, int status, String des) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.des = des;
    }
}
