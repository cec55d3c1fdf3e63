package com.w.jrjnh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * Not a test: the phone's part in a try of the app (mvn test -Dtest=ShowApp). It starts the
 * launcher activity of the manifest, waits for today's list, picks 1 October (a day with events in
 * stubs/data.json) in the app's date picker, then prints what the screen shows and saves it to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {
    @Test
    public void show() throws Exception {
        HistoryTest app = new HistoryTest();
        app.pick(Calendar.OCTOBER, 1);

        System.out.println("tabs: " + app.activity.rb1.getText() + " | " + app.activity.rb2.getText());
        for (int i = 0; i < app.history.recycler.getChildCount(); i++) {
            View row = app.history.recycler.getChildAt(i);
            System.out.println("row: " + ((TextView) row.findViewById(R.id.title)).getText() + " | " + ((TextView) row.findViewById(R.id.time)).getText());
        }
        View screen = app.activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }
}
