/*
 * Collects a feedback message or a refund request and sends it through HomeApi.submitFeedback.
 * initViews2 styles the inputs, fills the question grid and keeps one question selected, calling
 * updateLayoutByType to swap between the general form and the refund form. The submit click reads
 * the selected question's key and checks the fields for that form. A general question is sent at
 * once; a refund first opens a confirmation dialog whose confirm listener, SubmitClickListener,
 * sends it. Both success paths show a toast, post an ET_Clean event and open a result dialog whose
 * button finishes the activity.
 */
package com.melnetec.superclean.activity.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.fragment.utils.FragmentUtil;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.SdkConfig2;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.view.MyGridView;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.home.adapter.GuestionMenuAdapter;
import com.melnetec.superclean.api.home.HomeApi;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.bean.my.BN_Guestion;
import com.melnetec.superclean.utils.DialogHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import account.UserEntity;

import app.ui.drawable.ShapeDrawables;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.et_feedback)
    EditText mEtFeedback;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_phone2)
    EditText mEtPhone2;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.gv_menu)
    MyGridView mGvMenu;
    @BindView(R.id.layoutOther)
    ViewGroup layoutOther;
    @BindView(R.id.layoutRefund)
    ViewGroup layoutRefund;
    @BindView(R.id.tvContentTitle)
    TextView tvContentTitle;
    @BindView(R.id.tvRefundTips)
    TextView tvRefundTips;
    @BindView(R.id.tvPhoneTitle)
    TextView tvPhoneTitle;
    @BindView(R.id.tvPhoneTitle2)
    TextView tvPhoneTitle2;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvEmail2)
    TextView tvEmail2;
    /**
     * Built in initViews2 and backed by the questions list; its getData() is where the grid click
     * and the submit click read the selection flags.
     */
    protected GuestionMenuAdapter questionAdapter;
    /**
     * Holds the BN_Guestion entries whose select flags carry the current choice; initQuestions
     * appends to it and does not clear it first.
     */
    protected List<BN_Guestion> questions = new ArrayList<>();

    /**
     * Appends the fixed entries in display order, with function_suggest preselected so a submit
     * without any tap still has a type. apply_refund is added third only when the current user
     * exists and has showRefundBtn set. Such a user gets four entries (function_suggest,
     * code_crash, apply_refund, other); anyone else, including a null user, gets three.
     */
    private void initQuestions() {
        BN_Guestion functionSuggest = new BN_Guestion();
        functionSuggest.setValue("功能建议");
        functionSuggest.setKey("function_suggest");
        functionSuggest.setSelect(true);
        questions.add(functionSuggest);
        BN_Guestion codeCrash = new BN_Guestion();
        codeCrash.setValue("闪退/崩溃");
        codeCrash.setKey("code_crash");
        questions.add(codeCrash);
        UserEntity userEntity = AppContext.getInstance().getUserInfo();
        if (userEntity != null && userEntity.showRefundBtn) {
            BN_Guestion applyRefund = new BN_Guestion();
            applyRefund.setValue("申请退款");
            applyRefund.setKey("apply_refund");
            questions.add(applyRefund);
        }
        BN_Guestion other = new BN_Guestion();
        other.setValue("其他");
        other.setKey("other");
        questions.add(other);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initData() {
        initViews2();
    }

    private void initViews2() {
        // Each input gets its own drawable built from the same arguments, because an Android
        // Drawable keeps a single callback view and is not shared between views.
        GradientDrawable backgroundDrawable = ShapeDrawables.createRoundRectDrawable(this, ShapeDrawables.Shape.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_11), 1f, 5);
        mEtFeedback.setBackgroundDrawable(backgroundDrawable);
        backgroundDrawable = ShapeDrawables.createRoundRectDrawable(this, ShapeDrawables.Shape.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_11), 1f, 5);
        mEtPhone.setBackgroundDrawable(backgroundDrawable);
        backgroundDrawable =  ShapeDrawables.createRoundRectDrawable(this, ShapeDrawables.Shape.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_11), 1f, 5);
        mEtPhone2.setBackgroundDrawable(backgroundDrawable);
        // The phone2 drawable is kept so updateLayoutByType can put it back after a plain grey
        // color has replaced it.
        this.backgroundDrawable = backgroundDrawable;

        // The required-field titles are HTML string resources, parsed in legacy mode so their
        // markup shows as styled text.
        tvContentTitle.setText(HtmlCompat.fromHtml(getResources().getString(R.string.feedback_hint_2_required), HtmlCompat.FROM_HTML_MODE_LEGACY));
        tvPhoneTitle.setText(HtmlCompat.fromHtml(getResources().getString(R.string.feedback_hint_3_required), HtmlCompat.FROM_HTML_MODE_LEGACY));
        tvPhoneTitle2.setText(HtmlCompat.fromHtml(getResources().getString(R.string.feedback_hint_3_required), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Both contact labels show SdkConfig2.appChannel, or a fixed fallback text when it is null
        // or empty, since TextUtils.isEmpty covers both.
        String appChannel = TextUtils.isEmpty(SdkConfig2.appChannel)?"网络异常":SdkConfig2.appChannel;
        tvEmail.setText(appChannel);
        tvEmail2.setText(appChannel);

        // The list is filled before setData, so the grid starts with all entries and the
        // preselected first one.
        initQuestions();
        questionAdapter = new GuestionMenuAdapter(this);
        questionAdapter.setData(questions);
        mGvMenu.setAdapter(questionAdapter);
        mGvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps exactly one entry
                // selected, which the submit click relies on when it takes the first selected key.
                for (BN_Guestion question : questionAdapter.getData()) {
                    question.setSelect(false);
                }
                BN_Guestion question = questionAdapter.getData().get(position);
                question.setSelect(true);
                questionAdapter.notifyDataSetChanged();
                // The key, not the position, picks the layout, so the position shift caused by the
                // optional refund entry does not matter.
                updateLayoutByType(question.getKey());
            }
        });
        findViewById(R.id.tvEmailCopy).setOnClickListener(this::copyEmail);
    }

    /**
     * Copies whatever tvEmail now shows, the channel value or the fallback, to the clipboard as
     * plain text with a null label, then confirms with a toast.
     */
    private void copyEmail(View view) {
        TextView tvEmail = findViewById(R.id.tvEmail);
        String content = tvEmail.getText().toString();
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null,content));
        ToastUtil.showShortToast(this,"复制成功");
    }

    /**
     * Background restored on mEtPhone2 when refunds become available; it is null until initViews2
     * has run.
     */
    private Drawable backgroundDrawable;
    /**
     * apply_refund shows the refund layout and any other key shows the general one. In refund
     * mode, isRefundAvailable decides the rest. When it is false, the tip shows, phone2 turns grey
     * and disabled, and submit is disabled at half opacity. When it is true, all of that is
     * reversed.
     */
    private void updateLayoutByType(String type) {
        if ("apply_refund".equals(type)) {
            layoutOther.setVisibility(View.GONE);
            layoutRefund.setVisibility(View.VISIBLE);
            if (!AppContext.current.isRefundAvailable()){
                tvRefundTips.setVisibility(View.VISIBLE);
                mEtPhone2.setEnabled(false);
                mEtPhone2.setBackgroundColor(getResources().getColor(R.color.grey));
                mTvSubmit.setEnabled(false);
                mTvSubmit.setAlpha(0.5f);
            }else {
                tvRefundTips.setVisibility(View.GONE);
                mEtPhone2.setEnabled(true);
                mEtPhone2.setBackgroundDrawable(backgroundDrawable);
                mTvSubmit.setEnabled(true);
                mTvSubmit.setAlpha(1f);
            }
        } else {
            // Submit is re-enabled here because an earlier refund selection may have disabled it;
            // phone2 is left alone since its layout is hidden.
            layoutOther.setVisibility(View.VISIBLE);
            layoutRefund.setVisibility(View.GONE);
            mTvSubmit.setEnabled(true);
            mTvSubmit.setAlpha(1f);
        }
    }

    /**
     * Back finishes the activity. Submit takes the key of the first selected entry; if none is
     * selected, the key stays an empty string and the general branch runs.
     */
    @OnClick({R.id.tv_submit, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                String type = "";
                for (BN_Guestion question : questionAdapter.getData()) {
                    if (question.isSelect()) {
                        type = question.getKey();
                        break;
                    }
                }
                String phone = mEtPhone.getText().toString();
                String phone2 = mEtPhone2.getText().toString();
                String content = mEtFeedback.getText().toString();
                // The refund branch checks only phone2. An empty value gives hint_6, and more than
                // 50 characters gives hint_8: 51 characters is rejected, 50 passes. The content is
                // passed on unchecked, and nothing is sent until the user confirms in the dialog
                // from submitRefund.
                if ("apply_refund".equals(type)){
                    if (TextUtils.isEmpty(phone2)){
                        ToastUtil.showShortToast(AppContextHolder.getContext(), getResources().getString(R.string.feedback_hint_6));
                        return;
                    }
                    if (!TextUtils.isEmpty(phone2) && phone2.length()>50){
                        ToastUtil.showShortToast(AppContextHolder.getContext(), getResources().getString(R.string.feedback_hint_8));
                        return;
                    }
                    submitRefund(this,content,phone2,type);
                }else {
                    // The general branch checks, in order: empty content (hint_7), empty phone
                    // (hint_6), then content over 255 characters (hint_9). With both filled and
                    // 300 characters of content, the first two checks pass and the third stops the
                    // submit.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showShortToast(AppContextHolder.getContext(), getResources().getString(R.string.feedback_hint_7));
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showShortToast(AppContextHolder.getContext(), getResources().getString(R.string.feedback_hint_6));
                        return;
                    }
                    if (content.length() > 255){
                        ToastUtil.showShortToast(AppContextHolder.getContext(), getResources().getString(R.string.feedback_hint_9));
                        return;
                    }
                    // type is reassigned in the loop above, so it is not effectively final; this
                    // copy lets the anonymous subscriber capture it.
                    final String selectedType = type;
                    // The true flag is the same one SubmitCallback passes as isShowDialog on the
                    // refund path.
                    HomeApi.submitFeedback(this, content, phone, type, new BaseSubscriber<Object>(this, true) {
                        @Override
                        protected void onSuccess(Object result) {
                            ToastUtil.showShortToast(AppContextHolder.getContext(), getResources().getString(R.string.feedback_hint_10));
                            // The event goes out before the result dialog opens; that dialog's
                            // button then finishes this activity.
                            EventBus.getDefault().post(new ET_Clean(ET_Clean.TASKID_CLOSE_MENU));
                            showResultDialog(selectedType);
                        }

                        @Override
                        protected void onFailure(BN_Exception ex) {
                            ToastUtil.showShortToast(AppContextHolder.getContext(), ex.getErrorDesc());
                        }
                    }, false, null);
                }

                break;
        }
    }

    /**
     * Rows of four strings for DialogHelper.showResultDialog: row 0 after a general submit, row 1
     * after a refund submit, row 2 for the refund confirmation. Rows 0 and 1 leave the third
     * string empty and keep one 确定 label. Row 2 fills both the third and fourth strings with the
     * two choices.
     */
    private final String[][] messages = {{"您的问题提交成功", "尊敬的用户，您的问题已提交成功，感谢您对我们的支持。", "", "确定"}, {"您的退款申请已提交", "尊敬的用户，您的退款申请已提交成功，我们将尽快为您处理，请关注您的支付账户。", "", "确定"},
            {"确认申请退款", "尊敬的用户，请确认需要退款吗？提交退款申请审核通过后，退款会原路返回到您的支付账户，同时会关闭VIP服务。", "再想想", "确认退款"}};

    /**
     * Package-private so SubmitCallback can reuse it. apply_refund selects row 1 and any other key
     * selects row 0. null fills the first listener slot, and the second finishes the activity.
     */
    final void showResultDialog(String type) {
        int index = 0;
        if ("apply_refund".equals(type)){
            index = 1;
        }
        DialogHelper.showResultDialog(this, messages[index], null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FeedBackActivity.this.finish();
            }
        });
    }

    private void fetchQuestions() {
        HomeApi.getAppConfig(this, new BaseSubscriber<Map<String, String>>(this) {
            @Override
            protected void onSuccess(Map<String, String> response) {
                Gson gson = new Gson();
                //读取配置问题信息
                String questionValueJson = response.get(FragmentUtil.KEY_FEEDBACK_QUESTIONS);
                if (!TextUtils.isEmpty(questionValueJson)) {
                    LinkedHashMap<String, String> map = gson.fromJson(questionValueJson, new TypeToken<LinkedHashMap<String, String>>() {
                    }.getType());
                    Set<String> keySets = map.keySet();
                    for (String key : keySets) {
                        String value = map.get(key);
                        BN_Guestion guestion = new BN_Guestion();
                        guestion.setKey(key);
                        guestion.setValue(value);
                        questions.add(guestion);
                    }
                }
                if (questions.size() > 0) {
                    questions.get(0).setSelect(true);
                }
                questionAdapter.setData(questions);
            }


            @Override
            protected void onFailure(BN_Exception ex) {
                ToastUtil.showShortToast(AppContextHolder.getContext(), ex.getErrorDesc());
            }
        }, false, null);
    }

    /**
     * Opens the row 2 confirmation instead of sending. The first listener finishes the activity
     * without a request. The second holds the content, phone2 value and key in
     * SubmitClickListener, which sends them when clicked.
     */
    private void submitRefund(Context context, String content, String phone, String key) {
        DialogHelper.showResultDialog(this,messages[2],new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FeedBackActivity.this.finish();
            }
        },new SubmitClickListener(this,context,content,phone,key));
    }
}
