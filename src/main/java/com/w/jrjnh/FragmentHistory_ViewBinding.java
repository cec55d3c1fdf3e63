/*
 * Connects FragmentHistory to its layout: the constructor finds rili and recycler in the inflated
 * view, assigns them to the fragment's fields and routes rili clicks to onClick; unbind reverses
 * all of that.
 */
package com.w.jrjnh;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class FragmentHistory_ViewBinding implements Unbinder {
  private FragmentHistory target;

  private View riliView;

  @UiThread
  public FragmentHistory_ViewBinding(final FragmentHistory target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description, if the id is absent from the source view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rili, "field 'rili' and method 'onClick'");
    target.rili = butterknife.internal.Utils.castView(view, R.id.rili, "field 'rili'", ImageView.class);
    riliView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap opens one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHistory target = this.target;
    // A null target means unbind already ran, so a second call fails rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rili = null;
    target.recycler = null;

    riliView.setOnClickListener(null);
    riliView = null;
  }
}
