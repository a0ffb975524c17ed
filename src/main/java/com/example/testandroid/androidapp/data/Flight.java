/*
 * Holds lists of start and end FlightInfo entries and flight number strings, each with a plain
 * getter and setter. Setters store the given list itself, so later changes to that list show
 * through. Both classes fix serialVersionUID, so stored forms stay readable while those values
 * stay unchanged.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;
import java.util.List;

public class Flight implements Serializable {
    private static final long serialVersionUID = 1234567891L;
    List<FlightInfo> flightStart;
    List<FlightInfo> flightEnd;
    List<String> flightNum;

    public List<FlightInfo> getFlightEnd() {
        return flightEnd;
    }

    public List<String> getFlightNum() {
        return flightNum;
    }

    public List<FlightInfo> getFlightStart() {
        return flightStart;
    }

    public void setFlightEnd(List<FlightInfo> flightEnd) {
        this.flightEnd = flightEnd;
    }

    public void setFlightNum(List<String> flightNum) {
        this.flightNum = flightNum;
    }

    public void setFlightStart(List<FlightInfo> flightStart) {
        this.flightStart = flightStart;
    }

    /**
     * FlightInfo is not static, so each instance holds a hidden reference to a Flight. Creating
     * one needs an enclosing Flight, as in flight.new FlightInfo(), and serializing it also writes
     * that Flight.
     */
    public class FlightInfo implements Serializable{
        private static final long serialVersionUID = 1234567892L;
        String city;
        String cao4;

        public String getCao4() {
            return cao4;
        }

        public String getCity() {
            return city;
        }

        public void setCao4(String cao4) {
            this.cao4 = cao4;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
