/*
 * Keeps its own copy of the pass list plus two index sets, selected and disabled, which drive how
 * each row is bound. Taps go through onPassClicked, which either requests a snap or toggles
 * selection, and outcomes are reported on three Rx subjects that a screen subscribes to. cleanUp
 * completes all three subjects. Until setSnapLookup is given a lookup, every tap is treated as a
 * tap on the middle pass.
 */
package co.tallato.use_tickets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import co.tallato.CustomerMobileApp;
import co.tallato.nywaterway.R;
import co.tallato.sdk.Pass;
import co.tallato.use_tickets.passview.PassViewFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;

/**
 * The horizontal pass pager of the multi-select screen. Tapping the pass in the middle selects or
 * unselects it; tapping a neighbour asks for a snap to it. Unavailable passes and passes missing
 * their enablers are shown disabled and cannot be selected.
 */
public class MultiSelectPassAdapter extends RecyclerView.Adapter<MultiSelectPassAdapter.PassViewHolder> {

    @Inject
    PassViewFactory passViewFactory;

    /**
     * Copied in the constructor, so later changes to the caller's list do not reach the adapter.
     * updatePass edits this copy in place.
     */
    private final List<Pass> passes;
    /**
     * A TreeSet keeps indices ascending. Selecting 4 and then 1 still makes getSelectedPasses
     * return the passes at 1 and 4, in that order.
     */
    private final Set<Integer> selectedIndices = new TreeSet<>();
    private final Set<Integer> disabledIndices = new HashSet<>();
    private final PublishSubject<Integer> passClicks = PublishSubject.create();
    private final PublishSubject<Pair<Boolean, Integer>> selectionChanges = PublishSubject.create();
    private final PublishSubject<Integer> snapRequests = PublishSubject.create();
    /**
     * Returns the snapped position, or null when there is none; either way, a null result lets the
     * tap toggle selection.
     */
    private Func0<Integer> snapLookup;
    private int referenceWidth;

    public MultiSelectPassAdapter(List<Pass> passes) {
        this.passes = new ArrayList<>(passes);
        // passViewFactory is injected through the application component, so that component must
        // exist before any adapter is built.
        CustomerMobileApp.Companion.getAppComponent().inject(this);
    }

    public Pass getPass(int index) {
        return passes.get(index);
    }

    public List<Pass> getSelectedPasses() {
        List<Pass> selected = new ArrayList<>();
        for (Integer index : selectedIndices) {
            selected.add(passes.get(index));
        }
        return selected;
    }

    public List<Integer> getSelectedIndices() {
        return new ArrayList<>(selectedIndices);
    }

    public boolean isSelected(int index) {
        return selectedIndices.contains(index);
    }

    /**
     * A disabled pass is also unselected.
     */
    public void setDisabled(int index) {
        // add returns false for an index that is already disabled, so a repeated call neither
        // emits nor redraws.
        if (disabledIndices.add(index)) {
            if (selectedIndices.remove(index)) {
                selectionChanges.onNext(Pair.create(false, index));
            }
            notifyItemChanged(index);
        }
    }

    public void clearDisabled(int index) {
        if (disabledIndices.remove(index)) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return passes.size();
    }

    /**
     * Tells the adapter which pass is snapped in the middle.
     */
    public void setSnapLookup(Func0<Integer> snapLookup) {
        this.snapLookup = snapLookup;
    }

    public Observable<Integer> passClicks() {
        return passClicks.asObservable();
    }

    /**
     * Emits (selected, index) whenever a pass is selected or unselected.
     */
    public Observable<Pair<Boolean, Integer>> selectionChanges() {
        return selectionChanges.asObservable();
    }

    /**
     * Emits the index of a tapped pass that is not the snapped one.
     */
    public Observable<Integer> snapRequests() {
        return snapRequests.asObservable();
    }

    /**
     * Items take this width (the placeholder's), so the pager lines up with the pass it replaces.
     */
    public void setReferenceWidth(int referenceWidth) {
        this.referenceWidth = referenceWidth;
        notifyDataSetChanged();
    }

    public void setSelectionAndNotify(int index, boolean selected) {
        // Set add and remove report whether anything changed, so selecting an already selected
        // pass emits nothing. Indices are not checked here against the list size or the disabled
        // set.
        boolean changed = selected ? selectedIndices.add(index) : selectedIndices.remove(index);
        if (changed) {
            notifyItemChanged(index);
            selectionChanges.onNext(Pair.create(selected, index));
        }
    }

    /**
     * Replaces the pass with the same uuid by its newer copy.
     */
    public void updatePass(Pass pass) {
        for (int index = 0; index < passes.size(); index++) {
            // uuids are compared ignoring case. Only the first match is replaced, and a pass with
            // no match changes nothing.
            if (passes.get(index).getUuid().equalsIgnoreCase(pass.getUuid())) {
                passes.set(index, pass);
                notifyItemChanged(index);
                return;
            }
        }
    }

    public void cleanUp() {
        // Completed subjects ignore later onNext calls, so taps after this reach no subscriber.
        passClicks.onCompleted();
        selectionChanges.onCompleted();
        snapRequests.onCompleted();
    }

    @NonNull
    @Override
    public PassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_select_pass_item, parent, false);
        return new PassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PassViewHolder holder, int position) {
        Pass pass = passes.get(position);
        // The width is overridden only once setReferenceWidth has given a positive value; at zero,
        // rows keep their layout width.
        if (referenceWidth > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = referenceWidth;
            holder.itemView.setLayoutParams(params);
        }
        holder.title.setText(pass.getLabelName(Locale.getDefault().getLanguage()));
        holder.status.setText(pass.getStatus());
        // A row is drawn at half opacity when the pass reports itself unavailable or when its
        // index was disabled.
        boolean disabled = pass.isUnavailable() || disabledIndices.contains(position);
        holder.itemView.setAlpha(disabled ? 0.5f : 1f);
        holder.selectionOverlay.setVisibility(selectedIndices.contains(position) ? View.VISIBLE : View.GONE);
        // The position is read from the holder when the tap happens, not when the row is bound, so
        // taps stay correct after rows move.
        holder.itemView.setOnClickListener(v -> onPassClicked(holder.getAdapterPosition()));
    }

    private void onPassClicked(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Integer snapped = snapLookup != null ? snapLookup.call() : null;
        // snapped is unboxed and compared by value. A tap on a neighbour only emits a snap
        // request, with no toggle and no passClicks event. For example, with pass 2 snapped, a tap
        // on pass 3 emits 3 on snapRequests.
        if (snapped != null && snapped != position) {
            snapRequests.onNext(position);
            return;
        }
        Pass pass = passes.get(position);
        // Unavailable or disabled passes are not toggled, but passClicks still emits their
        // position.
        if (!pass.isUnavailable() && !disabledIndices.contains(position)) {
            setSelectionAndNotify(position, !selectedIndices.contains(position));
        }
        passClicks.onNext(position);
    }

    static class PassViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView status;
        final View selectionOverlay;

        PassViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ticketTitle);
            status = itemView.findViewById(R.id.ticketSubType);
            selectionOverlay = itemView.findViewById(R.id.selection_overlay);
        }
    }
}
