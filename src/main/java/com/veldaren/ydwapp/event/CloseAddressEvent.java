/*
 * Carries one address record as an event: its name, phone, address text and addressId, all public
 * and set once by the constructor.
 */
package com.veldaren.ydwapp.event;

public class CloseAddressEvent {
    public String name;
    public String phone;
    public String address;
    public String addressId;

    public CloseAddressEvent(String name, String phone, String address, String addressId) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.addressId = addressId;
    }
}
