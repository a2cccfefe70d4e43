/*
 * Stand-in for the Crashlytics kit, which no registry here serves. MainActivity only hands an
 * instance to Fabric.with(); it reports nothing.
 */
package com.crashlytics.android;

/**
 * Empty here, unlike the real kit, which offers logging methods such as logException.
 */
public class Crashlytics {
}
