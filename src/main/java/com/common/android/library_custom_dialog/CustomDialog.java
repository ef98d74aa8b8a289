/*
 * Builds a dialog whose views come from one inflated layout and are set through chained setters
 * that each return the same dialog. getInstance keeps one weakly held dialog for the last Context
 * it was given, so callers usually fetch it, call setters, then show it. Because that instance is
 * reused, settings from an earlier use stay unless a setter overwrites them, except that dismiss
 * hides both buttons again. A click on the outer layout dismisses the dialog while the cancelable
 * flag allows it, and onCreate stretches the window to full width.
 */
package com.common.android.library_custom_dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.lang.ref.WeakReference;

/**
 * 可链式配置的自定义弹窗，通过getInstance获取按Context缓存的实例
 */
public class CustomDialog extends Dialog implements DialogInterface {

	// ----- Attributes
	// Held weakly, so a finished Activity and its dialog views can be collected.
	private static WeakReference<CustomDialog> instance = new WeakReference<>(null);
	/**
	 * getInstance compares this with equals to decide whether the cached dialog can be reused.
	 */
	private static WeakReference<Context> lastContext = new WeakReference<>(null);

	private static int defaultMode = 1;

	/**
	 * These views are looked up once in initViews, and every setter writes into them, so a reused
	 * instance keeps whatever the last caller set.
	 */
	private LinearLayout parentPanel;
	private RelativeLayout mainLayout;
	private LinearLayout topPanel;
	private LinearLayout contentPanel;
	

	/**
	 * setCancelableOnTouch, setDismissOnOutsideTouch and the mainLayout click handler all share
	 * this flag, and whichever setter ran last decides whether that click dismisses.
	 */
	private boolean cancelable = true;

	// 两个按钮
	private Button positiveButton;
	private Button negativeButton;
	private View divider;
	private View dividerAbove;
	private View dialogView;
	private View titleDivider;
	private CardView cardView;

	private FrameLayout customPanel;
	private TextView titleView;
	private TextView messageView;

	private ImageView iconView;

	/**
	 * applyDefaultColors parses these with Color.parseColor each time it runs, and textColor
	 * serves both the title and the message.
	 */
	private final String textColor = "#FFFFFFFF";
	private final String dividerColor = "#11000000";
	private final String headerColor = "#FFFFFFFF";
	private final String backgroundColor = "#FFE74C3C";
	private int style = -1;



	public static CustomDialog getInstance(Context context) {
		// Rebuilds the cached dialog whenever the Context differs from the last one, so a dialog
		// is never shown on an Activity other than the one it was built for. A dialog that was
		// collected is rebuilt too.
		CustomDialog dialog = instance.get();
		if (dialog == null || !context.equals(lastContext.get())) {
			synchronized (CustomDialog.class) {
				dialog = instance.get();
				if (dialog == null || !context.equals(lastContext.get())) {
					// This uses the dialog_untran theme, while the one-argument constructor uses
					// the default dialog theme.
					dialog = new CustomDialog(context, R.style.dialog_untran);
					instance = new WeakReference<>(dialog);
				}
			}
		}
		// This is assigned after the check and outside the lock, and records the Context that the
		// next call compares against.
		lastContext = new WeakReference<>(context);
		
		return dialog;
	}


	/**
	 * This builds an uncached dialog, and getInstance never returns it.
	 */
	public CustomDialog(Context context) {
		super(context);
		initViews(context);
	}


	public CustomDialog(Context context, int theme) {

		super(context, theme);
		initViews(context);
	}

	/**
	 * 清楚instance对象
	 */
	public static void clearInstance(){
		// lastContext is kept, so the next getInstance call with the same Context still builds a
		// fresh dialog because instance is cleared.
		instance.clear();	
	}
	
