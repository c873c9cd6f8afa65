/*
 * Drives SplashActivity under Robolectric through its first-start privacy dialog and its
 * later-start path, checking the "isFirstStart" flag in the private "base" preferences. Agreeing
 * must clear the flag and open AppActivity, disagreeing must exit with status 0 and keep the flag,
 * and a start with the flag already false must skip the dialog.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.sum.wsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Opens the same preferences file the activity's flag is checked in, so tests can seed or read
     * it directly.
     */
    private static SharedPreferences base() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("base", SplashActivity.MODE_PRIVATE);
    }

    /**
     * Checks that the splash launched AppActivity and is finishing, then builds AppActivity from
     * that intent to show the intent can start it.
     */
    private static void assertOpensGame(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(AppActivity.class, next).setup();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void firstStartShowsPrivacyDialog() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.dialog.isShowing());
        assertFalse(shadowOf(splash.dialog).isCancelableOnTouchOutside());
        splash.dialog.onBackPressed();
        assertTrue(splash.dialog.isShowing());
        // At xxhdpi (3 px per dp) the screen is 1080 by 1920 px, so the expected size is half its
        // width and 0.8 of its height.
        assertEquals(540, splash.dialog.getWindow().getAttributes().width);
        assertEquals(1536, splash.dialog.getWindow().getAttributes().height);
        TextView content = splash.dialog.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("欢迎您体验本游戏"));
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
        ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class)[0].onClick(content);
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://cdn.example/text/1.txt", link.getDataString());
    }

    @Test
    public void agreeSavesFlagAndOpensGame() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(splash.dialog.isShowing());
        assertFalse(base().getBoolean("isFirstStart", true));
        assertOpensGame(splash);
    }

    @Test
    public void laterStartOpensGameWithoutDialog() {
        // commit writes synchronously, so the flag is stored before the activity reads it during
        // setup.
        base().edit().putBoolean("isFirstStart", false).commit();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertNull(splash.dialog);
        assertOpensGame(splash);
    }

    @Test
    @SuppressWarnings("removal")
    public void disagreeExitsAndKeepsFlag() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        int[] exit = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkExit records the status and throws, so System.exit returns into the test instead of
        // stopping the JVM; checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException();
            }
        });
        try {
            // The SecurityException from checkExit escapes performClick and is expected here.
            splash.dialog.findViewById(R.id.btn_disagree).performClick();
        } catch (RuntimeException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(0, exit[0]);
        // The flag stays unset, so the next start shows the dialog again.
        assertTrue(base().getBoolean("isFirstStart", true));
    }
}
