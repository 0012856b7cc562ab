// Stand-in for MPAndroidChart 2.2.x (LineChart): a plain View that keeps the data, axes and limit
// lines that the app sets and draws them simply with Canvas. No animation, drag or zoom: a tap
// selects the nearest entry, tells the listener and shows the marker view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * A plain View, so this stub draws no legend, grid lines, description, value texts or entry
 * circles, all of which the library's chart, a ViewGroup, draws by default.
 */
public class LineChart extends View {

    /** Size that saveToPath lays the chart out at when it has no size yet. */
    private static final int SAVE_WIDTH = 1200;
    private static final int SAVE_HEIGHT = 600;
    private static final int Y_LABEL_COUNT = 5;
    private static final int X_LABEL_COUNT = 5;
    private static final float Y_LABEL_TEXT_SIZE = 10f;

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private MarkerView mMarkerView;
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mTouchEnabled = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mLowestVisibleX;
    private Entry mSelectedEntry;
    private Highlight mHighlight;

    // The frame of the last draw or tap, set by computeFrame: the plot area in px, the visible x
    // indices and the {min, max} of each y axis.
    private final RectF mContent = new RectF();
    private float mLowX;
    private float mHighX;
    private final float[] mLeftRange = new float[2];
    private final float[] mRightRange = new float[2];

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        mData = data;
        mSelectedEntry = null;
        mHighlight = null;
        postInvalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void clear() {
        setData(null);
    }

    /** The chart reads the data each time it draws, so a redraw is all it takes. */
    public void notifyDataSetChanged() {
        postInvalidate();
    }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Legend getLegend() { return mLegend; }

