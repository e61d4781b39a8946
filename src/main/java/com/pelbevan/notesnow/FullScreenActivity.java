package com.pelbevan.notesnow;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the image file named by the notes_path_key extra. Back returns with no result.
 */
public class FullScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_fullscreen_activity);
        ImageView fullImage = (ImageView) findViewById(R.id.full_image);
        String imagePath = getIntent().getStringExtra(getString(R.string.notes_path_key));
        fullImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }
}
