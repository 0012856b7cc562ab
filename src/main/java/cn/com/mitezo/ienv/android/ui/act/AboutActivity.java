/*
 * Shows the about layout and fills its version field with the versionName that the PackageManager
 * reports for this app's own package.
 */
package cn.com.mitezo.ienv.android.ui.act;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;

/**
 * About page opened from every setting screen: the app's name and version.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView versionTv = (TextView) findViewById(R.id.about_version_tv);
        // NameNotFoundException is a checked exception, so it must be caught. If it is thrown, the
        // stack trace is printed and the text view keeps whatever the layout gave it.
        try {
            versionTv.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
