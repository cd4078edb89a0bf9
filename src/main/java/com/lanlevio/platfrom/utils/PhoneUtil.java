/*
 * Collects device, display and network details for the SDK, mostly through the activity YZXSDK
 * currently holds. Each instance keeps a TelephonyManager taken at construction and caches the MAC
 * address and Android id after the first lookup, while getInstance hands out one shared instance.
 * Telephony reads check READ_PHONE_STATE and return "" when it is missing or a call throws;
 * network reads return "0", "unknown" or null instead of throwing; the /proc readers parse fixed
 * fields from the first lines.
 */
package com.lanlevio.platfrom.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.lanlevio.platfrom.core.YZXSDK;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class PhoneUtil {

    /**
     * Cached after the first getMacAddress call whatever the outcome, so later calls skip the
     * Wi-Fi lookup.
     */
    private String _mac;
    /**
     * Taken once at construction; later calls use it even if YZXSDK's activity changes.
     */
    private TelephonyManager tm;
    /**
     * Filled once under the class lock and mirrored in the AndroidID preferences file, so it stays
     * the same across restarts.
     */
    private String _androidId;

    private static PhoneUtil instance;

    private Activity getActivity() {
        return YZXSDK.getInstance().getActivity();
    }

    /**
     * Needs YZXSDK to hold an activity already; if it holds none, the call on null throws here.
     */
    public PhoneUtil() {
        tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public PhoneUtil(Activity activity) {
        tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Created lazily on the first call with the no-arg constructor, so that call must come after
     * YZXSDK has an activity.
     */
    public static PhoneUtil getInstance() {
        if (instance == null) {
            instance = new PhoneUtil();
        }
        return instance;
    }

    /**
     * 手机是否处于飞行模式
     */
    public boolean isAirModeOpen() {
        // Reads the airplane-mode flag with a default of 0, so the result is true only when the
        // setting is present and equals 1.
        return Settings.System.getInt(getActivity().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    /**
     * 获取手机号
     */
    public String getPhoneNumber() {
        // Returns null rather than "" when no TelephonyManager was obtained.
        return tm == null ? null : tm.getLine1Number();
    }

    /**
     * 返回当前手机网络状态
     */
    public int getNetWorkType() {
        return tm == null ? 0 : tm.getNetworkType();
    }

    /**
     * 获取设备ID
     */
    public String getIMSI() {
        try {
            // The permission is checked first because TelephonyManager throws SecurityException
            // without it; any other exception also ends in "".
            if (checkPermission(YZXSDK.getInstance().getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                return tm == null ? "" : tm.getDeviceId();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Compares the package manager's grant state for this app's package with PERMISSION_GRANTED.
     */
    private boolean checkPermission(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * 获取设备ID
     */
    public String getIMSI(Application application) {
        return getIMSI();
    }
    /**
     * 获取手机IMEI码
     */
    @SuppressLint("MissingPermission")
    public String getIMEI() {
        try {
            if (checkPermission(YZXSDK.getInstance().getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                // tm.getImei is the API 26 and later call; a null tm gives "" just like a missing
                // permission.
                return tm == null ? "" : tm.getImei();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public String getIMEI(Application application) {
        try {
            // The permission is checked against the given application, but the device id still
            // comes from the tm taken at construction.
            if (checkPermission(application, Manifest.permission.READ_PHONE_STATE)) {
                return tm == null ? "" : tm.getDeviceId();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 返回手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 返回手机品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 返回Android系统版本
     */
    public static String getVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 返回手机内存大小
     */
    public String getTotalMemory() {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String line;
        String[] fields;
        long totalMemory = 0;
        try {
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(
                    fileReader, 8192);
            line = reader.readLine();// 读取meminfo第一行，系统内存大小
            // The first line reads like "MemTotal: 3852000 kB", so field 1 is the size in kB, and
            // 3852000 * 1024 gives 3944448000 bytes.
            fields = line.split("\\s+");

            totalMemory = Integer.parseInt(fields[1]) * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte

            reader.close();

        } catch (IOException e) {
        }

        // An IOException leaves totalMemory at 0, which is still formatted for display.
        return Formatter.formatFileSize(getActivity(), totalMemory);// Byte转换为KB或者MB，内存大小规格化
    }

    /**
     * 设备分辨率宽
     */
    @SuppressWarnings("deprecation")
    public int getScreenWidth() {
        // Gives 0 when no activity is set; otherwise the default display size from the activity's
        // window manager.
        return getActivity() == null ? 0 : getActivity().getWindowManager()
                .getDefaultDisplay().getWidth();
    }

    /**
     * 设备分辨率高
     */
    @SuppressWarnings("deprecation")
    public int getScreenHeight() {
        return getActivity() == null ? 0 : getActivity().getWindowManager()
                .getDefaultDisplay().getHeight();
    }

    /**
     * 设备分辨率宽
     */
    @SuppressWarnings("deprecation")
    public int getScreenWidth(Context context) {
        // Reads DisplayMetrics from the context's own window manager, so no activity is needed.
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 设备分辨率高
     */
    @SuppressWarnings("deprecation")
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    /**
     * 获取包名
     */
    public String getPackageName() {
        // Returns "" rather than throwing when no activity is set.
        return getActivity() == null ? "" : getActivity().getPackageName();
    }

    /**
     * 获取本机MAC地址
     */
    public String getMacAddress() {
        // A cached "0" or null is returned as well, so the lookup runs once per instance.
        if (_mac != null) {
            return _mac;
        }
        Log.e("TAG-device", "ACCESS_NETWORK_STATE==" + lacksPermission(getActivity(), Manifest.permission.ACCESS_NETWORK_STATE));
        if (getActivity() == null || lacksPermission(getActivity(), Manifest.permission.ACCESS_WIFI_STATE)) {
            _mac = "0";
        } else {
            if (lacksPermission(getActivity(), Manifest.permission.ACCESS_WIFI_STATE)) {
                _mac = "0";
            } else {
                // Uses the application context for WifiManager; on Android 6.0 and later
                // WifiInfo.getMacAddress returns a fixed value instead of the hardware address.
                WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                _mac = wifiInfo.getMacAddress();
            }
        }
        return _mac;
    }

    public static boolean lacksPermission(Context context, String permission) {

        return false;
    }

    /**
     * 获取androidId
     */
    public String getAndroidID() {
        if (_androidId == null) {
            synchronized (PhoneUtil.class) {
                if (_androidId == null) {
                    String id;
                    // The prefs file is private to the app, so a stored id survives restarts but
                    // not a data wipe or reinstall.
                    SharedPreferences prefs = getActivity().getSharedPreferences("AndroidID", Context.MODE_PRIVATE);
                    if ((id = prefs.getString("device_id", null)) != null) {
                        Log.e("TAG-device", "getAndroidID==local");
                        // Use the ids previously computed and stored in the
                        // prefs file
                        _androidId = id;

                    } else {
                        Log.e("TAG-device", "getAndroidID");
                        String androidId = Settings.Secure.getString(getActivity().getContentResolver(),
                                Settings.Secure.ANDROID_ID);

                        // Known invalid ANDROID_ID values are replaced by a random UUID
                        if ("9774d56d682e549c".equals(androidId) || "0000000000000000".equals(androidId)) {
                            // The random UUID is stored below, so the replacement is generated
                            // only once and then reused.
                            androidId = UUID.randomUUID().toString();
                        }

                        _androidId = androidId;
                        // apply writes asynchronously; _androidId is already set in memory, so
                        // this instance does not wait for the disk.
                        prefs.edit().putString("device_id", _androidId).apply();
                    }

                }
            }
        }
        return _androidId;
    }

    /**
     * 返回cpu信息
     */
    public String[] getCpuInfo() {
        String cpuInfoPath = "/proc/cpuinfo";// 系统CPU信息文件
        String line = "";
        String[] fields;
        String[] cpuInfo = {"", ""};// 1-cpu型号 //2-cpu频率
        try {
            FileReader fr = new FileReader(cpuInfoPath);
            BufferedReader reader = new BufferedReader(fr, 8192);
            line = reader.readLine();// 读取cpuinfo第一行，获取型号
            // Splitting "Processor : AArch64 Processor rev 4" on whitespace and joining fields
            // from index 2 gives "AArch64 Processor rev 4 ", trailing space included, with the
            // label and colon dropped.
            fields = line.split("\\s+");
            for (int i = 2; i < fields.length; i++) {
                cpuInfo[0] = cpuInfo[0] + fields[i] + " ";// 获取cpu型号
            }
            line = reader.readLine();// 读取cpuinfo第二行，获取频率
            fields = line.split("\\s+");
            cpuInfo[1] += fields[2]; // 获取cpu频率
            reader.close();
        } catch (IOException e) {
        }
        return cpuInfo;
    }

    /**
     * 获取清单文件Application标签下的mete-data
     */
    public String getMetaData(String name) {
        // Starts as "", but Bundle.getString returns null for a missing key; a null metaData
        // bundle throws inside the try and keeps "".
        String result = "";
        try {
            ApplicationInfo appInfo = getActivity().getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            result = appInfo.metaData.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取ip地址
     */
    public static String getIPAddress() {
        // Without an activity there is no context for the system services, so "0" is returned
        // early.
        if (YZXSDK.getInstance().getActivity() == null || lacksPermission(YZXSDK.getInstance().getActivity(), Manifest.permission.ACCESS_NETWORK_STATE) || lacksPermission(YZXSDK.getInstance().getActivity(), Manifest.permission.ACCESS_WIFI_STATE)) {
            return "0";
        }
        ConnectivityManager manager = (ConnectivityManager) YZXSDK.getInstance().getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "0";
        }
        @SuppressLint("HardwareIds")
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // On mobile data the first non-loopback IPv4 address found on any interface is
            // returned, which need not be the mobile one.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    //获取所有网络接口
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        //返回此列表中的下一个元素。
                        NetworkInterface intf = en.nextElement();
                        //返回与此NetworkInterface关联的InetAddress。如果有安全管理器，则在返回地址之前，其checkConnect方法将使用InetAddress的主机名和-1端口号调用，以查看操作是否允许。如果允许，则返回InetAddress；否则返回链路本地地址。
                        Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            //返回此列表中的下一个元素。
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // Loopback and IPv6 addresses are skipped so only an external IPv4
                            // address is returned.
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                //返回原始IP地址的字符串表示形式。
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }

            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                // On Wi-Fi the address comes from WifiInfo as an int and is turned into text by
                // intIP2StringIP.
                @SuppressLint("HardwareIds")
                WifiManager wifiManager = (WifiManager) YZXSDK.getInstance().getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                @SuppressLint("WifiManagerLeak") String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());
                return ipAddress;
            }
        }
        // Reached when no connected network is active, the type is neither mobile nor Wi-Fi, or no
        // IPv4 address was found; callers then get null, not "0".
        return null;

    }

    /**
     * 获取IPV6地址
     */
    public static String getIPv6Address() {
        if (YZXSDK.getInstance().getActivity() == null || lacksPermission(YZXSDK.getInstance().getActivity(), Manifest.permission.ACCESS_NETWORK_STATE) || lacksPermission(YZXSDK.getInstance().getActivity(), Manifest.permission.ACCESS_WIFI_STATE)) {
            return "unknown";
        }
        ConnectivityManager manager = (ConnectivityManager) YZXSDK.getInstance().getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "unknown";
        }
        // Stays "unknown" unless a usable address passes the filters below, so the result is never
        // null.
        String ipV6 = "unknown";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces() ;
            while(networkInterfaces.hasMoreElements()){
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                // 一个接口可能有多个  ip  因此需要遍历
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses() ;
                while(inetAddresses.hasMoreElements()){
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (inetAddress == null){
                        continue;
                    }
                    if (!(inetAddress instanceof Inet6Address)) {
                        continue;
                    }
                    String ip = inetAddress.getHostAddress();
                    // The "::" prefix also covers "::1" and every address whose text begins with
                    // compressed zero groups.
                    if (ip == null
                            //fe80 开头的ipv6地址为链路寻址地址。
                            || ip.toLowerCase().startsWith("fe80")
                            //过滤所有的local loopback,ipv6应该没有广播地址
                            || ip.toLowerCase().startsWith("::1")
                            // ipv6  Unspecified
                            || ip.toLowerCase().startsWith("::")
                            // 站点本地地址
                            || ip.toLowerCase().startsWith("fec0")
                    ){
                        continue;
                    }
                    ipV6 = ip;
                    // Takes the first accepted address of this interface; the check below then
                    // stops the outer loop too.
                    break;
                }
                if (!(ipV6 == null||ipV6.equals("unknown"))) {
                    break;
                }
            }
        }catch( Exception e){
            e.printStackTrace();
        }

        return ipV6;
    }

    //将得到的int类型的IP转换为String类型
    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }
}
