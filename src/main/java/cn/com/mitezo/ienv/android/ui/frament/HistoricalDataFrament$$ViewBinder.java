/*
 * Connects HistoricalDataFrament's view fields to the views in an inflated layout, and sends
 * clicks on the start, stop and send buttons to its onClick. bind looks up each view by resource
 * id, casts it to the field's declared type and stores it on the target. unbind sets the same
 * eleven fields back to null. bind has to run after the layout exists and before the fragment
 * reads any of these fields.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.mitezo.ienv.android.R;

public class HistoricalDataFrament$$ViewBinder<T extends HistoricalDataFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is not found in
    // source, so a layout missing any of these views stops binding there instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    target.deviceTypeNameTv = finder.castView(view, R.id.device_type_name_tv, "field 'deviceTypeNameTv'");
    view = finder.findRequiredView(source, R.id.device_signal_iv, "field 'deviceSignalIv'");
    target.deviceSignalIv = finder.castView(view, R.id.device_signal_iv, "field 'deviceSignalIv'");
    view = finder.findRequiredView(source, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    target.recordDataTipIv = finder.castView(view, R.id.record_data_tip_iv, "field 'recordDataTipIv'");
    view = finder.findRequiredView(source, R.id.history_data_recyclerview_refresh, "field 'historyDataRecyclerviewRefresh'");
    target.historyDataRecyclerviewRefresh = finder.castView(view, R.id.history_data_recyclerview_refresh, "field 'historyDataRecyclerviewRefresh'");
    view = finder.findRequiredView(source, R.id.history_data_recyclerview, "field 'historyDataRecyclerview'");
    target.historyDataRecyclerview = finder.castView(view, R.id.history_data_recyclerview, "field 'historyDataRecyclerview'");
    view = finder.findRequiredView(source, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    target.showConnectStatusTv = finder.castView(view, R.id.show_connect_status_tv, "field 'showConnectStatusTv'");
    // The message names both the field and the method, because this one lookup serves both the
    // field and the click binding.
    view = finder.findRequiredView(source, R.id.start_record_btn, "field 'startRecordBtn' and method 'onClick'");
    target.startRecordBtn = finder.castView(view, R.id.start_record_btn, "field 'startRecordBtn'");
    // The listener passes the clicked view to target.onClick, so onClick must tell the start, stop
    // and send buttons apart by view id; rapid repeated clicks are filtered out before they reach
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stop_record_btn, "field 'stopRecordBtn' and method 'onClick'");
    target.stopRecordBtn = finder.castView(view, R.id.stop_record_btn, "field 'stopRecordBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.log_name_tv, "field 'logNameTv'");
    target.logNameTv = finder.castView(view, R.id.log_name_tv, "field 'logNameTv'");
    view = finder.findRequiredView(source, R.id.fast_scroller, "field 'fastScroller'");
    target.fastScroller = finder.castView(view, R.id.fast_scroller, "field 'fastScroller'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.deviceTypeNameTv = null;
    target.deviceSignalIv = null;
    target.recordDataTipIv = null;
    target.historyDataRecyclerviewRefresh = null;
    target.historyDataRecyclerview = null;
    target.showConnectStatusTv = null;
    target.startRecordBtn = null;
    target.stopRecordBtn = null;
    target.sendBtn = null;
    target.logNameTv = null;
    target.fastScroller = null;
  }
}
