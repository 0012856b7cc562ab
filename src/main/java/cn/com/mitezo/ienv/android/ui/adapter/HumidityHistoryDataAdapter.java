/*
 * Binds stored humidity records to rows of a RecyclerView list that reuses the wind speed row
 * layout. Each row shows the record number, the humidity, the temperature in ℃ or ℉, and a slice
 * of the time string. Rows are inflated once and their TextViews cached in MyViewHolder, then
 * filled per position in onBindViewHolder. The caller's list is held by reference, and the add and
 * remove methods change it and notify the RecyclerView of that row.
 */
package cn.com.mitezo.ienv.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.db.HumidityMeter;

import java.util.List;

/**
 * Uses the same row layout as the wind speed list. The wind speed column shows humidity.
 */
public class HumidityHistoryDataAdapter extends RecyclerView.Adapter<HumidityHistoryDataAdapter.MyViewHolder> {
    private Context context;// 上下文
    private List<HumidityMeter> datas;// 数据源
    private String humidityUnit;// 湿度单位
    private String temperatureUnit;// 温度单位

    /**
     * The raw List is stored unchecked and uncopied, so it must hold HumidityMeter objects and
     * stays shared with the caller.
     */
    public HumidityHistoryDataAdapter(Context context, List datas, String humidityUnit, String temperatureUnit) {
        this.datas = datas;
        this.context = context;
        this.humidityUnit = humidityUnit;
        this.temperatureUnit = temperatureUnit;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_data_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.history_data_number_tv.setText("" + datas.get(position).data_number);

        // Humidity is appended as stored, with no rounding, and only for the "%RH" unit; any other
        // unit sets no text on that view.
        if (humidityUnit.equals("%RH")) {
            holder.history_data_wind_speed_tv.setText(datas.get(position).humidity + humidityUnit);
        }

        if (temperatureUnit.equals("℃")) {
            // Flooring ten times the value keeps one decimal and rounds down, so a stored 20.06
            // shows "20.0℃" rather than "20.1℃".
            holder.history_data_temperature_tv.setText(String.valueOf(Math.floor(Float.valueOf(datas.get(position).temperature) * 10) / 10.0) + temperatureUnit);
        } else if (temperatureUnit.equals("℉")) {
            holder.history_data_temperature_tv.setText(String.valueOf(Math.floor(((Float.valueOf(datas.get(position).temperature) * 1.8 + 32) * 10)) / 10.0) + temperatureUnit);
        }
        // Requires a time of at least 19 characters; characters 10 through 18 are shown.
        holder.history_data_time_tv.setText(datas.get(position).time.substring(10, 19));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView history_data_number_tv;
        private TextView history_data_wind_speed_tv;
        private TextView history_data_temperature_tv;
        private TextView history_data_time_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            history_data_number_tv = (TextView) itemView.findViewById(R.id.history_data_number_tv);
            history_data_wind_speed_tv = (TextView) itemView.findViewById(R.id.history_data_wind_speed_tv);
            history_data_temperature_tv = (TextView) itemView.findViewById(R.id.history_data_temperature_tv);
            history_data_time_tv = (TextView) itemView.findViewById(R.id.history_data_time_tv);
        }
    }

    // 添加数据
    public void addHumidityMeterItem(int position, HumidityMeter humidityMeter) {
        // position may be 0 to the list size; only the inserted row is announced to the
        // RecyclerView.
        datas.add(position, humidityMeter);
        notifyItemInserted(position);
    }

    // 移除数据
    public void removeHumidityMeterItem(int position) {
        // The int parameter makes this remove by index, so position must be 0 to size − 1.
        datas.remove(position);
        notifyItemRemoved(position);
    }
}
