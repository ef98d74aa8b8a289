/*
 * Shows a back button and a list of notification rows built from NotificationItem.mock(this) and
 * drawn by an inline ArrayAdapter. The adapter is given 0 as its layout resource. That works
 * because getView inflates or rebinds the row binding itself and never falls back to
 * ArrayAdapter's own view creation.
 */
package com.melnetec.superclean.activity.notification;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.NotificationItem;
import com.melnetec.superclean.databinding.ListNotificationItemBinding;

import java.util.List;

/**
 * 通知栏: lists the notifications (icon, title, content).
 */
public class NotificationActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_notification;
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        List<NotificationItem> items = NotificationItem.mock(this);
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<NotificationItem>(this, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound instead of inflated again. bind() needs convertView to
                // come from this same row layout, which holds because this adapter creates every
                // row in the list.
                ListNotificationItemBinding row = convertView == null
                        ? ListNotificationItemBinding.inflate(getLayoutInflater(), parent, false)
                        : ListNotificationItemBinding.bind(convertView);
                NotificationItem item = getItem(position);
                row.appIcon.setImageDrawable(item.appIconDrawable);
                row.title.setText(item.title);
                row.desc.setText(item.content);
                return row.getRoot();
            }
        });
    }
}
