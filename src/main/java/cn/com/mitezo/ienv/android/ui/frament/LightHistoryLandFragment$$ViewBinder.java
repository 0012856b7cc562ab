/*
 * Connects the fragment's view fields to the views of an inflated layout and later detaches them
 * again. bind looks up each id in source through the finder, checks its type with castView and
 * stores the result in the matching field of target. unbind sets the same nine fields back to
 * null, so it pairs with an earlier bind on the same target.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.mitezo.ienv.android.R;

import com.github.mikephil.charting.charts.LineChart;

public class LightHistoryLandFragment$$ViewBinder<T extends LightHistoryLandFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks one of these ids makes
   * binding fail instead of leaving a null field. The quoted field name is the text used when that
   * failure is reported.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.logger_name_tv, "field 'loggerNameTv'");
    target.loggerNameTv = (TextView) finder.castView(view, R.id.logger_name_tv, "field 'loggerNameTv'");
    view = (View) finder.findRequiredView(source, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    target.recordFrequencyTv = (TextView) finder.castView(view, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    view = (View) finder.findRequiredView(source, R.id.record_count_tv, "field 'recordCountTv'");
    target.recordCountTv = (TextView) finder.castView(view, R.id.record_count_tv, "field 'recordCountTv'");
    view = (View) finder.findRequiredView(source, R.id.light_tv, "field 'lightTv'");
    target.lightTv = (TextView) finder.castView(view, R.id.light_tv, "field 'lightTv'");
    view = (View) finder.findRequiredView(source, R.id.light_max_tv, "field 'lightMaxTv'");
    target.lightMaxTv = (TextView) finder.castView(view, R.id.light_max_tv, "field 'lightMaxTv'");
    view = (View) finder.findRequiredView(source, R.id.light_min_tv, "field 'lightMinTv'");
    target.lightMinTv = (TextView) finder.castView(view, R.id.light_min_tv, "field 'lightMinTv'");
    view = (View) finder.findRequiredView(source, R.id.light_high_alarm_tv, "field 'lightHighAlarmTv'");
    target.lightHighAlarmTv = (TextView) finder.castView(view, R.id.light_high_alarm_tv, "field 'lightHighAlarmTv'");
    view = (View) finder.findRequiredView(source, R.id.light_low_alarm_tv, "field 'lightLowAlarmTv'");
    target.lightLowAlarmTv = (TextView) finder.castView(view, R.id.light_low_alarm_tv, "field 'lightLowAlarmTv'");
    view = (View) finder.findRequiredView(source, R.id.chart1, "field 'chart1'");
    target.chart1 = (LineChart) finder.castView(view, R.id.chart1, "field 'chart1'");
  }

  /**
   * Dropping these references lets the views of a destroyed layout be collected while the fragment
   * object lives on. chart1 is cleared here, but the fragment's own mChart reference to the same
   * chart is not.
   */
  @Override public void unbind(T target) {
    target.loggerNameTv = null;
    target.recordFrequencyTv = null;
    target.recordCountTv = null;
    target.lightTv = null;
    target.lightMaxTv = null;
    target.lightMinTv = null;
    target.lightHighAlarmTv = null;
    target.lightLowAlarmTv = null;
    target.chart1 = null;
  }
}
