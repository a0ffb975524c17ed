package com.example.testandroid.androidapp.route;

public enum RiskLevel {
    /*!
     \brief  空域没有危险
    */
    LEVEL0,

    /*!
     \brief  空域有危险1
    */

    LEVEL1,
    /*!
     \brief  空域有危险2
    */
    LEVEL2
}
