/*
 * Shows a splash image that fades from 10% to full opacity over one second. A Runnable posted to a
 * Handler with the same one-second delay then starts MainActivity and finishes this activity, so
 * back navigation does not return to the splash.
 */
package com.calvazo.poetry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class SplashScreenActivity extends FCActivity {
	
	private ImageView imageSplashXingMingShi = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		imageSplashXingMingShi = (ImageView) findViewById(R.id.imageSplashXingMingShi);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
		// Keeps the image at full opacity once the fade ends instead of snapping back to its
		// starting alpha.
		alphaAnimation.setFillAfter(true);
		  alphaAnimation.setDuration(1000);  
		  imageSplashXingMingShi.startAnimation(alphaAnimation);  
		  Handler handler=new Handler();
           handler.postDelayed(new splashhandler(), 1000);  //使用handler的postDelayed实现延时跳转
	}
	public class splashhandler implements Runnable{

        public void run() {
              Intent it =new Intent();
              it.setClass(SplashScreenActivity.this, MainActivity.class);
              startActivity(it); //执行
              SplashScreenActivity.this.finish(); //关闭欢迎界面
        }
  }

}
