package jad.photo.bindi.sticker;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Both screens read their ad flags through FastSave.getInstance() in onResume.
        FastSave.init(getApplicationContext());
    }
}
