/*
 * Robolectric tests of MakeUpActivity on a fixed 360x640dp xhdpi screen with native graphics.
 * setUp seeds a solid 300x400 photo through AppHelper.crop_img, resets the other statics the
 * screen reads, builds and focuses the activity, and idles 600 ms so panel animations and posted
 * work finish before each test runs. Helpers click or touch views and idle afterwards; stickers
 * are added by tapping cells of the round bindi grid and read back from frame_output and the
 * static MakeUpActivity.array_lock list.
 */
package jad.photo.bindi.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import jad.photo.bindi.sticker.MyStickerView.AutofitCusTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The makeup screen: category grids, the sticker list, the adjust panel, zoom and pan, the eye,
 * and leaving through Save or Back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MakeUpActivityTest {
    /**
     * A known colour, so the saved render can be checked at its centre pixel.
     */
    private static final int PHOTO_COLOUR = Color.rgb(30, 120, 200);

    private MakeUpActivity activity;
    private ViewGroup frame;

    @Before
    public void setUp() {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO_COLOUR);
        // crop_img is the photo the screen edits; tempbitmap is cleared so the save test knows the
        // value it reads was set by this run.
        AppHelper.crop_img = photo;
        AppHelper.tempbitmap = null;
        // Statics persist across tests, so ratio and unlockposition are zeroed before the activity
        // is built.
        AppHelper.ratio = 0;
        AppHelper.unlockposition = 0;
        ActivityController<MakeUpActivity> controller = Robolectric.buildActivity(MakeUpActivity.class).setup();
        controller.windowFocusChanged(true);
        idle();
        activity = controller.get();
        // The sticker container; its first three children are not stickers, so the first sticker
        // added is child 3.
        frame = activity.findViewById(R.id.frame_output);
    }

    /**
     * Checks that one category grid is open at a time, that the category icons follow the choice,
     * and that a cell tap adds a selected sticker.
     */
    @Test
    public void categoryOpensItsGridAndATapAddsTheStickerSelected() {
        // Two category taps in a row leave only the last one's grid open; its icon switches to the
        // round_bindi drawable while the other's shows fancy_bindi_wht.
        click(R.id.fancy_bindi_btn);
        click(R.id.round_bindi_btn);
        assertEquals(View.VISIBLE, visibility(R.id.round_bindi_layout));
        assertEquals(View.GONE, visibility(R.id.fancy_bindi_layout));
        assertEquals(R.drawable.round_bindi, iconOf(R.id.round_bindi_img));
        assertEquals(R.drawable.fancy_bindi_wht, iconOf(R.id.fancy_bindi_img));
        // Long bindi and then necklace: the long bindi grid is hidden again once necklace is
        // chosen.
        click(R.id.long_bindi_btn);
        click(R.id.necklace_btn);
        assertEquals(View.GONE, visibility(R.id.long_bindi_layout));
        click(R.id.round_bindi_btn);

        // Adding a sticker records it in array_lock, gives it that entry's stickertext and an
        // image, shows its border as selected, and swaps the grid for jiostick_layout.
        tapCell(0);
        assertEquals(1, MakeUpActivity.array_lock.size());
        AutofitCusTextView sticker = (AutofitCusTextView) frame.getChildAt(3);
        assertEquals(MakeUpActivity.array_lock.get(0).stickertext, sticker.getText());
        assertNotNull(sticker.getbgimg());
        assertTrue(sticker.getBorderVisibility());
        assertEquals(View.VISIBLE, visibility(R.id.jiostick_layout));
        assertEquals(View.GONE, visibility(R.id.round_bindi_layout));
    }

    /**
     * Checks that the sticker list has a row per sticker and that tapping a row moves the
     * selection to that sticker.
     */
    @Test
    public void tappingARowOfTheStickerListSelectsThatSticker() {
        // Cells 0 and 4 give two stickers; unlockposition follows the newest one, so after two
        // additions it is 1.
        AutofitCusTextView first = addSticker(0);
        AutofitCusTextView second = addSticker(4);
        click(R.id.lay_btn);
        assertEquals(View.VISIBLE, visibility(R.id.list_view_lay));
        ListView list = activity.findViewById(R.id.Setlock_list);
        assertEquals(2, list.getChildCount());
        assertEquals(1, AppHelper.unlockposition);

        // Choosing row 0 moves the border to the first sticker only and sets unlockposition to 0.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertTrue(first.getBorderVisibility());
        assertFalse(second.getBorderVisibility());
        assertEquals(0, AppHelper.unlockposition);
    }

    /**
     * Checks that opacity, tilt and the arrow buttons act on the selected (second) sticker and
     * leave the first untouched.
     */
    @Test
    public void adjustBarsAndArrowsChangeOnlyTheSelectedSticker() {
        AutofitCusTextView first = addSticker(0);
        AutofitCusTextView second = addSticker(4);
        Drawable firstImage = first.getbgimg();
        // The second sticker's array_lock entry keeps the original icon; its fully opaque centre
        // pixel is the baseline for the opacity check.
        Bitmap icon = ((BitmapDrawable) MakeUpActivity.array_lock.get(1).icon).getBitmap();
        int cx = icon.getWidth() / 2;
        int cy = icon.getHeight() / 2;
        int iconPixel = icon.getPixel(cx, cy);
        assertEquals(255, Color.alpha(iconPixel));

        // Progress 100 is expected to give alpha 120 at the same pixel, with blue staying within 3
        // of the icon's value.
        seekBar(R.id.seekbar_opacity).setProgress(100);
        int fadedPixel = bitmapOf(second).getPixel(cx, cy);
        assertEquals(120, Color.alpha(fadedPixel));
        assertEquals(Color.blue(iconPixel), Color.blue(fadedPixel), 3);

        // Each tilt re-derives the image from the stored icon and keeps the chosen opacity.
        // (android.graphics.Camera is a no-op under Robolectric, so the tilt itself does not show in the pixels.)
        for (int id : new int[] {R.id.seekbar_xangle, R.id.seekbar_yangle}) {
            // Drawable identity is how the test detects a rebuild, since the pixels cannot show
            // the tilt.
            Drawable before = second.getbgimg();
            seekBar(id).setProgress(40);
            assertNotSame(before, second.getbgimg());
            assertEquals(120, Color.alpha(bitmapOf(second).getPixel(cx, cy)));
        }
        // The first sticker's drawable stays the same object throughout.
        assertSame(firstImage, first.getbgimg());

        float x1 = first.getX(), y1 = first.getY(), x2 = second.getX(), y2 = second.getY();
        // Each arrow moves the selected sticker by exactly 2 pixels: up then left, and down then
        // right, return it to its start, while the first sticker never moves.
        click(R.id.up_arrow);
        click(R.id.left_arrow);
        assertEquals(y2 - 2, second.getY(), 0);
        assertEquals(x2 - 2, second.getX(), 0);
        click(R.id.down_arrow);
        click(R.id.right_arrow);
        assertEquals(y2, second.getY(), 0);
        assertEquals(x2, second.getX(), 0);
        assertEquals(x1, first.getX(), 0);
        assertEquals(y1, first.getY(), 0);
    }

    /**
     * Checks that driving every zoom and pan bar to an end sets scale 4 and screen-sized negative
     * margins, and that the reset undoes both.
     */
    @Test
    public void zoomAndPanBarsScaleAndMoveTheCanvasAndResetRestoresIt() {
        // The zoom control is opened before its bars are touched.
        click(R.id.zoom_img);
        View main = activity.findViewById(R.id.mainrel);
        DisplayMetrics screen = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(screen);

        // Driving each bar to an end gives its extreme: zoom at the right end sets scale 4,
        // horizontal at the right sets the right margin to minus the screen width, and vertical at
        // the left sets the top margin to minus the screen height.
        touchEnd(R.id.seek_view_Zoom, true);
        touchEnd(R.id.seek_view_scroll_horizontal, true);
        touchEnd(R.id.seek_view_scroll_vertical, false);
        assertEquals(4f, main.getScaleX(), 0.001f);
        assertEquals(4f, main.getScaleY(), 0.001f);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) main.getLayoutParams();
        assertEquals(0, lp.leftMargin);
        assertEquals(-screen.heightPixels, lp.topMargin);
        assertEquals(-screen.widthPixels, lp.rightMargin);
        assertEquals(0, lp.bottomMargin);

        // zoom_layout puts the scale back to 1 and the top and right margins back to 0.
        click(R.id.zoom_layout);
        assertEquals(1f, main.getScaleX(), 0);
        assertEquals(1f, main.getScaleY(), 0);
        lp = (ViewGroup.MarginLayoutParams) main.getLayoutParams();
        assertEquals(0, lp.topMargin);
        assertEquals(0, lp.rightMargin);
    }

    /**
     * Checks that org_img holds the seeded photo itself and is shown only while the eye is
     * pressed.
     */
    @Test
    public void holdingTheEyeShowsTheOriginalPhoto() {
        View eye = activity.findViewById(R.id.org_eye);
        ImageView original = activity.findViewById(R.id.org_img);
        // org_img holds the very bitmap in crop_img, not a copy.
        assertSame(AppHelper.crop_img, ((BitmapDrawable) original.getDrawable()).getBitmap());

        // The original is shown only while the eye is pressed: visible on down, gone on up.
        eye.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        assertEquals(View.VISIBLE, original.getVisibility());
        eye.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        assertEquals(View.GONE, original.getVisibility());
    }

    /**
     * Checks that Save renders the canvas into AppHelper.tempbitmap, closes the dialog and hands
     * over to ImageFilterActivity.
     */
    @Test
    public void saveRendersTheCanvasAndOpensTheFilterScreen() {
        // donebtnrel opens the save dialog.
        click(R.id.donebtnrel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.save_btn).performClick();
        // Saving finishes later, so the loop allows up to 250 rounds of a 20 ms sleep plus 600 ms
        // of looper time, stopping once a started activity appears.
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            SystemClock.sleep(20);
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ImageFilterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());

        // The render has the canvas's exact size and, with no stickers added, its centre pixel is
        // exactly the photo's colour.
        View canvas = activity.findViewById(R.id.Mainrellayout);
        Bitmap rendered = AppHelper.tempbitmap;
        assertEquals(canvas.getWidth(), rendered.getWidth());
        assertEquals(canvas.getHeight(), rendered.getHeight());
        assertEquals(PHOTO_COLOUR, rendered.getPixel(rendered.getWidth() / 2, rendered.getHeight() / 2));
    }

    /**
     * Checks that No keeps the user on the screen and that Back leaves it.
     */
    @Test
    public void noClosesTheSaveDialogAndBackLeaves() {
        click(R.id.donebtnrel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog and neither finishes the screen nor starts another.
        dialog.findViewById(R.id.No_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back finishes this screen at once; no confirmation dialog is answered first.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Opens the round bindi grid and taps its cell, as a user adds a sticker; returns the sticker. */
    private AutofitCusTextView addSticker(int cell) {
        // The round bindi grid is opened first so that its cells exist to be tapped.
        click(R.id.round_bindi_btn);
        tapCell(cell);
        // The added sticker is brought to the front, so it is the last child.
        return (AutofitCusTextView) frame.getChildAt(frame.getChildCount() - 1);
    }

    /**
     * Sends a down and an up at the cell's centre, in the grid's coordinates, through the grid
     * itself so its own touch handling sees a tap, then idles for the work that follows.
     */
    private void tapCell(int cell) {
        ViewGroup grid = activity.findViewById(R.id.rv_round_bindi);
        View child = grid.getChildAt(cell);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        idle();
    }

    /** Touches a SeekView at its right or left end. */
    private void touchEnd(int id, boolean right) {
        View seek = activity.findViewById(id);
        // An x equal to the width is the far right edge; y is the vertical middle.
        float x = right ? seek.getWidth() : 0;
        float y = seek.getHeight() / 2f;
        seek.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        seek.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    /**
     * Builds a one-off event with down time and event time both set to now; callers dispatch it
     * directly to a view.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * Every click is followed by an idle, so animations and posted work finish before the next
     * check.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Lets posted work and the 500 ms panel animations finish. */
    private static void idle() {
        // 600 ms of simulated time covers the 500 ms animations with room to spare; the looper's
        // clock advances without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Reports which drawable resource the ImageView's drawable was created from, as recorded by
     * Robolectric's shadow.
     */
    private int iconOf(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private SeekBar seekBar(int id) {
        return activity.findViewById(id);
    }

    /**
     * Expects the sticker's image to be a BitmapDrawable and returns its bitmap for pixel checks.
     */
    private static Bitmap bitmapOf(AutofitCusTextView sticker) {
        return ((BitmapDrawable) sticker.getbgimg()).getBitmap();
    }
}
