/*
 * Builds notification rows for display, each with an app icon drawable, title, content text and
 * time string, plus whatever BaseItemBean adds. mock returns a new list of three sample items that
 * all use the launcher icon and the same fixed title and content. In all three, time stays null.
 */
package com.melnetec.superclean.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationItem  extends BaseItemBean {
    public Drawable appIconDrawable;
    public String title;
    public String content;
    public String time;

    /**
     * The context must be able to resolve the launcher mipmap, and the result is a plain ArrayList
     * that callers may change.
     */
    public static List<NotificationItem> mock(Context context) {
        List<NotificationItem> result = new ArrayList<>();
        NotificationItem item1 = new NotificationItem();
        item1.appIconDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        item1.title = "蓝发美女深情告白";
        item1.content = "她痴痴的等，你忍心不接受？";
        result.add(item1);

        NotificationItem item2 = new NotificationItem();
        item2.appIconDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        item2.title = "蓝发美女深情告白";
        item2.content = "她痴痴的等，你忍心不接受？";
        result.add(item2);

        NotificationItem item3 = new NotificationItem();
        item3.appIconDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        item3.title = "蓝发美女深情告白";
        item3.content = "她痴痴的等，你忍心不接受？";
        result.add(item3);

        return result;

    }
}