	/**
	 * 初始化视图
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	private void initViews(Context context) {
		// The layout is inflated without a parent, so its root layout attributes are dropped, and
		// setContentView below then gives it a match-parent size in the window.
		dialogView = View.inflate(context, R.layout.dialog_layout, null);

		cardView = (CardView) dialogView.findViewById(R.id.card_view);
		parentPanel = (LinearLayout) dialogView.findViewById(R.id.parentPanel);
		mainLayout = (RelativeLayout) dialogView.findViewById(R.id.main);
		topPanel = (LinearLayout) dialogView.findViewById(R.id.topPanel);
		contentPanel = (LinearLayout) dialogView.findViewById(R.id.contentPanel);
		// 自定义视图位置
		customPanel = (FrameLayout) dialogView.findViewById(R.id.customPanel);

		titleView = (TextView) dialogView.findViewById(R.id.alertTitle);
		messageView = (TextView) dialogView.findViewById(R.id.message);
		this.iconView = (ImageView) dialogView.findViewById(R.id.icon);
		titleDivider = dialogView.findViewById(R.id.titleDivider);

		positiveButton = (Button) dialogView.findViewById(R.id.button1);
		negativeButton = (Button) dialogView.findViewById(R.id.button2);

		divider = dialogView.findViewById(R.id.divide);
		dividerAbove = dialogView.findViewById(R.id.divide_above);

		setContentView(dialogView);

		// This runs on every show, so parentPanel is made visible again each time the dialog
		// appears.
		setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
			parentPanel.setVisibility(View.VISIBLE);
				
			}
		});
		// The flag is read at click time, so a later setter call takes effect without registering
		// the listener again.
		mainLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(cancelable)
					dismiss();
			}
		});
	}

	/**
	 * Only null hides the view, so an empty string still shows it.
	 */
	private void setViewVisible(View view, Object o) {
		if (o == null) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The int is boxed before the null test, so contentPanel always becomes visible on this path.
	 */
	public CustomDialog setMessageResId(int res) {
		setViewVisible(contentPanel, res);
		messageView.setText(res);
		return this;
	}

	public CustomDialog setMessageText(CharSequence text) {

		setViewVisible(contentPanel, text);
		messageView.setText(text);

		return this;
	}

	/**
	 * Passing null hides topPanel, and any other text, even empty text, shows it.
	 */
	public CustomDialog setTitleText(CharSequence text) {
		setViewVisible(topPanel, text);
		titleView.setText(text);
		return this;
	}

	@Override
	public void dismiss() {
		// Both buttons are hidden after the window closes, so the next use of a cached instance
		// shows only the buttons its caller sets again, while their texts and listeners stay in
		// place.
		super.dismiss();
		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
	}

	/**
	 * setCancelable also controls the back key, and this flag is shared with
	 * setDismissOnOutsideTouch, so the last of the two setters called wins for mainLayout clicks.
	 */
	public CustomDialog setCancelableOnTouch(boolean cancelableOnTouch) {
		this.cancelable = cancelableOnTouch;
		setCancelable(cancelableOnTouch);
		return this;
	}

	/**
	 * On Android, setCanceledOnTouchOutside(true) also makes the dialog cancelable, so this can
	 * undo an earlier setCancelableOnTouch(false) for the back key.
	 */
	public CustomDialog setDismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
		this.cancelable = dismissOnOutsideTouch;
		this.setCanceledOnTouchOutside(dismissOnOutsideTouch);
		return this;
	}

	/**
	 * 修改圆角半径
	 * 
	 * @param radius
	 */
	public CustomDialog setCornerRadius(int radius) {
		// The value is in dp and converted with the dialog's own Context, so this works whether
		// the dialog was built with the constructor or with getInstance.
		radius = dpToPx(getContext(), radius);
		cardView.setRadius(radius);
		return this;
	}

	/**
	 * 清空customPanel中的视图并添加新的视图
	 * 
	 * @param res
	 *            xml文件id
	 * @param context
	 */
	public CustomDialog setCustomViewRes(int res, Context context) {
		// The view is inflated with the caller's Context and no parent, so customPanel gives its
		// root view default FrameLayout params.
		View view = View.inflate(context, res, null);
		// Any earlier custom view is removed first, so repeated calls on the cached dialog never
		// stack views.
		if (customPanel.getChildCount() > 0) {
			customPanel.removeAllViews();
		}
		customPanel.addView(view);
		return this;
	}

	/**
	 * 清空customPanel中的视图并添加新的视图
	 * 
	 * @param view
	 * @param context
	 */
	public CustomDialog setCustomView(View view, Context context) {
		// The view must not already have a parent, otherwise addView throws IllegalStateException.
		if (customPanel.getChildCount() > 0) {
			customPanel.removeAllViews();
		}
		customPanel.addView(view);

		return this;
	}
	/**
	 * 设置左右边界
	 * @param margin
	 * @return
	 */
	public CustomDialog setMargin(float margin){
		// These params replace whatever cardView had, so its width follows its content, and the dp
		// margin becomes px on both sides, for example 16 dp at density 2.0 gives 32 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int x=dpToPx(getContext(), margin);
		params.setMargins(x, 0, x, 0);
		cardView.setLayoutParams(params);
		return this;
	}
	/**
	 * 应用默认配色
	 */
	public void applyDefaultColors() {

		titleView.setTextColor(Color.parseColor(textColor));

		titleDivider.setBackgroundColor(Color.parseColor(dividerColor));
		messageView.setTextColor(Color.parseColor(textColor));

		parentPanel.setBackgroundColor(Color.parseColor(backgroundColor));

	}

