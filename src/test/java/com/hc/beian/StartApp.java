/*
 * Native graphics mode makes root.draw produce real pixels for the saved PNG. The optional sign-in
 * step reads the next started intent from the launch screen's shadow. A null intent means the
 * click started nothing, and the latest toast is then printed as the reason.
 */
package com.hc.beian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: opens the manifest's launcher activity as the system would, prints
 * what the screen shows and writes a screenshot. With -Dlogin=username:password it then signs in
 * and shows the next screen the same way.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BeianTestCase {

    @Test
    public void start() throws IOException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(launch);
        show(screen, "start");
        // With the empty default, the sign-in branch is skipped unless the property is set and
        // holds a colon.
        String login = System.getProperty("login", "");
        // Splitting with a limit of 2 keeps any further colons in the password, so "a:b:c" gives
        // user "a" and password "b:c".
        if (login.contains(":")) {
            ((EditText) screen.findViewById(R.id.login_username)).setText(login.split(":", 2)[0]);
            ((EditText) screen.findViewById(R.id.login_password)).setText(login.split(":", 2)[1]);
            screen.findViewById(R.id.login_btn).performClick();
            settle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            System.out.println(next == null ? "Not signed in: " + ShadowToast.getTextOfLatestToast()
                    : "Signed in");
            if (next != null) {
                show(start(next), "signed-in");
            }
        }
    }

    /**
     * Sizes the bitmap from the decor view, so the window must already be laid out; createBitmap
     * throws IllegalArgumentException for a width or height of 0.
     */
    private static void show(Activity screen, String name) throws IOException {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.print(text(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and made absolute so the printed path can
        // be opened. mkdirs creates target/screens on first use and does nothing if it already
        // exists.
        File file = new File("target/screens/" + name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
