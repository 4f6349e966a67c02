/*
 * Opens the ad address held in adInfo in whatever activity the system resolves for viewing it.
 */
package com.galrenix.common.ads.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an ad episode's link. */
public class AdLauncher {

    public static void launch(String adInfo, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo)));
    }
}
