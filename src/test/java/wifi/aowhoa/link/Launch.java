/*
 * Resolves the launcher activity from the package manager instead of naming a class, builds it
 * with that intent, then checks each bottom-bar radio button in turn. After each click it idles
 * the main looper and gathers the shown texts of the window and of any showing dialog. It then
 * renders the decor view into an ARGB bitmap, and both files share a name made of the tab's
 * position and label.
 */
package wifi.aowhoa.link;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command of the README, not a job test: starts the launcher activity as a tap on the
 * app icon would, opens each tab in turn and writes what each screen shows to target/launch/: its
 * visible texts (and those of a dialog over it) and a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, which would fail the next line.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The same intent is passed, so getIntent() in the activity matches a real launch.
        Activity activity = Robolectric.buildActivity(start, intent).setup().get();
        File out = new File("target/launch");
        // Relative to the working directory of the test run; a directory that already exists is
        // fine.
        out.mkdirs();
        RadioGroup tabs = activity.findViewById(R.id.bottom_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(screen, texts);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may be one from an earlier tab that is already closed, so only a
            // showing one is recorded.
            if (dialog != null && dialog.isShowing()) {
                texts.append("-- dialog:\n");
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
            // For example, the second button gives 2- followed by its label. A RadioButton is a
            // TextView, so the cast holds.
            String name = (i + 1) + "-" + ((TextView) tabs.getChildAt(i)).getText();
            Files.write(new File(out, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
            // NATIVE graphics mode makes draw() produce real pixels, and setup() has already laid
            // out the window, so the size is not zero.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("== " + name + "\n" + texts);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        // QMUIQQFaceView is not a TextView, so its text is read separately; TextView also covers
        // buttons and edit fields.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        // Pre-order: a view's own text comes before its children's, and empty texts are skipped.
        if (text != null && text.length() > 0) {
            texts.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
