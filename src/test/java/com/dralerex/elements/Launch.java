package com.dralerex.elements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does and shows its first screen: draws the window into
 * target/screen.png and prints the texts on screen. Run with
 * {@code mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        AppDriver app = AppDriver.start();
        View decor = app.activity.getWindow().getDecorView();
        // The decor view has its size only after setup's layout pass. The class's native graphics
        // mode is what makes draw put real pixels in the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        // The PNG is written relative to the working directory, and target may not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality argument does not change it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + app.title());
        for (String text : app.texts()) {
            System.out.println(text);
        }
        System.out.println("Screen drawn into " + file.getAbsolutePath());
    }
}
