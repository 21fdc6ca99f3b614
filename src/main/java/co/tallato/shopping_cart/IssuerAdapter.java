/*
 * Shows a list of Issuer entries in a RecyclerView, one issuer_item row per entry, each displaying
 * the issuer name. A tap on a row reports that issuer's id through ItemCallback. Item ids come
 * from the issuer id's hash, and stable ids are enabled so rows keep their identity across
 * rebinds. The constructor stores the caller's list reference as given.
 */
package co.tallato.shopping_cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.tallato.nywaterway.R;
import co.tallato.sdk.model.payment_methods.Issuer;

import java.util.ArrayList;
import java.util.List;

class IssuerAdapter extends RecyclerView.Adapter<IssuerAdapter.IssuerViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, so it only matters until
     * construction ends.
     */
    private List<Issuer> issuers = new ArrayList<>();
    private ItemCallback callback;


    IssuerAdapter(List<Issuer> issuers, ItemCallback callback) {
        this.issuers = issuers;
        this.callback = callback;
        // RecyclerView rejects this call once observers are registered, so it has to run in the
        // constructor, before the adapter is attached.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return issuers.size();
    }

    @Override
    public long getItemId(int position) {
        // The same issuer id always yields the same item id, which is what stable ids rely on.
        return issuers.get(position).getIssuerId().hashCode();
    }

    @Override
    public void onBindViewHolder(IssuerViewHolder holder, final int position) {
        final Issuer issuer = issuers.get(position);
        holder.textView.setText(issuer.getName());
        // The lambda captures the issuer bound at this position, so a tap reports the issuer
        // currently shown in this row.
        holder.linearLayout.setOnClickListener(view -> {
            callback.onItemClicked(issuer.getIssuerId());
        });
    }

    @Override
    public IssuerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new IssuerViewHolder(inflater.inflate(R.layout.issuer_item
                , parent, false));
    }


    class IssuerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        /**
         * Bound with the Stripe library's id, matching the generated binding class.
         */
        @BindView(com.stripe.android.R.id.textView)
        TextView textView;

        IssuerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface ItemCallback {
        void onItemClicked(String issuerId);
    }
}
