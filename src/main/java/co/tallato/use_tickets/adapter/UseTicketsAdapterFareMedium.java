/*
 * Shows a list of fare media as rows in a RecyclerView, each with an image and a set of rows taken
 * from the organization's fare-medium row configuration. Data reaches the adapter in one of two
 * ways: setPasses supplies the displayed list directly, and addFareMedia fills a separate list
 * that updateFareMedium edits and then makes the displayed list. The most recently created holder
 * also receives the displayed list, so setPasses forwards each new list to it. Binding rebuilds a
 * holder's rows from scratch and then sets its background colour and image.
 */
package co.tallato.use_tickets.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import co.tallato.CustomerMobileApp;
import co.tallato.domain.model.fare_medium.FareMedium;
import co.tallato.helpers.ConfHelper;
import co.tallato.nywaterway.R;
import co.tallato.sdk.model.config.PassViewRowConfiguration;
import co.tallato.sdk.model.config.RowType;
import co.tallato.use_tickets.passview.PassViewFactory;
import co.tallato.use_tickets.passview.SingleItemRowHolder;
import co.tallato.use_tickets.viewholder.FareMediumViewHolder;
import co.tallato.widgets.GlideRotationTransformation;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UseTicketsAdapterFareMedium extends RecyclerView.Adapter<FareMediumViewHolder> {

  @Inject
  PassViewFactory passViewFactory;
  @Inject
  ConfHelper confHelper;

  /**
   * The list that getItemCount and onBindViewHolder read. It can be swapped for the fareMedia list
   * by updateFareMedium, after which both fields refer to the same list.
   */
  private List<FareMedium> passes = new ArrayList<>();
  /**
   * Only the last holder created by onCreateViewHolder is kept, so setPasses reaches that holder
   * alone.
   */
  private FareMediumViewHolder currentHolder;
  /**
   * Filled only by addFareMedia. It is not shown until updateFareMedium finds a matching UUID and
   * passes it to setPasses.
   */
  private final List<FareMedium> fareMedia = new ArrayList<>();
  private Context context;


  public UseTicketsAdapterFareMedium(Context context) {
    this.context = context;
    CustomerMobileApp.Companion.getComponent().inject(this);
  }

  /**
   * The background colour is the theme accent unless the fare medium's theme supplies its own
   * background colour string.
   */
  private void setPassImage(FareMediumViewHolder holder, FareMedium fareMediumPass) {
    int color = confHelper.getDataThemeAccentColor();
    if (fareMediumPass.getTheme() != null &&
        fareMediumPass.getTheme().getBackgroundColor() != null) {
      color = Color.parseColor(fareMediumPass.getTheme().getBackgroundColor());
    }
    // State 2 dims the background colour
    if (fareMediumPass.getState() == 2) {
      // An alpha of 127 out of 255 gives the colour about half opacity.
      holder.getProductImage().setBackgroundColor(
          ColorUtils.setAlphaComponent(color, 127));
    } else {
      holder.getProductImage().setBackgroundColor(color);
    }

    String imageId = null;
    Drawable drawable = null;
    // A non-empty remote image path takes priority over any bundled drawable.
    if (fareMediumPass.getImagePath() != null && !fareMediumPass.getImagePath().isEmpty()) {
      Glide.with(context).load(fareMediumPass.getImagePath())
          .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
          .transform(new GlideRotationTransformation(context, -90))
          .into(holder.getProductImage());
    } else {
      // Dashes are replaced so the UUID fits a resource name, for example "ab-cd" becomes
      // "wide_use_screen_ab_cd".
      final String organizationUUID =
          confHelper.getOrganization().getUuid().replaceAll("-", "_");
      drawable = confHelper.getDrawableByName("wide_use_screen_" + organizationUUID);
      imageId = "wide_use_screen_" + organizationUUID;
      // If the screen-specific drawable is missing, the plainer "wide_" drawable for the same
      // organization is used instead.
      if (null == drawable) {
        imageId = "wide_" + organizationUUID;
      }
      Glide.with(context).load(context.getResources().getIdentifier(imageId, "drawable",
          context.getPackageName()))
          .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
          .transform(new GlideRotationTransformation(context, -90))
          .into(holder.getProductImage());
    }
  }

  /**
   * Replaces the contents of the list in place, so a list that setPasses has already adopted sees
   * the change. Nothing is redrawn here.
   */
  public void addFareMedia(List<FareMedium> fareMedia) {
    this.fareMedia.clear();
    this.fareMedia.addAll(fareMedia);
  }

  @Override
  public int getItemCount() {
    if (passes != null) {
      return passes.size();
    }
    return 0;
  }

  public boolean isEmpty() {
    if (passes != null) return passes.isEmpty();
    return true;
  }

  public void setPasses(List<FareMedium> passes) {
    this.passes = passes;
    if (currentHolder != null) {
      currentHolder.setPasses(passes);
    }
  }

  /**
   * Matches by UUID, ignoring case, and stops at the first match. The index is valid for the
   * displayed list because that list becomes fareMedia itself. If no UUID matches, nothing
   * changes.
   */
  public void updateFareMedium(FareMedium fareMedium) {
    for (int i = 0; i < fareMedia.size(); i++) {
      if (fareMedium.getUuid().equalsIgnoreCase(fareMedia.get(i).getUuid())) {
        fareMedia.set(i, fareMedium);
        setPasses(fareMedia);
        notifyItemChanged(i);
        break;
      }
    }
  }

  @Override
  public void onBindViewHolder(FareMediumViewHolder holder, int position) {
    FareMedium fareMediumToHydrate = passes.get(position);
    holder.setPasses(passes);
    // The holder is recycled, so rows from an earlier bind are removed before new ones are added.
    holder.removeRows();
    // Empties the static builder shared through SingleItemRowHolder before this item's rows are
    // added.
    SingleItemRowHolder.sharedBuilder.setLength(0);

    RowType singleItemRowType = new RowType();
    singleItemRowType.setItem("IMAGE");
    // The IMAGE row always comes first, ahead of the configured rows.
    holder.addSingleItemRow(singleItemRowType, position);

    // Set rows
    if (confHelper.getOrganizationFareMediumConfigs() != null) {
      List<PassViewRowConfiguration> passViewRows =
          confHelper.getOrganizationFareMediumConfigs();
      // Configured rows are added in list order. Null entries, entries without a row type, and row
      // types with an empty item are skipped.
      for (PassViewRowConfiguration row : passViewRows) {
        if (row != null && !(row.getSingleItemRowType() == null)) {
          RowType rowType = row.getSingleItemRowType();
          if (!rowType.getItem().isEmpty()) {
            holder.addSingleItemRow(row.getSingleItemRowType(), position);
          }
        }
      }
    }
    setPassImage(holder, fareMediumToHydrate);
  }

  @Override
  public FareMediumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.fare_medium_single_row, parent, false);
    currentHolder = new FareMediumViewHolder(view);
    currentHolder.setPasses(passes);
    return currentHolder;
  }
}
