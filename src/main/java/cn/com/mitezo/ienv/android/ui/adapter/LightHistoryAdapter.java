/*
 * Binds stored light readings to rows of a RecyclerView list, showing the record number, the
 * illuminance in lux or foot-candles, and a slice of the time string. Large readings are cut to
 * fewer significant digits: multiples of 100 from 100000 up, multiples of 10 from 10000 up. In the
 * lux branch this trimming is written back into the list element during binding. The caller's list
 * is shared by reference, and the add and remove methods change it and then notify the
 * RecyclerView.
 */
package cn.com.mitezo.ienv.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.db.LightMeter;

import java.text.DecimalFormat;
import java.util.List;

public class LightHistoryAdapter extends RecyclerView.Adapter<LightHistoryAdapter.MyViewHolder> {
    private Context context;// 上下文
    private List<LightMeter> datas;// 数据源
    private String lightUnit;// 照度单位

    /**
     * The raw List is assigned unchecked and uncopied, so it must contain LightMeter objects.
     */
    public LightHistoryAdapter(Context context, List datas, String lightUnit) {
        this.datas = datas;
        this.context = context;
        this.lightUnit = lightUnit;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.light_history_data_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.history_data_number_tv.setText("" + (datas.get(position).data_number));

        if (lightUnit.equals("lux")) {
            // The trimmed value replaces the element's light field, so later binds of the same row
            // see the already-trimmed value and give the same result: 123456.7 loses 56.7 to
            // become 123400, and 12345.6 loses 5.6 to become 12340.
            if (datas.get(position).light >= 100000) {
                datas.get(position).light = datas.get(position).light - (datas.get(position).light % 100);
            } else if (datas.get(position).light >= 10000) {
                datas.get(position).light = datas.get(position).light - (datas.get(position).light % 10);
            }

            holder.history_data_light_tv.setText(new DecimalFormat("0").format(Math.floor(datas.get(position).light)) + lightUnit);
        } else if (lightUnit.equals("fc")) {
            // Lux is divided by 10.76 to get foot-candles, floored, formatted as a whole number
            // and parsed back to an Integer. The same thresholds apply to that result: 200000 lux
            // gives 18587.36, floored to 18587 and trimmed to "18580fc". Unlike the lux branch,
            // nothing is written back.
            if (Integer.valueOf(new DecimalFormat("0").format(Math.floor(datas.get(position).light / 10.76))) >= 100000) {
                float roundedLight = Integer.valueOf(new DecimalFormat("0").format(Math.floor(datas.get(position).light / 10.76))) - Integer.valueOf(new DecimalFormat("0").format(Math.floor(datas.get(position).light / 10.76))) % 100;
                holder.history_data_light_tv.setText(new DecimalFormat("0").format(Math.floor(roundedLight)) + lightUnit);
            } else if (Integer.valueOf(new DecimalFormat("0").format(Math.floor(datas.get(position).light / 10.76))) >= 10000) {
                float roundedLight = Integer.valueOf(new DecimalFormat("0").format(Math.floor(datas.get(position).light / 10.76))) - Integer.valueOf(new DecimalFormat("0").format(Math.floor(datas.get(position).light / 10.76))) % 10;
                holder.history_data_light_tv.setText(new DecimalFormat("0").format(Math.floor(roundedLight)) + lightUnit);
            } else {
                // Below 10000 fc the floored whole number is shown untrimmed.
                holder.history_data_light_tv.setText(Integer.valueOf(new DecimalFormat("0").format(Math.floor(datas.get(position).light / 10.76))) + lightUnit);
            }
        }

        // Shows characters 10 through 18 and throws if the time is shorter than 19 characters.
        holder.history_data_time_tv.setText(datas.get(position).time.substring(10, 19));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView history_data_number_tv;
        private TextView history_data_light_tv;
        private TextView history_data_time_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            history_data_number_tv = (TextView) itemView.findViewById(R.id.history_data_number_tv);
            history_data_light_tv = (TextView) itemView.findViewById(R.id.history_data_light_tv);
            history_data_time_tv = (TextView) itemView.findViewById(R.id.history_data_time_tv);
        }
    }

    // 添加数据
    public void addLightMeterItem(int position, LightMeter lightMeter) {
        // position may be 0 to the list size; only the inserted row is re-laid out.
        datas.add(position, lightMeter);
        notifyItemInserted(position);
    }

    // 移除数据
    public void removeLightMeterItem(int position) {
        // Removes by index, so position must be 0 to size − 1 or an exception is thrown before
        // notifying.
        datas.remove(position);
        notifyItemRemoved(position);
    }
}
