/*
 * Supplies the two intro pages to a ViewPager2: position 0 builds Intro1 and position 1 builds
 * Intro2.
 */
package com.nt.pictionary;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPagerAdapter extends FragmentStateAdapter {
    public ViewPagerAdapter(FragmentActivity fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new Intro1();
            case 1:
                return new Intro2();
            // getItemCount returns 2, so this branch is reached only for a position outside 0 and
            // 1.
            default:
                return new Intro2();
        }

    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
