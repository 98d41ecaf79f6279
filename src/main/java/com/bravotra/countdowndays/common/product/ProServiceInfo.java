package com.bravotra.countdowndays.common.product;

/**
 * 产品信息：是否展示广告、渠道号与设备标识
 * Product-wide answers the screens and SDK setups ask for. The app has no channel build and no
 * device id of its own, so those are empty strings, never null ("" means none).
 */
public class ProServiceInfo {
    private volatile static ProServiceInfo mProServiceInfo;

    private final String mChannelId = "";
    private final String mChannels = "";
    private final String m_id = "";

    public static ProServiceInfo getInstance() {
        if (mProServiceInfo == null) {
            synchronized (ProServiceInfo.class) {
                if (mProServiceInfo == null) {
                    mProServiceInfo = new ProServiceInfo();
                }
            }
        }
        return mProServiceInfo;
    }

    private ProServiceInfo() {
    }

    /** 是否展示广告: ads are on, so every placement asks the ad SDK. */
    public boolean showAd() {
        return true;
    }

    /** 渠道号, passed to the ad SDK's user segment and the conversion report's OAID. */
    public String getChannelId() {
        return mChannelId;
    }

    /** 设备标识, passed to the conversion report as its Android id. */
    public String getM_id() {
        return m_id;
    }

    /** 更新检查的渠道; callers pass null to the update check when it is "". */
    public String getmChannels() {
        return mChannels;
    }
}
