/*
 * After the splash ad ends, this activity shows a privacy consent dialog on first launch and
 * otherwise goes straight to AppActivity. The "isFirstStart" flag in the "base" preferences
 * decides which path runs. Agreeing clears the flag and opens AppActivity, while disagreeing ends
 * the process. The dialog field is set in onSplashStop and read in onClickAgree, so agree can only
 * follow a shown dialog.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quicksdk.QuickSdkSplashActivity;
import com.sum.wsdk.R;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        //开屏广告已经播放完成，可以做你想做的事情
        SharedPreferences sp = getSharedPreferences("base", MODE_PRIVATE);
        // A missing key reads as true, so a fresh install always shows the dialog.
        if (sp.getBoolean("isFirstStart", true)) {
            //show
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
            TextView content = view.findViewById(R.id.tv_content);
            String html = "<p>&nbsp;&nbsp;&nbsp;&nbsp;欢迎您体验本游戏，为了给您提供更优质的游戏体验，" +
                    "我们将会使用您的个人信息，并按照法律法规要求，采取严格的安全保护措施，" +
                    "保护您的个人隐私。 在此，我们郑重提醒您：<br/>" +
                    "1. 在使用前请您务必仔细阅读并充会理解"+
                    "<a href='http://cdn.example/text/1.txt'>《用户协议》</a>和"+
                    "<a href='http://cdn.example/text/frxybt6_2.txt'>《隐私保护协议》</a>。" +
                    "当您点击同意并登录时，即表示您已理解并同意该条款内空。<br/>"+
                    "2. 本游戏内嵌了第三方SDK，这些第三方SDK在配合我们向您提供更全面的服务时，可能会收集您的个人信息。" +
                    " 具体第三方SDK及信息收集内容详见<a href='http://cdn.example/text/frxybt6_2.txt'>《隐私保护协议》</a>的第三条款。</p>"+
                    "&nbsp;&nbsp;&nbsp;&nbsp;为了提供优质的游戏服务，我们将可能获取以下基础权限授权<br/><b>设备信息</b><br/>"+
                    "读取唯一设备识别符，保障账号使用安全<br/><b>存储空间</b><br/>实现应用程序对游戏资源及相关文件的缓存与取用<br/>";
            // fromHtml turns the anchors into link spans, and the movement method below makes
            // those links tappable.
            content.setText(Html.fromHtml(html));
            //调用这个方法时，必须通过html标签给TextView赋值
            content.setMovementMethod(LinkMovementMethod.getInstance());
            // Not cancelable, so back presses and outside taps cannot close it; only the agree or
            // disagree handlers move on.
            dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).show();
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Integer math, e.g. 1080x1920 pixels gives 540 wide and 1536 tall.
            params.width = dm.widthPixels * 1 / 2;//宽度按屏幕大小的百分比设置
            params.height = dm.heightPixels * 4 / 5;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            startMain();
        }
    }

    /**
     * Null until the first-start branch of onSplashStop assigns it.
     */
    Dialog dialog;

    public void onClickAgree(View v) {
        dialog.dismiss();
        SharedPreferences sp = getSharedPreferences("base", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstStart", false);
        // commit writes synchronously, so the flag is stored before AppActivity starts and the
        // next launch skips the dialog.
        editor.commit();
        startMain();
    }

    public void onClickDisagree(View v) {
        // The flag stays unchanged, so the dialog appears again on the next launch.
        System.exit(0);
    }

    public void startMain() {
        startActivity(new Intent(SplashActivity.this, AppActivity.class));
        // Finishing removes the splash from the back stack, so back from AppActivity does not
        // return here.
        finish();
    }
}
