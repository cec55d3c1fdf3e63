/*
 * Hosts two tabs in one frame: FragmentHistory and DataFragment are added once, both hidden, and
 * the radio group chooses which one is shown. onCreate registers the listener before checking rb1,
 * so the initial selection goes through the same show and hide path as later taps.
 */
package com.w.jrjnh;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.w.jrjnh.app.BaseActivity;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.group)
    RadioGroup group;
    private FragmentHistory history;
    private DataFragment dataFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        group.setOnCheckedChangeListener(this);

        // After a rotation or a process restore the fragment manager has already brought both
        // fragments back, so they are looked up by tag rather than added a second time.
        history = (FragmentHistory) getSupportFragmentManager().findFragmentByTag("history");
        dataFragment = (DataFragment) getSupportFragmentManager().findFragmentByTag("data");
        // Only a fresh start creates and adds the fragments; both start hidden so the check change
        // below decides which appears.
        if (savedInstanceState == null) {
            history = new FragmentHistory();
            dataFragment = new DataFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame, history, "history").hide(history);
            fragmentTransaction.add(R.id.frame, dataFragment, "data").hide(dataFragment);
            // This transaction is committed before rb1 is checked, so the show and hide that
            // follow act on fragments already queued for adding.
            fragmentTransaction.commit();
        }

        rb1.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.rb1:
                fragmentTransaction.show(history).hide(dataFragment);
                break;
            case R.id.rb2:
                fragmentTransaction.show(dataFragment).hide(history);
                break;
        }
        // An id other than rb1 or rb2, such as the -1 a cleared group reports, commits an empty
        // transaction.
        fragmentTransaction.commit();
    }
}
