/*
 * Renders each Wallet entry of a payment-method list as a row showing its name, available balance
 * and a load-money link. onBindViewHolder builds the balance text and chooses the title layout
 * from the nickname. It can add a funds breakdown dialog, then wires the selection tap and the
 * load-money tap to PaymentsAdapter.Callback. The selection tap and radio button behave like the
 * Stripe rows, with one selection list shared across this delegate's rows.
 */
package co.tallato.payment_methods

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.payment_methods.Wallet
import co.tallato.widgets.util.showFundsBreakupDialog

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import kotlinx.android.synthetic.main.wallet_item.view.*

class WalletAdapterDelegate(
  private val confHelper: ConfHelper,
  private val callback: PaymentsAdapter.Callback,
  val isSelectDefaultPaymentMethod: Boolean
) : AdapterDelegate<List<PaymentMethod>>() {

  // Shared by every row this delegate binds. Each tap replaces its contents with the tapped method,
  // so the callback gets the current selection.
  private val selectedPaymentMethods: ArrayList<PaymentMethod> = arrayListOf()

  // Only Wallet instances match, so the Wallet casts in onBindViewHolder hold for positions this
  // delegate binds.
  override fun isForViewType(items: List<PaymentMethod>, position: Int): Boolean = items[position] is Wallet

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.wallet_item, parent, false)
    return WalletViewHolder(view)
  }

  override fun onBindViewHolder(items: List<PaymentMethod>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val nickName: String? = (items[position] as Wallet).nickName
    val currency = (items[position] as Wallet)
    val holderTitle = (holder as WalletAdapterDelegate.WalletViewHolder).itemView.context.getString(R.string.payments_available)
    // payments_available is used as a format pattern, with the currency-formatted availableAmount
    // substituted into it.
    val description = String.format(holderTitle, confHelper.getConfigurationPurchaseOptionsCurrencySymbol(currency.availableAmount))

    // With a nickname, the nickname is the title and the balance sits below it; with a null or
    // empty nickname the balance text becomes the title and the separate balance line is hidden.
    if (!nickName.isNullOrEmpty()) {
      with(holder) {
        itemView.textViewNickName.text = nickName
        itemView.textViewBalance.text = description
        itemView.textViewBalance.visibility = View.VISIBLE
      }
    } else {
      with(holder) {
        itemView.textViewNickName.text = description
        itemView.textViewBalance.visibility = View.GONE
      }
    }

    val org = confHelper.organization
    // A null organization makes the comparison false, so the arrow and breakdown dialog appear
    // only for connect apps that also allow commuter benefits funds.
    if (org?.isConnectApp() == true && confHelper.isCommuterBenefitsFundsAllowed) {
      holder.itemView.textViewBalance.setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        AppCompatResources.getDrawable(holder.itemView.context, R.drawable.ic_arrow_drop_down_black_24dp),
        null)

      // The dialog lists only balances that are non-null, general fund first, then commuter
      // benefit; if both are null it gets an empty list. Each Number is truncated by toInt, so
      // 12.75 is formatted as 12.
      holder.itemView.textViewBalance.setOnClickListener {
          var fundsList = mutableListOf<Pair<String,String>>()
          currency.postTaxBalance?.let { postTaxBalance: Number ->
            fundsList.add(
              Pair(
                holder.itemView.context.getString(R.string.fund_breakup_dialog_general_fund),
                confHelper.getConfigurationPurchaseOptionsCurrencySymbol(postTaxBalance.toInt())
              ))
          }

          currency.preTaxBalance?.let { preTaxBalance: Number ->
            fundsList.add(
              Pair(holder.itemView.context.getString(R.string.fund_breakup_dialog_commuter_benefit),
                confHelper.getConfigurationPurchaseOptionsCurrencySymbol(preTaxBalance.toInt())
            ))
          }

          holder.itemView.context.showFundsBreakupDialog(
            holder.itemView.context.getString(R.string.wallet_fund_breakup_dialog_title),
            fundsList)
      }
    }

    with(holder) {
      itemView.linearLayout.setBackgroundColor(confHelper.dataThemeBackgroundColor)
      itemView.linearLayout.setOnClickListener {
          selectedPaymentMethods.clear()
          selectedPaymentMethods.add(items[position])
          callback.onSelectPaymentMethods(selectedPaymentMethods)
          itemView.radioButtonSelectMethod.isChecked = true
      }

      if (isSelectDefaultPaymentMethod) {
        holder.itemView.radioButtonSelectMethod.visibility = View.VISIBLE
        holder.itemView.radioButtonSelectMethod.isChecked = (items[position] as Wallet).default
      } else {
        holder.itemView.radioButtonSelectMethod.visibility = View.GONE
      }

      // The arrow is tinted with the accent color; if the drawable cannot be loaded the link shows
      // no icon but still responds to taps.
      val drawable: Drawable? = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_keyboard_arrow_right_white_24dp)

      drawable?.apply {
        DrawableCompat.setTint(this, confHelper.collectionThemeAccentColor)
        holder.itemView.textViewLoadMoney.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, this, null)
      }
      holder.itemView.textViewLoadMoney.setOnClickListener { callback.onClickLoadMoney(items[position] as Wallet) }
    }

  }

  class WalletViewHolder(row: View) : RecyclerView.ViewHolder(row)
}
