/*
 * Feeds Account rows to an AdapterView. getView inflates or reuses a list_items row and fills its
 * icon, name, code and password from the account at that position. It also wires the eye icon to
 * switch that row between hidden and shown password. Each row's widgets sit in a ViewHolder kept
 * on the row as its tag, and the showPassword setting fixes every row's starting state each time
 * the row is bound.
 */
package com.norbenix.passwordbook.adapters;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.util.DBUtil;

import java.util.List;

public class DetailAdapter extends BaseAdapter {

    private List<Account> list;
    private Context context;

    public DetailAdapter(Context context, List<Account> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, and getItem mirrors this by returning null.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names a slot in the list, not a particular account.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_items, null);
            holder = new ViewHolder(convertView);
            // These lookups store the same widgets that ButterKnife.bind in the constructor has
            // already put into the fields.
            holder.imgBg = (ImageView) convertView.findViewById(R.id.img_bg);
            holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
            holder.cardNum = (TextView) convertView.findViewById(R.id.card_num);
            holder.etPwd = (EditText) convertView.findViewById(R.id.et_pwd);
            holder.imgEyes = (ImageView) convertView.findViewById(R.id.img_eyes);
            // The holder rides on the row as its tag, and the else branch relies on every row
            // built here carrying it.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each bind, because a reused row still shows the previous
        // account's values.
        holder.imgBg.setImageResource(DBUtil.getTypeIcon(context, list.get(position).getTypeId()));
        holder.bankName.setText(list.get(position).getAccountName());
        holder.cardNum.setText(list.get(position).getAccountCode());
        holder.etPwd.setText(list.get(position).getPassWord());

        final ViewHolder finalHolder = holder;
        // A new listener replaces the old one on each bind and captures finalHolder, the holder
        // stored on this row view.
        holder.imgEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTrue belongs to the row's holder, so each eye icon reads and flips its own
                // row's flag.
                if (finalHolder.isTrue) {
                    finalHolder.imgEyes.setImageResource(R.mipmap.img_eyes);
                    finalHolder.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    finalHolder.isTrue = false;
                } else {
                    finalHolder.imgEyes.setImageResource(R.mipmap.img_open_eyes);
                    finalHolder.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    finalHolder.isTrue = true;
                }
            }
        });
        // Every bind resets the flag and the row from the "showPassword" setting, so a recycled
        // row does not keep the last account's shown password.
        boolean isOpen = DBUtil.getIsLock(context, DBUtil.SHOW_PASSWORD);
        if (isOpen) {
            holder.isTrue = true;
            // setImgEyes applies the shown state: the open-eyes icon and the bare password
            // variation as the input type.
            holder.setImgEyes();
        } else {
            holder.isTrue = false;
            // Hidden state, set by the same three steps the click handler uses to hide.
            holder.imgEyes.setImageResource(R.mipmap.img_eyes);
            holder.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_bg)
        ImageView imgBg;
        @Bind(R.id.bank_name)
        TextView bankName;
        @Bind(R.id.card_num)
        TextView cardNum;
        @Bind(R.id.et_pwd)
        EditText etPwd;
        @Bind(R.id.img_eyes)
        ImageView imgEyes;
        // True while this row's password shows.
        boolean isTrue;

        ViewHolder(View view) {
            // Fills the five @Bind fields through the generated ViewBinder, and fails if the row
            // lacks any of those ids.
            ButterKnife.bind(this, view);
        }

        public void setImgEyes() {
            imgEyes.setImageResource(R.mipmap.img_open_eyes);
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
