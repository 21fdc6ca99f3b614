/*
 * Renders the Google Pay row in the payments list and reports taps as a selection through the
 * shared callback. isForViewType claims positions holding a GooglePay item, onCreateViewHolder
 * inflates google_pay_item, and onBindViewHolder sets the background, click handler and radio
 * button. Unlike the card delegate, it keeps its own selectedMethods list instead of one supplied
 * by the caller, and it has no split-payment or delete handling.
 */
package co.tallato.payment_methods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.tallato.helpers.ConfHelper;
import co.tallato.nywaterway.R;
import co.tallato.sdk.Helpers.PaymentMethod;
import co.tallato.sdk.model.payment_methods.GooglePay;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

class GooglePayAdapterDelegate extends AdapterDelegate<List<PaymentMethod>> {

    private ConfHelper confHelper;
    private PaymentsAdapter.Callback callback;
    /**
     * Private to this delegate and created empty; each tap outside radio mode appends to it and
     * passes the whole list to the callback.
     */
    private ArrayList<PaymentMethod> selectedMethods = new ArrayList<>();
    private boolean showRadioButtons;


    public GooglePayAdapterDelegate(ConfHelper confHelper,
                                    PaymentsAdapter.Callback callback,
                                    boolean showRadioButtons) {
        this.confHelper = confHelper;
        this.callback = callback;
        this.showRadioButtons = showRadioButtons;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.google_pay_item, viewGroup, false);
        return new GooglePayViewHolder(v);
    }

    @Override
    protected boolean isForViewType(List<PaymentMethod> items,
                                    int position) {
        return items.get(position) instanceof GooglePay;
    }

    @Override
    protected void onBindViewHolder(List<PaymentMethod> items, int position,
                                    RecyclerView.ViewHolder holder, List<Object> payloads) {
        GooglePayViewHolder viewHolder = (GooglePayViewHolder) holder;

        GooglePay pay = (GooglePay) items.get(position);

        // The background is reset from the data theme on every bind, so recycled rows pick up the
        // current theme colour.
        viewHolder.linearLayoutForeground.setBackgroundColor(confHelper.getDataThemeBackgroundColor());
        viewHolder.linearLayoutForeground.setOnClickListener(view -> {
            // Radio mode reports a fresh single-item list and checks the radio right away rather
            // than waiting for a rebind.
            if (showRadioButtons) {
                ArrayList<PaymentMethod> selected = new ArrayList<>();
                selected.add(pay);
                callback.onSelectPaymentMethods(selected);
                viewHolder.radioButtonSelectMethod.setChecked(true);
            } else {
                selectedMethods.add(pay);
                callback.onSelectPaymentMethods(selectedMethods);
            }
        });

        // The radio reflects the item's default flag; GONE hides it without keeping layout space.
        if (showRadioButtons) {
            viewHolder.radioButtonSelectMethod
                    .setVisibility(View.VISIBLE);
            viewHolder.radioButtonSelectMethod.setChecked(pay.getDefault());
        } else {
            viewHolder.radioButtonSelectMethod
                    .setVisibility(View.GONE);
        }
    }

    /**
     * Its fields are filled in by ButterKnife.bind in the constructor, through the matching
     * _ViewBinding class.
     */
    static class GooglePayViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewCard)
        ImageView imageViewCard;
        @BindView(R.id.textViewLastFour)
        TextView textViewLastFour;
        @BindView(R.id.linearLayoutForeground)
        LinearLayout linearLayoutForeground;
        @BindView(R.id.radioButtonSelectMethod)
        RadioButton radioButtonSelectMethod;

        GooglePayViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
