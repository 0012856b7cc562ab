/*
 * Binds stored noise readings to rows of a RecyclerView list, showing the record number, the noise
 * value with its own unit, and a slice of the time string. Rows are inflated from the noise layout
 * and their TextViews cached in MyViewHolder. The caller's list is held by reference and changed
 * through the add and remove methods, which notify the RecyclerView of that single row.
 */
package cn.com.mitezo.ienv.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.db.NoiseMeter;

import java.util.List;

public class NoiseHistoryAdapter extends RecyclerView.Adapter<NoiseHistoryAdapter.MyViewHolder> {
    private Context context;// 上下文
    private List<NoiseMeter> datas;// 数据源

    /**
     * The raw List is stored unchecked and uncopied, so it must hold NoiseMeter objects.
     */
    public NoiseHistoryAdapter(Context context, List datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.noise_history_data_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.history_data_number_tv.setText("" + (datas.get(position).data_number));
        // Each record carries its own unit, so the noise value is shown unconverted with that unit
        // appended.
        holder.history_data_noise_tv.setText(datas.get(position).noise + datas.get(position).noise_unit);
        // Shows characters 10 through 18; a time shorter than 19 characters throws while binding.
        holder.history_data_time_tv.setText(datas.get(position).time.substring(10, 19));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView history_data_number_tv;
        private TextView history_data_noise_tv;
        private TextView history_data_time_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            history_data_number_tv = (TextView) itemView.findViewById(R.id.history_data_number_tv);
            history_data_noise_tv = (TextView) itemView.findViewById(R.id.history_data_noise_tv);
            history_data_time_tv = (TextView) itemView.findViewById(R.id.history_data_time_tv);
        }
    }

    // 添加数据
    public void addNoiseItem(int position, NoiseMeter noiseMeter) {
        // position may be 0 to the list size; notifying just this insertion avoids rebinding the
        // whole list.
        datas.add(position, noiseMeter);
        notifyItemInserted(position);
    }

    // 移除数据
    public void removeNoiseItem(int position) {
        // Removes by index, so position must be 0 to size − 1.
        datas.remove(position);
        notifyItemRemoved(position);
    }
}
