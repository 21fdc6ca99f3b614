/*
 * Shows passes as rows in a RecyclerView and builds each row's contents from configuration
 * according to the current pass type. There are two view types: type 0 is a pass row, and type 1
 * is a "load more" footer that exists only for expired passes while showLoadMoreButton(true) is in
 * effect. onCreateViewHolder copies the click listener, list and pass type into each new pass
 * holder, so setClickListener and setPassType must be called before holders are created. The
 * methods that change the list (addPasses, replace, updateActivePasses, setPasses) do not notify
 * the RecyclerView. Only setPassesAndNotify redraws on its own.
 */
package co.tallato.use_tickets.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.tallato.CustomerMobileApp;
import co.tallato.helpers.ConfHelper;
import co.tallato.nywaterway.R;
import co.tallato.sdk.AccessibilityDelegate;
import co.tallato.sdk.Pass;
import co.tallato.sdk.model.config.ChildOrganization;
import co.tallato.sdk.model.config.PassViewRowConfiguration;
import co.tallato.sdk.model.config.RowType;
import co.tallato.use_tickets.PassType;
import co.tallato.use_tickets.passview.PassViewFactory;
import co.tallato.use_tickets.passview.SingleItemRowHolder;
import co.tallato.use_tickets.viewholder.SingleItemViewHolder;
import co.tallato.widgets.GlideRotationTransformation;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;

import timber.log.Timber;

