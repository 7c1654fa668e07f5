/*
 * Bare reply with only code and msg; SignActivity treats code 1 as success.
 */
package com.veldaren.ydwapp.bean;

public class RespStateBean {
    public int code;
    public String msg;
}
