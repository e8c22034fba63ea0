/*
 * Binds Account rows into list_items views much as DetailAdapter does, but fills its ViewHolder
 * only through findViewById, with no ButterKnife binding. Unlike DetailAdapter, it needs a list:
 * getCount and getItem call mlist directly, so a null list throws a NullPointerException instead
 * of giving zero rows.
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

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.util.DBUtil;

import java.util.List;

/**
 * Same row layout as DetailAdapter, and as there the showPassword setting sets the row state on
 * both branches every time a row is bound.
 */
public class ListsAdapter extends BaseAdapter {

    /**
     * Held by reference and not copied, so the caller's later edits to the list reach getCount and
     * getView.
     */
    private List<Account> mlist = null;
    private Context mContext;
    public ListsAdapter(Context mContext,List<Account> list){
        this.mContext=mContext ;
        this.mlist=list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int pos) {
        return mlist.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position is the id, as in DetailAdapter.
        return pos;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_items,null);
            // A plain holder with no constructor logic, so the five lookups below are its only
            // source of widgets.
            holder = new ViewHolder();
            holder.imgBg = (ImageView) convertView.findViewById(R.id.img_bg);
            holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
            holder.cardNum = (TextView)convertView.findViewById(R.id.card_num);
            holder.etPwd = (EditText)convertView.findViewById(R.id.et_pwd);
            holder.imgEyes = (ImageView) convertView.findViewById(R.id.img_eyes);
            // Stored as the tag so the else branch can cast it back when the row is reused.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        //为ViewHolder中的属性赋值
        holder.imgBg.setImageResource(DBUtil.getTypeIcon(mContext,mlist.get(pos).getTypeId()));
        // Each field is written on every bind because a reused row still holds the last account's
        // text.
        String bankName = mlist.get(pos).getAccountName();
        holder.bankName.setText(bankName);
        String cardNum = mlist.get(pos).getAccountCode();
        holder.cardNum.setText(cardNum);
        String pwd = mlist.get(pos).getPassWord();
        holder.etPwd.setText(pwd);
        //密码明文和密文显示点击功能
        final ViewHolder  finalHolder= holder;
        // Set anew on each bind. The handler flips only this row's flag, icon and input type and
        // leaves the showPassword setting alone.
        holder.imgEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in DetailAdapter, a true flag means the password shows: it is hidden with
                // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, and a false flag shows it with
                // the variation flag alone. Each row keeps its own flag in its holder.
                if (finalHolder.isTrue){
                    finalHolder.imgEyes.setImageResource(R.mipmap.img_eyes);
                    finalHolder.etPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    finalHolder.isTrue = false;
                }else {
                    finalHolder.imgEyes.setImageResource(R.mipmap.img_open_eyes);
                    finalHolder.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    finalHolder.isTrue = true;
                }
            }
        });
        //根据设置显示或隐藏密码
        boolean isOpen = DBUtil.getIsLock(mContext, DBUtil.SHOW_PASSWORD);
        // Runs after the listener is set, so the setting decides the state a freshly bound row
        // starts in, whatever a click left on the reused view.
        if (isOpen){
            holder.isTrue = true;
            holder.setImgEyes();
        }else{
            holder.isTrue = false;
            holder.imgEyes.setImageResource(R.mipmap.img_eyes);
            holder.etPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return convertView;
    }
    /**
     * Public, unlike DetailAdapter's holder, but every field is private, so only code in this file
     * can read them.
     */
    public static class ViewHolder{
        private ImageView imgBg;
        private TextView bankName;
        private TextView cardNum;
        private EditText etPwd;
        private ImageView imgEyes;
        private boolean isTrue;
        /**
         * Shown state: the open-eyes icon and the bare password variation, as in the click
         * handler's show branch.
         */
        public void setImgEyes(){
            imgEyes.setImageResource(R.mipmap.img_open_eyes);
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
