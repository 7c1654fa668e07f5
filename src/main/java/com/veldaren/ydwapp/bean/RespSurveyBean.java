/*
 * Reply whose obj holds the survey title and question that SurveyActivity shows.
 */
package com.veldaren.ydwapp.bean;

public class RespSurveyBean {
    public int code;
    public String msg;
    public ObjBean obj;

    public static class ObjBean {
        public String title;
        public String question;
    }
}
