package com.drarolor.drarolor.Adepter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drarolor.drarolor.Fragment.DynamicFragment;

import java.util.ArrayList;

/**
 * Builds one DynamicFragment per model in the constructor, using the parsed id and category name.
 * getItem returns these prebuilt instances. A null or non-numeric id throws NumberFormatException
 * during construction. An empty list gives zero pages.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final DynamicFragment[] fragments;
    private ArrayList<CategoryClassModel> modelsList;
    public ViewPagerAdapter(FragmentManager fm,  ArrayList<CategoryClassModel> modelsList) {
        super(fm);
        this.modelsList = modelsList;
        this.fragments = new DynamicFragment[this.modelsList.size()];
        for (int i = 0; i < fragments.length; i++) {
            this.fragments[i] = DynamicFragment.newInstance(Integer.parseInt(modelsList.get(i).getId()),modelsList.get(i).getCtr_Name());
        }
    }
    @Override
    public Fragment getItem(int i) {
        return fragments[i];
    }

    @Override
    public int getCount() {
        // The fragments array is final and set in the constructor, so the count equals the list
        // size at construction; later changes to the list are not reflected.
        return fragments == null ? 0 : fragments.length;
    }

}
