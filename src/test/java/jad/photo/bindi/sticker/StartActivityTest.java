/*
 * Tests the launch screen under Robolectric with native graphics. On setup it asks for an image
 * through a pick intent started for a result. A returned file is decoded into the static
 * AppHelper.crop_img, and the makeup screen then opens showing that same bitmap while the launcher
 * finishes. A cancelled pick leaves crop_img null and finishes without opening any other screen.
 * Because crop_img is static, its value carries over between tests.
 */
package jad.photo.bindi.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickedPhotoOpensTheMakeupScreenShowingIt() throws Exception {
        // A solid 90x120 bitmap saved as PNG, so the decoded image can be checked by its width and
        // by one pixel's colour.
        Bitmap photo = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        StartActivity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MakeUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertEquals(90, AppHelper.crop_img.getWidth());
        // (45, 60) is the centre of the 90x120 image.
        assertEquals(Color.rgb(200, 120, 40), AppHelper.crop_img.getPixel(45, 60));

        MakeUpActivity makeup = Robolectric.buildActivity(MakeUpActivity.class, next).setup().get();
        // assertSame checks that the screen shows the very bitmap object held in crop_img.
        assertSame(AppHelper.crop_img, ((BitmapDrawable) MakeUpActivity.custmocardimg.getDrawable()).getBitmap());
    }

    @Test
    public void cancelledPickClosesWithoutOpeningAScreen() {
        StartActivity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // Cleared so that a bitmap left by an earlier test cannot satisfy the assertNull below.
        AppHelper.crop_img = null;
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Drains every started intent; any one still queued must be a GET_CONTENT picker request,
        // so no other screen was opened.
        for (Intent next; (next = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_GET_CONTENT, next.getAction());
        }
        assertNull(AppHelper.crop_img);
        assertTrue(launcher.isFinishing());
    }
}
