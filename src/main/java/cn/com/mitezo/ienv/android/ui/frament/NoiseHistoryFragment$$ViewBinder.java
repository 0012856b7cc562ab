/*
 * Connects the noise history fragment's layout views to its fields and sends taps on its start,
 * stop and send buttons to its onClick(View). bind looks up each resource id in the source through
 * the finder and casts the view to the field's type. unbind sets the same eleven fields back to
 * null, so the fragment stops holding the view tree.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.ui.view.RecyclerFastScroller;
import cn.com.mitezo.ienv.android.ui.view.YRecycleview;

/**
 * Typed on T extends NoiseHistoryFragment so it can write that class's package-private view
 * fields, which this same package can reach.
 */
public class NoiseHistoryFragment$$ViewBinder<T extends NoiseHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text, naming
    // the field (and for buttons the method), is what that failure reports.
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
    view = finder.findRequiredView(source, R.id.start_record_btn, "field 'startRecordBtn' and method 'onClick'");
    target.startRecordBtn = finder.castView(view, R.id.start_record_btn, "field 'startRecordBtn'");
    // The debouncing listener drops taps that arrive before the previous tap's re-enable has run
    // on the main thread, so a fast double tap reaches onClick once. All three buttons forward to
    // the same onClick, which switches on the view id.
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
   * onDestroy reaches this through ButterKnife.unbind. Only the fields are cleared; the click
   * listeners stay on the views.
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
