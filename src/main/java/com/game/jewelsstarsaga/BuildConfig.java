package com.game.jewelsstarsaga;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
