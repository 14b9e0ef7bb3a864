/*
 * Runs the launch test from a plain main method instead of a test runner. main brings up
 * StubServer, runs this class through JUnitCore, prints each failure's stack trace, stops the
 * server and exits with 0 or 1. The test gets the activity the app settles on from AppDriver,
 * collects the texts under its window's view tree, and draws that tree into a bitmap that is saved
 * as a PNG.
 */
package com.peldavik.social_admin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.peldavik.stubserver.StubServer;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on its host, Robolectric, as a phone would: the backend's replacement first, then
 * App.onCreate and the launcher activity, following the app's own routing. It prints the texts of
 * the screen it lands on and writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        // Started before the test runs and stopped only after every result is printed, so it is up
        // for the whole run.
        StubServer.start();
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        StubServer.stop();
        // The exit code is 0 only when every test passed; System.exit also ends the JVM even if
        // app threads are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws IOException {
        Activity activity = AppDriver.launch();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : AppDriver.texts(root)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size; if that width or height is 0,
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist there or the
        // stream fails with an IOException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
