package com.pelnozo.compass.mcdonalds;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
