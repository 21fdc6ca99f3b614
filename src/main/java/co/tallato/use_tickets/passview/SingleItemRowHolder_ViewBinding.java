/*
 * Looks up each view of a SingleItemRowHolder in the given source view by resource id and stores
 * it in the holder's matching field, all inside the constructor. Every lookup is optional: an id
 * absent from the inflated layout leaves that field null instead of failing. That lets one holder
 * serve layouts that carry only some of these views, so each field must be null-checked before
 * use. unbind only drops this binding's reference to the holder.
 */
package co.tallato.use_tickets.passview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;

/**
 * Binds SingleItemRowHolder's views (what ButterKnife's processor makes from its @BindView fields).
 * The holder declares no @OnClick, so there is no click handler to attach here or release in unbind.
 */
public class SingleItemRowHolder_ViewBinding implements Unbinder {
  private SingleItemRowHolder target;

  /**
   * source must be the row's inflated root. A view found under an id but of a different type than
   * the field's makes the lookup throw rather than return null.
   */
  public SingleItemRowHolder_ViewBinding(final SingleItemRowHolder target, View source) {
    this.target = target;
    View view;
    target.textPassItem = Utils.findOptionalViewAsType(source, R.id.text_pass_item, "field 'textPassItem'", android.widget.TextView.class);
    target.textPassValue = Utils.findOptionalViewAsType(source, R.id.text_pass_value, "field 'textPassValue'", android.widget.TextView.class);
    target.textPassImage = Utils.findOptionalViewAsType(source, R.id.text_pass_image, "field 'textPassImage'", android.widget.ImageView.class);
    // This id comes from the sdk module's resources, not the app's. The layout must use that
    // module's image id for this field to be found.
    target.image = Utils.findOptionalViewAsType(source, co.tallato.sdk.R.id.image, "field 'image'", android.widget.ImageView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", android.widget.ProgressBar.class);
    target.singleItemPassRoot = Utils.findOptionalViewAsType(source, R.id.single_item_pass_root, "field 'singleItemPassRoot'", android.widget.FrameLayout.class);
    target.textPassNickname = Utils.findOptionalViewAsType(source, R.id.meta_pass_item_nickname, "field 'textPassNickname'", android.widget.TextView.class);
    target.imageViewNFC = Utils.findOptionalViewAsType(source, R.id.meta_pass_item_image_right, "field 'imageViewNFC'", android.widget.ImageView.class);
    target.metaPassItemHeaderLeft = Utils.findOptionalViewAsType(source, R.id.meta_pass_item_header_left, "field 'metaPassItemHeaderLeft'", android.widget.TextView.class);
    target.metaPassItemValueLeft = Utils.findOptionalViewAsType(source, R.id.meta_pass_item_value_left, "field 'metaPassItemValueLeft'", co.tallato.widgets.LoadingTextView.class);
    target.metaPassItemSubValueLeft = Utils.findOptionalViewAsType(source, R.id.meta_pass_item_sub_value_left, "field 'metaPassItemSubValueLeft'", co.tallato.widgets.LoadingTextView.class);
    target.metaPassItemLeft = Utils.findOptionalViewAsType(source, R.id.meta_pass_item_left, "field 'metaPassItemLeft'", android.widget.LinearLayout.class);
    target.licenseSpotTV = Utils.findOptionalViewAsType(source, R.id.licenceAndSpotTV, "field 'licenseSpotTV'", android.widget.TextView.class);
    target.barCodeLayout = Utils.findOptionalViewAsType(source, R.id.bar_Code_layout, "field 'barCodeLayout'", android.widget.FrameLayout.class);
    target.blockedBannerText = Utils.findOptionalViewAsType(source, R.id.blockedBannerText, "field 'blockedBannerText'", android.widget.TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws. The holder's view fields are not cleared here and keep the views
    // they were given.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
