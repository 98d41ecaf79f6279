// Stand-in for the app's analytics wrapper (com.bravotra.countdowndays.sdk.um.UMClass), whose
// analytics SDK is not in the build; written from the app's callers only. It sends nothing: each
// call takes its arguments and returns.
package com.bravotra.countdowndays.sdk.um;

import android.content.Context;

/** Analytics setup: pre-init at app start, full init after consent. */
public class UMClass {
    public static void preInit(Context context) {
    }

    public static void init(Context context) {
    }

    public static void setPageCollectionAUTO() {
    }
}
