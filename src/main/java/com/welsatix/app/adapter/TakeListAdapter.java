/*
 * Shows a stocktake batch as a one-column list: the first four rows are summary headers, and the
 * rest show the getCode values of the remaining entries. The constructor reads the display name
 * once from the "LoginCache" ACache, and getView then builds each header from fixed list positions
 * and that name. The list must therefore hold the date at entry 0 and the take number at entry 1,
 * and keep four leading entries before the codes.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.dao.StockTake;
import com.welsatix.app.utils.ACache;

import java.util.List;

public class TakeListAdapter extends BaseAdapter {
    private List<StockTake> lists;
    /**
     * Read once here, so a later change to the cached DisplayName shows only in a new adapter.
     */
    private final String displayName;
    Context context;
    public TakeListAdapter(List<StockTake> lists, Context context) {
        this.context =context;
        this.lists = lists;
        ACache aCache=ACache.get(context,"LoginCache");
        displayName = aCache.getAsString("DisplayName");
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.batch_item, null);
            holder.tvResult = view.findViewById(R.id.tv_result);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
            view=convertView;
        }

        // Gravity is set in both branches, because a recycled row may come from either kind of row
        // and would otherwise keep its old alignment.
        if (position < 4) {//设置居中显示，左对齐
            holder.tvResult.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            if (position==0){
                // The date comes from entry 0 and the take number from entry 1; entries 2 and 3
                // are never read, they only occupy header slots.
                holder.tvResult.setText("盘点时间：" + lists.get(0).getDate());
            }else if (position==1){
                holder.tvResult.setText("盘点单号：" + lists.get(1).getTakeNum());
            }else if (position==2){
                // String concatenation shows a null cached name as "null".
                holder.tvResult.setText("盘点人员：" + displayName);
            }else {
                // The four header entries are excluded from the count, so a list of 10 gives 6.
                // This row exists only when the list has at least four entries, so the count is
                // never negative.
                int count=lists.size() - 4;
                holder.tvResult.setText("盘点数目：" + count);
            }
        }else {
            holder.tvResult.setGravity(Gravity.CENTER);
            // Rows from index 4 on show only the entry's getCode value, centred.
            holder.tvResult.setText(lists.get(position).getCode());
        }

        return view;
    }

    static class ViewHolder {
        TextView tvResult;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
