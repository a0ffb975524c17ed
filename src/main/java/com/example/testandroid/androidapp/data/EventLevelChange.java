/*
 * Carries a level string set once in the constructor; no setter exists.
 */
package com.example.testandroid.androidapp.data;

public class EventLevelChange {
    public EventLevelChange(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    private String level;
}
