/*
 * Has no fields, so only its type carries the message.
 */
package com.example.testandroid.androidapp.data;

public class EventAirportMessage {
    public EventAirportMessage() {
    }
}
