package com.example.testandroid.androidapp.route;

public enum HazardType {

    /*!
     \brief 空域没有危险
    */
    INVISIBLE,

    /*!
     \brief 空域湍流危险等级2
    */
    TURB_LEVEL2,

    /*!
     \brief 空域湍流危险等级1
    */
    TURB_LEVEL1,

    /*!
     \brief 空域积冰危险等级2
    */
    ICE_LEVEL2,

    /*!
     \brief 空域积冰危险等级1
    */
    ICE_LEVEL1,


    /*!
     \brief 空域晴空湍流危险等级2
    */
    CAT_LEVEL2,


    /*!
     \brief 空域晴空湍流危险等级1;
    */
    CAT_LEVEL1,

    /*!
     \brief 空域积雨云危险等级2;
    */
    CB_LEVEL2,


    /*!
     \brief 空域积雨云危险等级1;
    */
    CB_LEVEL1

}
