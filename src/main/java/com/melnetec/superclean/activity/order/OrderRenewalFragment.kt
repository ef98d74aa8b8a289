/*
 * Shows the user's auto-renewal plan in a card and lets the user cancel it. loadRenewalInfo
 * fetches the plan and, as a separate request, the user profile. bindRenewalInfo then either shows
 * the empty state or fills the card and wires the cancel text. Tapping cancel calls
 * setUnsubscribing to swap the text for the unsubscribing layout, then calls unsubscribe, whose
 * result either reloads the plan or brings the text back. The profile callback saves the fetched
 * user and posts a refresh event on the default EventBus.
 */
package com.melnetec.superclean.activity.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.common.android.library_common.application.AppContextHolder
import com.common.android.library_common.http.BaseSubscriber
import com.common.android.library_common.http.bean.BN_Exception
import com.common.android.library_common.util_common.ToastUtil
import com.melnetec.superclean.api.home.HomeApi
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.bean.eventtypes.RefreshUserInfoEvent
import com.melnetec.superclean.bean.my.UnsubscribeEntity
import com.melnetec.superclean.databinding.FragmentOrderRenewalBinding
import com.melnetec.superclean.utils.CleanDialogs
import com.melnetec.superclean.utils.JsonUtils
import com.melnetec.superclean.utils.KeyValueStore
import com.melnetec.superclean.utils.UmengEventTracker
import account.RenewalInfo
import account.UserEntity
import org.greenrobot.eventbus.EventBus

class OrderRenewalFragment : Fragment() {
    companion object {
        fun newInstance(): OrderRenewalFragment {
            return OrderRenewalFragment()
        }
    }

    private lateinit var binding: FragmentOrderRenewalBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOrderRenewalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRenewalInfo()
        // Starts in the idle state, with the cancel text shown and the unsubscribing layout
        // hidden. The requests above are asynchronous, so this runs before either reply arrives.
        setUnsubscribing(false)
    }

    private fun loadRenewalInfo() {
        HomeApi.getSubscribedInfo(context, object : BaseSubscriber<RenewalInfo>(context) {
            override fun onSuccess(t: RenewalInfo?) {
                // A null reply changes nothing and leaves the layout's initial visibility in
                // place.
                if (t == null) {
                    return
                }
                bindRenewalInfo(t)
            }
            override fun onFailure(exception: BN_Exception) {
                ToastUtil.show(AppContextHolder.getContext(), exception.errorDesc)
            }
        }, false, null)
        // Sent alongside the plan request, with no order between the two replies. A successful
        // cancel calls loadRenewalInfo again, so the stored user is refreshed at that point too.
        HomeApi.fetchUserInfo(context, UserInfoCallback(context), false, null)
    }

    private fun unsubscribe() {
        // requireContext throws if the fragment is not attached when the cancel starts.
        HomeApi.cancelSubscription(requireContext(), object : BaseSubscriber<UnsubscribeEntity>(requireContext()) {
            // A null entity, a failed cancel or a failed call puts the cancel button back; only a
            // success reloads the card.
            override fun onSuccess(o: UnsubscribeEntity?) {
                if (o != null) {
                    if (o.isSuccess) {
                        UmengEventTracker.onEvent("unsubscribe_success")
                        loadRenewalInfo()
                        // The non-null assertion throws if the fragment was detached before the
                        // reply came back.
                        CleanDialogs.showUnsubscribeSuccess(this@OrderRenewalFragment.context!!) { }
                    } else {
                        UmengEventTracker.onEvent("unsubscribe_fail")
                        ToastUtil.show(AppContextHolder.getContext(), "取消失败")
                        setUnsubscribing(false)
                    }
                } else {
                    setUnsubscribing(false)
                }
            }
            override fun onFailure(exception: BN_Exception) {
                ToastUtil.show(AppContextHolder.getContext(), exception.errorDesc)
                setUnsubscribing(false)
            }
        }, false, null)
    }

    private fun bindRenewalInfo(t: RenewalInfo) {
        // Both checks treat null as empty. For example, a plan whose productName is "" shows the
        // empty state and hides the card.
        if (t.productName == null || t.productName.isNullOrEmpty()) {
            binding.emptyState.root.visibility = View.VISIBLE
            binding.cardView.visibility = View.GONE
        } else {
            binding.emptyState.root.visibility = View.GONE
            binding.cardView.visibility = View.VISIBLE
            binding.title.text = t.productName
            binding.nextPayDate.text = t.nextExecuteDay
            binding.nextPayMoney.text = t.deductionAmount
            binding.nextPayType.text = t.payWayName
            // Set on every bind and replaces the previous listener. It switches to the
            // unsubscribing state before sending the request, which hides the text so it can't be
            // tapped again while the request runs.
            binding.unsubscribeText.setOnClickListener {
                UmengEventTracker.onEvent("order_renew_cancel_click")
                setUnsubscribing(true)
                unsubscribe()
            }
        }
    }

    /**
     * Keeps exactly one of the two views visible. True shows the unsubscribing layout and hides
     * the cancel text; false does the reverse.
     */
    private fun setUnsubscribing(unsubscribing: Boolean) {
        if (unsubscribing) {
            binding.unsubscribeLayout.visibility = View.VISIBLE
            binding.unsubscribeText.visibility = View.GONE
        } else {
            binding.unsubscribeLayout.visibility = View.GONE
            binding.unsubscribeText.visibility = View.VISIBLE
        }
    }

    /**
     * Declared as a nested class, not an inner one, so it holds no reference to the fragment or
     * its view. On success it stores the user as JSON under "user_info", sets the user on
     * AppContext, and only then posts RefreshUserInfoEvent. Because the event comes last, any
     * receiver that reads the stored or in-memory user gets the new value.
     */
    class UserInfoCallback(context: Context?) : BaseSubscriber<UserEntity>(context) {
        override fun onSuccess(userEntity: UserEntity?) {
            if (userEntity != null) {
                val userInfoJson = JsonUtils.toJson(userEntity)
                KeyValueStore.getInstance().putString("user_info", userInfoJson)
                AppContext.getInstance().setUserInfo(userEntity)
                EventBus.getDefault().post(RefreshUserInfoEvent())
            }
        }
        /**
         * Failures are ignored: no toast is shown and the previously stored user is kept.
         */
        override fun onFailure(exception: BN_Exception) {
        }
    }
}