	// 宽度铺满并居中
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dialog calls onCreate once, on the first show, so the full width and centered gravity
		// hold for every later show of this instance.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;

		getWindow().setAttributes(lp);

	}

	/**
	 * 显示positive按钮并设置文字
	 * 
	 * @param text
	 */
	public CustomDialog setPositiveButton(CharSequence text) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(text);
		// The divider above the buttons appears with either button, while the middle divider
		// appears only with the negative button.
		dividerAbove.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * 显示negative按钮并设置文字
	 * 
	 * @param text
	 */
	public CustomDialog setNegativeButton(CharSequence text) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(text);
		divider.setVisibility(View.VISIBLE);
		dividerAbove.setVisibility(View.VISIBLE);
		return this;
	}

	@Override
	public void show() {
		if (positiveButton.getVisibility() == View.VISIBLE
				&& negativeButton.getVisibility() == View.VISIBLE) {

		} else if (positiveButton.getVisibility() == View.VISIBLE) {

		} else if (negativeButton.getVisibility() == View.VISIBLE) {

		}

		// super.show runs onCreate on the first show and then runs the OnShowListener set in
		// initViews.
		super.show();
	}


	/**
	 * The listener is set as given, so clicking the button does not dismiss the dialog unless the
	 * listener does so itself.
	 */
	public CustomDialog setPositiveButtonListener(View.OnClickListener listener) {
		positiveButton.setOnClickListener(listener);
		return this;
	}

	public CustomDialog setNegativeButtonListener(View.OnClickListener listener) {
		negativeButton.setOnClickListener(listener);
		return this;
	}


	public CustomDialog setPositiveButtonTextColor(int color) {
		positiveButton.setTextColor(color);
		return this;
	}


	public CustomDialog setNegativeButtonTextColor(int color) {
		negativeButton.setTextColor(color);
		return this;
	}

	public CustomDialog setTitleColor(int textColor) {
		titleView.setTextColor(textColor);
		return this;
	}

	/**
	 * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
	 */
	public CustomDialog setTitleColor(String textColor) {
		titleView.setTextColor(Color.parseColor(textColor));
		return this;
	}

	public CustomDialog setDividerColor(int dividerColor) {
		titleDivider.setBackgroundColor(dividerColor);
		return this;
	}

	public CustomDialog setDividerColor(String dividerColor) {
		titleDivider.setBackgroundColor(Color.parseColor(dividerColor));
		return this;
	}

	public CustomDialog setMessageColor(int textColor) {
		messageView.setTextColor(textColor);
		return this;
	}
	public CustomDialog setMessageColor(String textColor) {
		messageView.setTextColor(Color.parseColor(textColor));
		return this;
	}

	/**
	 * 改变内容面板背景色
	 * @param backgroundColor
	 * @return
	 */
	public CustomDialog setContentBackground(int backgroundColor) {
		// Only non-negative ints are set directly as the background, and any ARGB color with alpha
		// 0x80 or more is negative as an int, for example 0xFFE74C3C, so it takes the branch that
		// tints the existing background through ColorFilterUtil.fromColor.
		if (backgroundColor >= 0) {
			parentPanel.setBackgroundColor(backgroundColor);
		} else {

			parentPanel.getBackground().setColorFilter(ColorFilterUtil.fromColor(backgroundColor));
		}
		return this;
	}

	/**
	 * This always tints the existing background, whatever alpha the parsed color has.
	 */
	public CustomDialog setContentBackground(String backgroundColor) {
		parentPanel.getBackground().setColorFilter(
				ColorFilterUtil.fromColor(Color.parseColor(backgroundColor)));

		return this;
	}

	/**
	 * applyDefaultColors does not touch this background, so it stays until this setter is called
	 * again.
	 */
	public CustomDialog setTopPanelBackground(int resId) {

		this.topPanel.setBackgroundResource(resId);
		return this;
	}

	public CustomDialog setIconResource(int resId) {
		iconView.setImageResource(resId);
		return this;
	}

	public CustomDialog setIconDrawable(Drawable drawable) {
		iconView.setImageDrawable(drawable);
		return this;
	}

	public CustomDialog setStyle(int i) {
		this.style = i;
		return this;
	}

	/**
	 * 
	 * @param context
	 * @param dp
	 *            你想设置的距离
	 * @return pix
	 */
	public static int dpToPx(Context context, float dp) {
		// applyDimension multiplies dp by the screen density, and adding 0.5 before the int cast
		// rounds positive values to the nearest pixel, for example 3 dp at density 1.5 gives 4.5 +
		// 0.5 = 5 px.
		Resources r = context.getResources();
		int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, r.getDisplayMetrics()) + 0.5f);
		return px;
	}


}
