package com.dravolin.ibuzz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the app from its launcher activity under Robolectric,
 * against the backend stand-in, follows each activity that the app starts, prints what each screen
 * shows, and saves a screenshot of the last one to target/last-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchRunner {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        try {
            Activity screen = app.launch();
            while (screen != null) {
                System.out.println("== " + screen.getClass().getSimpleName());
                for (String text : app.texts()) System.out.println("   " + text);
                screen = app.follow();
            }
            View root = app.current.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/last-screen.png");
        } finally {
            app.stop();
        }
    }
}
