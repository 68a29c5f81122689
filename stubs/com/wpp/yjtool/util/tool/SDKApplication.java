/* Stand-in for the YJSDK's application base class, which no registry serves. */
package com.wpp.yjtool.util.tool;

import android.app.Application;

public class SDKApplication extends Application {
}
