/*
 * Runs the app under Robolectric against a local stub backend and prints the visible text of the
 * first screen and of any dialog showing over it. main hands the class to JUnit so that the
 * Robolectric runner builds the Android environment before run executes. run first copies the
 * backend's URLs into the app's static endpoint fields, then builds the launcher activity and
 * walks its view tree. The endpoints must be set before setup(), so that any request made while
 * the activity is created goes to the stub.
 */
package com.rz.cjr;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubBackend;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.rz.cjr.main.activity.LaunchActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (no test): runs the app in Robolectric, its host here, against the stub backend,
 * launches the launcher activity through its MAIN/LAUNCHER intent and prints what the screen shows.
 * mvn -q test-compile exec:java -Dexec.mainClass=com.rz.cjr.Start -Dexec.classpathScope=test
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * The exit code is 0 only when run passed, so a failed launch shows up as a non-zero process
     * status.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StubBackend backend = new StubBackend().start();
        RetrofitManager.BASE_HOST = backend.getRootUrl();
        RetrofitManager.BASE_UTL = backend.getBaseUrl();
        CjrApp.OSS_ENDPOINT = backend.getRootUrl();
        // The intent comes from the package manager rather than from a hand-built one, so the
        // launch goes through the MAIN/LAUNCHER entry that the manifest declares.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // getLatestDialog returns null when no dialog was created, and the isShowing check skips
        // one that was already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        backend.stop();
    }

    /**
     * Walks the tree depth first and prints each non-empty TextView's text indented by two spaces;
     * buttons are TextViews, so their labels print too. A view that is not VISIBLE ends the walk
     * for its whole subtree, so children of a hidden parent never print, even when they are
     * VISIBLE themselves.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
