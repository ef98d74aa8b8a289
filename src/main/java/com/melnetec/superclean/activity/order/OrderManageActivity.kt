/*
 * Hosts a two-page ViewPager2 of order lists: OrderOpenFragment at position 0 and
 * OrderRenewalFragment at position 1. A page-change callback keeps the two tab labels and their
 * marks in step with the current page. Tapping a label only moves the pager, which then fires the
 * same callback. Swipes and taps therefore share one path for updating the tab state.
 */
package com.melnetec.superclean.activity.order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.melnetec.superclean.base.BaseBindingActivity
import com.melnetec.superclean.databinding.ActivityOrderManageBinding

/**
 * 订单管理: two tabs, 开通订单 and 续费订单, each a fragment in the pager; the mark under the
 * current tab is shown.
 */
class OrderManageActivity : BaseBindingActivity<ActivityOrderManageBinding>() {

    override fun inflateBinding(): ActivityOrderManageBinding = ActivityOrderManageBinding.inflate(layoutInflater)

    override fun initContent(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        binding.orderPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) OrderOpenFragment.newInstance() else OrderRenewalFragment.newInstance()
        }
        binding.orderPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.openOrderText.isSelected = position == 0
                binding.renewalOrderText.isSelected = position == 1
                // The marks switch between VISIBLE and INVISIBLE rather than GONE, so a hidden
                // mark keeps its space and the tab row does not shift when the page changes.
                binding.openOrderMark.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
                binding.renewalOrderMark.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
            }
        })
        binding.openOrderText.setOnClickListener { binding.orderPager.currentItem = 0 }
        binding.renewalOrderText.setOnClickListener { binding.orderPager.currentItem = 1 }
    }
}
