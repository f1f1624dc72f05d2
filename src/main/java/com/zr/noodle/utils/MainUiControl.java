/*
 * Picks one Entity by member type and drives the main screen from it. Tabs and colours come
 * straight from the entity. switchFragment shows the fragment at a position inside main_container,
 * adding it on first use under the tag MAIN_TAB_ plus its index. Calling recoverFragment before
 * switching swaps in fragments kept under those tags, so they are shown instead of new copies
 * being added. onDestroy empties the fragment list.
 */
package com.zr.noodle.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.agility.widget.tab.listener.CustomTabEntity;
import com.zr.noodle.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the main screen's fragments, tabs and tab colours for each member type, and shows one
 * fragment at a time in main_container.
 */
public class MainUiControl {
    private final Entity mEntity;
    private final FragmentManager mFragmentManager;

    public MainUiControl(HashMap<Integer, Entity> entities, int memberType, FragmentManager fragmentManager) {
        // An unknown member type gives a null entity, and every later call then throws
        // NullPointerException.
        mEntity = entities.get(memberType);
        mFragmentManager = fragmentManager;
    }

    public ArrayList<CustomTabEntity> getTabs() {
        // Returns a copy, so callers can change it without touching the entity's tabs; the colour
        // array is returned as is.
        return new ArrayList<>(mEntity.tabs);
    }

    public int[] getTabColors() {
        return mEntity.colors;
    }

    public void switchFragment(int position) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mEntity.fragments.size(); i++) {
            Fragment fragment = mEntity.fragments.get(i);
            if (i == position) {
                // Adding a fragment that is already added would throw, so only unadded ones are
                // added.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.main_container, fragment, tag(i));
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Lets the switch go through even after the activity's state is saved, at the cost of it
        // being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts back the fragments that the FragmentManager kept over a recreation, so they are reused.
     */
    public void recoverFragment(Bundle savedInstanceState) {
        for (int i = 0; i < mEntity.fragments.size(); i++) {
            Fragment kept = mFragmentManager.findFragmentByTag(tag(i));
            if (kept != null) {
                mEntity.fragments.set(i, kept);
            }
        }
    }

    public void onDestroy() {
        mEntity.fragments.clear();
    }

    private static String tag(int position) {
        return "MAIN_TAB_" + position;
    }

    public static class Entity {
        final List<Fragment> fragments;
        final List<CustomTabEntity> tabs;
        final int[] colors;

        public Entity(List<Fragment> fragments, List<CustomTabEntity> tabs, int[] colors) {
            this.fragments = fragments;
            this.tabs = tabs;
            this.colors = colors;
        }
    }
}
