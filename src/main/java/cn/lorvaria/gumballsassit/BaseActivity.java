package cn.lorvaria.gumballsassit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.lorvaria.gumballsassit.util.AppManager;

/**
 * Pages that hold fragments. Each one is kept on AppManager's stack while it lives.
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
	}
}
