/*
 * Address reply used two ways. saveAddress fills obj with the new address, whose id
 * IncreaseAddressActivity reads, and getAddrList fills list.
 */
package com.veldaren.ydwapp.bean;

import java.util.List;

public class RespDefaultAddressBean {
    public int code;
    public String msg;
    public AddressBean obj;
    /**
     * The user's addresses (getAddrList).
     */
    public List<AddressBean> list;

    public static class AddressBean {
        public String id;
        public String name;
        public String phone;
        public String provCity;
        public String addressMsg;
    }
}
