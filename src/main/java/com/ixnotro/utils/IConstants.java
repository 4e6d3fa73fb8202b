package com.ixnotro.utils;

public interface IConstants
{
    /** Market address prefix; a package name is appended to it. */
    String CURRENT_MARKET = "market://details?id=";
}
