/*
 * Builds its dialog body in code from a message, a large value label and a seek bar. The
 * constructor reads the limits and texts from the android namespace of the XML attributes.
 * onSetInitialValue and onCreateDialogView load the persisted step into value, and
 * onProgressChanged relabels the dialog and stores each accepted step while the bar moves.
 */
package com.selvario.nawawi.utils;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A dialog preference that lets the user pick an integer value with a seek bar
 */
public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

    // Allowed limits
    private int maxValue, defaultValue;
    private String unitSuffix;

    // Widgets
    private TextView valueView, messageView;
    private SeekBar seekBar;
    private String dialogMessage;
    private int value = 0;
    private Context context;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read as raw values; when absent, the message and suffix are null, the
        // default step is 3 and the maximum 100.
        dialogMessage = attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                "dialogMessage");
        unitSuffix= attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        defaultValue  = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android","defaultValue",3);
        maxValue  = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android","max",100);
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        // Reapplies the limit and the current value each time the dialog binds its view.
        seekBar.setMax(maxValue);
        seekBar.setProgress(value);
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout.LayoutParams params;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(6, 6, 6, 6);

        messageView = new TextView(context);
        if (dialogMessage != null) {
            messageView.setText(dialogMessage);
        }
        layout.addView(messageView);

        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER_HORIZONTAL);
        valueView.setTextSize(32);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(valueView, params);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        layout.addView(seekBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Reloads the persisted step each time the dialog view is built, falling back to the XML
        // default.
        if (shouldPersist()) {
            value = getPersistedInt(defaultValue);
        }

        seekBar.setMax(maxValue);
        seekBar.setProgress(value);
        if (value == 0) {
            // The bar already stands at 0, so setProgress fires no change to fill the label.
            onProgressChanged(seekBar, value, false);
        }
        return layout;
    }

    @Override
    public void onProgressChanged(SeekBar seek, int newValue, boolean fromTouch) {
        // Integer division groups steps in pairs: step 0 gives 12/2=6 and 60-60, so 0 %; steps 2
        // and 3 both give 7, so 10 %; step 4 gives 8, so 20 %.
        int percent = (((newValue+12)/2)*10)-60;
        String t = String.valueOf(percent) + " %";
        // The suffix, when set, follows the percent sign.
        valueView.setText(unitSuffix == null ? t : t.concat(unitSuffix));
        // Listeners receive progress + 12 while persistInt stores the progress itself. Progress 3
        // is stored as 3 and reported as 15. Every accepted step is stored immediately while
        // dragging. Closing the dialog does not restore the earlier value.
        if (callChangeListener(newValue + 12) && shouldPersist()) {
            persistInt(newValue);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue);
        if (restore) {
            // The parameter defaultValue shadows the field, so this.defaultValue is the one read
            // from XML; without persistence value falls back to 0.
            value = shouldPersist() ? getPersistedInt(this.defaultValue) : 0;
        } else {
            value = (Integer)defaultValue;
        }
    }
}
