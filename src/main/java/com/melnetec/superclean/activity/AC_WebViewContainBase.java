/*
 * Hosts a single fragment whose class is chosen at run time by name. createIntent packs the class
 * name, a title and optional arguments into an Intent aimed at this activity. Given such an
 * Intent, loadFragment instantiates the named class by reflection and puts it into the ll_fragment
 * container. Key handling only stores and returns one listener in the inherited field.
 */
package com.melnetec.superclean.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.android.library_common.logutil.TraceLogger;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnKeyDownListener;
import com.melnetec.superclean.R;

/**
 * 各个webView使用fragment装载使用的activity
 */
public class AC_WebViewContainBase extends AC_ContainFGBase {
    /**
     * args are merged into the same extras after fragmentName and title. For example, args holding
     * title="X" would replace the passed title with "X".
     */
    public static Intent createIntent(Context context, String fragmentName,String title, Bundle args) {
        TraceLogger.verbose(fragmentName);
        Intent intent = new Intent(context, AC_WebViewContainBase.class);
        intent.putExtra("fragmentName", fragmentName);
        intent.putExtra("title", title);
        if (args != null) {
            intent.putExtras(args);
        }
        return intent;
    }

    /**
     * The whole extras bundle, including fragmentName and title, becomes the fragment's arguments.
     * enterAnim defaults to true when the key is absent.
     */
    @Override protected void loadFragment(Intent intent) {
        Bundle bundleExtra = intent.getExtras();

        try {
            String fgName = intent.getStringExtra("fragmentName");
            setFragmentName(fgName);
            // Class.forName needs a fully qualified class name, and newInstance needs an
            // accessible no-argument constructor.
            fragment = (Fragment) Class.forName(fgName).newInstance();
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        if (bundleExtra != null) {
            enterAnim = bundleExtra.getBoolean("enterAnim", true);
            fragment.setArguments(bundleExtra);
        }

        FragmentManager accountFgManager = getSupportFragmentManager();
        FragmentTransaction fgTransaction = accountFgManager.beginTransaction();
        // replace removes whatever fragment already sits in ll_fragment. commit schedules the
        // transaction rather than running it immediately.
        fgTransaction.replace(R.id.ll_fragment, fragment);
        fgTransaction.commit();

    }

    @Override
    public OnKeyDownListener getOnKeyDownListener() {
        return onKeyDownListener;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void setOnKeyDownListener(OnKeyDownListener keyDownListener){
        // Only one listener is kept, so each call replaces the previous one.
        onKeyDownListener = keyDownListener;
    }
}
