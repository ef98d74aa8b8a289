/*
 * Holds the icons and colours used by DialogManager dialogs, resolved once from resource ids
 * collected by Builder. Builder starts from the platform info and alert icons, black text and a
 * white background. build passes those ids to the private constructor, which turns them into
 * Drawables and colour ints through the context's Resources. The getters return these resolved
 * values, so resource changes after building are not picked up.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class DialogStyle {
    private Drawable infoIcon;
    private Drawable alertIcon;
    /**
     * These defaults are resource ids, not colours; the constructor always overwrites every one of
     * them with a resolved colour.
     */
    private int primaryTextColor = android.R.color.black;
    private int secondaryTextColor = android.R.color.black;
    private int tertiaryColor = android.R.color.black;
    private int backgroundColor = android.R.color.white;

    private Context context;

    /**
     * Every Builder value must be a valid resource id; an already resolved colour passed to a
     * setter fails the lookup here with Resources.NotFoundException. The context must be non-null.
     */
    private DialogStyle(Context context, Builder builder)
    {
        this.context = context;
        Resources resources = context.getResources();
        infoIcon = resources.getDrawable(builder.infoIcon);
        alertIcon = resources.getDrawable(builder.alertIcon);
        primaryTextColor = resources.getColor(builder.primaryTextColor);
        secondaryTextColor = resources.getColor(builder.secondaryTextColor);
        tertiaryColor = resources.getColor(builder.tertiaryColor);
        backgroundColor = resources.getColor(builder.backgroundColor);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public Drawable getAlertIcon() {
        return alertIcon;
    }

    public Drawable getInfoIcon() {
        return infoIcon;
    }

    public int getTertiaryColor() {
        return tertiaryColor;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder
    {
        private Context context;
        private int infoIcon = android.R.drawable.ic_dialog_info;
        private int alertIcon = android.R.drawable.ic_dialog_alert;
        private int primaryTextColor = android.R.color.black;
        private int secondaryTextColor = android.R.color.black;
        private int tertiaryColor = android.R.color.black;
        private int backgroundColor = android.R.color.white;

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder setInfoIcon(int iconRes)
        {
            this.infoIcon = iconRes;
            return this;
        }

        public Builder setAlertIcon(int iconRes)
        {
            this.alertIcon = iconRes;
            return this;
        }

        public Builder setPrimaryTextColor(int textColorId)
        {
            this.primaryTextColor = textColorId;
            return this;
        }

        public Builder setSecondaryTextColor(int textColorId)
        {
            this.secondaryTextColor = textColorId;
            return this;
        }

        public Builder setTertiaryColor(int textColorId)
        {
            this.tertiaryColor = textColorId;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor)
        {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Replaces the constructor's context; build uses the last one set, and getContext later
         * returns it.
         */
        public Builder setContext(Context context)
        {
            this.context = context;
            return this;
        }

        public DialogStyle build()
        {
            return new DialogStyle(this.context, this);
        }
    }
}