    public void setMarkerView(MarkerView markerView) { mMarkerView = markerView; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    /** At most this many x steps are shown at once. */
    public void setVisibleXRangeMaximum(float maxXRange) { mVisibleXRangeMaximum = maxXRange; }

    /** Scrolls so that the view starts at this x index (kept within the data). */
    public void moveViewToX(float xIndex) {
        mLowestVisibleX = xIndex;
        postInvalidate();
    }

    /** Scrolls at once so that this x index is in the middle; the y ranges stay the axes' own. */
    public void centerViewToAnimated(float xIndex, float yValue, YAxis.AxisDependency axis, long duration) {
        // Jumps at once and ignores yValue, axis and duration, whereas the library animates over
        // duration and centers the y value as well.
        moveViewToX(xIndex - (mHighX - mLowX) / 2f);
    }

    /**
     * Ignored here, whereas the library draws the description text on the chart.
     */
    public void setDescription(String description) { }

    public void setNoDataTextDescription(String text) { }

    /**
     * These gesture and grid setters do nothing, since this stub has no drag, scale or grid
     * background, which the library turns on or off through them.
     */
    public void setDragDecelerationFrictionCoef(float coefficient) { }

    public void setDragEnabled(boolean enabled) { }

    public void setScaleEnabled(boolean enabled) { }

    public void setScaleXEnabled(boolean enabled) { }

    public void setScaleYEnabled(boolean enabled) { }

    public void setDrawGridBackground(boolean enabled) { }

    public void setHighlightPerDragEnabled(boolean enabled) { }

    public void setPinchZoom(boolean enabled) { }

    /**
     * Writes the chart as a PNG to external storage + pathOnSD + "/" + title + ".png" (the folder
     * must exist) and returns whether it did.
     */
    public boolean saveToPath(String title, String pathOnSD) {
        // With no size yet, the stub lays the view out at 1200 by 600, whereas the library draws
        // the bitmap at the view's current size.
        if (getWidth() == 0 || getHeight() == 0) {
            measure(MeasureSpec.makeMeasureSpec(SAVE_WIDTH, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(SAVE_HEIGHT, MeasureSpec.EXACTLY));
            layout(0, 0, SAVE_WIDTH, SAVE_HEIGHT);
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Always a white background, whereas the library draws the view's own background drawable
        // when it has one.
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        String path = Environment.getExternalStorageDirectory().getPath() + pathOnSD + "/" + title + ".png";
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        computeFrame(getWidth(), getHeight());
        drawYAxis(canvas, mAxisLeft, mLeftRange, mContent.left, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, mRightRange, mContent.right, Paint.Align.LEFT);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(mContent);
        drawLimitLines(canvas, mAxisLeft, mLeftRange);
        drawLimitLines(canvas, mAxisRight, mRightRange);
        drawLines(canvas);
        canvas.restore();
        drawMarker(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectNearest(event.getX(), event.getY());
        }
        return true;
    }

    private void selectNearest(float touchX, float touchY) {
        computeFrame(getWidth(), getHeight());
        Entry nearest = null;
        int nearestSet = -1;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(i);
            float[] range = rangeOf(set.getAxisDependency());
            List<Entry> entries = set.getYVals();
            for (int j = 0; j < entries.size(); j++) {
                Entry e = entries.get(j);
                if (e.getXIndex() < mLowX || e.getXIndex() > mHighX) {
                    continue;
                }
                float dx = xPx(e.getXIndex()) - touchX;
                float dy = yPx(e.getVal(), range) - touchY;
                // Picks the entry nearest in straight-line pixel distance across all sets. The
                // library finds the nearest x index first and then the set whose value is closest,
                // and a tap on the value already highlighted clears it.
                if (dx * dx + dy * dy < nearestDistance) {
                    nearestDistance = dx * dx + dy * dy;
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        mSelectedEntry = nearest;
        mHighlight = nearest == null ? null : new Highlight(nearest.getXIndex(), nearestSet);
        invalidate();
        if (mSelectionListener == null) {
            return;
        }
        if (nearest == null) {
            mSelectionListener.onNothingSelected();
        } else {
            mSelectionListener.onValueSelected(nearest, nearestSet, mHighlight);
        }
    }

    /** Sets the plot area, the visible x indices and both y ranges for a view of this size. */
    private void computeFrame(int width, int height) {
        float margin = 8 * mDensity;
        float yLabelSpace = 56 * mDensity;
        mContent.set(mAxisLeft.isEnabled() ? yLabelSpace : margin, 2 * margin,
                width - (mAxisRight.isEnabled() ? yLabelSpace : margin),
                height - mXAxis.getTextSize() * mDensity - 2 * margin);

        float lastX = mData.getXValCount() - 1;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            List<Entry> entries = ((LineDataSet) mData.getDataSetByIndex(i)).getYVals();
            if (!entries.isEmpty()) {
                lastX = Math.max(lastX, entries.get(entries.size() - 1).getXIndex());
            }
        }
        lastX = Math.max(lastX, 0f);
        float shown = Math.min(mVisibleXRangeMaximum, lastX);
        mLowX = Math.max(0f, Math.min(mLowestVisibleX, lastX - shown));
        mHighX = mLowX + Math.max(shown, 1f);

        fitRange(mLeftRange, mAxisLeft, YAxis.AxisDependency.LEFT);
        fitRange(mRightRange, mAxisRight, YAxis.AxisDependency.RIGHT);
    }

    /** The axis's own min and max where set, otherwise those of the entries on that axis. */
    private void fitRange(float[] range, YAxis axis, YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(i);
            if (set.getAxisDependency() != dependency) {
                continue;
            }
            List<Entry> entries = set.getYVals();
            for (int j = 0; j < entries.size(); j++) {
                min = Math.min(min, entries.get(j).getVal());
                max = Math.max(max, entries.get(j).getVal());
            }
        }
        if (!Float.isNaN(axis.getAxisMinValue())) {
            min = axis.getAxisMinValue();
        }
        if (!Float.isNaN(axis.getAxisMaxValue())) {
            max = axis.getAxisMaxValue();
        }
        // The range is the bare minimum and maximum of the entries, whereas the library adds
        // spacing above and below by default.
        if (min == Float.MAX_VALUE) {
            min = max == -Float.MAX_VALUE ? 0f : max - 1f;
        }
        if (max <= min) {
            max = min + 1f;
        }
        range[0] = min;
        range[1] = max;
    }

    private float[] rangeOf(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? mRightRange : mLeftRange;
    }

    private float xPx(float xIndex) {
        return mContent.left + (xIndex - mLowX) / (mHighX - mLowX) * mContent.width();
    }

    private float yPx(float val, float[] range) {
        return mContent.bottom - (val - range[0]) / (range[1] - range[0]) * mContent.height();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(axis.getAxisLineWidth() * mDensity);
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(Y_LABEL_TEXT_SIZE * mDensity);
        mPaint.setTextAlign(align);
        float labelX = align == Paint.Align.RIGHT ? x - 4 * mDensity : x + 4 * mDensity;
        // A fixed five evenly spaced labels, whereas the library picks rounded steps from the
        // axis's label count.
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float val = range[0] + (range[1] - range[0]) * i / (Y_LABEL_COUNT - 1);
            String label = axis.getValueFormatter() != null
                    ? axis.getValueFormatter().getFormattedValue(val, axis)
                    : String.format(Locale.US, "%.1f", val);
            canvas.drawText(label, labelX, yPx(val, range) + mPaint.getTextSize() / 3f, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mXAxis.getAxisLineColor());
        mPaint.setStrokeWidth(mXAxis.getAxisLineWidth() * mDensity);
        // The x axis is always drawn at the bottom, even when disabled, whereas the library honors
        // isEnabled and places it at the top by default.
        canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        List<String> labels = mData.getXVals();
        int step = Math.max(1, (int) Math.ceil((mHighX - mLowX) / (X_LABEL_COUNT - 1)));
        float labelY = mContent.bottom + mPaint.getTextSize() + 4 * mDensity;
        for (int x = (int) Math.ceil(mLowX); x <= mHighX && x < labels.size(); x += step) {
            canvas.drawText(labels.get(x), xPx(x), labelY, mPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, float[] range) {
        List<LimitLine> lines = axis.getLimitLines();
        float gap = 4 * mDensity;
        for (int i = 0; i < lines.size(); i++) {
            LimitLine line = lines.get(i);
            float y = yPx(line.getLimit(), range);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth() * mDensity);
            mPaint.setPathEffect(line.getDashPathEffect());
            mPath.reset();
            mPath.moveTo(mContent.left, y);
            mPath.lineTo(mContent.right, y);
            canvas.drawPath(mPath, mPaint);
            mPaint.setPathEffect(null);

            String label = line.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            LimitLine.LimitLabelPosition position = line.getLabelPosition();
            boolean onLeft = position == LimitLine.LimitLabelPosition.LEFT_TOP
                    || position == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean above = position == LimitLine.LimitLabelPosition.LEFT_TOP
                    || position == LimitLine.LimitLabelPosition.RIGHT_TOP;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(line.getTextSize() * mDensity);
            mPaint.setTextAlign(onLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(label, onLeft ? mContent.left + gap : mContent.right - gap,
                    above ? y - gap : y + gap + mPaint.getTextSize(), mPaint);
        }
    }

    /** Each set as one path through its entries, from the last one left of the view to the first one right of it. */
    private void drawLines(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(i);
            float[] range = rangeOf(set.getAxisDependency());
            List<Entry> entries = set.getYVals();
            int start = 0;
            while (start + 1 < entries.size() && entries.get(start + 1).getXIndex() <= mLowX) {
                start++;
            }
            mPath.reset();
            float previousY = 0f;
            for (int j = start; j < entries.size(); j++) {
                Entry e = entries.get(j);
                float x = xPx(e.getXIndex());
                float y = yPx(e.getVal(), range);
                if (j == start) {
                    mPath.moveTo(x, y);
                } else {
                    if (set.getMode() == LineDataSet.Mode.STEPPED) {
                        mPath.lineTo(x, previousY);
                    }
                    mPath.lineTo(x, y);
                }
                previousY = y;
                if (e.getXIndex() > mHighX) {
                    break;
                }
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(mPath, mPaint);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (mMarkerView == null || mSelectedEntry == null) {
            return;
        }
        LineDataSet set = (LineDataSet) mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        float x = xPx(mSelectedEntry.getXIndex());
        float y = yPx(mSelectedEntry.getVal(), rangeOf(set.getAxisDependency()));
        if (!mContent.contains(x, y)) {
            return;
        }
        mMarkerView.refreshContent(mSelectedEntry, mHighlight);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mMarkerView.measure(unspecified, unspecified);
        mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
        canvas.save();
        canvas.translate(x + mMarkerView.getXOffset(x), y + mMarkerView.getYOffset(y));
        mMarkerView.draw(canvas);
        canvas.restore();
    }
}
