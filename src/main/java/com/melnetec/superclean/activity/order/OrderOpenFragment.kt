/*
 * Shows the user's orders in a list with a footer that holds a copyable contact line and an
 * empty-state view. onViewCreated builds the adapter over the fragment's own items list, attaches
 * the footer and then calls loadOrders. The request callback refills that same list in place and
 * hides the empty view, so the fragment and the adapter share one list object. The footer and each
 * order row both copy text to the system clipboard and confirm with a toast.
 */
package com.melnetec.superclean.activity.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.android.library_common.application.AppContextHolder
import com.common.android.library_common.http.BaseSubscriber
import com.common.android.library_common.http.bean.BN_Exception
import com.common.android.library_common.util_common.SdkConfig2
import com.common.android.library_common.util_common.ToastUtil
import com.melnetec.superclean.R
import com.melnetec.superclean.api.home.HomeApi
import com.melnetec.superclean.databinding.FragmentOrderOpenBinding
import com.melnetec.superclean.databinding.LayoutOrderOpenFooterBinding
import account.OrderItem

class OrderOpenFragment : Fragment() {
    companion object {
        fun newInstance(): OrderOpenFragment {
            return OrderOpenFragment()
        }
    }

    private lateinit var binding: FragmentOrderOpenBinding
    /**
     * The adapter holds this list by reference, so loadOrders clears and refills it rather than
     * replacing it; a new list would leave the adapter showing the old one.
     */
    private var items = ArrayList<OrderItem>()
    private var adapter: Adapter? = null
    /**
     * Holds only the empty-state view inside the footer, not the whole footer. createFooterView
     * sets it, and onViewCreated runs that before loadOrders so the success callback has a view to
     * hide.
     */
    private var footerView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOrderOpenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        adapter = Adapter(items)
        // attach the footer holding the contact text and the empty state
        adapter!!.addFooterView(createFooterView())
        binding.recyclerView.adapter = adapter
        loadOrders()
    }

    private fun createFooterView(): View {
        val footerBinding = LayoutOrderOpenFooterBinding.inflate(layoutInflater)
        // Falls back to a fixed message when the channel value is null or empty.
        footerBinding.tvEmail.text = if (TextUtils.isEmpty(SdkConfig2.appChannel)) "网络异常" else SdkConfig2.appChannel
        footerBinding.tvEmailCopy.setOnClickListener {
            // Does nothing once the fragment is detached, since the clipboard service needs a
            // context. The copied text is whatever the footer shows, including the fallback
            // message.
            context?.let { ctx ->
                val emailParam = footerBinding.tvEmail.text.toString()
                val cmb = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText(null, emailParam))
                ToastUtil.show(ctx, "复制成功")
            }
        }
        footerView = footerBinding.empty.root
        return footerBinding.root
    }

    private fun loadOrders() {
        HomeApi.getOrderList(context, object : BaseSubscriber<List<OrderItem>>(context) {
            override fun onSuccess(t: List<OrderItem>?) {
                // A null or empty result leaves the list and the empty-state view unchanged, so
                // the empty state stays as first inflated.
                if (t != null && t.isNotEmpty()) {
                    footerView?.visibility = View.GONE
                    items.clear()
                    items.addAll(t)
                    adapter?.notifyDataSetChanged()
                }
            }
            override fun onFailure(exception: BN_Exception) {
                // Uses the application context so the toast can still show if the fragment was
                // detached before the reply arrived.
                ToastUtil.show(AppContextHolder.getContext(), exception.errorDesc)
            }
        }, false, null)
    }

    class Adapter(datas: ArrayList<OrderItem>) : BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.item_order_open, datas) {
        override fun convert(holder: BaseViewHolder, item: OrderItem) {
            holder.setText(R.id.tvTitle, item.productName)
            holder.setText(R.id.tvPayType, "支付方式：" + item.payWayName)
            holder.setText(R.id.tvOpenDate, "开通时间：" + item.payDate)
            holder.setText(R.id.tvOrderId, "支付宝订单号：" + item.thirdOrderNo)
            // Rows are recycled, so both branches set the status view; otherwise a refund badge
            // from an earlier item could stay on a row that is not refunded.
            if (item.isRefund) {
                holder.setVisible(R.id.tvOrderStatus, true)
            } else {
                holder.setGone(R.id.tvOrderStatus, true)
            }
            // Set again on every bind, so a recycled row copies its current item's third-party
            // order number and not the number of the item it showed before.
            holder.getView<View>(R.id.tvOrderIdCopy).setOnClickListener {
                val emailParam = item.thirdOrderNo
                val cmb = holder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText(null, emailParam))
                ToastUtil.show(holder.itemView.context, "复制成功")
            }
        }
    }
}
