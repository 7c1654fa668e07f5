/*
 * Reply with a single coupon in obj: its couponDetailsId, type code and amount, all as strings.
 */
package com.veldaren.ydwapp.bean;

public class RespCouponCodeBean {
    public int code;
    public String msg;
    public CouponBean obj;

    public static class CouponBean {
        public String couponDetailsId;
        /**
         * 1 cash, 2 discount.
         */
        public String type;
        public String couponAmt;
    }
}
