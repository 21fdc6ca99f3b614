/*
 * Connects the fragment's view fields to an inflated view and routes FAB and photo-button clicks
 * to their handlers; unbind undoes this. The constructor looks up each view by id as required,
 * failing on a missing or wrongly typed view, and keeps the two clickable views so their listeners
 * can be removed. unbind may run only once, because a second call finds target null and throws.
 */
package co.tallato.use_tickets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;
import co.tallato.widgets.CircleBorderImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MultiSelectFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so it also serves as the already-unbound flag.
   */
  private MultiSelectFragment target;

  /**
   * The clickable views are kept because their listeners must be removed after the fragment's own
   * fields are nulled.
   */
  private View fabView;
  private View buttonPhotoView;

  @UiThread
  public MultiSelectFragment_ViewBinding(final MultiSelectFragment target, View source) {
    this.target = target;

    target.passOverlayImageView = Utils.findRequiredViewAsType(source, R.id.pass_overlay_image_view, "field 'passOverlayImageView'", ImageView.class);
    target.passRecyclerView = Utils.findRequiredViewAsType(source, R.id.pass_recycler_view, "field 'passRecyclerView'", RecyclerView.class);
    target.multiSelectRoot = Utils.findRequiredViewAsType(source, R.id.multi_select_root, "field 'multiSelectRoot'", NestedScrollView.class);
    target.supplementaryIcon = Utils.findRequiredViewAsType(source, R.id.hold_to_activate_view, "field 'supplementaryIcon'", CircleBorderImageView.class);
    target.supplementaryDescription = Utils.findRequiredViewAsType(source, R.id.focus_description, "field 'supplementaryDescription'", TextView.class);
    target.supplementaryLayout = Utils.findRequiredViewAsType(source, R.id.supplementary_layout, "field 'supplementaryLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFABClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // Butterknife's debouncing listener ignores rapid repeat clicks, so one quick double tap
    // reaches onFABClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFABClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_photo, "field 'buttonPhoto' and method 'onPhotoUploadClick'");
    target.buttonPhoto = Utils.castView(view, R.id.btn_upload_photo, "field 'buttonPhoto'", Button.class);
    buttonPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoUploadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the exception above instead of nulling
    // fields again.
    this.target = null;

    target.passOverlayImageView = null;
    target.passRecyclerView = null;
    target.multiSelectRoot = null;
    target.supplementaryIcon = null;
    target.supplementaryDescription = null;
    target.supplementaryLayout = null;
    target.fab = null;
    target.buttonPhoto = null;

    fabView.setOnClickListener(null);
    fabView = null;
    buttonPhotoView.setOnClickListener(null);
    buttonPhotoView = null;
  }
}
