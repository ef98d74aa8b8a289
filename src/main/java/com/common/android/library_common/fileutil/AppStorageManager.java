/*
 * Builds the app's storage directory paths, creates the directories, and makes temporary text and
 * picture files. The private constructor calls initDirectories, which fills the static path
 * fields. It then derives the external and internal data paths from the package name. getInstance
 * creates a single shared instance lazily, using double-checked locking. getPictureFileSync runs
 * createPictureFile on a new thread, and getAvailableSize reports free external bytes through
 * StatFs.
 */
package com.common.android.library_common.fileutil;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.common.android.library_common.application.AppContextHolder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * App文件存储路径管理器
 */
public class AppStorageManager{


    /**
     * initDirectories combines these names into appRootDir (storageRootDir + "/" + appDirName) and
     * filesDir (appRootDir + "/" + subDirName).
     */
    private static String appDirName = "sugarbean";
    private static String storageRootDir;
    private static String appRootDir;
    private static String subDirName = "files";
    private static String filesDir;

    private Context context;

    /**
     * 无效空间
     */
    private final static int invalidSize = -1;
    /**
     * 数据外部存储根路径
     */
    private static String externalDataDir;
    /**
     * 数据内部存储根路径
     */
    private static String internalDataDir;


    private static AppStorageManager instance;

    /**
     * Only the first caller's context is kept, and later calls return the same instance whatever
     * context they pass.
     */
    public static AppStorageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppStorageManager.class) {
                if (instance == null)
                    instance = new AppStorageManager(context);
            }
        }
        return instance;
    }

    /**
     * 数据存储路径管理器
     *
     * @param context 上下文
     */
    private AppStorageManager(Context context) {
        this.context = context;
        String packageName = this.context.getPackageName();

        // Rebuilds the static paths, so every instance and every static caller sees the paths from
        // the latest initDirectories call.
        initDirectories();

        // 外部存储路径
        externalDataDir = Environment.getExternalStorageDirectory()
                + File.separator + "data" + File.separator + packageName + File.separator;
        // 内部存储路径
        internalDataDir = Environment.getDataDirectory()
                + File.separator + "data" + File.separator + packageName + File.separator;


    }

    /**
     * 获取分区根目录
     */
    public static String  getStorageRoot() {
        /** 判断sd卡是否已经挂在 */
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 优先使用外部存储
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data";
        }
        // 使用内部存储
        return Environment.getDataDirectory().getAbsolutePath() + "/data";


    }

    /**
     * 分区至少需要调用一次，保持数据的一致性
     */
    public static void initDirectories() {
        // For example, when storage is mounted, appRootDir becomes ".../Android/data/sugarbean"
        // and filesDir becomes ".../Android/data/sugarbean/files". The else branch sets all three
        // paths to empty strings.
        storageRootDir = getStorageRoot();
        if (storageRootDir != null && !"".equals(storageRootDir)) {
            appRootDir = storageRootDir + "/" + appDirName;
            filesDir = appRootDir + "/" + subDirName;
            File dir=new File(appRootDir);
            if (!dir.exists()){
                dir.mkdirs();
            }
            // Same path as filesDir, created after its parent.
            dir=new File(appRootDir+"/"+subDirName);
            if (!dir.exists()){
                dir.mkdirs();
            }
        } else {
            storageRootDir = "";
            appRootDir = "";
            filesDir = "";
        }
    }


    public File createTempTxtFile(String prefix, String dir){
        // Resolves an app-specific subdirectory named dir under the external files directory.
        // createTempFile adds generated characters between the prefix and ".txt". The method
        // returns null if an IOException occurs.
        File myDir = AppContextHolder.getContext().getExternalFilesDir(dir);
        File file = null;
        try {
            file = File.createTempFile(prefix, ".txt", myDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
    /**
     * File.createTempFile rejects prefixes shorter than three characters with an
     * IllegalArgumentException, which is not caught here.
     */
    public File createTempJpgFile(String prefix, String dir){
        File myDir = AppContextHolder.getContext().getExternalFilesDir(dir);

        File file = null;
        try {
            file = File.createTempFile(prefix, ".jpg", myDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The calling thread blocks in task.get() until the new thread finishes createPictureFile. The
     * result is the same file, or null if the wait is interrupted or the task throws.
     */
    public File getPictureFileSync(final String name){
        Callable<File> callTask = new Callable<File>() {
            @Override
            public File call() throws Exception {
                return createPictureFile(name);

            }
        };


        // 将任务执行结果存储到FutureTask
        FutureTask<File> task = new FutureTask<File>(callTask);
        // 在新线程中执行任务
        new Thread(task).start();
        try {
            return task.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取SD卡的剩余空间
     * @return byte
     */
    public long getAvailableSize(){
        if(isExternalStorageMounted()){
            File dataDir = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(dataDir.getPath());
            // Both values are widened to long before multiplying, so for example 1,000,000 blocks
            // of 4096 bytes gives 4,096,000,000 bytes without int overflow.
            long availableBlocks = statFs.getAvailableBlocks();
            long blockSize = statFs.getBlockSize();
            return availableBlocks*blockSize;
        }else{
            return invalidSize;
        }
    }

    // 判断sd是否存在
    public boolean isExternalStorageMounted(){
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    /**
     * The name is used as the temp-file prefix in the Pictures subdirectory of the app's external
     * files directory.
     */
    public File createPictureFile(String name){
       return createTempJpgFile(name,Environment.DIRECTORY_PICTURES);
    }
}
