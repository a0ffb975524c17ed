package com.example.testandroid.androidapp.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VolcaData$Data$Foreinfo {
        @SerializedName("6")
        public List<VolcaData$Data$Foreinfo$Value6> value6;
        @SerializedName("12")
        public List<VolcaData$Data$Foreinfo$Value12> value12;
        @SerializedName("18")
        public List<VolcaData$Data$Foreinfo$Value18> value18;
    }
