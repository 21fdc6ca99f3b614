/*
 * Renders a saved card as a row in a payments RecyclerView and turns taps on it into selection or
 * delete callbacks. isForViewType routes positions holding a Card to this delegate,
 * onCreateViewHolder inflates card_item, and onBindViewHolder fills in and wires up the row.
 * Selection state lives in the selectedMethods list handed in by the constructor's caller. This
 * delegate reads that same list to highlight rows and changes it on taps. The splitPayment,
 * hideDelete and showRadioButtons flags are fixed at construction and decide which click behaviour
 * and controls each row gets.
 */
package co.tallato.payment_methods;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.tallato.add_payment_card.PaymentCard;
import co.tallato.helpers.ConfHelper;
import co.tallato.nywaterway.R;
import co.tallato.sdk.Helpers.PaymentMethod;
import co.tallato.sdk.model.payment_methods.Card;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class CardAdapterDelegate extends AdapterDelegate<List<PaymentMethod>> {

    private ConfHelper confHelper;
    private PaymentsAdapter.Callback callback;
    private Context context;
    private boolean splitPayment;
    /**
     * The caller's own list, not a copy: cards picked so far. In split mode its size is held to
     * confHelper.getMaxSplitPayments().
     */
    private ArrayList<PaymentMethod> selectedMethods;
    private boolean hideDelete;
    private boolean showRadioButtons;

    CardAdapterDelegate(ConfHelper confHelper, PaymentsAdapter.Callback callback,
                        Context context, boolean splitPayment,
                        ArrayList<PaymentMethod> selectedMethods, boolean hideDelete,
                        boolean showRadioButtons) {
        this.confHelper = confHelper;
        this.callback = callback;
        this.context = context;
        this.splitPayment = splitPayment;
        this.selectedMethods = selectedMethods;
        this.hideDelete = hideDelete;
        this.showRadioButtons = showRadioButtons;
    }


    /**
     * Highlight for a selected split-payment row: a 4-pixel stroke in the theme accent colour over
     * a fill of that colour at alpha 20 of 255, roughly 8% opaque.
     */
    private GradientDrawable getGradientDrawableForBackground() {
        GradientDrawable d = (GradientDrawable) context.getResources()
                .getDrawable(R.drawable.card_selected_background);
        d.setStroke(4, confHelper.getCollectionThemeAccentColor());
        d.setColor(ColorUtils.setAlphaComponent(confHelper.getCollectionThemeAccentColor(), 20));
        return d;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.card_item, viewGroup, false);
        return new CardViewHolder(v);
    }

    @Override
    protected boolean isForViewType(List<PaymentMethod> items,
                                    int position) {
        // Claims a position only when its item is a Card; other item types are left to other
        // delegates.
        return items.get(position) instanceof Card;
    }

    @Override
    protected void onBindViewHolder(List<PaymentMethod> items, int position,
                                    RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        CardViewHolder viewHolder = (CardViewHolder) holder;
        Card card = (Card) items.get(position);

        // Shows, for example, "*4242 Work" for last four 4242 and nickname Work.
        viewHolder.textViewLastFour
                .setText(String.format("*%1$s %2$s", card.getLastFour(), card.getNickname()));

        // The payment_ending_with format is filled with the type name, last four and nickname, in
        // that order.
        viewHolder.textViewLastFour.setContentDescription(
                String.format(viewHolder.textViewLastFour.getContext()
                        .getString(R.string.payment_ending_with), card.getTypeName(),
                        card.getLastFour(), card.getNickname()));

        viewHolder.textViewExpiration
                .setText(String.format(viewHolder.textViewExpiration.getContext().getString(R.string.payment_expiration_date),
                        card.getExpirationDate()));

        // The card's type name selects the PaymentCard whose image Glide loads into the logo view.
        PaymentCard paymentCard = PaymentCard.Companion.fromPaymentCardType(card.getTypeName());

        Glide.with(viewHolder.imageViewCard.getContext())
                .load(paymentCard.getTypeImage())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.imageViewCard);

        // The filter is cleared first, because a recycled holder may still carry the grey filter
        // from an unaccepted card it showed before.
        viewHolder.imageViewCard.clearColorFilter();
        // When v2 payment methods are enabled, a card that is not accepted gets its logo drawn in
        // greyscale (saturation 0).
        if (confHelper.isV2PaymentMethodsEnabled()) {
            if (!card.getAccepted()) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                viewHolder.imageViewCard.setColorFilter(filter);
            }
        }

        // Only in split mode are cards already in selectedMethods highlighted; contains relies on
        // Card equality.
        if (splitPayment && selectedMethods.contains(card)) {
            viewHolder.linearLayout.setBackground(getGradientDrawableForBackground());
        } else viewHolder.linearLayout
                .setBackgroundColor(confHelper.getDataThemeBackgroundColor());

        // The radio shows the card's default flag, not the current tap selection.
        if (showRadioButtons) {
            viewHolder.radioButtonSelectMethod
                    .setVisibility(View.VISIBLE);
            viewHolder.radioButtonSelectMethod.setChecked(card.getDefault());
        } else {
            viewHolder.radioButtonSelectMethod
                    .setVisibility(View.GONE);
        }

        // With v2 enabled, tapping an unaccepted card shows a message and returns before any
        // selection changes.
        viewHolder.linearLayout.setOnClickListener(view -> {
            if (confHelper.isV2PaymentMethodsEnabled()) {
                if (!card.getAccepted()) {
                    Snackbar.make(view, R.string.payment_payment_type_not_accepted, Snackbar.LENGTH_LONG).show();
                    return;
                }
            }
            // Radio mode reports a new one-item list, leaves selectedMethods untouched, and checks
            // the radio at once.
            if (showRadioButtons) {
                ArrayList<PaymentMethod> selected = new ArrayList<>();
                selected.add(card);
                callback.onSelectPaymentMethods(selected);
                viewHolder.radioButtonSelectMethod.setChecked(true);
            } else if (!splitPayment) {
                selectedMethods.add(card);
                callback.onSelectPaymentMethods(selectedMethods);
            } else if (selectedMethods.contains(card)) {
                selectedMethods.remove(card);
                viewHolder.linearLayout
                        .setBackgroundColor(confHelper.getDataThemeBackgroundColor());
            } else if (selectedMethods.size() < confHelper.getMaxSplitPayments()) {
                viewHolder.linearLayout
                        .setBackground(getGradientDrawableForBackground());
                selectedMethods.add(card);
                if (selectedMethods.size() == confHelper.getMaxSplitPayments())
                    callback.onSelectPaymentMethods(selectedMethods);
            } else if (selectedMethods.size() == confHelper.getMaxSplitPayments()) {
                Snackbar.make(viewHolder.linearLayout, String
                        .format(context
                                .getString(R.string.payment_split_payment_max_select_msg), confHelper
                                .getMaxSplitPayments()), Snackbar.LENGTH_LONG)
                        .show();
            }
        });

        // GONE rather than INVISIBLE, so a hidden delete icon takes up no layout space.
        if (hideDelete)
            viewHolder.imageViewDelete.setVisibility(View.GONE);
        else
            viewHolder.imageViewDelete.setVisibility(View.VISIBLE);

        // A delete is reported to the callback first; then the card is dropped from the selection
        // and its background reset, so a deleted card no longer counts toward the split cap.
        viewHolder.imageViewDelete.setOnClickListener(view -> {
            callback.onDeleteCard(card);
            selectedMethods.remove(card);
            viewHolder.linearLayout
                    .setBackgroundColor(confHelper.getDataThemeBackgroundColor());
        });
    }

    /**
     * Its fields are filled in by ButterKnife.bind in the constructor, through the matching
     * _ViewBinding class.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewCard)
        ImageView imageViewCard;
        @BindView(R.id.textViewLastFour)
        TextView textViewLastFour;
        @BindView(R.id.textViewExpiration)
        TextView textViewExpiration;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.imageViewDelete)
        ImageView imageViewDelete;
        @BindView(R.id.radioButtonSelectMethod)
        RadioButton radioButtonSelectMethod;


        CardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
