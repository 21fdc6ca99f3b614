/*
 * Shows Agency rows with data binding and reports a tapped agency through the constructor's
 * listener. Each holder receives that listener when it is created and sets the click handler again
 * on every bind. So a recycled row always reports the agency it currently shows.
 */
package co.tallato.select_agency

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.tallato.BR
import co.tallato.databinding.ItemAgencyBinding
import co.tallato.domain.model.agency.Agency

class AgencyListAdapter(
    private val agencyList: List<Agency>,
    private val onAgencySelectListener: (agency: Agency) -> Unit
) : RecyclerView.Adapter<AgencyListAdapter.AgencyViewHolder>() {

    override fun getItemCount(): Int = agencyList.size

    override fun onBindViewHolder(holder: AgencyViewHolder, position: Int) {
        holder.bind(agencyList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgencyViewHolder {
        val binding = ItemAgencyBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AgencyViewHolder(binding, onAgencySelectListener)
    }

    class AgencyViewHolder(
        private val binding: ItemAgencyBinding,
        private val onAgencySelectedListener : (agency: Agency) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(agency: Agency) {
            // Applying the binding at once keeps a recycled row from briefly showing its previous
            // agency.
            binding.setVariable(BR.agency, agency)
            binding.executePendingBindings()

            binding.root.setOnClickListener { onAgencySelectedListener.invoke(agency) }
        }
    }
}
