/*
 * Carries one int type, read through getType.
 */
package com.example.testandroid.androidapp.data;

public class EventH8SignStatus {
    public EventH8SignStatus(int type) {
        this.type = type;
    }

    /**
     * This initializer runs before the constructor body, so the constructor argument always
     * replaces -1.
     */
    private int type = -1;

    public int getType() {
        return type;
    }

}
