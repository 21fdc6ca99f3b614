/*
 * Shows a list of names. Each row is the platform's single-line list item, whose one text view
 * holds one string, and the row count is the list size.
 */
package co.tallato.authentication.delete_account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the names of the organizations the account belongs to, one per row, on the delete
 * account screen.
 */
class OrgAdapter(private val orgNames: ArrayList<String>) :
    RecyclerView.Adapter<OrgAdapter.OrgViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrgViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        return OrgViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrgViewHolder, position: Int) {
        // position comes from the RecyclerView and stays below getItemCount, so the index is in
        // range while the list changes only with the adapter notified.
        holder.name.text = orgNames[position]
    }

    override fun getItemCount(): Int = orgNames.size

    class OrgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById<TextView>(android.R.id.text1)!!
    }
}
