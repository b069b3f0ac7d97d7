package com.drarolor.drarolor.Adepter;

import android.view.View;

/**
 * Callback for list item clicks, given the clicked view and its adapter position.
 */
public interface ItemClickListener {
    void OnItemClick(View v, int position);
}
