/*
 * Reply whose obj gives a person's name, ID number and document type.
 */
package com.veldaren.ydwapp.bean;

public class RespAgreementUserBean {
    public int code;
    public String msg;
    public ObjBean obj;

    public static class ObjBean {
        public String name;
        public String idCard;
        /**
         * 1 身份证, 2 护照, 3 军官证.
         */
        public int type;
    }
}
