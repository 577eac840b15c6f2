/*
 * Gives callers one static entry point for device identity, installed packages, running processes
 * and carrier or Wi-Fi details, handing each Context on to one of four provider classes and
 * returning what they return. No state is kept here, so every call queries its provider afresh and
 * any null, empty result or exception comes straight from that provider.
 */
package app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;

import java.util.List;
import java.util.Map;

import provider.ProcessInfoProvider;
import provider.JsonInfoProvider;
import provider.DeviceInfoProvider;
import provider.NetworkInfoProvider;

import org.json.JSONArray;
import org.json.JSONObject;

// Static facade that forwards each call to the matching provider.
public class DeviceInfo {
    public static String getDeviceId(Context ctx) {
        return DeviceInfoProvider.getDeviceId(ctx);
    }

    public static String getDeviceName(Context ctx) {
        return DeviceInfoProvider.getDeviceName(ctx);
    }

    public static String getDeviceBrand(Context ctx) {
        return DeviceInfoProvider.getDeviceBrand(ctx);
    }

    /**
     * Package lists, app counts, running processes and the process map all come from
     * ProcessInfoProvider, so their contents are decided there.
     */
    public static List<PackageInfo> getInstalledPackages(Context ctx) {
        return ProcessInfoProvider.getInstalledPackages(ctx);
    }

    public static String getNetworkOperator(Context ctx) {
        return NetworkInfoProvider.getNetworkOperator(ctx);
    }

    public static String getSimOperator(Context ctx) {
        return NetworkInfoProvider.getSimOperator(ctx);
    }

    public static Map<String, Integer> getAppCounts(Context ctx) {
        return ProcessInfoProvider.getAppCounts(ctx);
    }

    /**
     * App details arrive as a JSONObject built by JsonInfoProvider rather than as a map.
     */
    public static JSONObject getAppDetails(Context ctx) {
        return JsonInfoProvider.getAppDetails(ctx);
    }

    public static Map<String, ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context ctx) {
        return ProcessInfoProvider.getRunningProcesses(ctx);
    }

    public static Map<String, Integer> getProcessMap(Context ctx) {
        return ProcessInfoProvider.getProcessMap(ctx);
    }

    public static String getBuildInfo(Context ctx) {
        return DeviceInfoProvider.getBuildInfo(ctx);
    }

    public static String getNetworkType(Context ctx) {
        return NetworkInfoProvider.getNetworkType(ctx);
    }

    public static String getCarrierName(Context ctx) {
        return NetworkInfoProvider.getCarrierName(ctx);
    }

    public static WifiInfo getWifiInfo(Context ctx) {
        return NetworkInfoProvider.getWifiInfo(ctx);
    }

    /**
     * args is handed on unchanged; its meaning and valid range are set by
     * NetworkInfoProvider.getNetworkHistory.
     */
    public static JSONArray getNetworkHistory(Context ctx, int args) {
        return NetworkInfoProvider.getNetworkHistory(ctx, args);
    }
}
