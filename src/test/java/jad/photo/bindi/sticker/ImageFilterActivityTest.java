/*
 * Robolectric tests of ImageFilterActivity that seed a solid 300x400 photo through AppHelper's
 * static fields, build a fresh activity for each test, and drive it through clicks, raw touch
 * events and dialogs. The screen shares state through statics (AppHelper.tempbitmap, filterIndex
 * and imgpath, and ImageFilterActivity's edit_text and frame_output), so setUp must assign them
 * before the activity is built. Results that arrive later are awaited with idleUntil, which polls
 * the main looper. The styling checks read back the TextView nested inside each
 * AutofitCusTextView.
 */
package jad.photo.bindi.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import jad.photo.bindi.sticker.MyStickerView.AutofitCusTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * The filter screen: filter strip, text stickers and their styling, saving, and Back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFilterActivityTest {
    /**
     * The exact bitmap handed to the screen; identity checks against it tell the unfiltered photo
     * apart from a filtered copy.
     */
    private Bitmap photo;
    private ActivityController<ImageFilterActivity> controller;
    private ImageFilterActivity screen;

    @Before
    public void setUp() {
        // A single flat colour makes any filter output differ from the input, so the filtered
        // bitmap can be told apart.
        photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 140, 200));
        // Statics survive between tests in the same JVM, so each one is reassigned here before the
        // activity reads it.
        AppHelper.tempbitmap = photo;
        AppHelper.filterIndex = 0;
        // setup() takes the activity through create, start, resume and visible, so the statics
        // above must already hold their values.
        controller = Robolectric.buildActivity(ImageFilterActivity.class).setup();
        screen = controller.get();
    }

    /**
     * Checks the strip's labels and order, then that a thumbnail tap swaps in a new bitmap and
     * that Original puts back the seeded one.
     */
    @Test
    public void filterStripAppliesAFilterAndOriginalRestoresThePhoto() {
        ViewGroup strip = screen.findViewById(R.id.filterlist);
        // The strip's items may arrive after setup, so the test polls until there are 17: Original
        // followed by the 16 named looks, in the order listed below.
        idleUntil(() -> strip.getChildCount() == 17);
        String[] names = {"Original", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Lomo",
                "Lord Kelvin", "Nashville", "Rise", "Sierra", "Sutro", "Toaster", "Valencia", "Walden", "Xp roll"};
        for (int i = 0; i < names.length; i++) {
            TextView name = strip.getChildAt(i).findViewById(R.id.tvEffectName);
            assertEquals(names[i], name.getText().toString());
        }
        // The filter button is pressed before any thumbnail is tapped, as a user would.
        screen.findViewById(R.id.filter_btn).performClick();

        // Strip position 2 (Amaro) is expected to store filterIndex 1, and the shown bitmap must
        // then be a new object rather than the seeded photo.
        strip.getChildAt(2).findViewById(R.id.llThumb).performClick();
        assertEquals(1, AppHelper.filterIndex);
        assertNotSame(photo, shownPhoto());

        // Tapping Original's image view, not its llThumb, must restore the very same bitmap object
        // rather than a re-rendered copy.
        strip.getChildAt(0).findViewById(R.id.ivThumb).performClick();
        assertSame(photo, shownPhoto());
    }

    /**
     * Text can enter two ways, through the add-text dialog or through the inline field, and each
     * way rejects empty text with its own toast.
     */
    @Test
    public void textDialogAndInlineFieldAddTextStickers() {
        addThroughDialog("Hello");
        assertEquals("Hello", sticker(0).getText());
        // An empty entry in the dialog still closes it but adds no sticker; it only raises this
        // toast.
        addThroughDialog("");
        assertEquals("Please insert text!", ShadowToast.getTextOfLatestToast());

        // The inline field is a static on the activity, so it is set directly; its add button
        // answers empty input with different toast wording from the dialog.
        ImageFilterActivity.edit_text.setText("Hi");
        screen.findViewById(R.id.add_text_btn).performClick();
        assertEquals("Hi", sticker(1).getText());
        ImageFilterActivity.edit_text.setText("");
        screen.findViewById(R.id.add_text_btn).performClick();
        assertEquals("Enter Text First!!", ShadowToast.getTextOfLatestToast());
        // Two children in total proves that neither empty entry added a sticker to frame_output.
        assertEquals(2, ImageFilterActivity.frame_output.getChildCount());
    }

    /**
     * Builds two stickers, styles only the second, and checks that the first keeps every original
     * value.
     */
    @Test
    public void colourFontAndShadowChangeOnlyTheSelectedSticker() {
        // The first sticker is never selected, so it shows whether the styling leaks beyond the
        // selection.
        addThroughDialog("Left alone");
        addThroughDialog("Styled");
        AutofitCusTextView selected = sticker(1);
        // A down and an up at the centre of the second sticker select it; the style controls then
        // act on that sticker.
        touch(selected, MotionEvent.ACTION_DOWN, selected.getWidth() / 2f, selected.getHeight() / 2f);
        touch(selected, MotionEvent.ACTION_UP, selected.getWidth() / 2f, selected.getHeight() / 2f);
        TextView text = textOf(selected), other = textOf(sticker(0));
        // Baselines captured before any control is touched; they serve both the change checks and
        // the untouched-sticker checks.
        int colour = text.getCurrentTextColor(), shadow = text.getShadowColor();
        Typeface font = text.getTypeface();

        // The colour panel opens on click; idling lets it lay out so the bar has a width to touch
        // a third of the way along.
        screen.findViewById(R.id.colortxt).performClick();
        ShadowLooper.idleMainLooper();
        View bar = screen.findViewById(R.id.colorSeekbar_TextColor);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 3f, bar.getHeight() / 2f);
        assertNotEquals(colour, text.getCurrentTextColor());

        // Touches the second cell of the font list through the list itself, at that cell's centre
        // in the list's coordinates, so the list's own touch handling sees a tap.
        screen.findViewById(R.id.styletxt).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup fonts = screen.findViewById(R.id.rv_font_list);
        View cell = fonts.getChildAt(1);
        float x = cell.getX() + cell.getWidth() / 2f, y = cell.getY() + cell.getHeight() / 2f;
        touch(fonts, MotionEvent.ACTION_DOWN, x, y);
        touch(fonts, MotionEvent.ACTION_UP, x, y);
        assertNotSame(font, text.getTypeface());

        // Shadow colour comes from a touch at the middle of its bar, and the radius from the seek
        // bar beside it.
        screen.findViewById(R.id.textshadow).performClick();
        ShadowLooper.idleMainLooper();
        View shadowBar = screen.findViewById(R.id.colorSeekbar_ShadowColor);
        touch(shadowBar, MotionEvent.ACTION_DOWN, shadowBar.getWidth() / 2f, shadowBar.getHeight() / 2f);
        assertNotEquals(shadow, text.getShadowColor());
        ((SeekBar) screen.findViewById(R.id.seekbar_txtshadow_radius)).setProgress(12);
        // The radius follows the seek bar one to one: progress 12 gives a shadow radius of 12.
        assertEquals(12f, text.getShadowRadius(), 0.01f);

        // The first sticker must keep its colour, the same typeface object and its shadow,
        // including the starting shadow radius of 1.
        assertEquals(colour, other.getCurrentTextColor());
        assertSame(font, other.getTypeface());
        assertEquals(shadow, other.getShadowColor());
        assertEquals(1f, other.getShadowRadius(), 0.01f);
    }

    /**
     * Checks that No on the done dialog changes nothing, and that Save writes a file the size of
     * the canvas and opens the preview with it.
     */
    @Test
    public void doneThenSaveWritesThePictureAndPreviewShowsIt() {
        // Window focus and an idle looper give Mainrellayout a real size, which the saved image
        // must match.
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        View canvas = screen.findViewById(R.id.Mainrellayout);
        assertTrue(canvas.getWidth() > 0);

        // Pressing No must close the dialog without saving, finishing or starting another screen.
        screen.findViewById(R.id.bt_done).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.No_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Saving completes later, so the test polls until the activity finishes, then decodes the
        // file named by AppHelper.imgpath.
        screen.findViewById(R.id.bt_done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
        idleUntil(screen::isFinishing);
        Bitmap saved = BitmapFactory.decodeFile(AppHelper.imgpath);
        // The file has the canvas's exact pixel size, so the whole laid-out canvas was rendered
        // without scaling.
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());

        // The next screen must be PreviewActivity; built from that same intent, it shows a bitmap
        // of the same size in preview_img.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, next).setup().get();
        ImageView shown = preview.findViewById(R.id.preview_img);
        Bitmap previewed = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(canvas.getWidth(), previewed.getWidth());
        assertEquals(canvas.getHeight(), previewed.getHeight());
    }

    /**
     * Checks that a save which cannot write leaves the user on the screen with a toast instead of
     * moving on.
     */
    @Test
    public void saveThatCannotWriteStaysAndSaysSo() throws Exception {
        // The app's pictures folder leads to a read-only system folder, which even root cannot write.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is named by the app_name string and sits in the public Pictures directory;
        // the link must exist before the save begins so that the write fails.
        Files.createSymbolicLink(new File(pictures, screen.getString(R.string.app_name)).toPath(), Paths.get("/sys"));
        // Focus and idling give the canvas a size, as in the successful save, so only the write
        // itself can fail.
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.bt_done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
        // On failure the toast is the only signal; the test waits for it, then checks that imgpath
        // is null and that the screen neither finishes nor opens another.
        idleUntil(() -> "Image not saved!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppHelper.imgpath);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Checks that Back asks first: No keeps the screen, and the dialog's save_btn, acting here as
     * the exit button, finishes it.
     */
    @Test
    public void backAsksToConfirmNoStaysExitLeaves() {
        // With default preferences the banner area starts hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ad_layout).getVisibility());

        // Back does not leave at once; it shows a dialog that must be answered.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.No_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Checks that the banner shows only when the store-user flag is set, a network is active and
     * REMOVE_ADS is not set.
     */
    @Test
    public void bannerShowsOnlyForAnOnlineStoreUserWhoKeptAds() {
        // The flags live in the FastSave preferences; each change is followed by pause and resume
        // so the screen decides about the banner again.
        SharedPreferences flags = screen.getSharedPreferences("FastSave", Context.MODE_PRIVATE);
        // With the store-user flag set and Robolectric's default active network, the banner must
        // show an AdView as its first child.
        flags.edit().putBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true).commit();
        controller.pause().resume();
        ViewGroup ads = screen.findViewById(R.id.ad_layout);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        // A second resume must not add a second AdView; the child count stays at 1.
        controller.pause().resume();
        assertEquals(1, ads.getChildCount());

        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the banner hides, even for a store user.
        shadowOf(network).setActiveNetworkInfo(null);
        controller.pause().resume();
        assertEquals(View.GONE, ads.getVisibility());

        // A connected Wi-Fi network is restored, so only the REMOVE_ADS flag set next can account
        // for the hidden banner.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        flags.edit().putBoolean("REMOVE_ADS", true).commit();
        controller.pause().resume();
        assertEquals(View.GONE, ads.getVisibility());
    }

    /**
     * Opens the add-text dialog, types the text and presses done; the dialog must close whether or
     * not the text was empty.
     */
    private void addThroughDialog(String text) {
        screen.findViewById(R.id.addtxt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.Addtext)).setText(text);
        dialog.findViewById(R.id.donebtn).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Reads the bitmap now shown in apply_effect_image; callers compare it by identity with the
     * seeded photo.
     */
    private Bitmap shownPhoto() {
        ImageView image = screen.findViewById(R.id.apply_effect_image);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /**
     * Stickers are read by the order they were added among frame_output's children, which in these
     * tests holds only text stickers.
     */
    private static AutofitCusTextView sticker(int index) {
        return (AutofitCusTextView) ImageFilterActivity.frame_output.getChildAt(index);
    }

    /**
     * Returns the first TextView child, the view whose colour, typeface and shadow the styling
     * controls change; throws AssertionError if the sticker has none.
     */
    private static TextView textOf(AutofitCusTextView sticker) {
        for (int i = 0; i < sticker.getChildCount(); i++) {
            if (sticker.getChildAt(i) instanceof TextView) {
                return (TextView) sticker.getChildAt(i);
            }
        }
        throw new AssertionError("sticker has no text");
    }

    /**
     * Dispatches a one-off event straight to the view, at coordinates local to that view, with
     * down time and event time both set to now.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Runs the main looper until done holds, giving background tasks time to post their results.
     */
    private static void idleUntil(BooleanSupplier done) {
        // At most 500 rounds, each idling the looper and then sleeping 10 ms, so at least about
        // five seconds before giving up; the sleep lets other threads post their results.
        for (int n = 0; n < 500 && !done.getAsBoolean(); n++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a timeout fails as an assertion rather than passing
        // silently.
        assertTrue(done.getAsBoolean());
    }
}
