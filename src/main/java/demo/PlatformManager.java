/*
 * Keeps one shared JSON array of per-platform settings and reads single string values from it.
 * Callers store the array with setPlatformParams. Every getter then calls getPlatformParam to pick
 * the entry whose platformType equals the platformType field, and reads one key from that entry.
 * Because the instance comes from getInstance, the array and the selected type are shared by all
 * callers.
 */
package demo;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformManager {

    /**
     * Created lazily on the first getInstance call and then reused for every later call.
     */
    private static PlatformManager _gInstance = null;

    /**
     * Chooses which array entry the getters read; it is public, so callers can change it before a
     * lookup.
     */
    public int platformType = 7;

    /**
     * Must be set before any getter runs, since getPlatformParam iterates it directly.
     */
    private JSONArray platformParams;

    boolean onWhilelist;

    public static PlatformManager getInstance() {
        if (_gInstance == null) {
            _gInstance = new PlatformManager();
        }
        return _gInstance;
    }


    public JSONArray getPlatformParams() {
        return platformParams;
    }

    public void setPlatformParams(JSONArray platformParams) {
        this.platformParams = platformParams;
    }

    /**
     * Scans entries in order and returns the first one whose integer platformType equals the
     * field, so the earliest duplicate wins. For example, with platformType 7 and entries of types
     * 3, 7, 7, the second entry is returned. A JSONException, such as an entry lacking
     * platformType, ends the whole scan and yields null, even if a later entry would match.
     */
    public JSONObject getPlatformParam() {
        try {
            for (int i = 0; i < platformParams.length(); i++) {
                JSONObject param = (JSONObject) platformParams.get(i);
                if (param.getInt("platformType") == platformType) {
                    return param;
                }
            }
        } catch (JSONException e) {
            Log.e("LayaBox", "getPlatformParam:", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取App Key
     */
    public String getAppKey() {
        JSONObject param = getPlatformParam();
        // With no matching entry the result is an empty string, the same value returned for a
        // missing key, so callers cannot tell the two cases apart; every getter below follows this
        // pattern.
        if (param == null) return "";
        try {
            return param.getString("appKey");
        } catch (JSONException e) {
        }
        return "";
    }

    /**
     * 获取激励视频广告ID
     */
    public String rewardId() {
        JSONObject param = getPlatformParam();
        if (param == null) return "";
        try {
            return param.getString("rewardId");
        } catch (JSONException e) {
        }
        return "";
    }



    /**
     * 获取全屏广告ID
     */
    public String getCurrentFullScreenId() {
        JSONObject param = getPlatformParam();
        if (param == null) return "";
        try {
            return param.getString("fullScreenId");
        } catch (JSONException e) {

        }

        return "";
    }

    /**
     * 获取横幅广告ID
     */
    public String getCurrentBannerId() {

        JSONObject param = getPlatformParam();
        if (param == null) return "";
        try {
            return param.getString("bannerId");
        } catch (JSONException e) {

        }

        return "";

    }

    /**
     * 获取开屏广告ID
     */
    public String splashId() {
        JSONObject param = getPlatformParam();
        if (param == null) return "";
        try {
            return param.getString("splashId");
        } catch (JSONException e) {

        }

        return "";
    }

    /**
     * 获取插屏广告ID
     */
    public String interstitialId() {
        JSONObject param = getPlatformParam();
        if (param == null) return "";
        try {
            return param.getString("interstitialId");
        } catch (JSONException e) {

        }

        return "";
    }

    /**
     * 获取信息流广告ID
     */
    public String expressId() {
        JSONObject param = getPlatformParam();
        if (param == null) return "";
        try {
            return param.getString("expressId");
        } catch (JSONException e) {

        }

        return "";
    }


    /**
     * 获取友盟AppKey
     */
    public String getUMAppKey(){
        JSONObject param = getPlatformParam();
        if (param == null) return "";
        try {
            // Reads the "umeng" key from the same selected entry as the ad ids.
            return param.getString("umeng");
        } catch (JSONException e) {
        }
        return "";
    }




}
