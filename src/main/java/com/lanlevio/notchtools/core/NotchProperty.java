package com.lanlevio.notchtools.core;

/**
 * Whether the screen has a notch, and its height in pixels.
 */
public class NotchProperty {

    private boolean notch;
    private int notchHeight;

    public boolean isNotch() {
        return notch;
    }

    public void setNotch(boolean notch) {
        this.notch = notch;
    }

    public int getNotchHeight() {
        return notchHeight;
    }

    public void setNotchHeight(int notchHeight) {
        this.notchHeight = notchHeight;
    }
}
