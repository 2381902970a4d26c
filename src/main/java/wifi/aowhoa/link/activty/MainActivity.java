/*
 * Switches the tab fragments in R.id.content when the checked button of the bottom RadioGroup
 * changes. The button's child index picks both a class from TABS and the tag "tab" plus that
 * index. One transaction hides every added fragment, then shows the chosen one or adds it the
 * first time.
 */
package wifi.aowhoa.link.activty;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import wifi.aowhoa.link.R;
import wifi.aowhoa.link.fragment.HomeFrament;
import wifi.aowhoa.link.fragment.SettingFragment;
import wifi.aowhoa.link.fragment.Tab2Frament;
import wifi.aowhoa.link.fragment.Tab3Frament;
import wifi.aowhoa.link.fragment.Tab4Fragment;

/** The start: the five tab screens over a bottom bar; a screen is made the first time its tab is chosen. */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * The order must match the order of the radio buttons inside bottom_bar, since a button's
     * child index picks the class.
     */
    private static final Class<?>[] TABS = {
            HomeFrament.class, Tab2Frament.class, Tab3Frament.class, Tab4Fragment.class, SettingFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = findViewById(R.id.bottom_bar);
        tabs.setOnCheckedChangeListener(this);
        // Only on a fresh start: checking the home button fires onCheckedChanged, which adds tab0.
        // After recreation the fragment manager brings back the fragments it already had.
        if (savedInstanceState == null) {
            tabs.check(R.id.tab_home);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        String tag = "tab" + index;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The chosen fragment is hidden here as well, and the show later in this same transaction
        // undoes that.
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        Fragment tab = manager.findFragmentByTag(tag);
        if (tab == null) {
            transaction.add(R.id.content, manager.getFragmentFactory().instantiate(getClassLoader(), TABS[index].getName()), tag);
        } else {
            transaction.show(tab);
        }
        // commitNow applies the change at once, so the next tap's findFragmentByTag, and code
        // right after a click, see the new fragment.
        transaction.commitNow();
    }
}
