/*
 * Pager adapter that reports mNumOfTabs pages, each a new DynamicFragment. Every page gets the
 * same item string as its "position" argument. Because FragmentStatePagerAdapter may destroy pages
 * and create them again through getItem, each call builds a fresh fragment.
 */
package com.drarolor.drarolor.Adepter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.drarolor.drarolor.Fragment.DynamicFragment;

import org.json.JSONObject;

public class DynamicFragmentAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;
    String selectedItem;
    JSONObject jsonObject ;
    String item ;
    public DynamicFragmentAdapter(FragmentManager fm, int NumOfTabs, String item) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.item=item;
    }

    @Override
    public Fragment getItem(int position) {
        // Copies the same item for every position, so the page index never changes the arguments.
        selectedItem = item;
        Bundle bundle = new Bundle();
        bundle.putString("position",selectedItem);
        Fragment fragment = DynamicFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
