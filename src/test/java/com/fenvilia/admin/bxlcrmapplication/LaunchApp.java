/*
 * Opens LoginActivity against the local server, then prints the visible view tree to standard
 * output and tries to render the window to a PNG. show prints first and draws second, so the tree
 * is reported even where drawing fails.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (see the README): the CRM stand-in server comes up, the launcher activity opens
 * against it, and what the screen shows is printed and drawn to target/screens/launcher.png.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LaunchApp extends CrmTestSupport {

    @Test
    public void start() throws IOException {
        // With no signIn call the session is empty, so the login form shows instead of the home
        // screen.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A condition that is always true still idles the main looper once before returning.
        waitFor(() -> true);
        show(activity.getWindow().getDecorView(), "launcher");
    }

    static void show(View root, String name) throws IOException {
        System.out.println("Screen " + name + ":");
        print(root, "  ");
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens if it is missing; its result is ignored.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("Drawn to " + file);
        } catch (RuntimeException | LinkageError e) {
            System.out.println("The screen could not be drawn here (" + e + "); the views above are what it shows.");
        }
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped, along with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id have View.NO_ID, which is -1, so this check leaves them unnamed.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
