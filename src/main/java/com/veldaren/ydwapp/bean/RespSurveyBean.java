package com.veldaren.ydwapp.bean;

public class RespSurveyBean {
    public int code;
    public String msg;
}
