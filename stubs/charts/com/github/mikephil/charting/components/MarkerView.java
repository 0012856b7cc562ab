// Stand-in for MPAndroidChart 2.2.x (MarkerView): a layout that the chart draws at the selected
// entry, shifted by the offsets that the subclass gives.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called before each draw, to show the selected entry. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal shift, in px, from the entry's position to the marker's left edge. */
    public abstract int getXOffset(float xpos);

    /** Vertical shift, in px, from the entry's position to the marker's top edge. */
    public abstract int getYOffset(float ypos);
}
