/*
 * Reply to saving an order, with the order id, amount to pay and spocOrderNumber in result.
 */
package com.veldaren.ydwapp.bean;

public class RespSaveOrderBean {
    public int code;
    public String msg;
    public ResultBean result;

    public static class ResultBean {
        public String id;
        public String payAmt;
        public String spocOrderNumber;
    }
}
