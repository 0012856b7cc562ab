/*
 * Butter Knife binder that fills the view fields of NoiseHistoryLandFragment from its inflated
 * layout and clears them again when the fragment unbinds.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.mitezo.ienv.android.R;

import com.github.mikephil.charting.charts.LineChart;

public class NoiseHistoryLandFragment$$ViewBinder<T extends NoiseHistoryLandFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which throws with the quoted field description if
   * the layout lacks that view. castView then casts it to the field's type: TextView for the eight
   * labels, LineChart for chart1.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logger_name_tv, "field 'loggerNameTv'");
    target.loggerNameTv = finder.castView(view, R.id.logger_name_tv, "field 'loggerNameTv'");
    view = finder.findRequiredView(source, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    target.recordFrequencyTv = finder.castView(view, R.id.record_frequency_tv, "field 'recordFrequencyTv'");
    view = finder.findRequiredView(source, R.id.record_count_tv, "field 'recordCountTv'");
    target.recordCountTv = finder.castView(view, R.id.record_count_tv, "field 'recordCountTv'");
    view = finder.findRequiredView(source, R.id.noise_tv, "field 'noiseTv'");
    target.noiseTv = finder.castView(view, R.id.noise_tv, "field 'noiseTv'");
    view = finder.findRequiredView(source, R.id.noise_max_tv, "field 'noiseMaxTv'");
    target.noiseMaxTv = finder.castView(view, R.id.noise_max_tv, "field 'noiseMaxTv'");
    view = finder.findRequiredView(source, R.id.noise_min_tv, "field 'noiseMinTv'");
    target.noiseMinTv = finder.castView(view, R.id.noise_min_tv, "field 'noiseMinTv'");
    view = finder.findRequiredView(source, R.id.noise_high_alarm_tv, "field 'noiseHighAlarmTv'");
    target.noiseHighAlarmTv = finder.castView(view, R.id.noise_high_alarm_tv, "field 'noiseHighAlarmTv'");
    view = finder.findRequiredView(source, R.id.noise_low_alarm_tv, "field 'noiseLowAlarmTv'");
    target.noiseLowAlarmTv = finder.castView(view, R.id.noise_low_alarm_tv, "field 'noiseLowAlarmTv'");
    view = finder.findRequiredView(source, R.id.chart1, "field 'chart1'");
    target.chart1 = finder.castView(view, R.id.chart1, "field 'chart1'");
  }

  /**
   * Nulls every field set in bind, so the fragment holds no views after ButterKnife.unbind runs in
   * onDestroyView.
   */
  @Override public void unbind(T target) {
    target.loggerNameTv = null;
    target.recordFrequencyTv = null;
    target.recordCountTv = null;
    target.noiseTv = null;
    target.noiseMaxTv = null;
    target.noiseMinTv = null;
    target.noiseHighAlarmTv = null;
    target.noiseLowAlarmTv = null;
    target.chart1 = null;
  }
}
