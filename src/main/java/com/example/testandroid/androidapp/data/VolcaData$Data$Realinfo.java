package com.example.testandroid.androidapp.data;

import java.util.List;

public class VolcaData$Data$Realinfo {
        public double highrange;
        public double direction;
        public List<VolcaData$Data$Realinfo$Points> points;
        public double speed;

    }
