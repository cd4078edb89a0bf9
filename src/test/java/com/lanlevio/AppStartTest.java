package com.lanlevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.lanlevio.game.HaoJiSplashActivity;
import com.lanlevio.platfrom.core.GameCoreApplication;
import com.lanlevio.platfrom.view.ui.YZXSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestStartsTheApplicationAndTheLauncherWithItsLayouts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameCoreApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HaoJiSplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(HaoJiSplashActivity.class, launch).setup().get();
        assertNotNull(splash.findViewById(splash.getResources().getIdentifier("dj_privacy_policy_agree_btn", "id", splash.getPackageName())));

        Activity yzx = Robolectric.buildActivity(YZXSplashActivity.class).setup().get();
        assertTrue(yzx.findViewById(yzx.getResources().getIdentifier("spl", "id", yzx.getPackageName())) instanceof ImageView);
    }
}
