package com.dravolin.ibuzz.fragments;

/**
 * The app flavour, picked from the package name (see MainActivity.identifyApp and
 * IBuzzApplication.getAppType).
 */
public enum AppType {
    RAMJAS,
    ABWA,
    SNS,
    PGGS,
    ANDREWS,
    VCH,
    SALES,
    GREENWOOD,
    WINMORE,
    LAHS,
    LAS,
    GHPS,
    JAMBOREE,
    TEACHLIVE,
    IBUZZ
}
