/*
 * Stand-in for the DJ channel SDK (com.dj.tools): result of DJ_GameProxy.exit. onGameExit leaves
 * the exit to the game; onChannelExit means the channel showed its own exit.
 */
package com.dj.tools.manager;

public interface DJ_ExitCallback {
    void onGameExit();

    void onChannelExit();
}
