package com.lanlevio.platfrom.core.itf;

/**
 * 退出游戏回调
 */
public interface YZXSDKExitGameCallback {
	/** 确定退出 **/ 
	public void exitSuc();
	/** 用户取消退出 **/ 
	public void exitCancel();
}
