/*
 * Static helpers for phone intents, string masking, splitting and validation, clipboard copy,
 * package metadata and version lookups, ListView sizing and a pinyin-based index letter. The only
 * shared state they touch is preferences. getDeviceId2 caches an id in the USER_INFO preferences
 * and asks UTDevice for a real one only once AGREE_PRIVATE_FLAG in the sugarBean preferences is
 * true. The four package lookups fall back to an empty string when PackageManager throws
 * NameNotFoundException.
 */
package com.common.android.library_common.util_common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.common.android.library_common.application.AppContextHolder;
import com.ut.device.UTDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Pattern;

public class CommonUtils {

    public static int getPlaceholderValue(Context context) {
        return 0;

    }

    /**
     * Uses ACTION_CALL, which places the call directly rather than opening the dialer. A
     * SecurityException, as when the call permission is not granted, is printed and swallowed, so
     * callers get no failure signal. contractNum must be non-null because trim runs before the
     * try.
     */
    public static void makePhoneCall(Context context, String contractNum) {
        String number = contractNum.trim();
        String trimmedNumber = "";

        if (number.contains("-")) {
            trimmedNumber = number.replace("-", "");
        } else if (number.contains("—")) {
            trimmedNumber = number.replace("—", "");
        }

        try {

            Uri uri = Uri.parse("tel:" + number);
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            context.startActivity(intent);
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets a collapsed selection at the text length, which puts the caret after the last
     * character. Text that is not Spannable is left as it is.
     */
    public static void moveCursorToEnd(EditText inputText) {

        Editable etext = inputText.getText();
        if (etext instanceof Spannable) {
            Selection.setSelection((Spannable) etext, etext.length());
        }
    }

    /**
     * Only input of exactly 11 characters is masked, with characters 3 to 6 replaced. For example
     * "13812345678" gives "138" + "****" + "5678" = "138****5678". Any other length, an empty
     * string or null is returned unchanged.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        String maskNumber = phoneNumber;
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {

            maskNumber = phoneNumber.substring(0, 3);
            maskNumber += "****";
            maskNumber += phoneNumber.substring(7);
        }
        return maskNumber;
    }

    /**
     * 分割字符串填充到指定数组
     *
     * @param str 待分割的字符串
     * @return 指定数组
     */
    public static String[] splitToArray(String str) {
        // Only the first separator found is used, checked in the order ASCII comma, full-width
        // comma, ASCII semicolon, full-width semicolon, so "a,b;c" yields ["a", "b;c"].
        // String.split drops trailing empty parts, so "a," yields ["a"]. An empty string yields
        // null rather than an empty array, and a null str throws at contains.
        String[] strings = null;
        if (str.contains(",")) {
            strings = str.split(",");
        } else if (str.contains("，")) {
            strings = str.split("，");
        } else if (str.contains(";")) {
            strings = str.split(";");
        } else if (str.contains("；")) {
            strings = str.split("；");
        } else if (!TextUtils.isEmpty(str)) {
            strings = new String[]{str};
        }
        return strings;
    }

    /**
     * 复制内容到系统粘贴板
     *
     * @param context      上下文
     * @param copyContent  复制内容
     */
    public static void copyToClipboard(Context context, String copyContent) {
        // The new plain-text clip replaces whatever is on the primary clipboard; "Label" is only
        // the clip's description.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", copyContent));
    }

    /**
     * Sentinel id. getDeviceId2 returns it before consent when nothing is stored, and treats a
     * stored value equal to it the same as an empty one.
     */
    public static final String DEFAULT_DEVICE_ID =  "ffffffffffffffffffffffff";

    /**
     * The context argument only reaches UTDevice; both preference files are opened through
     * AppContextHolder.
     */
    public static String getDeviceId2(Context context) {

        PrefsHelper sp = new PrefsHelper(AppContextHolder.getContext(), "USER_INFO");
        String deviceId = sp.getString("SP_DEVICE_ID_KEY", "");

        boolean agreePrivateFlag = new PrefsHelper(AppContextHolder.getContext(), "sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false);

        // Without consent UTDevice is never called, and whatever id is already stored is returned
        // as is.
        if (!agreePrivateFlag) {
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DEFAULT_DEVICE_ID;
            }
            return deviceId;
        }
        // After consent a missing or sentinel id is replaced by the UTDevice id and written back,
        // so later calls reuse the cached value without calling UTDevice again.
        if (TextUtils.isEmpty(deviceId) || DEFAULT_DEVICE_ID.equals(deviceId)) {
            deviceId = UTDevice.getUtdid(context);
            sp.put("SP_DEVICE_ID_KEY", deviceId);
        }

        return deviceId;
    }

    /**
     * Empty strings and strings of up to three characters return false; null throws.
     */
    public static boolean isLongerThanThree(String ifCode) {
        return ifCode.length() > 3;
    }

    /**
     * Returns the uppercase first letter of the first pinyin entry for the first character. "#" is
     * returned for empty input, a leading digit, no usable entry, or a letter outside A to Z. Only
     * the first character and the first entry are consulted.
     */
    public static String getFirstLetter(String code) {

        if (TextUtils.isEmpty(code)) {
            return "#";
        }
        if (Character.isDigit(code.toLowerCase().charAt(0))) {
            return "#";
        }

        ArrayList<PinyinHelper.PinyinEntry> pinyinEntries = PinyinHelper.getInstance().getEntries(code.substring(0, 1));
        if (pinyinEntries != null && pinyinEntries.size() > 0 && pinyinEntries.get(0).pinyin.length() > 0) {
            String result = pinyinEntries.get(0).pinyin.substring(0, 1).toUpperCase();
            char resultChar = result.charAt(0);
            if (resultChar >= 'A' && resultChar <= 'Z') {
                return result;
            }
        }
        return "#";
    }

    /**
     * 根据key获取manifest中的字符串
     *
     * @param key key
     * @return 字符串
     */
    public static String getMetaDataString(Context context, String key) {
        // The result is "" only when the package lookup fails; Bundle.getString returns null for a
        // key that is not present.
        String metaDataString = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            metaDataString = appInfo.metaData.getString(key);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaDataString;
    }

    /**
     * Looks up PackageInfo for the context's own package name, so on success it returns that same
     * name; on failure it returns "".
     */
    public static String getPackageName(Context context) {
        PackageManager manager = context.getPackageManager();
        String packageName = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Joins the formatHex of ANDROID_ID's hash code and of the telephony id's hash code with a
     * hyphen. Each source falls back to a fixed placeholder text when it is null or reading it
     * throws. A random UUID is used only if formatting throws.
     */
    private static String generateDeviceId(Context context) {
        String deviceId = "NoTelephonyId";
        String androidId = "NoAndroidId";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without the phone-state permission; the empty
            // catch keeps the placeholder.
            String deviceId1 = manager.getDeviceId();
            if (deviceId1 != null) {
                deviceId = deviceId1;
            }
        } catch (Exception e) {

        }

        try {
            String androidId1 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId1 != null) {
                androidId = androidId1;
            }
        } catch (Exception e) {

        }
        try {
            deviceId = formatHex(androidId.hashCode()) + "-" + formatHex(deviceId.hashCode());
        } catch (Exception e) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    /**
     * Pads the unsigned hex form of i with zeros to eight digits and groups it by four. For
     * example 255 gives "ff", then "000000ff", then "0000-00ff", and -1 gives "ffff-ffff".
     * toHexString never returns more than eight digits, so the padding length is never negative.
     */
    public static String formatHex(int i) {
        String src = Integer.toHexString(i);
        char[] padding = new char[8 - src.length()];
        Arrays.fill(padding, '0');
        String tmp = String.valueOf(padding) + src;
        int p = 0;
        int t = tmp.length() - 1;
        String result = "";
        while (t >= 0) {
            p++;
            result = tmp.substring(t, t + 1) + result;
            if (p == 4) {
                p = 0;
                result = "-" + result;
            }
            t--;
        }

        // The loop prepends a hyphen after every fourth digit, including the last group, so an
        // eight-digit value always starts with a hyphen, which is dropped here.
        if (result.startsWith("-")) {
            return result.substring(1, result.length());
        } else {
            return result;
        }
    }


    /**
     * 获取版本号码
     *
     * @return 当前应用的版本号码
     */
    public static String getVersionCode(Context context) {
        // The StringBuilder turns the int versionCode into text and stays empty when the lookup
        // fails.
        StringBuilder sb = new StringBuilder();
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            sb.append(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 获取版本名字
     *
     * @return 当前应用的版本名字
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 校验用户名是否合法(8到12位)
     * @param username 用户名
     * @return Boolean
     */
    public static boolean isValidUsername(String username) {
        // Accepts only 8 to 12 ASCII letters or digits and rejects null or empty input before
        // matching.
        Pattern namePattern = Pattern.compile("^[A-Za-z0-9]{8,12}$");

        if (TextUtils.isEmpty(username))
            return false;

        if (!namePattern.matcher(username).matches())
            return false;

        return true;
    }

    /**
     * 校验密码是否合法(6到16位)
     *
     * @param password 用户输入的密码
     * @return 如果合法返回true 不合法返回false
     */
    public static boolean isValidPassword(String password) {
        // Null throws here. The pattern below sets the full rule of 6 to 16 ASCII letters or
        // digits, so "abc12345" passes and "abc_1234" fails.
        if (!(password.length() >= 6 ))
            return false;

        Pattern alphabetPattern = Pattern.compile("^[A-Za-z0-9]{6,16}$");
        if (!alphabetPattern.matcher(password).matches())
            return false;
        return true;
    }

    /**
     * 拨号
     *
     * @param contractNum 拨打的电话号码
     */
    public static void dialPhone(Context context, String contractNum) {
        // Uses ACTION_DIAL, which opens the dialer with the number filled in and needs no call
        // permission. Any failure to start the activity is printed and ignored.
        String number = contractNum.trim();
        String trimmedNumber = "";

        if (number.contains("-")) {
            trimmedNumber = number.replace("-", "");
        } else if (number.contains("—")) {
            trimmedNumber = number.replace("—", "");
        }
        Uri uri = null;
        try {
            uri = Uri.parse("tel:" + number);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 动态计算Listview的高度
     *
     * @param myListView  ListView控件
     * @param itemsToShow 要显示的item数量,默认ListView item高度一致
     */
    public static void setListViewHeightByChildren(ListView myListView, int itemsToShow) {
        // Resizes only when the adapter holds more than itemsToShow items. The first item is
        // measured with unspecified specs, and its height times itemsToShow plus itemsToShow - 1
        // dividers becomes the height. For example, 100px items, a 2px divider and itemsToShow 3
        // give 304px. With no adapter, or with itemsToShow items or fewer, the layout params are
        // left untouched.
        ListAdapter listAdapter = myListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        if (listAdapter.getCount() > itemsToShow) {
            View listItem = listAdapter.getView(0, null, myListView);
            listItem.measure(0, 0);
            totalHeight = itemsToShow * listItem.getMeasuredHeight();
            ViewGroup.LayoutParams params = myListView.getLayoutParams();
            params.height = totalHeight + (myListView.getDividerHeight() * (itemsToShow - 1));
            myListView.setLayoutParams(params);
        }


    }

    /**
     * Case-sensitive substring test on Build.BRAND, so a brand reported in a different case does
     * not match.
     */
    public static boolean isMeizuDevice() {
        String brand = Build.BRAND;
        String meiZu = "Meizu";
        return brand.contains(meiZu);
    }

    /**
     * 未读消息数
     */
    public static int getNewMessageCount(Context context) {
        // Defaults to 0 when no count has been stored under PrefKeys.userInfo.
        return new PrefsHelper(context, PrefKeys.userInfo).getInt("NEW_MESSAGE_COUNT", 0);
    }
}
