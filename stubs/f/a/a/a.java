/*
 * One shared builder: image and flags persist between uses, as J clears only the context after
 * starting the preview.
 */
package f.a.a;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the image-preview library (not served). l() is the one instance; F sets the
 * context, G the image (a URI), H whether the preview hides the status bar, I whether it shows the
 * whole image (else it fills the screen); J opens ImagePreviewActivity with them.
 */
public final class a {
    private static final a instance = new a();
    private Context context;
    private String image;
    private boolean fullScreen;
    private boolean wholeImage;

    private a() {
    }

    public static a l() {
        return instance;
    }

    public a F(Context context) {
        this.context = context;
        return this;
    }

    public a G(String image) {
        this.image = image;
        return this;
    }

    public a H(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public a I(boolean wholeImage) {
        this.wholeImage = wholeImage;
        return this;
    }

    public void J() {
        context.startActivity(new Intent(context, ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.IMAGE, image)
                .putExtra(ImagePreviewActivity.FULL_SCREEN, fullScreen)
                .putExtra(ImagePreviewActivity.WHOLE_IMAGE, wholeImage));
        context = null;
    }
}
