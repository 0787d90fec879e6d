/*
 * Records the index of the spinner's latest selection in a static field that every instance
 * shares; clearing the selection leaves it unchanged.
 */
package com.example.appxone.whistleme;

import android.view.View;
import android.widget.AdapterView;

public class onItemselected implements AdapterView.OnItemSelectedListener {
    public static int position;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        position = pos;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
