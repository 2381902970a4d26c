/*
 * Opens through launch() with an int extra and shows one of two documents from string resources.
 * The same flag picks both the top bar title and the body text.
 */
package wifi.aowhoa.link.activty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wifi.aowhoa.link.R;

/** One document: type 1 the user agreement, type 0 the privacy policy. */
public class PrivacyActivity extends AppCompatActivity {
    private static final String TYPE = "type";

    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra(TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Only 1 selects the agreement; 0, a missing extra (read as 0) or any other number shows
        // the privacy texts.
        boolean agreement = getIntent().getIntExtra(TYPE, 0) == 1;
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(agreement ? R.string.agreement_title : R.string.privacy_title);
        TextView content = findViewById(R.id.content);
        content.setText(agreement ? R.string.agreement_text : R.string.privacy_text);
    }
}
