package com.veldaren.ydwapp.bean;

public class RespDefaultAddressBean {
    public int code;
    public String msg;
    public AddressBean obj;

    public static class AddressBean {
        public String id;
        public String name;
        public String phone;
        public String provCity;
        public String addressMsg;
    }
}
