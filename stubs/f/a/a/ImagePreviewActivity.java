/*
 * Shows the intent's image URI in one ImageView on black, cropped to fill unless wholeImage is
 * set.
 */
package f.a.a;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

/** Stand-in for the image-preview library's screen: the image of the intent, full screen on black. */
public class ImagePreviewActivity extends Activity {
    static final String IMAGE = "image";
    static final String FULL_SCREEN = "fullScreen";
    static final String WHOLE_IMAGE = "wholeImage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(FULL_SCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(getIntent().getBooleanExtra(WHOLE_IMAGE, false)
                ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        image.setImageURI(Uri.parse(getIntent().getStringExtra(IMAGE)));
        setContentView(image);
    }
}
