// Plain stand-in for the crash reporting kit (not served by a registry): reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
