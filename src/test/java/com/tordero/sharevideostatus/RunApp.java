/*
 * Boots MainActivity under Robolectric with native graphics against the shared server, waits until
 * the list shows 30 rows and the first thumbnail is drawn, then prints every shown, non-empty text
 * of the main window and of any open dialog and saves the window as a PNG. main runs the one test
 * through JUnitCore and turns its result into the exit code, so a failed wait gives exit code 1.
 */
package com.tordero.sharevideostatus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher activity against the stand-in server, prints the texts on the
 * screen and writes target/screenshot.png. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends StandInTest {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        launch();
        waitFor(() -> rows() == 30);
        // The thumbnail loads after the rows appear, so waiting on it keeps the screenshot from
        // catching an empty image slot.
        waitFor(() -> ((ImageView) list().getChildAt(0).findViewById(R.id.imgThumbnail)).getDrawable() != null);
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                printTexts(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
            }
        }
        // The bitmap takes the decor view's laid-out size; PNG is lossless, so the quality
        // argument of 100 has no effect on it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // isShown also skips views whose parents are hidden or gone.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
