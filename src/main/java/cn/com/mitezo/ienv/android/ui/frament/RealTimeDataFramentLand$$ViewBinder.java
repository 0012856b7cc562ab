/*
 * Wires the views of the landscape real-time screen into the fragment's fields. bind looks up
 * fourteen views by layout id inside the inflated source and stores each one, cast to the field's
 * type, on the target. unbind sets the same fields back to null. The fragment calls the first
 * through ButterKnife.bind(this, view) in onCreateView and the second through ButterKnife.unbind
 * in onDestroyView, so the fields can only be used between those two calls.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.mitezo.ienv.android.R;

import com.github.mikephil.charting.charts.LineChart;

public class RealTimeDataFramentLand$$ViewBinder<T extends RealTimeDataFramentLand> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: if an id is missing from the inflated layout, findRequiredView
   * fails with an error naming the quoted field rather than leaving the field null. castView
   * reports the same field if the view's class does not match the declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logger_name_tv, "field 'loggerNameTv'");
    target.loggerNameTv = finder.castView(view, R.id.logger_name_tv, "field 'loggerNameTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_tv, "field 'windSpeedTv'");
    target.windSpeedTv = finder.castView(view, R.id.wind_speed_tv, "field 'windSpeedTv'");
    view = finder.findRequiredView(source, R.id.temperature_tv, "field 'temperatureTv'");
    target.temperatureTv = finder.castView(view, R.id.temperature_tv, "field 'temperatureTv'");
    // chart1 is cast to LineChart; the fragment also looks up this same id into its own mChart
    // field, so both fields refer to one chart view.
    view = finder.findRequiredView(source, R.id.chart1, "field 'chart1'");
    target.chart1 = finder.castView(view, R.id.chart1, "field 'chart1'");
    view = finder.findRequiredView(source, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    target.recordFrequencyTv = finder.castView(view, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    view = finder.findRequiredView(source, R.id.record_count_tv, "field 'recordCountTv'");
    target.recordCountTv = finder.castView(view, R.id.record_count_tv, "field 'recordCountTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_max_tv, "field 'windSpeedMaxTv'");
    target.windSpeedMaxTv = finder.castView(view, R.id.wind_speed_max_tv, "field 'windSpeedMaxTv'");
    view = finder.findRequiredView(source, R.id.temperature_max_tv, "field 'temperatureMaxTv'");
    target.temperatureMaxTv = finder.castView(view, R.id.temperature_max_tv, "field 'temperatureMaxTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_min_tv, "field 'windSpeedMinTv'");
    target.windSpeedMinTv = finder.castView(view, R.id.wind_speed_min_tv, "field 'windSpeedMinTv'");
    view = finder.findRequiredView(source, R.id.temperature_min_tv, "field 'temperatureMinTv'");
    target.temperatureMinTv = finder.castView(view, R.id.temperature_min_tv, "field 'temperatureMinTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_high_alarm_tv, "field 'windSpeedHighAlarmTv'");
    target.windSpeedHighAlarmTv = finder.castView(view, R.id.wind_speed_high_alarm_tv, "field 'windSpeedHighAlarmTv'");
    view = finder.findRequiredView(source, R.id.temperature_high_alarm_tv, "field 'temperatureHighAlarmTv'");
    target.temperatureHighAlarmTv = finder.castView(view, R.id.temperature_high_alarm_tv, "field 'temperatureHighAlarmTv'");
    view = finder.findRequiredView(source, R.id.wind_speed_low_alarm_tv, "field 'windSpeedLowAlarmTv'");
    target.windSpeedLowAlarmTv = finder.castView(view, R.id.wind_speed_low_alarm_tv, "field 'windSpeedLowAlarmTv'");
    view = finder.findRequiredView(source, R.id.temperature_low_alarm_tv, "field 'temperatureLowAlarmTv'");
    target.temperatureLowAlarmTv = finder.castView(view, R.id.temperature_low_alarm_tv, "field 'temperatureLowAlarmTv'");
  }

  /**
   * Clearing each bound field drops the fragment's references to the old view tree once that view
   * is destroyed; any use of these fields after unbind sees null until the next bind.
   */
  @Override public void unbind(T target) {
    target.loggerNameTv = null;
    target.windSpeedTv = null;
    target.temperatureTv = null;
    target.chart1 = null;
    target.recordFrequencyTv = null;
    target.recordCountTv = null;
    target.windSpeedMaxTv = null;
    target.temperatureMaxTv = null;
    target.windSpeedMinTv = null;
    target.temperatureMinTv = null;
    target.windSpeedHighAlarmTv = null;
    target.temperatureHighAlarmTv = null;
    target.windSpeedLowAlarmTv = null;
    target.temperatureLowAlarmTv = null;
  }
}
