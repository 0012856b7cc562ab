package cn.com.mitezo.ienv.android.app;

import android.support.v4.app.Fragment;

/**
 * Base of the landscape chart fragments: a plain support Fragment that MainTabActivity shows and
 * hides like the others.
 */
public abstract class DemoBase extends Fragment {
}
