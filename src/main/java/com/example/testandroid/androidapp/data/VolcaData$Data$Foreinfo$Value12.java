package com.example.testandroid.androidapp.data;

import java.util.List;

public class VolcaData$Data$Foreinfo$Value12 {
            public double highrange;
            public List<VolcaData$Data$Foreinfo$Value12$Points> points;
        }
