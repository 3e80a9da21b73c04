/*
 * Builds simple pages in code. column makes a white vertical LinearLayout headed by a larger
 * title, and text and button append children in the order they are called.
 */
package com.bravatro.xingfuyangzhichang.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The native pages' plain views, built in code: a column of texts and buttons.
 */
public class Pages {

    public static LinearLayout column(Context context, String title) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        // Clickable so that touches do not fall through to the page below, since BaseActivity adds
        // pages over one another.
        column.setClickable(true);
        // These values are pixels, not dp.
        column.setPadding(48, 48, 48, 48);
        // setTextSize with a bare number uses sp, so this title is 20 sp.
        text(column, title).setTextSize(20);
        return column;
    }

    /**
     * Returns the new view so callers can style it, as column does for the title.
     */
    public static TextView text(LinearLayout column, String text) {
        TextView view = new TextView(column.getContext());
        view.setText(text);
        column.addView(view);
        return view;
    }

    /**
     * The listener is attached before the button is added, and the button is returned for further
     * changes.
     */
    public static Button button(LinearLayout column, String text, View.OnClickListener listener) {
        Button button = new Button(column.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        column.addView(button);
        return button;
    }
}
