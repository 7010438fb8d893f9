package com.welvovio.watchface.watchfacelibrary.wear.util;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of its views at a time, the first at the start; switchView goes on to the next, and
 * after the last to the first again. Hidden views keep their place in the layout.
 */
public class ViewSwitcher {

    private final List<View> views = new ArrayList<View>();
    private int current;

    public void addView(View view) {
        view.setVisibility(views.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        views.add(view);
    }

    public void switchView() {
        if (views.isEmpty()) {
            return;
        }
        views.get(current).setVisibility(View.INVISIBLE);
        current = (current + 1) % views.size();
        views.get(current).setVisibility(View.VISIBLE);
    }
}
