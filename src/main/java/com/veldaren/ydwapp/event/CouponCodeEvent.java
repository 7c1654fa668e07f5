/*
 * Carries CouponCodeFragment's result to EventBus subscribers; couponBean is null when type is 0.
 */
package com.veldaren.ydwapp.event;

import com.veldaren.ydwapp.bean.RespCouponCodeBean;

/**
 * type 1: the code in couponBean is used; type 0: no code.
 */
public class CouponCodeEvent {
    public int type;
    public RespCouponCodeBean.CouponBean couponBean;

    public CouponCodeEvent(int type, RespCouponCodeBean.CouponBean couponBean) {
        this.type = type;
        this.couponBean = couponBean;
    }
}
