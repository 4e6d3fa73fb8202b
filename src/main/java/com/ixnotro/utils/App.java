/*
 * Immutable record of one bundled app entry: the constructor sets package name, title and icon
 * path once, and each getter only returns its field.
 */
package com.ixnotro.utils;

/**
 * One promoted app of the bundled list.
 */
public class App
{
    private final String packageName;
    private final String title;
    private final String iconPath;

    public App(String packageName, String title, String iconPath) {
        this.packageName = packageName;
        this.title = title;
        this.iconPath = iconPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getIconPath() {
        return iconPath;
    }
}
