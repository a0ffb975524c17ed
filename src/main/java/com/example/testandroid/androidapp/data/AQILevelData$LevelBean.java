package com.example.testandroid.androidapp.data;
