/*
 * Adapts a list of Type into classify_item rows, each showing an icon, a name and an account
 * count; both category pickers use it. The list is held by reference, not copied. A caller that
 * removes entries beforehand, as the transfer picker does, therefore shows only what remains.
 * Later changes to that list appear after notifyDataSetChanged.
 */
package com.norbenix.passwordbook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.entities.Type;

import java.util.List;

/**
 * One row a category: its icon, its name and its number of accounts.
 */
public class ClassificationAdapter extends BaseAdapter {

    private List<Type> mList;
    private Context mContext;

    public ClassificationAdapter(Context context, List<Type> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not category ids, so callers look up the Type in their own list by
        // position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is available; a recycled row keeps its
        // ViewHolder in its tag, which saves three findViewById calls per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.classify_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.classify_icon);
            holder.name = (TextView) convertView.findViewById(R.id.classify_name);
            holder.number = (TextView) convertView.findViewById(R.id.classify_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Type type = mList.get(position);
        // getImageName holds a drawable resource id, an int like the ones SelectImgActivity
        // returns, so it goes straight to setImageResource.
        holder.icon.setImageResource(type.getImageName());
        holder.name.setText(type.getClassName());
        // String.valueOf is required here, because setText with a bare int would treat it as a
        // string resource id.
        holder.number.setText(String.valueOf(type.getClassNumber()));
        return convertView;
    }

    /**
     * Caches a row's three views; being static, it holds no reference to the adapter.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView number;
    }
}
