/*
 * Shows the about screen: a tappable agreement link, a link that opens the filing record in a
 * browser, an update check, the app version, a switch for personalized ads, and a banner ad when
 * the product allows ads. onCreate inflates the binding and then calls initData, which loads the
 * saved "personal_set" choice into both the switch and isOpenType and then sizes and shows the
 * banner. onPause compares the switch with that baseline and saves only a change. The banner is
 * destroyed by whichever of finish or onDestroy runs first; each nulls the field, so the other
 * skips it.
 */
package com.bravotra.countdowndays.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.countdowndays.MyApplication;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.product.ProServiceInfo;
import com.bravotra.countdowndays.common.utils.UtilsSpanLink;
import com.bravotra.countdowndays.common.utils.UtilsSystem;
import com.bravotra.countdowndays.databinding.ActivityAboutUsBinding;
import com.bravotra.countdowndays.sdk.csj.NormalBannerAd;
import com.bravotra.countdowndays.sdk.csj.TTAdManagerHolder;
import com.bravotra.countdowndays.sdk.pgyupdate.UpdateChecker;
import com.bravotra.countdowndays.ui.profile.ProfileMenuContent;

import java.lang.ref.WeakReference;

/**
 * 关于我们&&个人信息展示开关
 * 应用更新
 */
public class ActivityAboutUs extends AppCompatActivity {

    private ActivityAboutUsBinding aboutUsBinding;
    private SharedPreferences aboutSp; //获取用户是否关闭了个性化广告
    /**
     * Holds the last saved choice; onPause compares the switch against it to decide whether to
     * write.
     */
    private boolean isOpenType = true; //默认=开启个性化广告 初始化时获取用户是否开启了个性化广告
    private NormalBannerAd bannerAboutUs = null;
    /**
     * Banner size in dp is worked out once; a zero width or height means it has not been measured
     * yet.
     */
    private float density = 0;
    private float widthBanner = 0;
    private float heightBanner = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initData runs, because initData reads and wires its views.
        aboutUsBinding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(aboutUsBinding.getRoot());

        initData();

        TextView tv_agreement = findViewById(R.id.tv_mine_agreement);
        tv_agreement.setText(UtilsSpanLink.getAgreementSpan(this,"#0085FE"));
        // Without LinkMovementMethod the clickable spans in the agreement text would not react to
        // taps; the transparent highlight hides the pressed background.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setHighlightColor(Color.TRANSPARENT);
        aboutUsBinding.tvICPBa.setOnClickListener(v-> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://beian.miit.gov.cn/#/Integrated/index"))));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen destroyed without finish(), as on rotation, releases its banner here.
        if(bannerAboutUs !=null){
            bannerAboutUs.destroy();
            bannerAboutUs = null;
        }
        // onPause always runs before onDestroy, so clearing the binding here cannot break
        // onPause's read of the switch.
        aboutUsBinding = null;
    }

    private void initData() {
        aboutUsBinding.back.setOnClickListener(v -> finish());

        // An empty channel string is passed as null, and the activity goes in a WeakReference so a
        // pending check does not keep the screen from being collected.
        aboutUsBinding.rlCheckUpdate.setOnClickListener(view ->
                new UpdateChecker("YOUR_PGYER_API_KEY").check(
                        "YOUR_PGYER_APP_KEY",
                        "2.0.0",
                        null,
                        ProServiceInfo.getInstance().getmChannels().equals("") ? null : ProServiceInfo.getInstance().getmChannels(),
                        new WeakReference<>(this),
                        false));
        // 获取是否开启个性化广告的提示
        aboutSp = MyApplication.getInstance().getSharedPreferences();
        //获取是否开启了个性化广告 true=开启 false=关闭
        isOpenType = "1".equals(aboutSp.getString("personal_set", "1"));
        // The value is stored as "1" or "0"; a missing key reads as "1", so personalized ads count
        // as on until the user turns them off.
        aboutUsBinding.adPersonalSwitch.setChecked(isOpenType);

        //获取版本号
        aboutUsBinding.tvMineAppVersion.setText(ProfileMenuContent.versionText("2.0.0"));

        getBannerAdSizeAndShow();
    }

    /**
     * 用户离开页面时 更新个人信息授权情况，广告展示类型
     */
    @Override
    protected void onPause() {
        super.onPause();
        //用户退出该页面时，更新用户个人信息授权情况，广告展示类型是否开启个性化
        boolean currentIsOpen = aboutUsBinding.adPersonalSwitch.isChecked();
        // Nothing is written when the switch is unchanged, as when the page is opened and left
        // without touching it.
        if(currentIsOpen != isOpenType){
            String updateType = currentIsOpen?  "1" : "0";
            //修改当前广告类型是否开启个性化
            //广告的展示个性化区分
            TTAdManagerHolder.updateData(updateType);
            //更新用户授权信息
            aboutSp.edit().putString("personal_set", updateType).apply();
            // The written choice becomes the baseline, so switching back after the page resumes is saved too.
            isOpenType = currentIsOpen;
        }
    }



    /**
     * Width in dp is screen pixels divided by density: 1080 px at density 3.0 gives 360 dp wide
     * and 54 dp high. Nothing is shown when showAd() is false.
     */
    private void getBannerAdSizeAndShow(){
        //广告模块
        if(ProServiceInfo.getInstance().showAd()){
            if( widthBanner ==0 || heightBanner == 0){
                density = getResources().getDisplayMetrics().density;
                widthBanner = UtilsSystem.getScreenWidth(this)/density;
                //按照屏幕宽度加载Banner广告，高度暂时设定为宽度的15%
                heightBanner = widthBanner * 0.15f;
            }
            initBannerAd();
        }
    }


    private void initBannerAd(){
        // The banner is created once and reused on later calls.
        if(bannerAboutUs == null) {
            bannerAboutUs = new NormalBannerAd(this, aboutUsBinding.adCommonBannerContainer, "YOUR_BANNER_AD_CODE_ID");
        }
        bannerAboutUs.show(widthBanner,heightBanner);
    }



    @Override
    public void finish() {
        // Destroying here frees the banner as soon as the screen closes; onDestroy then finds null
        // and does nothing more.
        if(bannerAboutUs !=null){
            bannerAboutUs.destroy();
            bannerAboutUs = null;
        }
        super.finish();
    }
}
