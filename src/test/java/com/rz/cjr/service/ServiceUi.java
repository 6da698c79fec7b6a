package com.rz.cjr.service;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.MainActivity;
import com.rz.cjr.service.activity.LegalAidActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import backend.TestBackend;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the Service tests do on screen: wait for a text and tap it, open a tab's entry, be on Wi-Fi. */
public final class ServiceUi {

    private ServiceUi() {
    }

    /** Lets posted work and layout run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits until the screen shows text, then taps it (or the nearest tappable view holding it, e.g. its list row). */
    public static void tap(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        TestBackend.await(() -> {
            settle();
            return TestBackend.viewWithText(root, text) != null;
        });
        View view = TestBackend.viewWithText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Opens a tab of the main screen and taps an entry in it; returns what that starts. */
    public static Intent openFromMain(int tab, String entry) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        tap(main, entry);
        return shadowOf(main).getNextStartedActivity();
    }

    /** LegalAidActivity, opened by its Intent (nothing in the app opens it) with the microphone and storage allowed. */
    public static LegalAidActivity openLegalAid() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegalAidActivity.class);
        return Robolectric.buildActivity(LegalAidActivity.class, intent).setup().get();
    }

    /**
     * Speaks into LegalAidActivity's voice input as the iFlytek recognizer would report it (the stand-in has no
     * recognizer): the recording is saved where the screen asked for it, then the recognized text arrives, one result
     * per segment, the last one marked last.
     */
    public static void speak(LegalAidActivity activity, byte[] recording, String... segments) throws Exception {
        File file = new File(LegalAidActivity.recordPath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), recording);
        Field field = LegalAidActivity.class.getDeclaredField("mRecognizerListener");
        field.setAccessible(true);
        RecognizerListener listener = (RecognizerListener) field.get(activity);
        for (int i = 0; i < segments.length; i++) {
            listener.onResult(new RecognizerResult("{\"ws\":[{\"cw\":[{\"w\":\"" + segments[i] + "\"}]}]}"), i == segments.length - 1);
        }
        listener.onEndOfSpeech();
    }

    /** Sends a legal-aid request with a recording, as the user does on LegalAidActivity. */
    public static void sendRecordedLegalAid(String text, byte[] recording) throws Exception {
        LegalAidActivity activity = openLegalAid();
        speak(activity, recording, text);
        activity.findViewById(R.id.linear_right).performClick();
        TestBackend.await(activity::isFinishing);
    }

    /** The device is on Wi-Fi, so the players start without asking about mobile data. */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
