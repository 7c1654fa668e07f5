/*
 * Request fields for saving an agreement, all strings: order and class, signer identity, price and
 * token.
 */
package com.veldaren.ydwapp.bean;

public class SaveAgreementBean {
    public String classId;
    public String orderId;
    public String name;
    public String type;
    public String idCard;
    public String price;
    public String token;
}
