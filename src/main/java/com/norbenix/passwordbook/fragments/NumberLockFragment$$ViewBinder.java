/*
 * Attaches NumberLockFragment's widgets to their views and routes the clicks on its keypad, back,
 * forget and delete/cancel buttons to the fragment. bind looks up fifteen views in the given
 * source, stores five of them in the fragment's public fields, and gives thirteen of them a
 * listener that forwards the clicked view to the same target.onClick, which tells them apart by
 * id. unbind later clears the five stored fields.
 */
package com.norbenix.passwordbook.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbenix.passwordbook.R;

/**
 * The generic bound lets this binder serve NumberLockFragment and any subclass of it, since only
 * the fragment's fields and onClick are touched.
 */
public class NumberLockFragment$$ViewBinder<T extends NumberLockFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent from the source, so the layout must
    // contain every view named here; the text only names the member in that error message.
    view = finder.findRequiredView(source, R.id.number_login_del_cancel_button, "field 'mDeleteCancelView' and method 'onClick'");
    target.mDeleteCancelView = (Button) finder.castView(view, R.id.number_login_del_cancel_button, "field 'mDeleteCancelView'");
    // DebouncingOnClickListener drops a rapid repeat click before it reaches doClick, so two fast
    // taps on one key are not both delivered to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dot layout and the title get no listener; the fragment uses only the dot layout's
    // children, as the row of PIN dots.
    view = finder.findRequiredView(source, R.id.number_login_dot_layout, "field 'mDotLayout'");
    target.mDotLayout = (LinearLayout) finder.castView(view, R.id.number_login_dot_layout, "field 'mDotLayout'");
    view = finder.findRequiredView(source, R.id.number_login_title, "field 'mTitleView'");
    target.mTitleView = (TextView) finder.castView(view, R.id.number_login_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.number_login_forget_button, "field 'mForgetView' and method 'onClick'");
    target.mForgetView = (Button) finder.castView(view, R.id.number_login_forget_button, "field 'mForgetView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_back, "field 'backView' and method 'onClick'");
    target.backView = (ImageButton) finder.castView(view, R.id.number_back, "field 'backView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ten digit keys are not kept in fields; each only gets a listener, and the fragment later
    // reads the digit from the clicked button's own text.
    view = finder.findRequiredView(source, R.id.number_0, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_6, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_7, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_8, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_9, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five stored fields are set back to null; the listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mDeleteCancelView = null;
    target.mDotLayout = null;
    target.mTitleView = null;
    target.mForgetView = null;
    target.backView = null;
  }
}
