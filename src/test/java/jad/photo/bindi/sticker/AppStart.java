/*
 * Runs the launch path end to end under Robolectric with native graphics on a fixed 360x640dp
 * xhdpi configuration, and saves what the opened screen draws. The order matters: the picker
 * request must be read from the launcher before its result is delivered, and the screen to open is
 * only known from the intent the launcher starts in reply.
 */
package jad.photo.bindi.sticker;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host would: launches the launcher activity, answers its photo picker with
 * the file named by -Dphoto, opens the screen it starts and writes a picture of that screen to
 * target/start-screen.png. The README's start command runs it; the test suite does not.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String photo = System.getProperty("photo");
        assertNotNull("name a photo with -Dphoto=<file>", photo);
        StartActivity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The same intent object is handed back to receiveResult, which matches the reply to this
        // pending request.
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().setData(Uri.fromFile(new File(photo).getAbsoluteFile()));
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the launcher opened no screen", next);

        // The screen class is looked up by name from that intent, so whichever activity the
        // launcher picks is the one opened; this cast is what needs the unchecked suppression.
        Class<Activity> screenClass = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        ActivityController<Activity> screen = Robolectric.buildActivity(screenClass, next).setup();
        // Focus and an idle main looper let work posted during setup run before the decor view is
        // drawn.
        screen.windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        View root = screen.get().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // A relative path inside target; that folder must already exist, or FileOutputStream
        // throws.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Opened " + screenClass.getSimpleName() + "; picture: " + out.getAbsolutePath());
    }
}
