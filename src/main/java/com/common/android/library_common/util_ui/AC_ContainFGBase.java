package com.common.android.library_common.util_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.common.android.library_common.R;

/**
 * 装载一个 fragment 的 activity：extra "fragmentName" 为 fragment 类名，"title" 为标题，其余 extra 作为 fragment 参数。
 */
public class AC_ContainFGBase extends AC_Base {

    protected Fragment fragment;
    protected boolean enterAnim;
    protected OnKeyDownListener onKeyDownListener;
    private String fragmentName;

    public static Intent createIntent(Context context, String fragmentName, String title) {
        return createIntent(context, fragmentName, title, null);
    }

    public static Intent createIntent(Context context, String fragmentName, String title, Bundle args) {
        // Always targets this class, never a subclass.
        Intent intent = new Intent(context, AC_ContainFGBase.class);
        intent.putExtra("fragmentName", fragmentName);
        intent.putExtra("title", title);
        if (args != null) {
            // Merged into the same intent; keys named fragmentName or title in args overwrite the
            // values set above.
            intent.putExtras(args);
        }
        return intent;
    }

    public static Intent createIntentWithBundle(Context context, String fragmentName, String title, Bundle args) {
        return createIntent(context, fragmentName, title, args);
    }

    public static Intent createIntentWithArgs(Context context, String fragmentName, String title, Bundle args) {
        return createIntent(context, fragmentName, title, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ll_fragment);
        setContentView(container);
        // Only on first creation; after recreation the restored fragment is kept and the fragment
        // field stays null.
        if (savedInstanceState == null) {
            loadFragment(getIntent());
        }
    }

    protected void loadFragment(Intent intent) {
        setFragmentName(intent.getStringExtra("fragmentName"));
        // fragmentName must be a full class name; instantiate throws if the class cannot be found
        // or created.
        fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), fragmentName);
        // The whole extras bundle, fragmentName and title included, becomes the fragment's
        // arguments.
        fragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_fragment, fragment).commit();
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public OnKeyDownListener getOnKeyDownListener() {
        return onKeyDownListener;
    }

    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
        this.onKeyDownListener = onKeyDownListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownListener != null) {
            onKeyDownListener.onKeyDown(keyCode, event);
        }
        // The listener returns nothing, so the default key handling always runs after it.
        return super.onKeyDown(keyCode, event);
    }
}
