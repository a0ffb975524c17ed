/*
 * Holds one station's values in private fields behind plain getter and setter pairs, plus a public
 * status_code and two public int/String pairs that also have accessors. No method does more than
 * read or write its own field, so there is no shared state and no call order to keep. Unset fields
 * keep their starting values: text fields start empty, lat and lon start at -9999.9, the three int
 * codes start at 9999 and status_code starts null, so a reader can compare against these values to
 * find a field that was never set.
 */
package com.example.testandroid.androidapp.data;

/**
 * 有关风台的实体类
 */
public class Station {

    /**
     * Text fields from here on start as empty strings rather than null, so an unset one can be
     * passed to String methods without a null check, though any setter can still store null.
     */
    private String cityName = "";
    private String stationCode = "";
    private String time = "";
    /**
     * Both coordinates start at -9999.9, outside the valid latitude and longitude ranges of ±90
     * and ±180, so a station whose position was never set cannot be mistaken for one at 0,0.
     */
    private double lat = -9999.9;
    private double lon = -9999.9;
    private String valueRH = "";

    private String valueWD = "";
    private String valueWS = "";
    private String valueTT = "";
    private String valueTD = "";
    private String valuePR = "";
    private String valuePS = "";
    private String valueWDF = "";
    private String valueVIS = "";
    private String valueRN06 = "";
    private String valueRN12 = "";
    private String valueRN24 = "";
    private String valueDT24 = "";
    private String valueDP03 = "";
    private String valueDP24 = "";
    private String valueCN = "";
    private String valueCNML = "";
    private String valueCH = "";
    private String valueCFLD = "";
    private String valueCFMD = "";
    private String valueCFHD = "";
    /**
     * valueWTH is an int starting at 9999, while its text companion valueWTHC starts empty;
     * setting one never changes the other, so callers that need both must set both.
     */
    private int valueWTH = 9999;
    private String valueWTHC = "";
    /**
     * status_code is public, has no getter or setter and starts null, unlike the empty-string text
     * fields above.
     */
    public String status_code;
    /**
     * valueWTHP1 and valueWTHP2 are public yet also have a getter and setter each, so code may
     * reach them either way; like valueWTH they start at 9999.
     */
    public int valueWTHP1 = 9999;
    public int valueWTHP2 = 9999;

    /**
     * These two text companions are public too and start empty; they are not kept in step with the
     * int codes above.
     */
    public String valueWTHP1C = "";
    public String valueWTHP2C = "";

    /**
     * Each getter returns its stored field directly; a text getter returns an empty string, not
     * null, when its setter was never called.
     */
    public String getCityName() {
        return cityName;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getTime() {
        return time;
    }

    public String getValueCFHD() {
        return valueCFHD;
    }

    public String getValueCFLD() {
        return valueCFLD;
    }

    public String getValueCFMD() {
        return valueCFMD;
    }

    public String getValueCH() {
        return valueCH;
    }

    public String getValueCN() {
        return valueCN;
    }

    public String getValueCNML() {
        return valueCNML;
    }

    public String getValueDP03() {
        return valueDP03;
    }

    public String getValueDP24() {
        return valueDP24;
    }

    public String getValueDT24() {
        return valueDT24;
    }

    public String getValuePR() {
        return valuePR;
    }

    public String getValuePS() {
        return valuePS;
    }

    public String getValueRH() {
        return valueRH;
    }

    public String getValueRN06() {
        return valueRN06;
    }

    public String getValueRN12() {
        return valueRN12;
    }

    public String getValueRN24() {
        return valueRN24;
    }

    public String getValueTD() {
        return valueTD;
    }

    public String getValueTT() {
        return valueTT;
    }

    public String getValueVIS() {
        return valueVIS;
    }

    public String getValueWD() {
        return valueWD;
    }

    public String getValueWDF() {
        return valueWDF;
    }

    public String getValueWS() {
        return valueWS;
    }

    /**
     * Returns 9999 when valueWTH was never set; getValueWTHP1 and getValueWTHP2 behave the same
     * for their fields.
     */
    public int getValueWTH() {
        return valueWTH;
    }

    public String getValueWTHC() {
        return valueWTHC;
    }

    public int getValueWTHP1() {
        return valueWTHP1;
    }

    public String getValueWTHP1C() {
        return valueWTHP1C;
    }

    public int getValueWTHP2() {
        return valueWTHP2;
    }

    public String getValueWTHP2C() {
        return valueWTHP2C;
    }

    /**
     * Each setter stores its argument as given, with no null or range check; setLat and setLon
     * accept any double, including the -9999.9 starting value.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValueCFHD(String valueCFHD) {
        this.valueCFHD = valueCFHD;
    }

    public void setValueCFLD(String valueCFLD) {
        this.valueCFLD = valueCFLD;
    }

    public void setValueCFMD(String valueCFMD) {
        this.valueCFMD = valueCFMD;
    }

    public void setValueCH(String valueCH) {
        this.valueCH = valueCH;
    }

    public void setValueCN(String valueCN) {
        this.valueCN = valueCN;
    }

    public void setValueCNML(String valueCNML) {
        this.valueCNML = valueCNML;
    }

    public void setValueDP03(String valueDP03) {
        this.valueDP03 = valueDP03;
    }

    public void setValueDP24(String valueDP24) {
        this.valueDP24 = valueDP24;
    }

    public void setValueDT24(String valueDT24) {
        this.valueDT24 = valueDT24;
    }

    public void setValuePR(String valuePR) {
        this.valuePR = valuePR;
    }

    public void setValuePS(String valuePS) {
        this.valuePS = valuePS;
    }

    public void setValueRH(String valueRH) {
        this.valueRH = valueRH;
    }

    public void setValueRN06(String valueRN06) {
        this.valueRN06 = valueRN06;
    }

    public void setValueRN12(String valueRN12) {
        this.valueRN12 = valueRN12;
    }

    public void setValueRN24(String valueRN24) {
        this.valueRN24 = valueRN24;
    }

    public void setValueTD(String valueTD) {
        this.valueTD = valueTD;
    }

    public void setValueTT(String valueTT) {
        this.valueTT = valueTT;
    }

    public void setValueVIS(String valueVIS) {
        this.valueVIS = valueVIS;
    }

    public void setValueWD(String valueWD) {
        this.valueWD = valueWD;
    }

    public void setValueWDF(String valueWDF) {
        this.valueWDF = valueWDF;
    }

    public void setValueWS(String valueWS) {
        this.valueWS = valueWS;
    }

    public void setValueWTH(int valueWTH) {
        this.valueWTH = valueWTH;
    }

    public void setValueWTHC(String valueWTHC) {
        this.valueWTHC = valueWTHC;
    }

    public void setValueWTHP1(int valueWTHP1) {
        this.valueWTHP1 = valueWTHP1;
    }

    public void setValueWTHP1C(String valueWTHP1C) {
        this.valueWTHP1C = valueWTHP1C;
    }

    public void setValueWTHP2(int valueWTHP2) {
        this.valueWTHP2 = valueWTHP2;
    }

    public void setValueWTHP2C(String valueWTHP2C) {
        this.valueWTHP2C = valueWTHP2C;
    }
}
