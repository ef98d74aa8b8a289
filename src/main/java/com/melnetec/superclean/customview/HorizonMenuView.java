/*
 * A white row, 55 dp tall, showing an icon, a title and a content text, inflated from a layout
 * into this LinearLayout. The attribute-set constructor applies the styling, inflates the children
 * and fills the icon and title from styled attributes. setTitle and setContent change the texts
 * later. The one-argument constructor skips all of this, so the text setters need an instance
 * built with attributes.
 */
package com.melnetec.superclean.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melnetec.superclean.R;

/**
 * Function: 自定义horizon menu 视图
 */
public class HorizonMenuView extends LinearLayout {

    private ImageView mainImage;
    private TextView titleView;
    private TextView contentView;

    public HorizonMenuView(Context context) {
        super(context);
    }

    public HorizonMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // The height is converted from 55 dp with dpToPx, so the row keeps the same physical size
        // on any screen density.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dpToPx(context,55)));
        setGravity(Gravity.CENTER_VERTICAL);
        initViews(context,attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.horizon_menu_view_layout, this);
        mainImage = view.findViewById(R.id.main_img);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizonMenuView);
        // Attributes are read by their index in the HorizonMenuView styleable array, so reordering
        // that array's attributes changes which values land here.
        mainImage.setImageDrawable(typedArray.getDrawable(1));
        titleView.setText(typedArray.getString(3));
        // The TypedArray is returned to the system here and must not be read after this call.
        typedArray.recycle();
    }
    public static int dpToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 55 dp at density
        // 2.75 gives 151.25 + 0.5, which truncates to 151.
        return (int) (dipValue * scale + 0.5f);
    }

    public void setContent(String content){
        contentView.setText(content);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
}
