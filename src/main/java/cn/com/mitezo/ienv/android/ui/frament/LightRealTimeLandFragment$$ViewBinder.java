/*
 * Binds the fragment's view fields to views in its inflated layout. bind looks up each required
 * view by resource id under the given source and casts it into the matching field. unbind sets the
 * same nine fields back to null. The quoted description strings name the field, so a failed lookup
 * can report which view was missing.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.mitezo.ienv.android.R;

import com.github.mikephil.charting.charts.LineChart;

public class LightRealTimeLandFragment$$ViewBinder<T extends LightRealTimeLandFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the required view, which fails with the quoted field description if the
   * id is absent, then casts it to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logger_name_tv, "field 'loggerNameTv'");
    target.loggerNameTv = finder.castView(view, R.id.logger_name_tv, "field 'loggerNameTv'");
    view = finder.findRequiredView(source, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    target.recordFrequencyTv = finder.castView(view, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    view = finder.findRequiredView(source, R.id.record_count_tv, "field 'recordCountTv'");
    target.recordCountTv = finder.castView(view, R.id.record_count_tv, "field 'recordCountTv'");
    view = finder.findRequiredView(source, R.id.light_tv, "field 'lightTv'");
    target.lightTv = finder.castView(view, R.id.light_tv, "field 'lightTv'");
    view = finder.findRequiredView(source, R.id.light_max_tv, "field 'lightMaxTv'");
    target.lightMaxTv = finder.castView(view, R.id.light_max_tv, "field 'lightMaxTv'");
    view = finder.findRequiredView(source, R.id.light_min_tv, "field 'lightMinTv'");
    target.lightMinTv = finder.castView(view, R.id.light_min_tv, "field 'lightMinTv'");
    view = finder.findRequiredView(source, R.id.light_high_alarm_tv, "field 'lightHighAlarmTv'");
    target.lightHighAlarmTv = finder.castView(view, R.id.light_high_alarm_tv, "field 'lightHighAlarmTv'");
    view = finder.findRequiredView(source, R.id.light_low_alarm_tv, "field 'lightLowAlarmTv'");
    target.lightLowAlarmTv = finder.castView(view, R.id.light_low_alarm_tv, "field 'lightLowAlarmTv'");
    view = finder.findRequiredView(source, R.id.chart1, "field 'chart1'");
    target.chart1 = finder.castView(view, R.id.chart1, "field 'chart1'");
  }

  /**
   * Clears every field that bind assigned, so the fragment holds no view references after
   * teardown. A field added to bind must also be cleared here.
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
