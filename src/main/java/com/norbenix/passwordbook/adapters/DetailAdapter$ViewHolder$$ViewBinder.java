/*
 * Connects a DetailAdapter.ViewHolder to its row view. bind looks up the five row widgets by id
 * from source and stores each one in the matching holder field. unbind sets the same five fields
 * back to null. The holder's constructor reaches bind through ButterKnife.bind(this, view).
 */
package com.norbenix.passwordbook.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbenix.passwordbook.R;

public class DetailAdapter$ViewHolder$$ViewBinder<T extends DetailAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when source lacks the id, so a
    // layout missing any of these five ids stops the bind at that widget.
    view = (View) finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = (ImageView) finder.castView(view, R.id.img_bg, "field 'imgBg'");
    view = (View) finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = (TextView) finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = (View) finder.findRequiredView(source, R.id.card_num, "field 'cardNum'");
    target.cardNum = (TextView) finder.castView(view, R.id.card_num, "field 'cardNum'");
    view = (View) finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = (EditText) finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = (View) finder.findRequiredView(source, R.id.img_eyes, "field 'imgEyes'");
    target.imgEyes = (ImageView) finder.castView(view, R.id.img_eyes, "field 'imgEyes'");
  }

  @Override public void unbind(T target) {
    target.imgBg = null;
    target.bankName = null;
    target.cardNum = null;
    target.etPwd = null;
    target.imgEyes = null;
  }
}
