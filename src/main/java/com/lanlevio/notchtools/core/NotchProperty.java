package com.lanlevio.notchtools.core;

/**
 * What notch detection found; handed to OnNotchCallBack. Nothing in this package fills it yet.
 */
public class NotchProperty {
}
