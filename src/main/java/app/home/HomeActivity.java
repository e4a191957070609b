/*
 * Hosts MineFragment as the whole content of the start screen.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.home.mine.MineFragment;

/** The app's start: shows the Mine tab. */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: on recreation the fragment manager restores the fragment itself,
        // and replacing it again would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MineFragment()).commit();
        }
    }
}
