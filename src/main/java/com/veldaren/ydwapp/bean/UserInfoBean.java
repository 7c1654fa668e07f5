/*
 * Gson fills this in App.onCreate; only token is mapped, and other JSON keys are ignored.
 */
package com.veldaren.ydwapp.bean;

/**
 * The signed-in user, as the sign-in saves it under jswApp/userInfo.
 */
public class UserInfoBean {
    public String token;
}
