/*
 * Renders the Ideal row in the payments list. It claims positions whose item is an Ideal, inflates
 * ideal_item, and on bind themes the background, reports taps through the callback, and shows the
 * radio with the default flag only when showRadioButtons is set. Selection is collected in a list
 * owned by this delegate, not one shared with the caller.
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
import co.tallato.sdk.post_body.Ideal;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class IdealAdapterDelegate extends AdapterDelegate<List<PaymentMethod>> {

    private ConfHelper confHelper;
    private PaymentsAdapter.Callback callback;
    /**
     * Starts empty and lives as long as the delegate; each tap appends the tapped item before the
     * list is reported.
     */
    private ArrayList<PaymentMethod> selectedMethods = new ArrayList<>();
    private boolean showRadioButtons;

    IdealAdapterDelegate(ConfHelper confHelper,
                         PaymentsAdapter.Callback callback,
                         boolean showRadioButtons) {
        this.confHelper = confHelper;
        this.callback = callback;
        this.showRadioButtons = showRadioButtons;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.ideal_item, viewGroup, false);
        return new IdealViewHolder(v);
    }

    @Override
    protected boolean isForViewType(List<PaymentMethod> items, int position) {
        return items.get(position) instanceof Ideal;
    }

    @Override
    protected void onBindViewHolder(List<PaymentMethod> items,
                                    int position,
                                    RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        IdealViewHolder viewHolder = (IdealViewHolder) holder;

        Ideal ideal = (Ideal) items.get(position);

        // The background is reapplied on every bind, so recycled rows take the data theme colour.
        viewHolder.linearLayoutForeground.setBackgroundColor(confHelper.getDataThemeBackgroundColor());
        // Every tap adds the item to this delegate's list and reports that list, whether or not
        // radio buttons are shown. Unlike the Google Pay row, there is no radio-mode branch, and
        // the radio is not checked on tap.
        viewHolder.linearLayoutForeground.setOnClickListener(view -> {
            selectedMethods.add(ideal);
            callback.onSelectPaymentMethods(selectedMethods);
        });

        // The radio shows the item's default flag when enabled; otherwise GONE removes it from the
        // layout.
        if (showRadioButtons) {
            viewHolder.radioButtonSelectMethod
                    .setVisibility(View.VISIBLE);
            viewHolder.radioButtonSelectMethod.setChecked(ideal.getDefault());
        } else {
            viewHolder.radioButtonSelectMethod
                    .setVisibility(View.GONE);
        }
    }

    /**
     * Its fields are filled in by ButterKnife.bind in the constructor, through the matching
     * _ViewBinding class.
     */
    static class IdealViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewCard)
        ImageView imageViewCard;
        @BindView(R.id.textViewLastFour)
        TextView textViewLastFour;
        @BindView(R.id.linearLayoutForeground)
        LinearLayout linearLayoutForeground;
        @BindView(R.id.radioButtonSelectMethod)
        RadioButton radioButtonSelectMethod;

        IdealViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
