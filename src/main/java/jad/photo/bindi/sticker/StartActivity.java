/*
 * Starts a system content picker for any image as soon as the screen opens. It decodes the chosen
 * image into AppHelper.crop_img and opens MakeUpActivity. The launcher finishes after every
 * result, whether the pick succeeded, failed or was cancelled.
 */
package jad.photo.bindi.sticker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher: asks the system picker for a photo, puts it in AppHelper.crop_img and opens the
 * makeup screen. A cancelled pick just closes the app.
 */
public class StartActivity extends AppCompatActivity {
    /**
     * The request code that ties the result back to this picker request.
     */
    static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null for data it cannot decode, and the makeup screen is
                // started in that case too.
                AppHelper.crop_img = BitmapFactory.decodeStream(in);
                startActivity(new Intent(this, MakeUpActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
