/*
 * Voucher list reply. ListBean and VoucherBean are Serializable so that DiscountCouponActivity can
 * return a chosen entry, voucher included, in an Intent extra.
 */
package com.veldaren.ydwapp.bean;

import java.io.Serializable;
import java.util.List;

public class RespCouponBean {
    public int code;
    public String msg;
    public int usable_count;
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String id;
        public String voucherAmt;
        /**
         * null for the 不使用优惠券 choice.
         */
        public VoucherBean voucher;
    }

    public static class VoucherBean implements Serializable {
        /**
         * 1 cash, 2 discount.
         */
        public String type;
        public String name;
    }
}
