/*
 * Carries an int id, fixed at construction and read through getId.
 */
package com.example.testandroid.androidapp.data;

public class EventHttpErrorById {

    private int id;
    public EventHttpErrorById(int id){
        this.id = id;

    }
    public int getId(){
        return  this.id;

    }
}
