/*
 * A chart marker that inflates the given layout, shows the highlighted entry's value in tvContent,
 * and shifts itself so it sits centred directly above the point.
 */
package cn.com.mitezo.ienv.android.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import cn.com.mitezo.ienv.android.R;

/**
 * Marker shown over the tapped point of a chart: the value of that entry, centred above it.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Concatenating with an empty string turns the float into text. For example, 12.5f shows
        // as "12.5".
        tvContent.setText("" + e.getVal());
    }

    @Override
    public int getXOffset(float xpos) {
        // Moves the marker left by half its width so it is centred on the point. For example, a
        // width of 80 gives -40.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // Moves the marker up by its full height so its bottom edge rests on the point.
        return -getHeight();
    }
}
