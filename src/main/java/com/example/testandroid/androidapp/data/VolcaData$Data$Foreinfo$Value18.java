package com.example.testandroid.androidapp.data;

import java.util.List;

public class VolcaData$Data$Foreinfo$Value18 {
            public double highrange;
            public List<VolcaData$Data$Foreinfo$Value18$Points> points;
        }
