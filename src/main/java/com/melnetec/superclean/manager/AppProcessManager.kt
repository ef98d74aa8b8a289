/*
 * Keeps one shared instance that lists user-installed apps and asks the system to stop background
 * processes. collectInstalledApps fills installedApps with each package whose system flag is
 * clear, skipping one fixed package name. killBackgroundApps passes each given package name to the
 * activity manager.
 */
package com.melnetec.superclean.manager

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.melnetec.superclean.bean.home.BN_AppInfo

@SuppressLint("StaticFieldLeak")
class AppProcessManager {
    companion object {
        /**
         * sharedInstance reads the holder object, so the single instance is built when the holder
         * is first initialised.
         */
        val sharedInstance: AppProcessManager = SingletonHolder.holderInstance
    }

    private object SingletonHolder {
        val holderInstance = AppProcessManager()
    }

    // app list
    val installedApps = arrayListOf<BN_AppInfo>()

    /**
     * 清理app进程
     */
    fun killBackgroundApps(context: Context, packages: List<String>) {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // An exception from any package ends the loop, so the remaining packages are skipped and
        // nothing is reported.
        try {
            for (packageName in packages) {
                Log.i("cleandbg", "killBackgroundProcesses app $packageName")
                activityManager.killBackgroundProcesses(packageName)
            }
        } catch (ex: Exception) {

        }
    }

    fun collectInstalledApps(context: Context) {
        val startTime = System.currentTimeMillis()
        val packageManager = context.packageManager
        //获取手机内所有已安装的应用程序
        val packages = context.packageManager.getInstalledPackages(0)
        val filteredApps = arrayListOf<String>()
        // The mask test keeps only packages whose FLAG_SYSTEM bit is clear, and one fixed package
        // name is excluded as well.
        for (packageInfo in packages) {
            //判断是否为非系统预装的应用程序
            if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM <= 0 &&
                "com.melnetec.sdqlgjb" != packageInfo.packageName
            ) {
                // customs applications
                val appInfo = BN_AppInfo()
                appInfo.packageName = packageInfo.packageName
                appInfo.appName = packageInfo.applicationInfo.loadLabel(packageManager)
                    .toString()
                appInfo.icon = packageInfo.applicationInfo.loadIcon(packageManager)
                //添加应用程序信息
                appInfo.isSelected = true
                filteredApps.add(packageInfo.packageName)
                // Entries are appended and the list is not cleared here, so a second call adds
                // every app again; filteredApps only feeds the count in the log.
                installedApps.add(appInfo)
            }
        }
        Log.i(
            "cleandbg",
            "app size: " + filteredApps.size + " time: " + (System.currentTimeMillis() - startTime)
        )
    }
}
