/*
 * Drives the makeup and filter screens with real touch events and clicks. Stickers are added by
 * tapping cells of the round bindi grid. They are then selected, dragged, deleted, mirrored,
 * scaled and rotated, or given new text, through child controls found by index. Static state
 * (AppHelper.unlockposition, AppHelper.select_txt, MakeUpActivity.array_lock and frame_output) is
 * checked to stay in step with the frame's children. The main looper is idled for 600 ms around
 * each grid tap so that posted or timed main-thread work runs first.
 */
package jad.photo.bindi.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import jad.photo.bindi.sticker.MyStickerView.AutofitCusTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * What a user does with a sticker on the canvas: touch, drag, delete and edit it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTouchTest {
    /**
     * Child indexes of a sticker's controls; the tests depend on this child order.
     */
    private static final int DELETE = 2, EDIT = 3, HANDLE = 4;

    @Test
    public void touchSelectsDragMovesAndDeleteRemovesASticker() {
        MakeUpActivity screen = makeupScreen();
        AutofitCusTextView first = addSticker(screen, 0);
        AutofitCusTextView second = addSticker(screen, 1);
        AutofitCusTextView third = addSticker(screen, 2);
        // The newest sticker is selected, and unlockposition holds its index 2.
        assertTrue(third.getBorderVisibility());
        assertEquals(2, AppHelper.unlockposition);

        // The drag goes down at middle+10 and moves to middle+40, so the sticker should shift
        // right by 30 px.
        float x = first.getX();
        touch(first, MotionEvent.ACTION_DOWN, 10);
        touch(first, MotionEvent.ACTION_MOVE, 40);
        touch(first, MotionEvent.ACTION_UP, 40);
        assertTrue(first.getBorderVisibility());
        assertFalse(second.getBorderVisibility() || third.getBorderVisibility());
        assertEquals(x + 30, first.getX(), 0.01f);
        assertEquals(0, AppHelper.unlockposition);
        assertEquals(first.getText(), AppHelper.select_txt);

        // Delete removes the view and its array_lock entry. The list shifts so second is at index
        // 0, and selection falls to third at its new index 1.
        first.getChildAt(DELETE).performClick();
        assertEquals(-1, MakeUpActivity.frame_output.indexOfChild(first));
        assertEquals(2, MakeUpActivity.array_lock.size());
        assertEquals(second.getText(), MakeUpActivity.array_lock.get(0).stickertext);
        assertEquals(1, AppHelper.unlockposition);
        assertEquals(third.getText(), AppHelper.select_txt);
    }

    @Test
    public void editControlOnTheMakeupScreenMirrorsTheStickerImage() {
        MakeUpActivity screen = makeupScreen();
        AutofitCusTextView first = addSticker(screen, 0);
        AutofitCusTextView second = addSticker(screen, 1);
        touch(first, MotionEvent.ACTION_DOWN, 10);
        touch(first, MotionEvent.ACTION_UP, 10);
        // The sticker's background bitmap, captured before the edit control is clicked.
        Bitmap before = ((BitmapDrawable) first.getbgimg()).getBitmap();

        first.getChildAt(EDIT).performClick();

        Bitmap after = ((BitmapDrawable) first.getbgimg()).getBitmap();
        int w = before.getWidth();
        boolean changed = false;
        // Samples every 4th pixel on both axes. Each pixel px in after must equal pixel w-1-px in
        // before, which is a horizontal mirror. The changed flag makes sure the image is not
        // symmetric, since a symmetric image would pass unchanged.
        for (int y = 0; y < before.getHeight(); y += 4) {
            for (int px = 0; px < w; px += 4) {
                assertEquals(before.getPixel(w - 1 - px, y), after.getPixel(px, y));
                changed |= before.getPixel(px, y) != after.getPixel(px, y);
            }
        }
        assertTrue(changed);
        // The array_lock order is kept, and entry 0 now holds the mirrored bitmap as its icon.
        assertEquals(first.getText(), MakeUpActivity.array_lock.get(0).stickertext);
        assertEquals(second.getText(), MakeUpActivity.array_lock.get(1).stickertext);
        assertEquals(after, ((BitmapDrawable) MakeUpActivity.array_lock.get(0).icon).getBitmap());
    }

    @Test
    public void handleScalesAndRotatesAboutTheCentre() {
        MakeUpActivity screen = makeupScreen();
        AutofitCusTextView sticker = addSticker(screen, 0);
        int w = sticker.getLayoutParams().width, h = sticker.getLayoutParams().height;
        int[] parent = new int[2];
        MakeUpActivity.frame_output.getLocationOnScreen(parent);
        // Sticker centre in screen coordinates: the frame's on-screen origin plus the sticker's x
        // and y plus half its size.
        float cx = parent[0] + sticker.getX() + w / 2f, cy = parent[1] + sticker.getY() + h / 2f;
        View handle = sticker.getChildAt(HANDLE);
        long now = SystemClock.uptimeMillis();

        // Down at the bottom-right corner, offset (w/2, h/2) from the centre.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx + w / 2f, cy + h / 2f, 0));
        // Offset (-h, w) is (w/2, h/2) turned 90° and doubled. With w=100 and h=60, the distance
        // goes from about 58.3 to about 116.6, so the handle should rotate by 90 and scale by 2.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, cx - h, cy + w, 0));

        assertEquals(90, sticker.getRotation(), 0.5f);
        assertEquals(2 * w, sticker.getLayoutParams().width, 2);
        // Growing about the centre to width 2w puts the left edge at centre - w, which is the old
        // x minus w/2.
        assertEquals(cx - parent[0] - w, sticker.getX(), 2);
    }

    @Test
    public void editControlOnTheFilterScreenChangesTheText() {
        // Given a blank bitmap before the filter screen is built.
        AppHelper.tempbitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        ImageFilterActivity screen = Robolectric.buildActivity(ImageFilterActivity.class).setup().get();
        ImageFilterActivity.edit_text.setText("Hello");
        screen.findViewById(R.id.add_text_btn).performClick();
        AutofitCusTextView sticker = (AutofitCusTextView) ImageFilterActivity.frame_output.getChildAt(0);
        touch(sticker, MotionEvent.ACTION_DOWN, 10);
        touch(sticker, MotionEvent.ACTION_UP, 10);

        sticker.getChildAt(EDIT).performClick();

        // On this screen, edit opens a dialog pre-filled with the sticker's text; done writes the
        // new text back and dismisses the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.Addtext);
        assertEquals("Hello", field.getText().toString());
        field.setText("Namaste");
        dialog.findViewById(R.id.donebtn).performClick();
        assertEquals("Namaste", sticker.getText());
        assertFalse(dialog.isShowing());
    }

    private MakeUpActivity makeupScreen() {
        // A white 120x160 crop_img is set before the makeup screen is built, since that screen
        // shows it.
        AppHelper.crop_img = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        AppHelper.crop_img.eraseColor(Color.WHITE);
        return Robolectric.buildActivity(MakeUpActivity.class).setup().get();
    }

    /**
     * Opens the round bindi panel and taps the grid cell at position.
     */
    private static AutofitCusTextView addSticker(MakeUpActivity screen, int position) {
        // Opens the panel only if it is hidden, so later calls find it already visible.
        if (screen.findViewById(R.id.round_bindi_layout).getVisibility() != View.VISIBLE) {
            screen.findViewById(R.id.round_bindi_btn).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView grid = screen.findViewById(R.id.rv_round_bindi);
        View cell = grid.getChildAt(position);
        // The cell centre, in the grid's own coordinates.
        float x = cell.getX() + cell.getWidth() / 2f, y = cell.getY() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up 50 ms after down at the same point, so the grid receives a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup frame = MakeUpActivity.frame_output;
        // The newly added sticker is the frame's last child.
        return (AutofitCusTextView) frame.getChildAt(frame.getChildCount() - 1);
    }

    /**
     * Sends a touch to the sticker's middle, moved right by dx.
     */
    private static void touch(View sticker, int action, float dx) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are local to the view: its middle, shifted right by dx.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, action, sticker.getWidth() / 2f + dx, sticker.getHeight() / 2f, 0));
    }
}
