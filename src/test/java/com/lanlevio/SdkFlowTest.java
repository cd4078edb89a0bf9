package com.lanlevio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanlevio.mfsdk.app.helper.MfSdkHelper;

import org.junit.Test;

public class SdkFlowTest extends SdkTestCase {

    @Test
    public void loginGoesThroughTheChannelAndThePlatformToLoginSuccess() {
        Activity activity = loggedInGame();
        String login = events.stream().filter(e -> e.startsWith("loginSuccess")).findFirst().get();
        assertTrue(login, login.contains("\"openid\":\"10070_dj_user_1\""));
        MfSdkHelper.getInstance().logout(activity);
        waitForEvent("logoutSucess");
    }
}
