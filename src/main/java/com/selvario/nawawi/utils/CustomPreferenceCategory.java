/*
 * Preference category header restyled with the pager background, white text and centred gravity;
 * the three constructors let it be created from XML or in code.
 */
package com.selvario.nawawi.utils;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvario.nawawi.R;

public class CustomPreferenceCategory extends PreferenceCategory {

    public CustomPreferenceCategory(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreferenceCategory(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The cast requires the inherited category layout's root to be a TextView; any other view
        // type throws ClassCastException here.
        TextView v = (TextView) super.onCreateView(parent);
        v.setBackgroundResource(R.drawable.pager_background);
        v.setTextColor(Color.WHITE);
        v.setGravity(Gravity.CENTER);
        return v;
    }
}
