/*
 * Holds nested lists: each ws entry carries a cw list, and each cw entry carries the string w.
 */
package com.rz.cjr.main.bean;

import java.util.ArrayList;

public class Voice {

    public ArrayList<WSBean> ws;

    public class WSBean {
        public ArrayList<CWBean> cw;
    }

    public class CWBean {
        public String w;
    }

}
