/*
 * Marker event with no data; ChooseBuyPhoneWindow posts it once an order is saved.
 */
package com.veldaren.ydwapp.event;

public class ConfirmationEvent {
}
