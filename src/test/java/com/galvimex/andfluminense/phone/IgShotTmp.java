package com.galvimex.andfluminense.phone;
import android.content.Intent;
import com.galvimex.andfluminense.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IgShotTmp {
  @Test public void shot() throws Exception {
    AppHost.server();
    com.galvimex.replacement.InstagramData.TOKENS.put("x", "7654321");
    com.galvimex.netcoinstagramlib.session.SessionHelper.saveAccessToken(RuntimeEnvironment.getApplication(), "x");
    InstagramActivity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), InstagramActivity.class));
    AppHost.settle(4000);
    AppHost.screenshot(a, new java.io.File("/tmp/ig/grid.png"));
  }
}
