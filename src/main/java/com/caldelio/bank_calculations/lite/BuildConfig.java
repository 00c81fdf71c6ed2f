package com.caldelio.bank_calculations.lite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