public class UseTicketsAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Inject
    PassViewFactory passViewFactory;
    @Inject
    ConfHelper confHelper;

    private Enum passType;
    private List<Pass> passes = new ArrayList<>();
    /**
     * Never read or written by the adapter.
     */
    private Set<Integer> passIds = new HashSet<>();
    private ClickListener clickListener;
    /**
     * Keeps the last pass holder created, so setPasses reaches only that one holder.
     */
    private SingleItemViewHolder singleItemViewHolder;
    private Context context;
    /**
     * Computed once in the constructor, so a later change to the row configuration is not picked
     * up.
     */
    private boolean rowZeroPresent;
    /**
     * Read by getItemCount, which adds the footer slot, and by the footer bind, which sets the
     * button's visibility.
     */
    private boolean loadMoreShown;

    public UseTicketsAdapterNew(Context context) {
        this.context = context;
        CustomerMobileApp.Companion.getComponent().inject(this);
        rowZeroPresent = isRowZeroPresentInConfig();
    }

    /**
     * Holds the "load more" button shown after the last expired pass.
     */
    private static class TicketHistoryFooterViewHolder extends RecyclerView.ViewHolder {
        Button button;

        public TicketHistoryFooterViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.buttonLoadMore);
        }
    }

    /**
     * Counts passes only, so a visible footer does not make the list non-empty.
     */
    public boolean isEmpty() {
        if (passes != null) {
            return passes.isEmpty();
        }
        return true;
    }
    private void clearAccessibilityText() {
        SingleItemRowHolder.sharedBuilder.setLength(0);
    }

    /**
     * Row 0 placeholder, added when the configuration has no row 0 of its own.
     */
    private RowType getDummyRow() {
        RowType dummyRow = new RowType();
        dummyRow.setRowNumber(0);
        dummyRow.setItem("dummy");
        return dummyRow;
    }

    /**
     * Forced into slot 1 for expired passes, replacing any configured row with that number.
     */
    private RowType getExpirationRow() {
        RowType dummyRow = new RowType();
        dummyRow.setRowNumber(1);
        dummyRow.setItem("expiration");
        return dummyRow;
    }

    /**
     * Row number -1 places this row before every configured row, whose numbers the TreeMap sorts.
     */
    private RowType getPassDisplayNameRowType() {
        RowType dummyRow = new RowType();
        dummyRow.setRowNumber(-1);
        dummyRow.setItem("pass_display_name");
        return dummyRow;
    }

    /**
     * Returns true if any configured row has number 0 and a non-empty item. Null entries and
     * entries without a row type are ignored.
     */
    private boolean isRowZeroPresentInConfig() {
        if (confHelper.getOrganizationPassRowConfigs() != null) {
            List<PassViewRowConfiguration> passViewRows = confHelper.getOrganizationPassRowConfigs();
            for (PassViewRowConfiguration row : passViewRows) {
                if (row != null && !(row.getSingleItemRowType() == null)) {
                    RowType rowType = row.getSingleItemRowType();
                    if (rowType.getRowNumber() == 0 && !rowType.getItem().isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The colour and image key start from the header theme and the organization UUID. A pass
     * theme, or failing that a matching child organization, can replace both. The image key then
     * falls back to the app organization when no "wide_" drawable exists for it.
     */
    private void setPassImage(SingleItemViewHolder holder, Pass passToHydrate) {
        int color = confHelper.getHeaderThemeBackgroundColor();
        String organizationUUID = confHelper.getOrganization().getUuid().
                replaceAll("-", "_");
        // Expired and unattached passes get a light grey frame at alpha 102 of 255, which is 40
        // percent opacity.
        if (passType == PassType.EXPIRED || (passType == PassType.UNATTACHED)) {
            holder.getFrameLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey));
            holder.getFrameLayout().getBackground().setAlpha(102);
        }
        if (passToHydrate.getTheme() != null &&
                passToHydrate.getTheme().getBackgroundColor() != null) {
            try {
                // If parsing throws, the exception is caught below, and the colour and image key
                // both keep their defaults because the UUID assignment comes after the parse.
                color = confHelper.parseColor(passToHydrate.getTheme().getBackgroundColor());
                if (passToHydrate.getIssuer() != null) {
                    organizationUUID =
                            passToHydrate.getIssuer().getUserUuid();
                }
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            }
        } else if (confHelper.getChildOrganizations() != null && confHelper.getChildOrganizations().size() > 0) {
            try {
                List<ChildOrganization> childOrganizationList = confHelper.getChildOrganizations();
                for (ChildOrganization childOrganization : childOrganizationList) {
                    // Compares each child organization UUID with the issuer's user UUID. If more
                    // than one matches, the last match wins. Any exception, such as a missing
                    // issuer or branding, is logged, ends the loop and keeps the values found up
                    // to that point.
                    if (childOrganization.getUuid().equals(passToHydrate.getIssuer().getUserUuid())) {
                        String color_string = childOrganization.getBranding().getThemes().getHeaderTheme().getBackgroundColor();
                        organizationUUID = childOrganization.getUuid();
                        color = confHelper.parseColor(color_string);
                    }
                }
            }catch (Exception e){
                Timber.e("Failure to get drawable id. %s", e.toString());
            }
        }

        // For example, an issuer UUID of "12-34" becomes "12_34", giving the image key
        // "wide_12_34".
        final String parentOrgUuid = organizationUUID.replaceAll("-","_");
        holder.getProductImage().setBackgroundColor(color);

        String imageId = null;
        Drawable drawable = null;
        try {
            drawable =
                    confHelper.getDrawableByName(
                            "wide_" + parentOrgUuid);
            // imageId is set only after the lookup returns. If the lookup throws, imageId stays
            // null and drawable stays null, which sends control into the fallback below.
            imageId = "wide_" + parentOrgUuid;
        } catch (Exception e) {
            Timber.e("Failure to get drawable id. %s", e.toString());
        }

        String imageBizUuid = null;
        String wideDrawable = null;
        // With no drawable for the chosen organization, the key falls back to the app's own
        // organization UUID read from the global configuration.
        if (drawable == null) {
            imageBizUuid = CustomerMobileApp.Companion.getConf().getOrganization().getUuid();
            wideDrawable = imageBizUuid.replaceAll("-","_");
            imageId = "wide_" + wideDrawable;
        }

        // A remote product image path takes priority over any bundled drawable.
        if (passToHydrate.getProductImagePath() != null && !passToHydrate.getProductImagePath().isEmpty()) {
            Glide.with(context).load(passToHydrate.getProductImagePath())
                    .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .transform(new GlideRotationTransformation(context, -90))
                    .into(holder.getProductImage());
        } else if (null != imageId) {
            Glide.with(context).load(context.getResources().getIdentifier(imageId,"drawable",
                    context.getPackageName()))
                    .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .transform(new GlideRotationTransformation(context, -90))
                    .into(holder.getProductImage());
        }
    }

    /**
     * Skips passes that the list already contains according to equals, and appends the rest in the
     * set's iteration order.
     */
    public void addPasses(Set<Pass> listOfAdditionalPass) {
        for (Pass pass : listOfAdditionalPass) {
            if (!passes.contains(pass)) {
                passes.add(pass);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (passes != null) {
            // The extra slot at index passes.size() holds the footer, and it exists only for
            // expired passes while the button is meant to be shown.
            if (passType == PassType.EXPIRED && loadMoreShown) {
                return passes.size() + 1;
            } else {
                return passes.size();
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the extra position counted by getItemCount. For other pass types this position
        // is never requested.
        if (passType == PassType.EXPIRED && position == passes.size()) {
            return 1;
        }
        return 0;
    }

    public Pass getPassWithUUID(String uuid) {
        for (Pass pass: passes) {
            if (pass.getUuid().equals(uuid)) {
                return pass;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SingleItemViewHolder) {
            Pass passToHydrate = passes.get(position);
            SingleItemViewHolder singleItemViewHolder = (SingleItemViewHolder) holder;
            singleItemViewHolder.setPasses(passes);
            singleItemViewHolder.bind(passToHydrate);
            singleItemViewHolder.removeRows();
            // Empties the static builder shared through SingleItemRowHolder before this pass's
            // rows are added.
            clearAccessibilityText();
            // The display-name row is always added. The dummy row 0 is added as well only when the
            // configuration has no row 0.
            if (rowZeroPresent) {
                singleItemViewHolder.addSingleItemRow(getPassDisplayNameRowType(), position);
            } else {
                singleItemViewHolder.addSingleItemRow(getPassDisplayNameRowType(), position);
                singleItemViewHolder.addSingleItemRow(getDummyRow(), position);
            }
            // Keyed by row number, so rows come out in ascending order. A later row with the same
            // number replaces an earlier one.
            TreeMap<Integer, RowType> sortedPassRows = new TreeMap<>();
            // Set rows
            if (passType == PassType.EXPIRED) {
                if (confHelper.getOrganizationPassRowConfigs() != null) {
                    List<PassViewRowConfiguration> passViewRows = confHelper.getOrganizationPassRowConfigs();
                    for (PassViewRowConfiguration row : passViewRows) {
                        if (row != null && !(row.getSingleItemRowType() == null)) {
                            RowType rowType = row.getSingleItemRowType();
                            // For expired passes, only the first "itinerary_short" row in the
                            // configuration is used.
                            if (!rowType.getItem().isEmpty() && rowType.getItem()
                                    .equals("itinerary_short")) {
                                sortedPassRows.put(row.getSingleItemRowType().getRowNumber(), row.getSingleItemRowType());
                                break;
                            }
                        }
                    }
                }
                sortedPassRows.put(1, getExpirationRow());
            } else if (!(passType == PassType.UNATTACHED && confHelper.getUnAttachPassRowRowConfiguration() != null)
                    && confHelper.getOrganizationPassRowConfigs() != null) {
                List<PassViewRowConfiguration> passViewRows = confHelper.getOrganizationPassRowConfigs();
                for (PassViewRowConfiguration row : passViewRows) {
                    if (row != null && !(row.getSingleItemRowType() == null)) {
                        RowType rowType = row.getSingleItemRowType();
                        if (!rowType.getItem().isEmpty()) {
                            sortedPassRows.put(row.getSingleItemRowType().getRowNumber(), row.getSingleItemRowType());
                        }
                    }
                }
            } else if (passType == PassType.UNATTACHED && confHelper.getUnAttachPassRowRowConfiguration() != null) {
                List<PassViewRowConfiguration> passViewRows = confHelper.getUnAttachPassRowRowConfiguration();
                for (PassViewRowConfiguration row : passViewRows) {
                    if (row != null && !(row.getSingleItemRowType() == null)) {
                        RowType rowType = row.getSingleItemRowType();
                        if (!rowType.getItem().isEmpty()) {
                            sortedPassRows.put(row.getSingleItemRowType().getRowNumber(), row.getSingleItemRowType());
                        }
                    }
                }
            }
            for (Map.Entry<Integer, RowType> row : sortedPassRows.entrySet()) {
                singleItemViewHolder.addSingleItemRow(row.getValue(), position);
            }
            setPassImage(singleItemViewHolder, passToHydrate);
            // For unattached passes, the dots are hidden and screen readers announce a select or
            // unselect action depending on whether the pass is selected.
            if (passType == PassType.UNATTACHED) {
                singleItemViewHolder.showDots(false);
                if (passToHydrate.getSelected()){
                    ViewCompat.setAccessibilityDelegate(singleItemViewHolder.itemView, new AccessibilityDelegate(context.getString(R.string.attach_passes_unselect_ticket_voonly)));
                } else {
                    ViewCompat.setAccessibilityDelegate(singleItemViewHolder.itemView, new AccessibilityDelegate(context.getString(R.string.attach_passes_select_ticket_voonly)));
                }
            }
            if (passType == PassType.EXPIRED) {
                // Expired passes tint the dots with the organization accent colour, and every
                // other type tints them black.
                Drawable unwrapped = DrawableCompat.wrap(singleItemViewHolder.getMoreDots().getDrawable());
                DrawableCompat.setTint(unwrapped, ContextCompat.getColor(context, R.color.orgBackgroundAccentColor));
            } else {
                Drawable unwrapped = DrawableCompat.wrap(singleItemViewHolder.getMoreDots().getDrawable());
                DrawableCompat.setTint(unwrapped, ContextCompat.getColor(context, co.tallato.sdk.R.color.Black));
            }
        } else  if (holder instanceof TicketHistoryFooterViewHolder){
            TicketHistoryFooterViewHolder footerViewHolder = (TicketHistoryFooterViewHolder) holder;
            // Whether the button shows follows loadMoreShown at bind time.
            footerViewHolder.button.setVisibility(loadMoreShown ? View.VISIBLE : View.GONE);
            footerViewHolder.button.setOnClickListener(view -> {
                // Dereferences clickListener, so setClickListener must have been called before the
                // button is tapped. The button then hides itself until the next bind.
                clickListener.onLoadMoreClick();
                view.setVisibility(View.GONE);
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a pass row, and every other value produces the footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.available_tickets_single_row, parent, false);
            singleItemViewHolder = new SingleItemViewHolder(view);
            singleItemViewHolder.setClickListener(clickListener);
            singleItemViewHolder.setPasses(passes);
            singleItemViewHolder.setPassType(passType);
            return singleItemViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_footer_item, parent, false);
            return new TicketHistoryFooterViewHolder(view);
        }
    }

    /**
     * A pass with status "USING" is removed by equals. For "USABLE", the matching UUID gets locked
     * reason -1. For a pass locked for use, the matching UUID gets locked reason 1. "USABLE" is
     * checked first when both apply.
     */
    public void replace(Pass pass) {
        if (pass.getStatus().equals("USING")) {
            passes.remove(pass);
        } else if (pass.getStatus().equals("USABLE") || pass.getLockedForStatusUsing()) {
            for (Pass p : passes) {
                if (p.getUuid().equals(pass.getUuid()) &&
                        pass.getStatus().equals("USABLE")) {
                    p.setLockedReason(-1);
                } else if (p.getUuid().equals(pass.getUuid()) &&
                        pass.getLockedForStatusUsing()) {
                    p.setLockedReason(1);
                }
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPassType(Enum passType) {
        this.passType = passType;
    }

    public void setPasses(List<Pass> passes) {
        this.passes = passes;
        if (singleItemViewHolder != null) {
            singleItemViewHolder.setPasses(passes);
        }
    }

    /**
     * Replaces the list and then redraws every item.
     */
    public void setPassesAndNotify(List<Pass> passes) {
        this.passes = passes;
        if (singleItemViewHolder != null) {
            singleItemViewHolder.setPasses(passes);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the footer appears or disappears only after a later refresh.
     */
    public void showLoadMoreButton(boolean show){
        loadMoreShown = show;
    }

    /**
     * Removes an equal pass, if there is one, and then appends the given pass, which moves it to
     * the end of the list.
     */
    public void updateActivePasses(Pass pass){
        if (passes.contains(pass)){
            passes.remove(pass);
        }
        passes.add(pass);
    }

    /**
     * Of these callbacks, this adapter calls only onLoadMoreClick itself. The listener is also
     * handed to each pass holder.
     */
    public interface ClickListener {
        void onClick(Pass clickedPass, LinearLayout expanded, View arrow, int position);
        void onMoreDotsClick(Pass clickedPass);
        void onLoadMoreClick();
    }
}
