/*
 * Reply with code, msg and a contractUserId, the same key SignActivity sends to signContract.
 */
package com.veldaren.ydwapp.bean;

public class RespAgreementBean {
    public int code;
    public String msg;
    public String contractUserId;
}
