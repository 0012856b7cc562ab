/*
 * Binds stored wind speed records to rows of a RecyclerView list. Each row shows the record
 * number, the wind speed converted from m/s to the unit given at construction, the temperature in
 * ℃ or ℉, and a slice of the time string. onCreateViewHolder inflates a row and caches its
 * TextViews in MyViewHolder, and onBindViewHolder fills them for one position. The add and remove
 * methods change the shared list and then notify the RecyclerView of that one row.
 */
package cn.com.mitezo.ienv.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.db.DeviceWindSpeed;

import java.text.DecimalFormat;
import java.util.List;

public class HistoryDataAdapter extends RecyclerView.Adapter<HistoryDataAdapter.MyViewHolder> {
    private Context context;// 上下文
    private List<DeviceWindSpeed> datas;// 数据源
    private String windSpeedUnit;// 风速单位
    private String temperatureUnit;// 温度单位

    /**
     * The raw List is assigned unchecked to the typed field without copying, so its elements must
     * be DeviceWindSpeed and later changes by the caller show up here.
     */
    public HistoryDataAdapter(Context context, List datas, String windSpeedUnit, String temperatureUnit) {
        this.datas = datas;
        this.context = context;
        this.windSpeedUnit = windSpeedUnit;
        this.temperatureUnit = temperatureUnit;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_data_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Concatenating with an empty string passes text to setText; if data_number is an int,
        // passing it directly would select the resource-ID overload.
        holder.history_data_number_tv.setText("" + datas.get(position).data_number);

        // The m/s branch shows the stored value unconverted, so the other units multiply by a
        // factor from m/s. Flooring ten times the value keeps one decimal: 2.57 km/h gives 2.57 ×
        // 3.6 = 9.252, ×10 = 92.52, floor 92, /10 = "9.2km/h". A unit matching no branch sets no
        // text.
        if (windSpeedUnit.equals("m/s")) {
            holder.history_data_wind_speed_tv.setText(String.valueOf(Math.floor(Float.valueOf(datas.get(position).wind_speed) * 10) / 10.0) + windSpeedUnit);
        } else if (windSpeedUnit.equals("km/h")) {
            holder.history_data_wind_speed_tv.setText(String.valueOf(Math.floor(Float.valueOf(datas.get(position).wind_speed) * 3.6 * 10) / 10.0) + windSpeedUnit);
        } else if (windSpeedUnit.equals("ft/min")) {
            // DecimalFormat("0") prints the floored whole number without a trailing ".0": 2.5 ×
            // 196.85 = 492.125 shows "492ft/min".
            holder.history_data_wind_speed_tv.setText((new DecimalFormat("0").format(Math.floor(Float.valueOf(datas.get(position).wind_speed) * 196.85))) + windSpeedUnit);
        } else if (windSpeedUnit.equals("knots")) {
            holder.history_data_wind_speed_tv.setText(String.valueOf(Math.floor(Float.valueOf(datas.get(position).wind_speed) * 1.943 * 10) / 10.0) + windSpeedUnit);
        } else if (windSpeedUnit.equals("mph")) {
            holder.history_data_wind_speed_tv.setText(String.valueOf(Math.floor(Float.valueOf(datas.get(position).wind_speed) * 2.237 * 10) / 10.0) + windSpeedUnit);
        }

        if (temperatureUnit.equals("℃")) {
            holder.history_data_temperature_tv.setText(String.valueOf(Math.floor(Float.valueOf(datas.get(position).temperature) * 10) / 10.0) + temperatureUnit);
        } else if (temperatureUnit.equals("℉")) {
            // Converts with C × 1.8 + 32 before flooring to one decimal: 25.3 gives 77.54, shown
            // as "77.5℉".
            holder.history_data_temperature_tv.setText(String.valueOf(Math.floor(((Float.valueOf(datas.get(position).temperature) * 1.8 + 32) * 10)) / 10.0) + temperatureUnit);
        }

        // Keeps characters 10 through 18, nine in all; a time shorter than 19 characters throws
        // StringIndexOutOfBoundsException while binding.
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
    public void addDeviceWindSpeedItem(int position, DeviceWindSpeed deviceWindSpeed) {
        // position may be 0 to the list size; notifying only this insertion lets the RecyclerView
        // add one row instead of rebinding all.
        datas.add(position, deviceWindSpeed);
        notifyItemInserted(position);
    }

    // 移除数据
    public void removeDeviceWindSpeedItem(int position) {
        // The int argument selects remove by index, so position must be 0 to size − 1 or an
        // IndexOutOfBoundsException is thrown before any notification.
        datas.remove(position);
        notifyItemRemoved(position);
    }
}
