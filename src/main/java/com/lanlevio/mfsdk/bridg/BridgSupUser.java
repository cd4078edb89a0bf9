/*
 * Fixed capability flags for the user interface: login, logout, pay, save data, switch account and
 * exit report true, while share, user center and attention report false. The single instance is
 * created eagerly.
 */
package com.lanlevio.mfsdk.bridg;

/**
 * 用户接口支持
 */
public class BridgSupUser {

    private static BridgSupUser instance = new BridgSupUser();

    public static BridgSupUser getInstance(){
        return instance;
    }

    public boolean isSupLogin(){
        return true;
    }

    public boolean isSupLogout(){
        return true;
    }

    public boolean isSupPay(){
        return true;
    }

    public boolean isSupSaveData(){
        return true;
    }

    public boolean isSupSwitchAccount(){
        return true;
    }

    public boolean isSupExit(){
        return true;
    }

    public boolean isSupShare(){
        return  false;
    }

    public boolean isSupUserCenter(){
        return false;
    }

    public boolean isSupAttention(){
        return false;
    }
}
